package unnamed

import android.os.SystemClock
import android.view.View

/** Click listener that ignores a click coming within 500 ms of the previous one on this view. */
fun View.onSingleClick(action: (View) -> Unit) {
    // The state belongs to this listener, so each view keeps its own last click time.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (last == 0L || now - last >= 500) {
            last = now
            action(it)
        }
    }
}
