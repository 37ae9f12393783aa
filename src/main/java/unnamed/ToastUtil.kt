/*
 * Every toast is posted to a main-thread handler, so any thread may show one, and text toasts use
 * the application context, so they need no activity. Most entry points differ only in duration or
 * name.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.garrilix.common.app.AppConfig

/** Short and long toasts from any thread. */
object ToastUtil {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Even a call made on the main thread is deferred to a later turn of the loop; the text is
     * handed to makeText unchanged.
     */
    private fun toast(text: CharSequence?, duration: Int) {
        main.post { Toast.makeText(AppConfig.appContext, text, duration).show() }
    }

    @JvmStatic
    fun showToast(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    /**
     * The string is resolved on the caller's thread before the toast is posted.
     */
    @JvmStatic
    fun show(@StringRes resId: Int) = toast(AppConfig.appContext.getString(resId), Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShort(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(msg: String?) = toast(msg, Toast.LENGTH_LONG)

    @JvmStatic
    fun showTip(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showMessage(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    /** A toast whose content is the given view. */
    @JvmStatic
    fun showCustomToast(activity: Activity, view: View) {
        // A custom-view toast takes the activity as its context, and posting keeps the view work
        // on the main thread.
        main.post {
            @Suppress("DEPRECATION")
            Toast(activity).apply { this.view = view; duration = Toast.LENGTH_SHORT }.show()
        }
    }

    @JvmStatic
    fun showViewToast(activity: Activity, view: View) = showCustomToast(activity, view)
}
