/*
 * Sets up JavaScript and DOM storage in init, then passes load progress and main-frame errors to a
 * listener that may be set later. For file inputs it launches the chooser intent from the host
 * Activity and holds the page's callback until onFileChosen answers it. At most one chooser
 * callback is pending at a time.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garrilix.common.network.Refreshable
import unnamed.WebLoadingListener

/**
 * The app's WebView: JavaScript on, page events of the main frame go to the [WebLoadingListener],
 * and a page's file chooser opens the system picker (the host activity hands the result to
 * [onFileChosen]).
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    /** Whoever can reload this page (retry button, JS bridge). */
    var refreshable: Refreshable? = null
    /**
     * This stays null until setWebLoadingListener is called, and events that arrive before then
     * are dropped.
     */
    private var loadingListener: WebLoadingListener? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loadingListener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // A null request counts as the main frame. Failed subresources such as images are
                // not reported, so one broken asset does not fail the page.
                if (request?.isForMainFrame != false) loadingListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (request?.isForMainFrame != false) loadingListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
                // Returning false tells the WebView that no chooser was shown. This happens when
                // the view was built with a context that is not an Activity.
                val activity = context as? Activity ?: return false
                // An older pending callback is answered with null first, so its page is not left
                // waiting.
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                return try {
                    activity.startActivityForResult(params?.createIntent() ?: return false, REQUEST_FILE_CHOOSER)
                    true
                } catch (e: ActivityNotFoundException) {
                    // When no app handles the intent, the callback is dropped and false is
                    // returned.
                    fileCallback = null
                    false
                }
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        loadingListener = listener
    }

    /** Answers the pending file chooser: the chosen files, or null when cancelled. */
    fun onFileChosen(uris: Array<Uri>?) {
        fileCallback?.onReceiveValue(uris)
        // Cleared so that a second result, or a later chooser, cannot answer the same callback
        // twice.
        fileCallback = null
    }

    companion object {
        /**
         * The request code the host activity's result comes back with, which is to be passed on to
         * onFileChosen.
         */
        const val REQUEST_FILE_CHOOSER = 0x4A4C
    }
}
