package unnamed;

/** Full-screen ad events in order: shown, complete, closed. */
public interface FullScreenAdListener {
    void onAdClose();

    /**
     * This is the first of the three events, and onAdClose comes last.
     */
    void onAdShow();

    void onAdComplete();
}
