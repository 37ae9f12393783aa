package unnamed

import android.content.Context

/**
 * Returns 0 without a context, so a caller dividing by the width must check for it.
 */
object ScreenUtil {
    /** Width of the display in px (0 without a context). */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0
}
