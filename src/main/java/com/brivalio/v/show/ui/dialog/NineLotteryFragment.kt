/*
 * A full-screen dialog runs a nine-cell lottery and then routes any prize money into a withdraw
 * flow. initView sizes the window and loads lottery data, and it can start a countdown. The start
 * button, or a countdown that goes below zero, loads a reward video at position 1091. A matching
 * RewardEvent then requests the lottery. When the lottery finishes, a positive money value goes to
 * handleWithdraw; otherwise the dialog closes. Withdraw results, verification results and bind
 * results all arrive through view-model LiveData and re-enter handleWithdraw, which shares
 * withdrawType and the flags on withdrawBeanLiveData.
 */
package com.brivalio.v.show.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.garrilix.ad.msdk.presenter.FlyAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestResult
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.LotteryAdapter
import com.brivalio.v.show.databinding.FragmentNineLotteryBinding
import com.brivalio.v.show.viewmodel.NineLotteryViewModel
import com.brivalio.v.show.viewmodel.ToolQuizViewModel
import com.brivalio.v.show.viewmodel.WithdrawBaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.AdLoader
import unnamed.AdSwitchConfig
import unnamed.DisplayUtils
import unnamed.PrivacyChecker
import unnamed.TaskExecutor
import unnamed.UiTask
import unnamed.TimeHelper

/**
 * reportCallback receives 0 when the lottery ends without money and 1 after the success dialog
 * reports action 0 or 1; it defaults to doing nothing.
 */
