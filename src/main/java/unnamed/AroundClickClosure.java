/*
 * Around-advice closure that passes a captured click back to ClickAspect.aroundClick when the
 * woven code runs it.
 */
package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundClickClosure extends AroundClosure {
    public AroundClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; the state array holds the aspect, the view and the join
        // point in that order, and the result is always null.
        ClickAspect.aroundClick((ClickAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
