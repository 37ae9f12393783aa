/*
 * Shows a center popup that unlocks several drama episodes after the user watches a rewarded
 * video. The unlock click starts a reward video at position 1089; a RewardEvent for that position,
 * received through EventBus, is reported through the view model. A redResult value with getRedId
 * set sends an unlock request for a list of episode ids. A later non-null result without getRedId
 * passes those ids and the count to the listener and closes the popup. The companion keeps one
 * static reference, so a new show closes a popup that is still shown.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.event.RewardEvent
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUnlockDramaBinding
import com.brivalio.v.show.viewmodel.DramaRedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.DisplayUtils
import unnamed.PopupBuilder

@SuppressLint("ViewConstructor")
class DramaUnlockDialog(
    mActivity: Activity,
    private val drama: DPDrama?,
    private var jiShu: MutableSet<Int>,
    private val unlockCount: Int,
    private val unlockCountDes: String,
    private val tip: String,
    private val unlockSuccessListener: (DramaRedBean) -> Unit
) : BaseCenterPopup(mActivity) {

    /**
     * Stays null until onCreate binds the inflated layout, so initData must run after that
     * binding.
     */
    private var binding: DialogUnlockDramaBinding? = null
    private val activity: Activity = mActivity
    /**
     * Ids of the episodes sent in the unlock request; each grant builds the list anew.
     */
    private val episodeIds = ArrayList<Int>()

    private val vm by lazy { DramaRedViewModel() }

    //解锁
    inner class UnlockClickHandler {
        /**
         * Position 1089 is the same value that onDpRewardEvent matches, which links the video to
         * the reward report.
         */
        fun onUnlockClick() {
            Analytics.getInstance().onEvent(AppConfig.instance, "shuajuunlockpopup_click")
            val param = RewardVideoParam()
            param.position = 1089
            param.type = 16000
            AdLoader.showRewardVideo(activity, param)
        }

        fun onCloseClick() {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        binding?.run {
            tvUnlockCountDes.text = Html.fromHtml(unlockCountDes, Html.FROM_HTML_MODE_COMPACT)
            tvTip.text = Html.fromHtml(tip, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    private fun initObserver() {
        // Results are ignored once the activity is destroyed, and so is a null value, including
        // the one this observer sets after it handles a success.
        vm.redResult.observe(this@DramaUnlockDialog) {
            if (activity.isDestroyed || it == null) return@observe
            if (it.getRedId) {
                episodeIds.clear()
                episodeIds.add(drama?.current ?: 1)
                var id = drama?.current ?: 1
                // Adds unlockCount - 1 more ids after the current episode, skipping ids already in
                // jiShu. For example, with current 5, total 6, unlockCount 3 and jiShu {6}: the
                // list starts as [5], 6 is skipped and the loop wraps to 1, then adds 2, giving
                // "5,1,2".
                for (i in 0 until unlockCount - 1) {
                    while (true) {
                        // After the last episode the count starts again at 1, and a missing total
                        // counts as 0.
                        id = if (id >= (drama?.total ?: 0)) 1 else id + 1
                        if (jiShu.indexOf(id) == -1) {
                            break
                        }
                    }
                    episodeIds.add(id)
                }
                vm.unlockRed(
                    "2",
                    it.adEcpm ?: "",
                    it.red_id ?: "",
                    "",
                    (drama?.id ?: 0L).toString(),
                    episodeIds.joinToString(",")
                )
            } else {
                // episodeIds holds the ids built in the first branch, so they are what is appended
                // to the episode set passed back to the listener.
                it.jiShu?.addAll(episodeIds)
                it.unlockCount = unlockCount
                unlockSuccessListener.invoke(it)
                // Resetting the value means the handled result is not acted on a second time.
                vm.redResult.value = null
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_unlock_drama
    }

    override fun onDismiss() {
        super.onDismiss()
        // The static reference must not keep a closed popup and its activity alive.
        if (getCurrentPopup() === this) setCurrentPopup(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: RewardEvent?) {
        // Only rewards for position 1089 are reported, with the ad's eCPM taken from the event.
        if (activity.isDestroyed || event == null) return
        when (event.position) {
            1089 -> {
                vm.reportReward("2", "0.9", "0", event.adEcpm, "")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The check stops a second registration if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Binding here gives the click handler, the ad container and the button animation a view
        // to work on.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.clickHandler = UnlockClickHandler()
            AdLoader.loadAd(activity, it.adContainer, AdConfig(positionName = "解锁剧情弹窗底部"))
            val animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.btnUnlock.animation = animation
            // The ad area shows only for users who are not VIP.
            it.showAd = !AppConfig.instance.isVip
        }
        initData()
        initObserver()
    }


    companion object {

        //解决重复弹出
        private var currentPopup: BasePopupView? = null
        private fun setCurrentPopup(view: BasePopupView?) {
            currentPopup = view
        }

        private fun getCurrentPopup(): BasePopupView? {
            return currentPopup
        }

        @SuppressLint("UseRequireInsteadOfGet")
        fun show(
            mActivity: Activity,
            drama: DPDrama?,
            jiShu: MutableSet<Int>,
            unlockCount: Int,
            unlockCountDes: String,
            tip: String,
            unlockSuccessListener: (DramaRedBean) -> Unit
        ): BasePopupView? {
            // Only one unlock popup stays on screen; a popup that is still shown is closed and
            // forgotten before a new one is built.
            if (getCurrentPopup()?.isShow == true) {
                getCurrentPopup()?.dismiss()
                setCurrentPopup(null)
            }
            val builder = PopupBuilder.newBuilder(mActivity)
            builder.hasNavigationBar(DisplayUtils.hasNavigationBar(mActivity))
            val dialog = DramaUnlockDialog(
                mActivity,
                drama,
                jiShu,
                unlockCount,
                unlockCountDes,
                tip
            ) {
                unlockSuccessListener.invoke(it)
            }
            builder.asCustom(dialog)
            dialog.show()
            // The static reference is recorded after show, and onDismiss clears it only while it
            // still points to that popup.
            setCurrentPopup(dialog)
            return getCurrentPopup()
        }
    }
}
