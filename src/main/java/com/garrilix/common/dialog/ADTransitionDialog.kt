/*
 * Shows a dark text box that the user cannot cancel, closes it after a timer on the main looper,
 * and then runs the given action. Each call builds a new dialog.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/** A short "sending your award" notice before an ad; [onFinish] runs when it closes after 1.5 s. */
object ADTransitionDialog {
    @JvmStatic
    fun showDialog(activity: Activity, text: String, onFinish: () -> Unit) {
        val dialog = Dialog(activity)
        dialog.setContentView(TextView(activity).apply {
            this.text = text
            textSize = 16f
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            setPadding(60, 40, 60, 40)
        })
        // Back and outside taps are blocked, so only the timer closes the dialog.
        dialog.setCancelable(false)
        dialog.show()
        Handler(Looper.getMainLooper()).postDelayed({
            // If the activity is finishing or destroyed by then, neither dismiss nor onFinish
            // runs.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog.dismiss()
                onFinish()
            }
        }, 1500)
    }
}
