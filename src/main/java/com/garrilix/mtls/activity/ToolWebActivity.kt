/*
 * Shows a WebView whose address is read from AppPreferences under KEY_TOOL_H5_URL, with a custom
 * title bar that switches between a hidden, transparent mode and a visible one. Each page start
 * decides the mode from the URL and re-applies the layout. A JavaScript bridge lets the page open
 * ZXFragment. Downloads are handed to a browser. finish() is used as web back navigation until
 * history runs out or the shared exitFlag is set.
 */
package com.garrilix.mtls.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrilix.common.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.destroy.ZXFragment
import com.garrilix.common.helper.TitleBarHelper
import com.garrilix.common.helper.TitleFormatter
import com.garrilix.common.network.Refreshable
import com.garrilix.common.webview.JsBridge
import com.garrilix.mtls.databinding.ActivityWebToolBinding
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityHelper
import unnamed.AppPreferences
import unnamed.DensityUtils
import unnamed.ViewPaddingUtils
import unnamed.WebLoadingListener
import unnamed.WindowStyleUtils

class ToolWebActivity : BaseDbActivity<BaseViewModel, ActivityWebToolBinding>(), Refreshable,
    DownloadListener {
    /**
     * The address is re-read from preferences on every load, so reload() picks up a changed value.
     */
    private var h5Url: String? = ""
    private var webTitle: String? = ""
    /**
     * The initial value comes from the intent extra, but onPageStarted overwrites it for every
     * page.
     */
    var titleBarBgIsAlpha = false
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.defaultPage.root.setBackgroundColor(Color.WHITE)
        val toolbar = mDatabind.titleBar.tbTitleBar
        TitleBarHelper.setup(this,toolbar)

        if (intent != null) {
            webTitle = intent.getStringExtra("web_title")
            titleBarBgIsAlpha = intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)
        }
        mDatabind.titleBar.tvTitle.text = webTitle
        setupWebView()
        WindowStyleUtils.setTransparentWindow(window)
        loadH5Url()
    }

    private fun setupWebView() {
        val webView=mDatabind.webView
        // Setting refreshable to this routes the web view's retry requests to reload(), which
        // reloads the stored address.
        webView.refreshable=this
        webView.setDownloadListener(this)
        val jsBridge=JsBridge(webView.refreshable)
        jsBridge.setOnMessageListener { message ->
            if (TextUtils.equals(message, "jumpToDestroyAccount")) {
                // JavaScript interface callbacks arrive off the main thread, so the fragment is
                // opened on the UI thread.
                runOnUiThread {
                    BaseReplaceFragmentActivity.replaceFragment(ZXFragment(), this)
                }
            }
        }
        // The bridge is visible to page scripts as the global object named android.
        webView.addJavascriptInterface(jsBridge, "android")

        webView.setWebLoadingListener(object : WebLoadingListener {
            override fun onPageFinished(view: WebView, url: String?) {
                mDatabind.titleBar.tvTitle.text = view.title?.let {
                    TitleFormatter.format(it)
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // A URL containing showTitle=1 yields false, so the title bar is shown at its
                // normal height; any other URL makes it transparent and hidden. A null URL also
                // yields false.
                titleBarBgIsAlpha = url != null && !url.contains("showTitle=1")
                mDatabind.isTransparent = titleBarBgIsAlpha
                applyTitleBarStyle()
                // The error text is cleared at each page start so an earlier failure's message
                // does not remain over the new page.
                mDatabind.errorDes = ""
                mDatabind.titleBar.tvTitle.text = view.title?.let {TitleFormatter.format(it)}
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {

            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                mDatabind.errorDes = error?.description.toString()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                val progressBar = mDatabind.progressBar
                progressBar.progress = newProgress
                // The bar is hidden at 100 and shown for any lower value, so it reappears when the
                // next page starts loading.
                progressBar.visibility =
                    if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        })
    }
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Null or empty download URLs are ignored, which keeps the non-null assertion below from
        // throwing.
        if(!TextUtils.isEmpty(url)){
            openInBrowser(url!!)
        }
    }

    private fun openInBrowser(url:String){
        var intent=Intent(Intent.ACTION_VIEW)
        // CATEGORY_BROWSABLE limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data= Uri.parse(url)
        startActivity(intent)
    }

    override fun layoutId(): Int = com.garrilix.mtls.R.layout.activity_web_tool

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(supportActionBar!=null){
            if(supportActionBar!!.isShowing){
                supportActionBar?.hide()
            }
        }

        ActivityHelper.setTransparentStatusBar(this)
        // Top padding equal to the status bar height keeps the content from drawing under the
        // transparent status bar.
        ViewPaddingUtils.setTopPadding(mDatabind.contentFrame, ActivityHelper.getStatusBarHeight(this))
        mDatabind.isTransparent = titleBarBgIsAlpha

        applyTitleBarStyle()

        bindRetryCallback()
    }

    private fun bindRetryCallback() {
        mDatabind.callback =this
    }

    private fun applyTitleBarStyle() {
        // In transparent mode the container is pinned to the parent top and the toolbar is 37dp
        // high. Otherwise the container sits below include_title_bar and the toolbar is 48dp high.
        // Assigning layoutParams back to the view is what makes the changed constraints take
        // effect.
        if (titleBarBgIsAlpha) {
            ActivityHelper.resetStatusBar(this)
            mDatabind.titleBar.root.gone()
            mDatabind.titleBar.tbTitleBar.setNavigationIcon(
                if (AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1) R.mipmap.ic_back_arrow
                else R.mipmap.icon_back_nav
            )

            (mDatabind.containerLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET

                mDatabind.containerLayout.layoutParams=this
            }
            mDatabind.titleBar.tbTitleBar.layoutParams.apply {
                height=DensityUtils.dp(37)
                mDatabind.titleBar.tbTitleBar.layoutParams = this
            }

        } else {
            ActivityHelper.resetStatusBar(this)
            mDatabind.titleBar.root.visible()

            (mDatabind.containerLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = com.garrilix.mtls.R.id.include_title_bar
                mDatabind.containerLayout.layoutParams=this
            }
            mDatabind.titleBar.tbTitleBar.layoutParams.apply {
                height=DensityUtils.dp(48)
                mDatabind.titleBar.tbTitleBar.layoutParams = this
            }
        }
    }

    private fun loadH5Url() {
        h5Url= AppPreferences.getString("KEY_TOOL_H5_URL")
        if (h5Url != null) {
            mDatabind.webView.loadUrl(h5Url!!)
        }
    }

    override fun finish() {
        // Back goes through web history while exitFlag is false. A true flag, and also a null one,
        // closes the activity, and the flag is reset to false so the next visit starts with
        // history navigation again.
        if (mDatabind.webView.canGoBack()&& appViewModel().exitFlag.value == false) {
            mDatabind.webView.goBack()
        } else {
            appViewModel().exitFlag.value = false
            super.finish()
        }
    }

    override fun onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy runs.
        mDatabind.webView.let{
            it.removeAllViews()
            it.destroy()
        }
        super.onDestroy()
    }
    override fun reload() {
        loadH5Url()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK with a data string gives a one-element array. A cancel or missing data
        // gives null, which is still passed on so the page's file chooser request is completed.
        val results: Array<Uri>? = intent?.dataString?.run {Uri.parse(this).let{ arrayOf(it,)}}.takeIf {resultCode == RESULT_OK }
        mDatabind.webView.onFileChosen(results)
    }
}
