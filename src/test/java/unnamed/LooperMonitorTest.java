/*
 * Tests LooperMonitor's static dispatch of message-start (true) and message-end (false) log lines
 * to registered LooperListener subclasses, and its duration reporting. Recorder logs each begin
 * and end it receives while still running the base class logic. set writes private static fields
 * by reflection to install a duration listener and switch timing on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LooperMonitorTest {
    static class Recorder extends LooperListener {
        /**
         * Lets a test flip isValid after a message has started.
         */
        boolean valid = true;
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public void begin(String log) {
            super.begin(log);
            calls.add("begin " + log);
        }

        @Override
        public void end(String log) {
            super.end(log);
            calls.add("end " + log);
        }
    }

    /**
     * The target is null because the fields written are static.
     */
    private static void set(String field, Object value) throws Exception {
        Field f = LooperMonitor.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Test
    public void beginAndEndArePaired() {
        Recorder r = new Recorder();
        LooperMonitor.addListener(r);
        LooperMonitor.dispatch(true, ">a");
        LooperMonitor.dispatch(true, ">b");
        LooperMonitor.dispatch(false, "<a");
        LooperMonitor.dispatch(false, "<b");
        // A second start while one is already open is not forwarded, and the second end has
        // nothing to pair with, so exactly one begin/end pair is recorded.
        assertEquals(Arrays.asList("begin >a", "end <a"), r.calls);
    }

    @Test
    public void invalidStartedListenerIsEndedWithEmptyLog() {
        Recorder r = new Recorder();
        LooperMonitor.addListener(r);
        LooperMonitor.dispatch(true, ">a");
        r.valid = false;
        LooperMonitor.dispatch(false, "<a");
        // Once invalid, the listener still gets the end of the message it began, but with an empty
        // log instead of "<a".
        assertEquals(Arrays.asList("begin >a", "end "), r.calls);
    }

    @Test
    public void durationIsReportedOnceOnThe1001stTimedCall() throws Exception {
        List<Long> reports = new ArrayList<>();
        set("durationListener", (LooperMonitor.DurationListener) reports::add);
        set("timing", true);
        // 1000 timed begins give no report, the 1001st gives one, and the next 1001 give none, so
        // the report happens only once.
        for (int i = 0; i < 1000; i++) LooperMonitor.dispatch(true, ">");
        assertEquals(0, reports.size());
        LooperMonitor.dispatch(true, ">");
        assertEquals(1, reports.size());
        for (int i = 0; i < 1001; i++) LooperMonitor.dispatch(true, ">");
        assertEquals(1, reports.size());
    }
}
