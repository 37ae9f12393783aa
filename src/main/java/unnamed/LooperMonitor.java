/*
 * Turns Looper message-log lines into begin and end callbacks. install registers a Printer that
 * sends lines starting with '>' to dispatch as a begin and lines starting with '<' as an end.
 * dispatch stamps the shared start times on LooperListener. It opens currentMonitor before the
 * registered listeners and closes it after them, so that monitor wraps them. Each listener's
 * started flag keeps begin and end paired, and an optional timing window adds up dispatch's own
 * cost.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

public class LooperMonitor
{
    private static volatile boolean              installed   = false;
    private static final CopyOnWriteArrayList<LooperListener> listeners = new CopyOnWriteArrayList<>();

    private static Printer printer = null;
    private static LooperListener currentMonitor;

    private static volatile DurationListener durationListener;

    private static volatile boolean timing = false;
    private static long    totalNanos = 0L;
    private static int     callCount  = 0;

    public static void addListener(LooperListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public static void dispatch(boolean isBegin, String log) {
        final long start = System.nanoTime();
        // These millisecond and thread-time stamps are set on every call, begin or end, before any
        // callback can read them.
        LooperListener.startTime = start / 1000000;
        LooperListener.startThreadTime = SystemClock.currentThreadTimeMillis();
        if (isBegin && currentMonitor != null && currentMonitor.isValid()) {
            currentMonitor.begin(log);
        }

        for (int i = 0; i < listeners.size(); i++) {
            LooperListener listener = listeners.get(i);
            if (listener != null && listener.isValid()) {
                boolean started = listener.started;
                if (isBegin) {
                    if (!started) {
                        listener.begin(log);
                    }
                } else if (started) {
                    listener.end(log);
                }
            } else if (!isBegin && listener != null && listener.started) {
                // A listener that became invalid while a message was open still gets end(""), so
                // no begin is left without its end.
                listener.end("");
            }
        }

        if (!isBegin && currentMonitor != null && currentMonitor.isValid()) {
            currentMonitor.end("");
        }

        if (timing) {
            totalNanos += System.nanoTime() - start;
            // Post-increment means the report fires on the call that finds callCount at 1000,
            // which is the 1001st timed call; the window then resets and timing switches off.
            if (callCount++ >= 1000) {
                if (durationListener != null) {
                    durationListener.onDuration(totalNanos);
                }
                callCount = 0;
                totalNanos = 0L;
                timing = false;
            }
        }
    }

    public static void install() {
        if (installed) {
            return;
        }
        installed = true;
        printer = new Printer()
        {
            @Override
            public void println(String s) {
                // Empty lines return here, before charAt(0) would throw on them.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                char ch = s.charAt(0);
                switch (ch) {
                    case '>':
                        dispatch(true, s);
                        break;
                    case '<':
                        dispatch(false, s);
                        break;
                    default:
                        break;
                }
            }
        };
        PrinterRegistry.init();
        PrinterRegistry.register(printer);
    }

    public interface DurationListener {
        void onDuration(long totalNanos);
    }
}
