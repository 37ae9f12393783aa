/*
 * Screen metrics and dp conversion. dp2px uses the density cached by initDensity, and the given
 * context's density until that has run. Bar heights come from platform dimension resources and are
 * 0 when the resource is missing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

/** Screen sizes and dp conversion. */
object DisplayUtils {
    private var density = 0f

    @JvmStatic
    fun initDensity(context: Context) {
        density = context.resources.displayMetrics.density
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 1.5 dp at density 3 gives 4.5 +
     * 0.5 = 5 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * (if (density > 0) density else context.resources.displayMetrics.density) + 0.5f).toInt()

    @JvmStatic
    fun statusBarHeight(activity: Activity): Int = dimen(activity, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int = dimen(activity, "navigation_bar_height")

    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean = getNavigationBarHeight(activity) > 0

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /**
     * A null context falls back to the application context.
     */
    private fun metrics(context: Context?): DisplayMetrics = (context ?: com.garrilix.common.app.AppConfig.appContext).resources.displayMetrics

    private fun dimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
