/*
 * Runs the phone-binding screen. sendCode checks the number and asks the view model for a code.
 * submitBind sends the number and the code, and the view model's LiveData results start the
 * countdown or finish the page. On success the result goes either as an SmsBindResultEvent
 * carrying the launch position or through appViewModel.bindPhoneSuccess, and then the activity
 * finishes. Leaving through the title bar or the back key posts SmsPageCloseEvent.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.SmsBindResultEvent
import com.garrilix.common.event.SmsPageCloseEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentSmsVerificationBinding
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityHelper
import unnamed.CountDownHelper
import unnamed.RegexUtils
import unnamed.ToastUtil

class SMSVerificationFragment : BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    /**
     * Created in initView around the send-code button and cancelled in onDestroyView.
     */
    private var countDownHelper: CountDownHelper? = null

    /**
     * Set only when sendCode passes the mobile check. submitBind uses this value rather than the
     * current text, so it sends the number the code was requested for.
     */
    private var phone = ""
    private var launchPosition = ""

    private fun onCountdownRequested(start: Boolean) {
        if (isStateInvalid()) return
        // A false signal does nothing; the countdown is only ever started from here.
        if (start) {
            countDownHelper?.start()
        }
    }

    private fun onBindPhoneResult(success: Boolean) {
        if (isStateInvalid()) return
        // A refused bind keeps the page open for another try.
        if (!success) return
        ToastUtil.showToast("绑定手机号成功")
        // A non-empty launch position chooses the EventBus event; otherwise the shared app view
        // model is told instead.
        if (!TextUtils.isEmpty(launchPosition)) {
            EventBus.getDefault().post(SmsBindResultEvent(true, launchPosition))
        } else {
            appViewModel.bindPhoneSuccess.value = true
        }
        activity?.finish()
    }

    override fun createObserver() {
        mViewModel.bindPhoneResult().observe(viewLifecycleOwner) { success ->
            onBindPhoneResult(success)
        }
        mViewModel.countdownEvent().observe(this) { shouldStart ->
            onCountdownRequested(shouldStart)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Takes the launch position from the arguments first. Saved state is read only when the
        // arguments give an empty value.
        launchPosition = arguments?.getString("launch_sms_position", "") ?: ""
        if (TextUtils.isEmpty(launchPosition) && savedInstanceState != null) {
            launchPosition = savedInstanceState.getString("launch_sms_position", "")
        }
        mDatabind.click = ClickHandler()
        mDatabind.vm = mViewModel
        ActivityHelper.setStatusBarLight(activity)
        ActivityHelper.setNavigationBarHidden(activity)
        countDownHelper = CountDownHelper(mDatabind.btnSendCode,60)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titlebar: TitleBar?) {
                activity?.finish()
                // Finishes the activity first and then posts the close event, both here and in the
                // back handler below.
                EventBus.getDefault().post(SmsPageCloseEvent(true))
            }
        })
        // The callback is enabled from the start and bound to this fragment's lifecycle, so while
        // the fragment is alive the back key runs this handler.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
                EventBus.getDefault().post(SmsPageCloseEvent(true))
            }
        })
    }

    override fun layoutId(): Int = R.layout.fragment_sms_verification

    override fun onDestroyView() {
        // Stops the countdown before the view it updates is torn down.
        countDownHelper?.cancel()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the launch position so that a recreated fragment can recover it in initView.
        outState.putString("launch_sms_position", launchPosition)
        super.onSaveInstanceState(outState)
    }

    inner class ClickHandler {
        fun sendCode() {
            if (RegexUtils.isMobile(mDatabind.etPhone.text.toString())){
                phone = mDatabind.etPhone.text.toString()
                mViewModel.requestSmsCode(phone)
            }else{
                ToastUtil.showToast("请输入正确的手机号")
            }
        }

        fun submitBind() {
            // Both a number accepted by an earlier sendCode and a non-empty code are needed before
            // the bind request is made.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(mDatabind.etCode.text.toString())){
                mViewModel.bindPhone(phone,
                    mDatabind.etCode.text.toString()
                )
            }else{
                ToastUtil.showToast("请填写完整信息")
            }
        }
    }
}
