package unnamed;

/** Callbacks of the floating reward circle: a circle was completed, or the reward is claimed. */
public interface RewardCallback {
    /**
     * Called each time the circle fills once.
     */
    void onCircleAdvanced();

    /**
     * Called when the user takes the reward.
     */
    void onRewardClaim();
}
