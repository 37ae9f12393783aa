/*
 * A centered popup with close and watch-video buttons. As in the clock-in reward dialog, the video
 * button only sets the app view model's videoFinished to 0 and dismisses, handing the follow-up to
 * whatever observes that value.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.common.app.getAppViewModel
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class DepositSuccessDialog(context: Context) :
    CenterPopupView(context) {
    /**
     * 去看视频
     */
    private fun onVideoClick(view: View?) {
        getAppViewModel().videoFinished.value = 0
        dismiss()
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(view: View?) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success

    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivClose).setOnClickListener(this::onCloseClick)
        findViewById<View>(R.id.tvToVideo).setOnClickListener(this::onVideoClick)
    }
}
