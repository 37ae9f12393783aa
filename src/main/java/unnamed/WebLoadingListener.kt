/*
 * Receives page start, finish, load progress and error callbacks. HTTP errors carry the response
 * and other failures carry a WebResourceError, and only these two error calls accept a null view.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** Page events of a JLWebView's main frame. */
interface WebLoadingListener {
    fun onPageFinished(view: WebView, url: String?)
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)
    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
    fun onProgressChanged(view: WebView, newProgress: Int)
}
