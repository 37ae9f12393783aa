package com.garrilix.common.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.garrilix.common.network.Refreshable

/**
 * The page's `android` object: `android.postMessage(msg)` hands msg to the message listener (on
 * the WebView's JavaScript thread), `android.reload()` reloads the page on the main thread.
 */
class JsBridge(private val refreshable: Refreshable?) {
    private var messageListener: ((String?) -> Unit)? = null

    fun setOnMessageListener(listener: (message: String?) -> Unit) {
        messageListener = listener
    }

    @JavascriptInterface
    fun postMessage(message: String?) {
        messageListener?.invoke(message)
    }

    @JavascriptInterface
    fun reload() {
        // JavaScript interface calls arrive off the main thread, so the reload is posted to the
        // main looper; with no refreshable it does nothing.
        Handler(Looper.getMainLooper()).post { refreshable?.reload() }
    }
}
