package unnamed;

import android.util.Log;
import android.view.View;

import org.aspectj.lang.JoinPoint;

/** Click aspect; aroundClick is the body of its click advice, run through AroundClickClosure. */
public class ClickAspect {
    static void aroundClick(ClickAspect self, View v, JoinPoint jp) {
        // Only logs the advised method and the view; this body neither runs nor cancels the click
        // itself.
        Log.d("ClickAspect", jp.getSignature().toShortString() + " on " + v);
    }
}
