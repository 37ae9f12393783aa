/*
 * Stacks a white 12sp label above a centred horizontal progress bar; setAnswerInterval fills both
 * after construction.
 */
package com.brivalio.reward.show.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Progress of the answers towards the next lottery: a bar ([start] of [end]) and the backend's text. */
class AnswerIntervalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val text = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The text is added first, so the label sits above the bar.
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAnswerInterval(end: Int, start: Int, label: String) {
        // An end of 0 or below gives max 1; with end 10 and start 3 the bar fills three tenths.
        bar.max = end.coerceAtLeast(1)
        bar.progress = start
        text.text = label
    }
}
