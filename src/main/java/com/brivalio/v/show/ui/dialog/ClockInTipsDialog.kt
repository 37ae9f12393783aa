/*
 * A full-screen popup that loads the given URL into a WebView, with JavaScript on and UTF-8 as the
 * default text encoding, over a fixed light background. A click on the root layout closes it.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class ClockInTipsDialog(context: Context, private val webUrl: String) :
    FullScreenPopupView(context) {
    /**
     * 点击关闭
     */
    private fun onCloseClick(view: View?) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_clock_in_tips
    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()

        val mWebView = findViewById<WebView>(R.id.webview)
        val ws: WebSettings = mWebView.getSettings()
        ws.javaScriptEnabled = true
        // WebView uses this encoding only for pages that do not declare their own.
        ws.defaultTextEncodingName = "utf-8"
        mWebView.setBackgroundColor(Color.parseColor("#FFFDEC"))
        // The URL is loaded as given.
        mWebView.loadUrl(webUrl)
        findViewById<View>(R.id.clRoot).setOnClickListener(this::onCloseClick)
    }
}
