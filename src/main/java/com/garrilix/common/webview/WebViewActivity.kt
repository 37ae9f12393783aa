/*
 * Builds a bare WebView in code with JavaScript on, shows it as the whole content, and loads the
 * URL from the intent. start fills the extras that onCreate reads.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** A web page (extra "Url") with its title (extra "Title") in the action bar. */
class WebViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening a
        // browser.
        web.webViewClient = WebViewClient()
        setContentView(web)
        title = intent.getStringExtra("Title") ?: ""
        // Without a Url extra the page stays blank.
        intent.getStringExtra("Url")?.let { web.loadUrl(it) }
    }

    companion object {
        fun start(activity: Activity, url: String?, title: String, isShowClose: Boolean) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra("Url", url).putExtra("Title", title).putExtra("isShowClose", isShowClose))
        }
    }
}
