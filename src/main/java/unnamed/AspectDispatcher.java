/*
 * Drops clicks that come less than 500 ms after the last one that ran, using one shared timestamp
 * for all advised clicks. aspectOf and getInstance return the same instance, and aroundClick
 * forwards to dispatch.
 */
package unnamed;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;

/** Click aspect: runs an advised click unless it comes within 500 ms of the previous one. */
public class AspectDispatcher {
    private static final AspectDispatcher INSTANCE = new AspectDispatcher();
    private long lastClick;

    public static AspectDispatcher getInstance() {
        return INSTANCE;
    }

    public static AspectDispatcher aspectOf() {
        return INSTANCE;
    }

    public void dispatch(ProceedingJoinPoint joinPoint) {
        long now = SystemClock.uptimeMillis();
        // A lastClick of 0 means no click yet. E.g. for clicks at 1000 and 1300 ms, the second is
        // dropped and lastClick stays 1000.
        if (lastClick != 0 && now - lastClick < 500) return;
        lastClick = now;
        try {
            joinPoint.proceed();
        } catch (Throwable e) {
            // Wraps checked throwables from proceed, because dispatch declares none.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public void aroundClick(ProceedingJoinPoint joinPoint) {
        dispatch(joinPoint);
    }
}
