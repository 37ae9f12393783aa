/*
 * A text view that animates a number between two values, rewriting its text each frame in whole
 * steps.
 */
package com.garrilix.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

/** An amount that counts up from one value to another in steps. */
class NumberFlipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Sets the drawable as the background of the whole view.
     */
    fun setCharDefaultBackground(@DrawableRes resId: Int) = setBackgroundResource(resId)

    fun setText(from: Float, to: Float, durationMs: Long, step: Float, format: String) {
        text = String.format(format, from)
        ValueAnimator.ofFloat(from, to).apply {
            duration = durationMs
            addUpdateListener {
                val v = it.animatedValue as Float
                // Snaps down to whole steps: from 0, step 2.5 and frame value 6.3 give 2.52,
                // truncated to 2, so 5.0 is shown; once the value reaches to, to is shown exactly.
                text = String.format(format, if (v >= to) to else from + ((v - from) / step).toInt() * step)
            }
        }.start()
    }
}
