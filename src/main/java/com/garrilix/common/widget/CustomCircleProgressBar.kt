/*
 * Draws a faint full ring and a yellow arc over it whose sweep follows progress. Progress changes
 * only through setProgressNormal.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with the progress 0..100. */
class CustomCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * A stroke of 4 dp converted to pixels, which onDraw also uses as the inset so the stroke is
     * not clipped.
     */
    private val stroke = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    var progress = 0
        private set

    fun setProgressNormal(value: Int) {
        // Values out of range are clamped: 120 draws a full ring and -5 draws none.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        oval.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = Color.parseColor("#66FFFFFF")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FFC53D")
        // The sweep is progress * 3.6 degrees starting at -90, which is 12 o'clock. A progress of
        // 25 gives 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint)
    }
}