class NineLotteryFragment(val reportCallback: (index: Int) -> Unit = {}) : BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    val TAG: String = "WithdrawViewModel"
    private var payBindPopup: BasePopupView? = null
    // startTime holds a timestamp once the bind dialog is confirmed, and the elapsed time after a
    // successful bind.
    private var startTime = 0L
    // withdrawType picks handleWechatWithdraw or handleWithdraw after verification, is set to 2
    // before each submit, and is passed to both the bind dialog and the success dialog.
    private var withdrawType = 2 // 1：微信    2：支付宝
    // Created on first use in showCaigeReward and reused afterwards.
    private var caigeRewardDialog: CaigeRewardDialogFragment? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Registration is paired with the unregister in onDestroy so that onDpRewardEvent receives
        // RewardEvent.
        EventBus.getDefault().register(this)
        mDatabind.lavShouzhi.visible()
        dialog?.run {
            ActivityHelper.setWindow(dialog?.window)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The height is set 200 px past the screen, for example 2600 on a 2400 px screen.
            // dimAmount 0 means FLAG_DIM_BEHIND adds no shade; the translucent root background
            // provides it instead.
            dialog?.window?.attributes!!.apply {
                dimAmount = 0.0f
                height = DisplayUtils.getScreenHeight(activity) + 200
            }.also {
                // Assigning the attributes back makes the window apply the changed values.
                dialog?.window?.attributes = it
            }
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The root layout matches the window size so that its dark background covers the whole
        // area.
        mDatabind.rootLayout.layoutParams = mDatabind.rootLayout.layoutParams.apply {
            width = DisplayUtils.getScreenWidth(activity)
            height = DisplayUtils.getScreenHeight(activity) + 200
        }
        mDatabind.rootLayout.setBackgroundColor(Color.parseColor("#D9000000"))
        // The fragment is attached before any request so that the view model can use it.
        mViewModel.attachFragment(this)
        mViewModel.loadLotteryData()
        // The same requestLottery call is made with "2" in startLottery after the reward video.
        mViewModel.requestLottery("0", "1")
        showAd(mDatabind.adContainer, BottomADParam(false, "九宫格抽奖界面", ""))

        activity?.also {
            ActivityHelper.hideStatusBar(it)
            ActivityHelper.setFullScreen(getActivity())
        }
        // auto_jump_time is in seconds, so 5 gives 5000 ms. A missing config gives 0, which hides
        // the countdown and never starts it.
        val autoJumpTime = (AdSwitchConfig.AppConfigBean?.auto_jump_time ?: 0) * 1000L
        mDatabind.countDownTv.isVisible = autoJumpTime > 0

        if (autoJumpTime > 0) {
            mViewModel.startCountdown()
        }
        mDatabind.startButton.setOnClickListener {
            // Taps are ignored until privacy consent is given.
            if (!PrivacyChecker.isAgreed())
                return@setOnClickListener
            skipToRewardVideo()
        }
        mDatabind.withdrawButton.setOnClickListener {
            if (!PrivacyChecker.isAgreed())
                return@setOnClickListener
            // The withdraw button only closes the dialog; it does not submit a withdraw.
            dispatchResult(Any())
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun createObserver() {
        // jlspNum is parsed from text: "3" shows the normal start image, while null or non-numeric
        // text counts as 0 and shows the no-ad image.
        mViewModel.lotteryLiveData.observe(this) {
            mDatabind.startButton.setImageResource(
                if ((it.jlspNum?.toIntOrNull() ?: 0) > 0) {
                    R.mipmap.nine_lottery_start
                } else {
                    R.mipmap.nine_lottery_start_no_ad
                }
            )
            // Each emission with non-empty cjData builds a new adapter from dataList.
            if (!it.cjData.isNullOrEmpty()) {
                it.dataList!!.also { itemList ->
                    setupAdapter(itemList)
                }
            }
        }
        mViewModel.withdrawBeanLiveData.observe(this) {
            // A new withdraw bean is checked right away, so captcha or phone verification can
            // start before any submit.
            checkIsNeedVerify()
        }
        mViewModel.caigeRedInfoLiveData.observe(viewLifecycleOwner) { pair ->
            showCaigeReward(pair)
        }
        mViewModel.adapterRefreshLiveData.observe(this) {
            lotteryAdapter?.notifyDataSetChanged()
        }
        // Values of 0 or more update the label, and 0 hides it. A negative value, such as -1, acts
        // like tapping start and loads the reward video.
        mViewModel.countdownLiveData.observe(this) { second ->
            if (second >= 0) {
                mDatabind.countDownTv.text = "$second S后自动抽奖"
                mDatabind.countDownTv.isVisible = second > 0
            }else{
                skipToRewardVideo()
            }
        }
        mViewModel.lotteryFinishLiveData.observe(this){
            Log.d("TAG---", "mViewModel.lotteryFinish")
            // The select flag of the final cell is cleared before redrawing.
            mViewModel.lotteryLiveData.value?.dataList?.get(mViewModel.currentIndex())?.select=false
            lotteryAdapter?.notifyDataSetChanged()
            // The work runs as a UI task and stops if the activity is no longer valid.
            TaskExecutor.run(object : UiTask() {
                override fun run() {
                    if (isActivityInvalid) {
                        Log.d(TAG, "run() called")
                        return
                    }
                    // money "0.5" leads to a withdraw. A null, "0" or unparsable value reports 0
                    // and closes the dialog after 200 ms.
                    if ((mViewModel.withdrawBeanLiveData.value?.money?.toFloatOrNull() ?: 0F) > 0F) {
                        handleWithdraw()
                    } else {
                        TaskExecutor.postDelayed(object : UiTask() {
                            override fun run() {
                                reportCallback.invoke(0)
                                dispatchResult(Any())
                            }
                        }, 200)
                    }
                }

            })
        }
        mViewModel.tokenLiveData.observe(this) {
            // tokenLiveData holds two values for one-click binding; an empty list is handled as
            // denied permission.
            if (it.isNotEmpty()) {
                mViewModel.bindOneClick(it[0], it[1])
            } else {
                mViewModel.onPermissionDenied(requireActivity())
            }
        }
        mViewModel.phoneVerifyLiveData.observe(this) {
            // Clears the phone-verify flag first so that checkIsNeedVerify does not trigger phone
            // verification again when the withdraw is retried.
            mViewModel.withdrawBeanLiveData.value?.apply {
                isVerifyPhone = false
            }
            if (withdrawType == 1) {
                handleWechatWithdraw()
            } else {
                handleWithdraw()
            }
        }
        // Any dismiss signal from the view model closes this fragment.
        mViewModel.setOnDismissListener(object : WithdrawBaseViewModel.DismissListener {
            override fun onDismiss() {
                Log.e("demo_user", "消失了...")
                dispatchResult(Any())
            }
        })
        mViewModel.bindLiveData.observe(this) { code ->
            if (code == 200) {
                startTime = (TimeHelper.now() - startTime)
                mViewModel.withdrawBeanLiveData.value?.apply {
                    bindZfb = true
                }
                ToastHelper.show("支付宝绑定成功")
                Log.d("WithdrawViewModel", "Nine 支付宝绑定成功")
                handleWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.show("支付宝绑定失败")
                Log.d("WithdrawViewModel", "Nine 支付宝绑定失败")
            }
        }
        // Both verification results clear their flag and retry the withdraw path chosen by
        // withdrawType. A WithdrawResult shows the success dialog. Every RequestResult code shows
        // a toast and closes the dialog, because the when branches are empty.
        mViewModel.resultLiveData.observe(this) { data ->
            if (data is YiDunVerifyModel.Result) {
                //易盾校验成功
                mViewModel.withdrawBeanLiveData.value?.apply {
                    isVerifyCaptcha = false
                }
                Log.d(TAG, "mViewModel.withdrawResultModel.observe 易盾校验成功")
                if (withdrawType == 1) {
                    handleWechatWithdraw()
                } else {
                    handleWithdraw()
                }
            } else if (data is YIDunAuthBean.Result) {
                mViewModel.withdrawBeanLiveData.value?.apply {
                    isVerifyPhone = false
                }
                if (withdrawType == 1) {
                    handleWechatWithdraw()
                } else {
                    handleWithdraw()
                }
            } else if (data is WithdrawResult) {//提现成功
                showWithdrawSuccessDialog(mViewModel.currentBalance())
                Log.d(TAG, "mViewModel.withdrawResultModel.observe 提现成功")
                dispatchResult(Any())
            } else if (data is RequestResult) { //失败
                Log.d(TAG, "mViewModel.withdrawResultModel.observe 失败")
                ToastHelper.show(data.errMsg)
                when (data.code) {
                    ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal,
                    ModelRequestType.NEW_USER_AUTH_MODEL.ordinal,
                    ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal
                    -> {
                    }

                    ModelRequestType.NEW_TI_XIAN_MODEL.ordinal -> {
                    }
                }
                dispatchResult(Any())
            }
        }
    }

    // For example, money "0.2" with bindZfb false opens the bind dialog. Money "0.2" with bindZfb
    // true and a balance of 0.1 verifies, then submits. A balance of 0.3 or more submits only when
    // bindZfb is true.
    private fun handleWithdraw() {
        val withdrawBean = mViewModel.withdrawBeanLiveData.value
        val needAli = (withdrawBean?.money!!.toFloatOrNull()
            ?: 0f) < 0.3 && withdrawBean?.bindZfb == false
        if (needAli) {
            showPayBindDialog()
        } else if (mViewModel.currentBalance() < 0.3) {
            // A true result means verification has started; its outcome comes back through
            // resultLiveData or phoneVerifyLiveData, which call this method again.
            if (!checkIsNeedVerify()) {
                withdrawType = 2
                mViewModel.submitWithdraw(
                    withdrawBean?.money!!,
                    withdrawBean?.withdrawId.toString(),
                    withdrawBean?.type.toString(),
                    "2",
                    withdrawType.toString()
                )
            }
            // Returning here keeps the bind-status branches below from also running.
            return
        }
        withdrawBean?.run {
            if (bindZfb == true) {
                // 用户支付宝已经绑定
                if (!checkIsNeedVerify()) {
                    withdrawType = 2
                    // 支付宝提现
                    mViewModel.submitWithdraw(
                        money!!,
                        withdrawId.toString(),
                        type.toString(),
                        "2",
                        withdrawType.toString()
                    )
                }
            } else if (withdrawType == 2 && bindZfb == false ||
                withdrawType == 1 && bindWx == false
            ) {
                showPayBindDialog()
            }
        }

    }

    private fun handleWechatWithdraw() {
        TODO("Not yet implemented")
    }

    // Only code 1091, the position used by skipToRewardVideo, starts the lottery. The static
    // ToolQuizViewModel fields are set first.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(dpRewardEvent: RewardEvent?) {
        // Events that arrive after the activity is destroyed are ignored.
        if (activity?.isDestroyed == true) return
        dpRewardEvent?.run {
            if (code == 1091) {
                ToolQuizViewModel.withType =2
                ToolQuizViewModel.redId = redId

                startLottery()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private var lotteryAdapter: LotteryAdapter? = null
    // Each call replaces the adapter, so previous item state is dropped.
    private fun setupAdapter(list: List<LotteryData>) {
        lotteryAdapter = LotteryAdapter(context, list)
        mDatabind.recyclerView.setAdapter(lotteryAdapter)

    }

    private fun startLottery() {
        // Disabling the button stops repeated taps from sending more lottery requests.
        mDatabind.startButton.isEnabled=false
        mDatabind.startButton.setImageResource(R.mipmap.nine_lottery_start_ad_unable)
        if (mDatabind.countDownTv.isVisible) {
            mDatabind.countDownTv.invisible()
        }
        //点击后暂停倒计时
        mViewModel.stopCountdown()
        mViewModel.requestLottery("0", "2")
    }

    private fun skipToRewardVideo() {
        //点击后暂停倒计时
        mViewModel.stopCountdown()
        if (mDatabind.countDownTv.isVisible) {
            mDatabind.countDownTv.invisible()
        }
        mDatabind.lavShouzhi.gone()
        AdLoader.loadRewardVideo(activity,
            RewardVideoParam().apply {
                position = 1091
                type = 16000
            }
        )
    }

    fun showAd(container: FrameLayout?, param: BottomADParam) {

        // 不展示广告时隐藏广告容器
        if (AppConfig.isAdHidden()) {
            container?.gone()
            return
        }
        FlyAdPresenter.create(activity).apply {
            setCardInfo(param.isDialog, param.module_type, param.did)
        }.show(activity, container)
    }

    private fun showCaigeReward(redInfo: CaigeRedInfoBean) {
        // The reward dialog and its callback are created once; later calls reuse them. The
        // callback reads the redInfo the dialog was last shown with.
        if (caigeRewardDialog == null) {
            caigeRewardDialog = CaigeRewardDialogFragment()
            caigeRewardDialog?.setCallback { clickType ->
                if (clickType == 1) {
                    ToolQuizViewModel.caigeRedId = caigeRewardDialog?.redInfo?.red_id
                    AdLoader.loadRewardVideo(
                        activity,
                        RewardVideoParam().apply {
                            position = 1090
                            type = 16000
                        })
                    dispatchResult(Any())
                }
            }
        }
        caigeRewardDialog?.showWithRedInfo(childFragmentManager, "首页短视频界面", redInfo)
    }

    // price comes from currentBalance. withdrawType 2 maps to dialog type 0 and any other value
    // maps to 1. Every callback value closes the dialog, but only 0 and 1 report.
    private fun showWithdrawSuccessDialog(price: Double?) {
        activity?.let {
            val popupView = XPopup.Builder(it).apply {
                shadowBgColor(Color.parseColor("#cc000000"))
            }
                .asCustom(
                    MakePaymentDialog(
                        it, price.toString(),
                        if (withdrawType == 2) 0 else 1, moduleType = "九宫格抽奖界面", showBottomAd = false
                    ) {
                        // 提现动作发生后的回调
                        when (it) {
                            0, 1 -> {
                                reportCallback.invoke(1)
                            }
                        }

                        dispatchResult(Any())
                    })
            popupView.show()
        }
    }

    /**
     * 检查是否需要验证
     */
    private fun checkIsNeedVerify(): Boolean {
        mViewModel.withdrawBeanLiveData.value?.apply {
            if (isVerifyCaptcha == true) {
                Log.d(TAG, "checkIsNeedVerify() called 行为验证")
                mViewModel.yiDunCaptchaVerify(requireActivity(), captchaId, verifyMode)
                return true
            }
            if (isVerifyPhone == true) {
                Log.d(TAG, "checkIsNeedVerify() called 手机验证")
                mViewModel.verifyPhone(requireActivity())
                return true
            }
        }
        return false
    }

    // Any popup that is showing is dismissed first, so only one bind dialog exists at a time.
    // Confirming with type 2 records startTime and calls cancelVerify. Cancelling marks the
    // account unbound and closes the fragment.
    fun showPayBindDialog() {
        activity?.let { activity ->
            payBindPopup?.apply {
                if (isShow())
                    dismiss()
            }
            payBindPopup = XPopup.Builder(activity).asCustom(
                PayBindDialog(
                    activity, withdrawType,
                    yesCallback = { withdrawType ->
                        when (withdrawType) {
                            2 -> {
                                startTime = TimeHelper.now()
                                mViewModel.cancelVerify()
                            }
                        }
                    },
                    cancelCallback = {
                        payBindDialogDismissed(false)
                        dispatchResult(Any())
                    }
                )
            )
            payBindPopup?.show()
        }
    }

    /** The pay-bind dialog is gone; [bound] tells whether the Alipay account (withdrawType 2) got bound. */
    private fun payBindDialogDismissed(bound: Boolean) {
        payBindPopup = null
        // The bind flag is written only for withdrawType 2.
        if (withdrawType == 2) mViewModel.withdrawBeanLiveData.value?.bindZfb = bound
    }
}
