package unnamed

import android.app.Activity
import android.content.Intent
import com.garrilix.common.webview.WebViewActivity

/** Opens a web address in WebViewActivity; any other text is shown as a toast. */
class PageJumper {
    fun openUrl(url: String?, activity: Activity?) {
        if (url.isNullOrEmpty()) return
        // With no activity to start from, or no http(s) address, the text is shown as a toast
        // instead.
        if (activity == null || !url.startsWith("http")) {
            ToastUtil.show(url)
            return
        }
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", ""))
    }

    /**
     * This is an alias of openUrl.
     */
    fun jump(url: String?, activity: Activity?) = openUrl(url, activity)

    companion object {
        val instance = PageJumper()
        fun get() = instance
    }
}
