/*
 * Checks RoundBackgroundColorSpan's measured width and its drawn badge at xxhdpi, where one dp is
 * three pixels. A Canvas subclass records the rectangle and paint colour passed to drawRoundRect.
 */
package com.garrilix.common.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class RoundBackgroundColorSpanTest {
    @Test
    fun drawsBadgeInsideGapsAndRestoresPaintColour() {
        val span = RoundBackgroundColorSpan()
        val paint = Paint().apply { color = Color.BLUE }
        assertEquals(48, span.getSize(paint, "3", 0, 1, null)) // (12dp + 2 x 2dp) at 3x

        var badge: RectF? = null
        var badgeColour = 0
        val canvas = object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, p: Paint) {
                badge = RectF(rect); badgeColour = p.color
            }
        }
        span.draw(canvas, "3", 0, 1, 10f, 0, 40, 60, paint)
        // Left 16 is x 10 plus the 6 px (2dp) gap, width 36 px is 12dp, and 3 to 57 sits 3 px
        // inside the line's top 0 and bottom 60.
        assertEquals(RectF(16f, 3f, 52f, 57f), badge)
        assertEquals(Color.parseColor("#FC603F"), badgeColour)
        assertEquals(Color.BLUE, paint.color)
    }
}
