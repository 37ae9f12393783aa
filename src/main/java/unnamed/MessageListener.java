package unnamed;

/** Receives a loader's message on success and its code and message on failure. */
public interface MessageListener {
    void onMessage(String msg);

    /**
     * Only failures arrive here, with code and message; success goes to onMessage.
     */
    void onResultCode(int code, String msg);
}
