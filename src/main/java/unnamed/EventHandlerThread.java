package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/** A handler thread that posts runnables to its own looper. */
class EventHandlerThread extends HandlerThread {
    private Handler handler;

    EventHandlerThread(String name) {
        super(name);
    }

    /** Waits for the looper if the thread has only just started. */
    private synchronized Handler handler() {
        // Needs start() first. getLooper() returns null on an unstarted thread and otherwise
        // blocks until the looper exists.
        if (handler == null) handler = new Handler(getLooper());
        return handler;
    }

    void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    void removeCallbacks(Runnable r) {
        handler().removeCallbacks(r);
    }

    /** Drops every pending post of r. */
    void cancel(Runnable r) {
        removeCallbacks(r);
    }
}
