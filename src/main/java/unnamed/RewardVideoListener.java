package unnamed;

/**
 * Reward video progress and failure for the screen that asked for it. The callers override different names
 * for the same events, so every name is reported.
 */
public interface RewardVideoListener {
    /**
     * Every method has an empty default, so a screen overrides only the names it uses.
     */
    default void onProgress(float progress, String msg) {
    }

    default void onAdProgress(float progress, String postId) {
    }

    default void onVideoProgress(float progress, String postId) {
    }

    default void onRewardVerify(String postId) {
    }

    /**
     * Receives the network's message; onAdError receives a fixed tag instead.
     */
    default void onFail(String errMsg) {
    }

    default void onAdError(String postId) {
    }
}
