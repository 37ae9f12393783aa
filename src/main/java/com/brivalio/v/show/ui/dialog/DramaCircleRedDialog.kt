/*
 * A centered popup for a red-packet progress task. It loads task data through DramaRedViewModel,
 * binds it into a data-bound layout and lets the user open a reward video. The companion show()
 * keeps one static reference, so a new popup dismisses a still-visible one. A RewardEvent for
 * position 1088 submits a claim, and the redBean result either triggers a second submit or reports
 * gold and yb to the caller and closes. Every dismissal clears the static reference and calls
 * closeListener.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogDramaCircleRedBinding
import com.brivalio.v.show.viewmodel.DramaRedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AdLoader
import unnamed.DisplayUtils
import unnamed.PopupBuilder

@SuppressLint("ViewConstructor")
class DramaCircleRedDialog(
    private val mActivity: Activity,
    private val takeSuccessListener: (String, String) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity), Refreshable {

    companion object {
        private var currentPopup: BasePopupView? = null

        @SuppressLint("UseRequireInsteadOfGet")
        fun show(
            mActivity: Activity,
            takeSuccessListener: (String, String) -> Unit,
            closeListener: () -> Unit
        ) {
            // 关闭上一个正在显示的弹窗
            if (currentPopup != null && currentPopup!!.isShow) {
                currentPopup?.dismiss()
            }
            val popup: BasePopupView = PopupBuilder.create(mActivity).run {
                maxWidth(DisplayUtils.getNavigationBarHeight(mActivity))
                // Both lambdas only forward to the caller's listeners.
                DramaCircleRedDialog(mActivity, takeSuccessListener = { gold, yb ->
                    takeSuccessListener.invoke(gold, yb)
                }, closeListener = {
                    closeListener.invoke()
                }).also { asCustom(it) }
            }
            popup.show()
            // This is set after show(), so it points to the newest popup.
            currentPopup = popup
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_drama_circle_red

    private val vm: DramaRedViewModel by lazy { DramaRedViewModel() }

    private var bean: DramaCircleRedBean? = null
    private var binding: DialogDramaCircleRedBinding? = null

    override fun onCreate() {
        super.onCreate()

        // EventBus throws when an object registers twice; the matching unregister is in
        // BaseCenterPopup.onDismiss.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            // The popup itself is the lifecycle owner, so LiveData used in the layout's binding
            // expressions follows this popup.
            lifecycleOwner = this@DramaCircleRedDialog
            handler = ActionHandler()
            contentBinding?.root?.setBackgroundColor(Color.GRAY)

            ((AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)).also {
                btnOpen.animation = it
            })

            // showAd is false for VIP users.
            showAd = !AppConfig.isVip()
        }

        // Observers are attached before loadData, so the result of this first load reaches
        // onDataStatusChanged.
        observeViewModel()

        vm.loadData()
    }

    override fun onShow() {
        super.onShow()

        Analytics.getInstance().onPageStart(null, "zqhbpopup_view");
        Analytics.getInstance().onEvent(AppConfig.instance, "zqhongbao_show");

    }

    override fun onDismiss() {
        super.onDismiss()
        // The static reference must not keep a closed popup and its activity alive.
        if (currentPopup === this) currentPopup = null

        // This runs on every dismissal, including the one right after takeSuccessListener on a
        // finished claim.
        closeListener.invoke()
        Analytics.getInstance().onPageEnd(null, "zqhbpopup_view");
    }

    private fun observeViewModel() {
        vm.run {
            dataStatus.observe(this@DramaCircleRedDialog) {
                onDataStatusChanged(it)
            }
            redBean.observe(this@DramaCircleRedDialog) {
                onRedBeanChanged(it)
            }
        }
    }

    private fun onDataStatusChanged(resource: Resource<DramaCircleRedBean>?) {
        // Results that arrive after the activity is destroyed are dropped.
        if (mActivity.isDestroyed) return
        if (resource == null) return

        // Every status goes to the binding, but only SUCCESS stores the bean and redraws the
        // fields.
        binding?.setResource(resource)
        when (resource.status) {
            Status.SUCCESS -> {
                this.bean = resource.data
                refreshUi()
            }
            else -> {}
        }
    }

    private fun onRedBeanChanged(redBean: DramaRedBean?) {
        if (mActivity.isDestroyed) return
        if (redBean == null) return

        // When getRedId is true, a second submitRed is sent with the returned adEcpm and red_id.
        // Otherwise gold and yb are reported, each defaulting to "0.0", and the popup closes.
        if (redBean.getRedId) {
            vm.submitRed("1", redBean.adEcpm ?: "", redBean.red_id ?: "", "")
        } else {
            takeSuccessListener.invoke(redBean.gold ?: "0.0", redBean.yb ?: "0.0")
            dismiss()
            // Resetting to null makes a re-delivered value stop at the null check above.
            vm.redBean.value = null
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi() {
        binding?.run {
            tvTapOne.text = bean?.sp_tap_text_one
            tvTapTwo.text = bean?.sp_tap_text_two
        }
        val ss = SpannableString("${bean?.zui_gao}元")
        ss.length.let {
            // Only the last character, the unit, is set to 24 dp: "8.8元" has length 4, so the span
            // covers index 3 to 4.
            ss.setSpan(
                AbsoluteSizeSpan(24, true),
                it - 1,
                it,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.run {
            tvMaxReward.text = ss
            // FROM_HTML_MODE_COMPACT needs API 24 or higher.
            tvDesc.text = Html.fromHtml(bean?.str, Html.FROM_HTML_MODE_COMPACT)
            progressBar.max = bean?.end ?: 0
            // start is a string parsed through Float, so "12.5" gives progress 12. The max comes
            // from end, or 0 when it is missing.
            progressBar.progress = (bean?.start ?: "0").toFloat().toInt()
            // The label shows start as received, e.g. "12.5/20".
            tvProgress.text = "${bean?.start ?: "0"}/${bean?.end ?: 0}"
        }
    }

    inner class ActionHandler {
        fun openRewardVideo() {
            Analytics.getInstance().onEvent(AppConfig.instance, "shuajuzqhb_click");

            AdLoader.loadRewardVideo(mActivity, RewardVideoParam().apply {
                // onDpRewardEvent filters on this same position, which links the reward back to
                // this popup.
                position = 1088
                type = 16000
            })
        }

        fun closeDialog() {
            dismiss()
        }
    }

    override fun refresh() {
        // It reloads through the same observers, so the UI refreshes on success.
        vm.loadData()
    }

    // 激励视频奖励回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: RewardEvent?) {
        if (mActivity.isDestroyed) return
        if (event == null) return
        // Only rewards for the position set in openRewardVideo are claimed; the result returns
        // through redBean to onRedBeanChanged.
        if (event.position == 1088) {
            vm.submitRed("1", "0.9", "0", event.adEcpm)
        }
    }
}
