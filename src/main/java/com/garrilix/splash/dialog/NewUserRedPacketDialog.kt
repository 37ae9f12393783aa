/*
 * Shows a centred popup offering a new-user red packet and reports the user's choice through the
 * shared app view model's newUserEvent: 2 when shown, 0 or 1 when taken (depending on the ad
 * switch), 3 when closed. Two countdowns start when the popup is created. A coroutine reveals the
 * close button after a configured delay, and a CountDownTimer takes the packet automatically when
 * it runs out. The closeRequested flag and the countDownTimer field are shared between the click
 * handler and the timer, so a manual close or take stops the automatic take.
 */
package com.garrilix.splash.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.splash.R
import com.garrilix.splash.databinding.DialogNewUserRedPacketBinding
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics

@SuppressLint("ViewConstructor")
class NewUserRedPacketDialog(private val activity: Activity, private val userData: AppConfigBean.UserDataBean) :
    CenterPopupView(activity) {

    private var binding: DialogNewUserRedPacketBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only by onClose; once true, the timer's finish path dismisses without posting a take
     * event.
     */
    private var closeRequested = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_red_packet
    }

    override fun onDismiss() {
        super.onDismiss()
        Analytics.getInstance().pageEnd(null, "NUpopup_view")
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onShow() {
        super.onShow()
        getAppViewModel().newUserEvent.value = 2
        Analytics.getInstance().pageStart(null, "NUpopup_view")
    }

    override fun onCreate() {
        super.onCreate()
        startAutoTakeCountDown()
        startShowCloseCountDown()
    }

    /**
     * Starts with the close button hidden behind the countdown text only when a positive delay is
     * configured.
     */
    private fun updateUi() {
        binding?.apply {
            moneyTv.text = Html.fromHtml(userData.money_text)
            downTimeTv.text = userData.delay_show_newer_close_duration.toString()
            if (userData.delay_show_newer_close_duration > 0) {
                downTimeTv.visible()
                closeIv.invisible()
            } else {
                downTimeTv.invisible()
                closeIv.visible()
            }
            actionIv.setImageResource(if (userData.isNuser_ad_switch) R.mipmap.newer_red_ad_take else R.mipmap.newer_red_no_ad_take)
        }
    }

    // Counts down once per second; the close button appears when the count reaches zero.
    private fun startShowCloseCountDown() {
        // With a delay of 3 this shows 3, 2, 1, 0 one second apart, reveals the close button at 0,
        // then exits after the count drops to -1. A negative start shows its value once and exits
        // without revealing the button.
        var delayDuration = userData.delay_show_newer_close_duration
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                withContext(Dispatchers.Main) {
                    binding?.downTimeTv?.text = delayDuration.toString()
                    if (delayDuration == 0) {
                        binding?.apply {
                            closeIv.visible()
                            downTimeTv.invisible()
                        }
                    }
                }
                delay(1000L)
                if (--delayDuration < 0) {
                    return@launch
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startAutoTakeCountDown() {
        val autoTimeout = userData.newer_auto_take_duration
        // A zero or negative timeout means no automatic take, so countDownTimer stays null and a
        // click takes the packet directly.
        if (autoTimeout <= 0) {
            return
        }
        binding?.autoTakeTv?.apply {
            text = "${autoTimeout}S后自动领取"
            visible()
        }
        cancelTimer()
        countDownTimer = object : CountDownTimer(autoTimeout * 1000L, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isDismiss) return
                // A close arrived while the timer was running, so onFinish runs to cancel the
                // timer and dismiss without a take event.
                if (closeRequested) {
                    onFinish()
                    return
                }
                // Integer division truncates, so 4300 ms remaining displays as 4.
                binding?.autoTakeTv?.text = "${millisUntilFinished / 1000L}S后自动领取"
            }

            override fun onFinish() {
                if (isDismiss) return
                binding?.autoTakeTv?.gone()
                // Cancelling also nulls countDownTimer, which onClick then treats as "no timer
                // running".
                cancelTimer()
                if (!closeRequested) {
                    getAppViewModel().newUserEvent.value = if (userData.isNuser_ad_switch) { 0 } else { 1 }
                }
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun initPopupContent() {
        super.initPopupContent()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            click = ClickHandler()
            val shake = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            actionIv.animation = shake
        }
        // An empty money text dismisses the popup before updateUi fills any views.
        if (userData.money_text.isEmpty()) {
            dismiss()
            return
        }
        updateUi()
    }

    inner class ClickHandler {
        fun onClick() {
            Analytics.getInstance().onEvent(AppConfig.newUserPage, "xrhb_click")
            // A null timer means auto-take was never started or has already finished, so the take
            // event is posted here. Otherwise onFinish is called directly to cancel the timer,
            // post the event and dismiss.
            if (countDownTimer == null) {
                getAppViewModel().newUserEvent.value = if (userData.isNuser_ad_switch) { 0 } else { 1 }
                dismiss()
            } else {
                countDownTimer?.onFinish()
            }
        }

        fun onClose() {
            closeRequested = true
            getAppViewModel().newUserEvent.value = 3
            dismiss()
        }
    }
}
