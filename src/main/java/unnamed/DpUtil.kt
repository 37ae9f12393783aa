package unnamed

import android.content.Context

/**
 * Returns an unrounded Double as Number, unlike the rounding Int converters.
 */
object DpUtil {
    /** dp to px with the display density of [context] (1 without one). */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Double): Number = dp * (context?.resources?.displayMetrics?.density ?: 1f)
}
