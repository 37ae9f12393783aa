/*
 * A full-screen popup that shows progress toward a withdrawal count and offers a reward video ad.
 * onCreate fills the progress views from the constructor values through updateProgress and wires
 * the close and video buttons. The owner can call updateProgress again later with new counts. Once
 * the current count reaches the total, the popup shows a toast and dismisses itself. Tapping the
 * video image logs a click and asks the full-screen reward ad presenter to load an ad for the
 * draw-out reward type.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.EventConstants
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import unnamed.Analytics
import unnamed.RewardAdCallback
import unnamed.RewardVideoRequest
import unnamed.ToastUtil

class AddWithDrawNumDialog(
    context: FragmentActivity,
    private var currentNum: Int,
    private var totalNum: Int
) : FullScreenPopupView(context) {

    /**
     * 看视频广告
     */
    private fun onVideoClick(view: View?) {
        // The click event is sent before the ad request, so it is logged whether or not an ad
        // loads.
        Analytics.getInstance().onEvent(AppConfig.instance, "drawouttask_popup_click")
        showRewardAd(EventConstants.DRAW_OUT_AD)
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * 任务进度更新
     */
    fun updateProgress(currentNum: Int, totalNum: Int) {
        // 显示当前任务进度
        findViewById<TextView>(R.id.tvStartNum).text = currentNum.toString()
        findViewById<TextView>(R.id.tvEndNum).text = "/$totalNum"
        // The percentage uses integer math with the multiply done first: 3 of 7 gives 300/7 = 42,
        // while 3/7*100 would give 0.
        findViewById<ProgressBar>(R.id.progressBar).progress = currentNum * 100/totalNum
        // Reaching or passing the total (e.g. 8 of 7) counts as done, and the popup closes itself,
        // even when this runs from onCreate.
        if (currentNum >= totalNum) {
            // 任务完成
            ToastUtil.showToast("任务已完成，可以去提现啦")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_with_draw_num

    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance().onEvent(AppConfig.instance, "drawouttask_popup_show")
    }

    /**
     * 展示广告（全屏广告 + 激励视频）
     */
    private fun showRewardAd(rewardType: Int) {
        (getContext() as Activity?)?.let {
            // The request is built with the reward type and two empty strings, turned into the
            // loadAd argument by build(), and also handed to RewardAdCallback.
            BestInterFullRewardAdPresenter.getInstance(it).let { presenter
                ->  // 填写广告详情，广告成功后进行奖励发放操作
                RewardVideoRequest(it, 16000).apply {
                    setParams(rewardType, "", "")
                    setListener(null)
                }.let { request ->
                    presenter.loadAd(it, request.build(), RewardAdCallback(request))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // 进度赋值
        updateProgress(currentNum, totalNum)
        // Both handlers ignore their View argument.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this::onCloseClick)
        findViewById<ImageView>(R.id.ivToVideo).setOnClickListener(this::onVideoClick)
    }
}
