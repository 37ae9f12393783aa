package unnamed;

/** Told by DpRewardDramaView about its reward circle. */
public interface DpRewardCallback {
    /** A circle finished but more are needed for the reward. */
    void onCircleAdvanced();

    /** All circles are done and the reward is taken (click or auto close). */
    void onRewardClaimed();
}
