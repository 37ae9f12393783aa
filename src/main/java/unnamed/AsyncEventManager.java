/*
 * Process-wide singleton that owns one background handler thread. The thread runs posted runnables
 * and fires a repeating tick every 30 seconds to each registered TimeEventListener. The tick is
 * first scheduled when a listener is added, then reposts itself while running stays true.
 * Listeners live in a copy-on-write set that is shared with the tick.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {

    /**
     * Copy-on-write, so a tick iterates over a snapshot: an add during a tick neither throws nor
     * joins that pass, and a listener added twice is kept only once.
     */
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<TimeEventListener>();
    private volatile boolean running = true;
    private EventHandlerThread handlerThread;
    private static final class Holder {
        static final AsyncEventManager INSTANCE = new AsyncEventManager();
    }

    public static AsyncEventManager getInstance() {
        return Holder.INSTANCE;
    }

    private AsyncEventManager() {
        handlerThread = new EventHandlerThread("AsyncEventManager-Thread");
        handlerThread.start();
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        handlerThread.postDelayed(r, delayMillis);
    }

    public void addListener(TimeEventListener listener) {
        try {
            if (listener == null) {
                return;
            }

            listeners.add(listener);
            if (running) {
                // Removing before posting keeps at most one tick pending, and each add restarts
                // the 30-second wait.
                handlerThread.removeCallbacks(tickRunnable);
                handlerThread.postDelayed(tickRunnable, intervalMillis);
            }
        } catch (Throwable ex) {

        }
    }

    private final Runnable tickRunnable = new Runnable() {
        public void run() {
            try {
                Iterator<TimeEventListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onTimeEvent(System.currentTimeMillis());
                }

                if (running) {
                    handlerThread.postDelayed(this, intervalMillis);
                }
            } catch (OutOfMemoryError ex) {
            }
        }
    };

    private static long intervalMillis = 30 * 1000;

    public void remove(Runnable r) {
        if (r == null) {
            return;
        }
        handlerThread.cancel(r);
    }
}
