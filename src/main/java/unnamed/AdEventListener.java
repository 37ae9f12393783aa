package unnamed;

/** Splash ad events for the host: the ad is gone (skipped, timed out or closed), or it was tapped. */
public interface AdEventListener {
    /**
     * Called when the ad is gone, whatever the reason.
     */
    void onAdDismiss();

    void onAdClick();
}
