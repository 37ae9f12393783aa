/*
 * Static pending queues; drainLogs moves every queued LogItem into the caller's list and empties
 * the queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class LogQueue {
    public static final LinkedList<LogItem> pendingLogs = new LinkedList<LogItem>();
    public static final LinkedList<String> pendingStrings = new LinkedList<String>();

    public static int drainLogs(ArrayList<LogItem> dst) {
        // Writers must also lock pendingLogs, because LinkedList itself does no locking; an empty
        // queue returns 0.
        synchronized (pendingLogs) {
            int size = pendingLogs.size();
            dst.addAll(pendingLogs);
            pendingLogs.clear();
            return size;
        }
    }
}
