/*
 * Tests the timing of the AsyncEventManager singleton on its own HandlerThread. The thread's
 * looper is driven through Robolectric's ShadowLooper clock instead of real waiting. Listeners
 * must be ticked every 30 seconds, and a runnable removed before its delay elapses must not run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AsyncEventManagerTest {
    private final AsyncEventManager manager = AsyncEventManager.getInstance();
    /**
     * The list is thread-safe because entries are added from the manager's handler thread while
     * the test thread reads them.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    /**
     * Reads the private handlerThread field by reflection, so these tests depend on that field
     * name.
     */
    private ShadowLooper looper() throws Exception {
        Field f = AsyncEventManager.class.getDeclaredField("handlerThread");
        f.setAccessible(true);
        return shadowOf(((HandlerThread) f.get(manager)).getLooper());
    }

    @Test
    public void listenersAreTickedEvery30Seconds() throws Exception {
        manager.addListener(seen::add);
        // Nothing may fire at 29 s; the first tick comes at 30 s and the second at 60 s.
        looper().idleFor(Duration.ofSeconds(29));
        assertEquals(0, seen.size());
        looper().idleFor(Duration.ofSeconds(1));
        assertEquals(1, seen.size());
        looper().idleFor(Duration.ofSeconds(30));
        assertEquals(2, seen.size());
    }

    @Test
    public void removedRunnableDoesNotRun() throws Exception {
        Runnable removed = () -> seen.add("removed");
        manager.postDelayed(() -> seen.add("kept"), 100);
        manager.postDelayed(removed, 100);
        // Both runnables share the same 100 ms delay, so remove must cancel only the given one.
        manager.remove(removed);
        looper().idleFor(Duration.ofMillis(100));
        assertEquals(Collections.singletonList("kept"), seen);
    }
}
