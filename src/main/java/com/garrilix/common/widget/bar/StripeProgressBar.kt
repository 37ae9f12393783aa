/*
 * Keeps a max, a clamped progress and an optional image, and repaints after each setter. onDraw
 * paints the full rounded track, then a fill from the left sized to the progress share of the
 * width.
 */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/** Rounded progress bar: a track in the background colour, filled from the left with the progress image. */
class StripeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE0C2") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3B30") }
    private var progressImage: Drawable? = null
    private var max = 100
    private var progress = 0

    fun setMax(max: Int) {
        // Kept at least 1 so the division in onDraw never divides by zero.
        this.max = max.coerceAtLeast(1)
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    fun setProgressImage(drawable: Drawable?) {
        progressImage = drawable
        invalidate()
    }

    fun setProgressBackground(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, r, trackPaint)
        // Integer math, multiplied first: width 300, progress 37 and max 100 give 11100 / 100 =
        // 111 pixels.
        val end = width * progress / max
        if (end <= 0) return
        val image = progressImage
        if (image != null) {
            // The image is stretched over the plain fill rectangle; the fill paint is used only
            // when no image is set.
            image.setBounds(0, 0, end, height)
            image.draw(canvas)
        } else {
            canvas.drawRoundRect(RectF(0f, 0f, end.toFloat(), height.toFloat()), r, r, fillPaint)
        }
    }
}
