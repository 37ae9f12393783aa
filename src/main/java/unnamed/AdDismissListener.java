package unnamed;

import androidx.annotation.NonNull;

/**
 * A splash host that also moves on: onProgressFinished when the ad is shown (the loading bar is done), then
 * onAdDismiss and onAdClose(action) when it is over; action is "skip", "timeout", "fail" or "close".
 */
public interface AdDismissListener extends AdEventListener {
    void onAdClose(@NonNull String action);

    void onProgressFinished();

    /**
     * Splash hosts ignore taps unless they override this.
     */
    @Override
    default void onAdClick() {
    }
}
