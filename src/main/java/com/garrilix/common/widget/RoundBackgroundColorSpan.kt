/*
 * Draws a span as a fixed-width rounded badge: a colored rounded rectangle with the span's own
 * text drawn over it in another color. getSize reserves the width, and draw paints into that slot
 * at the x the layout passes in.
 */
package com.garrilix.common.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt

import unnamed.DensityUtils

class RoundBackgroundColorSpan(
    @ColorInt private val bgColor: Int = Color.parseColor("#FC603F"),
    private val bgRadius: Float = DensityUtils.dp(2).toFloat(),
    @ColorInt private val textColor: Int = Color.WHITE,
    private val width: Float = DensityUtils.dp(12).toFloat(),
    private val gap: Float = DensityUtils.dp(2).toFloat()
) : ReplacementSpan() {

    /**
     * The size ignores the text and font metrics, and fm is left untouched, so line height does
     * not change. With the defaults, 12dp + 2dp * 2 = 16dp.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (width + gap * 2).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The Paint is shared with the rest of the line, so its color is saved here and restored
        // at the end; otherwise the following text would take the badge's text color.
        val originalColor = paint.color

        paint.color = bgColor
        // The rectangle is inset by gap on the left and by 1dp from the line's top and bottom, so
        // badges on adjacent lines do not touch.
        val rect = RectF(
            x + gap,
            (top + DensityUtils.dp(1)).toFloat(),
            x + width + gap,
            (bottom - DensityUtils.dp(1)).toFloat()
        )

        canvas.drawRoundRect(rect, bgRadius, bgRadius, paint)

        paint.color = textColor
        val baseline = y.toFloat()
        // The text starts 38% into the badge, not centered by measuring; with the default 12dp
        // width it starts about 4.6dp after the left gap.
        val textX = x + gap + width * 0.38f
        canvas.drawText(text.toString(), start, end, textX, baseline, paint)

        paint.color = originalColor
    }

}
