/*
 * Checks that LogQueue.drainLogs appends every item from the static pendingLogs to the given list,
 * after its existing entries and in order, returns how many it moved, and leaves pendingLogs
 * empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LogQueueTest {
    @Test
    public void drainLogsAppendsAllPendingAndCountsThem() {
        LogItem old = new LogItem(), a = new LogItem(), b = new LogItem();
        LogQueue.pendingLogs.addAll(Arrays.asList(a, b));
        ArrayList<LogItem> dst = new ArrayList<>(Arrays.asList(old));
        assertEquals(2, LogQueue.drainLogs(dst));
        assertEquals(Arrays.asList(old, a, b), dst);
        assertTrue(LogQueue.pendingLogs.isEmpty());
    }
}
