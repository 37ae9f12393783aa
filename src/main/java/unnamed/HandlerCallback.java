package unnamed;

import android.os.Message;

/** Receives the messages of a {@link GmAdHelper}. */
public interface HandlerCallback {
    /**
     * Called on the main thread from GmAdHelper.handleMessage.
     */
    void handleMsg(Message msg);
}
