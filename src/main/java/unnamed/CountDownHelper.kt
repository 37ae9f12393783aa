/*
 * Locks a view during a countdown. start() first drops any running timer, and both finishing and
 * cancel() re-enable the view and restore its text.
 */
package unnamed

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

/** Disables [view] for [seconds] s, showing the seconds left as its text, then restores it. */
class CountDownHelper(private val view: View, private val seconds: Int) {
    /**
     * Captured at construction, so cancel() overwrites any text set later.
     */
    private val text = (view as? TextView)?.text
    private var timer: CountDownTimer? = null

    fun start() {
        cancel()
        view.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            // Rounds up: 2,400 ms left shows 3s.
            override fun onTick(millisUntilFinished: Long) {
                (view as? TextView)?.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                this@CountDownHelper.cancel()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        view.isEnabled = true
        (view as? TextView)?.text = text
    }
}
