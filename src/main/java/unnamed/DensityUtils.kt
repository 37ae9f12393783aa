package unnamed

import android.content.Context
import android.content.res.Resources

/** Converts dp to whole pixels with the screen's density, rounding to the nearest pixel. */
object DensityUtils {
    /**
     * Uses the system resources, so no context is needed; e.g. 10dp at density 2.75 gives 27.5 +
     * 0.5, which is 28.
     */
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
