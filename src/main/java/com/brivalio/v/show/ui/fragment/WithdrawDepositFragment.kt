/*
 * A withdrawal screen that shows a balance card switchable between a red-paper mode and a
 * gold-ingot mode, the user's nickname, ID and avatar, and an embedded child fragment.
 * createObserver routes each app-wide event and view-model LiveData to one handler, which updates
 * view-model fields, opens a dialog or shows an ad. Balance data arrives as a RedPaperModel.Result
 * through redPaperEvent, and updateRedPaperInfo reads redPaperMode at that moment to decide which
 * fields to show. Reward ads are requested with type 16000, and onDpRewardEvent, registered on
 * EventBus from initView until onDestroy, only reacts to RewardEvents carrying that same type.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.NewGetRedPaperModel
import com.garrilix.common.bean.userbean.MeFragmentResult
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.videoshow.DepositSuccessModel
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.network.NetHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBinding
import com.brivalio.v.show.plays.dialog.GetRedPaperResultDialog
import com.brivalio.v.show.ui.dialog.MakePaymentDialog
import com.brivalio.v.show.ui.dialog.TixianRewardDialogFragment
import com.brivalio.v.show.ui.dialog.WithDrawDialog
import com.brivalio.v.show.viewmodel.WithdrawDepositViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.AdManager
import unnamed.Analytics
import unnamed.AppPreferences
import unnamed.ImageLoader
import unnamed.RefreshLayout
import unnamed.RewardAdCallback
import unnamed.RewardVideoRequest
import unnamed.SoundManager
import unnamed.TaskExecutor
import unnamed.TrackingHelper
import unnamed.UiTask
import unnamed.UserInfo

/**
 * 提现
 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithdrawDepositBinding>() {

    /**
     * Holds the withdraw dialog opened by ProxyClick.showWithdrawDialog so dismissPopup can close
     * it; it stays null until that dialog is first shown.
     */
    private var popupView: BasePopupView? = null

    /**
     * Created on first use and then reused, so the dismiss callback is attached only once.
     */
    private var rewardDialog: TixianRewardDialogFragment? = null

    /**
     * Created on first call of initNetHelper; each later call replaces its callback.
     */
    private var netHelper: NetHelper? = null

    /**
     * App-wide events are observed through observeInFragment with the fragment itself, while
     * view-model LiveData uses viewLifecycleOwner.
     */
    override fun createObserver() {

        appEvents().adTypeChanged.observeInFragment(this) {
            onAdTypeChanged(it)
        }
        mViewModel.circleRedBean.observe(viewLifecycleOwner) {
            handleCircleRedBean(it)
        }

        mViewModel.redPaperResult.observe(viewLifecycleOwner) {
            onGetRedPaperResult(it)
        }

        appEvents().dismissPopupEvent.observeInFragment(this){
            dismissPopup(it)
        }

        mViewModel.redPaperMode.observe(viewLifecycleOwner){
            onSwitchToggled(it)
        }
        appEvents().switchModeEvent.observeInFragment(this){
            handleSwitchMode(it)
        }
        appEvents().redPaperEvent.observeInFragment(this){
            onRedPaperLoaded(it)
        }

        appEvents().paymentRefreshEvent.observeInFragment(this){
            onPaymentRefresh(it)
        }

        appEvents().refreshBalanceEvent.observeInFragment(this){
            onRefreshBalance(it)
        }

        appEvents().userInfoEvent.observeInFragment(this){
            updateUserInfo(it)
        }

        mViewModel.userInfo.observe(viewLifecycleOwner){
            onUserInfoLoaded(it)
        }

        appEvents().depositSuccessEvent.observeInFragment(this){
            showDepositSuccess(it)
        }
        appEvents().delayRefreshEvent.observeInFragment(this){
            onDelayRefreshEvent(it)
        }
    }

    /*处理切换模式*/
    private fun handleSwitchMode(mode: Int?) {
        // Mode 0 selects red-paper mode and 1 selects gold mode; any other value, including null,
        // is ignored. ProxyClick is an inner class, so a new instance still acts on this
        // fragment's binding and view model.
        when (mode) {
            0 -> {
                ProxyClick().selectRedPaperMode()
            }
            1 -> {
                ProxyClick().selectGoldMode()
            }
        }
    }
    /**
     * When redPaperMode is null or false the gold-ingot branch runs. Each branch returns early on
     * an empty list and leaves the previous values on screen. The rule URL it stores under
     * INCOME_STATEMENT_URL is the one openIncomeStatement later opens, so that link follows the
     * mode that last rendered.
     */
    private fun updateRedPaperInfo(result: RedPaperModel.Result) {
        if (mViewModel.redPaperMode.value == true) { // 红包模式
            if(result.lList.userGoldList.isEmpty()) return
            mViewModel.balanceValue.value = result.goldToYuan
            // In red-paper mode the main value is the yuan amount and the "≈" line shows the
            // count, which matches the "(元)" title set in onSwitchToggled.
            mViewModel.balanceText.value = "≈" + result.userGoldNum + "个"
            mViewModel.goldRuleUrl.value = result.glGuiZeUrl
            AppPreferences.putString("INCOME_STATEMENT_URL", result.glGuiZeUrl)
        } else { // 金元宝模式
            if (result.lList.userYbList.isEmpty()) return
            // In ingot mode this is reversed: the main value is the ingot count and the "≈" line
            // shows yuan, matching the "(个)" title.
            mViewModel.balanceValue.value = result.userYbNum
            mViewModel.balanceText.value = "≈" + result.ybToYuan + "元"
            mViewModel.ybRuleUrl.value = result.ybGuiZeUrl
            AppPreferences.putString("INCOME_STATEMENT_URL", result.ybGuiZeUrl)
        }
    }
    private fun handleCircleRedBean(bean: HomeCircleRedBean) {
        showRewardDialog(bean)
    }

    /*监听切换模式*/
    private fun onSwitchToggled(redPaperMode: Boolean) {
        // Re-renders from the last cached redPaperEvent, so a mode switch updates the card without
        // a reload; if no result has arrived yet, nothing is rendered here.
        appEvents().redPaperEvent.value?.let { updateRedPaperInfo(it) }
        if (redPaperMode){
            mViewModel.balanceTitle.value = "红包余额(元)"
            val resId = R.drawable.card_hongbao_bg
            val view = mDatabind.ivBg
            ImageLoader.loadImage(mActivity,resId,view)
        }else{
            mViewModel.balanceTitle.value = "金元宝余额(个)"
            val resId = R.drawable.card_yuanbao_bg
            val view = mDatabind.ivBg
            ImageLoader.loadImage(mActivity,resId,view)
        }
    }
    /*下拉刷新*/
    private fun onRefreshLayout(refreshLayout: RefreshLayout) {
        // The refresh spinner is stopped in onRedPaperLoaded, so it keeps spinning until a
        // red-paper result arrives while the fragment is still valid.
        mViewModel.loadRedPaper()
        mViewModel.loadUserInfo()
    }

    /*关闭dialog*/
    private fun dismissPopup(dismiss: Boolean) {
        // Closes the withdraw popup if one has been shown.
        popupView?.dismiss()
    }
    private fun onPaymentRefresh(refresh: Boolean) {
        mViewModel.loadWithdrawInfo()
    }


    private fun showRewardDialog(redPaperBean: HomeCircleRedBean) {
        if (rewardDialog == null) {
            rewardDialog = TixianRewardDialogFragment().apply {
                setDismissCallback {
                    onRewardDialogClosed(it)
                }
            }
        }
        rewardDialog?.showDialog(childFragmentManager, "提现界面领元宝弹窗", redPaperBean)
    }
    private fun updateUserInfo(info: UserInfo) {
        // Skips binding work once the fragment is no longer usable, because these events can
        // arrive after its view is gone.
        if (isFragmentInvalid()) return
        mViewModel.nickname.value = "昵称：" + info.nickname
        val avatarUrl = info.avatarUrl
        val view = mDatabind.ivHead
        ImageLoader.loadAvatar(activity,avatarUrl,view)
    }

    /*获取红包成功弹窗*/
    private fun showGetRedPaperResult(result: NewGetRedPaperModel.Result) {
        val builder = XPopup.Builder(mActivity)
        builder.shadowBgColor(Color.parseColor("#CC000000"))
        // The dialog's callback starts a reward video through showRewardAd.
        val view = GetRedPaperResultDialog(mActivity,result){
            showRewardAd(EventConstants.REWARD_VIDEO)
        }

        // The builder's shadow setting applies only to the view passed to asCustom, so this has to
        // come before show.
        builder.asCustom(view)
        view.show()
    }
    private fun onAdTypeChanged(adType: Int?) {
        // Type 1 shows a reward video; every other value, including null, shows a reward
        // interstitial.
        when (adType) {
            1 -> {
                showRewardAd(EventConstants.REWARD_VIDEO)
            }

            else -> {
                showRewardAd(EventConstants.REWARD_INTERSTITIAL)
            }
        }
    }
    private fun onDelayRefreshEvent(refresh: Boolean) {
        delayRefresh()
    }
    private fun showDepositSuccess(model: DepositSuccessModel.Result){
        if(isFragmentInvalid()) return
        mViewModel.loadRedPaper()
        // A null is_big counts as a normal withdrawal.
        val isBigWithdraw = model.is_big() ?: false

        /*弹窗*/
        val money = model.money.toString()
        // A null payType becomes "2"; toInt throws NumberFormatException if the value is not
        // numeric.
        val type = "${model.payType?:"2"}".toInt()
        val tips = model.withdrawTips
        val btnText = model.detx_btn_text

        // Big withdrawals open the dialog in mode -1 with the close button hidden, and other
        // withdrawals use mode 1.
        val isSettingAlipay = if (isBigWithdraw) -1 else 1

        MakePaymentDialog.show(mActivity,money, type, description = tips ?: "", moduleType = "提现成功弹窗底部", showBottomAd = true, mode = isSettingAlipay, buttonText = btnText, hideClose = isBigWithdraw){
            // On result 1, a big withdrawal opens the customer-service web page at waiter_url;
            // otherwise rewardDialogCloseEvent is set to 0.
            if (it == 1) {
                if (isBigWithdraw) {
                    initNetHelper()
                    val intent = Intent(mActivity, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", model.waiter_url)
                    bundle.putString("Task","Login")
                    bundle.putString("Title", "客服反馈")
                    intent.putExtras(bundle)
                    mActivity.startActivity(intent)
                } else {
                    appEvents().rewardDialogCloseEvent.value = 0
                }
            }
        }
    }
    /**
     * Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed;
     * validity is checked again after the 2000 ms default delay because the view may be gone by
     * then.
     */
    private fun delayRefresh(delayTime:Long = 2000L) {
        lifecycleScope.launch {
            delay(delayTime)
            if (!isFragmentInvalid()) {
                mViewModel.loadRedPaper()
            }
        }
    }

    private fun initNetHelper() {
        if (netHelper == null) {
            netHelper = NetHelper()
        }

        netHelper?.setCallback(object : NetHelper.Callback<Any> {
            override fun onError(tag: Any?, status: Int, msg: String) {

            }

            override fun onComplete(tag: Boolean, status: Int, errMsg: String) {

            }
        })
    }
    private fun onGetRedPaperResult(result: NewGetRedPaperModel.Result) {
        showGetRedPaperResult(result)
    }
    /**
     * onResume passes 1012 here as the entry interstitial's type.
     */
    private fun showInterstitialAd(adType: Int){
        val presenter = InterFullSinglePresenter.getPresenter(mActivity)
        presenter.showAd(adType, null, mActivity)
    }

    private fun onRewardDialogClosed(result: Int) {
        // Only result 1 plays the sound, posted with a 300 ms delay.
        if (1 == result) {
            TaskExecutor.postDelayed(UiTask {
                SoundManager.getInstance().play()
            }, 300)
        }
    }
    private fun onRedPaperLoaded(result: RedPaperModel.Result) {
        if (isFragmentInvalid()) return

        // Ends the pull-to-refresh started in onRefreshLayout.
        mDatabind.smartRefresh.finishRefresh()
        updateRedPaperInfo(result)
    }
    private fun onUserInfoLoaded(result: MeFragmentResult){
        if (isFragmentInvalid()) return

        // Fills the same nickname and avatar as updateUserInfo, but from the view model's
        // MeFragmentResult.
        mViewModel.nickname.value = "昵称：" + result.user.uname
        val avatarUrl = result.user.pic
        val view = mDatabind.ivHead
        ImageLoader.loadAvatar(activity,avatarUrl,view)

    }

    private fun showRewardAd(adType: Int){
        if (isFragmentInvalid()) return
        val bestInterFullRewardAdPresenter = BestInterFullRewardAdPresenter.getPresenter(mActivity)
        // The 16000 here is the same value onDpRewardEvent requires in RewardEvent.type, so only
        // events carrying it refresh this screen.
        val rewardVideoRequest = RewardVideoRequest(mActivity, 16000)
        rewardVideoRequest.setParams(
            adType,
            "",
            ""
        )
        rewardVideoRequest.setListener(null)

        bestInterFullRewardAdPresenter.showAd(
            mActivity,
            rewardVideoRequest.build(),
            RewardAdCallback(rewardVideoRequest)
        ) // 激励视频
    }
    private fun onRefreshBalance(refresh: Boolean) {
        mViewModel.loadBalance()
    }

    override fun initData() {
        // Sets the ID text, then starts the first balance and profile loads.
        mViewModel.idText.value = "ID: " + AdManager.getInstance().userId
        mViewModel.loadRedPaper()
        mViewModel.loadUserInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityHelper.initStatusBar(activity)
        // Binding click to ProxyClick lets the layout call its methods directly.
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel

        mDatabind.smartRefresh.setOnRefreshListener {
            onRefreshLayout(it)
        }

        /*动态生成页面*/
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val myFragment = OneDayWorldFragment()

        transaction.replace(R.id.flFragment, myFragment)
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of possibly losing it.
        transaction.commitAllowingStateLoss()

        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView, so no events are delivered after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the event even when it is posted from
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent?) {
        // Events without type 16000 come from other requests and are ignored.
        if (event == null || event.type != 16000) {
            return
        }
        // A completed reward video refreshes data, and an interstitial only reports its eCPM to
        // the view model.
        if (event.action == EventConstants.REWARD_VIDEO) {
            mViewModel.refreshAfterReward()
        } else if (event.action == EventConstants.REWARD_INTERSTITIAL) {
            mViewModel.updateEcpm(event.adEcpm)
        }
    }
    override fun onPause() {
        super.onPause()
        // Closes the "cashout_view" page period that onResume opened.
        Analytics.getInstance().onPageEnd(null, "cashout_view")
    }
    override fun onResume() {
        super.onResume()
        Analytics.getInstance().trackEvent(AppConfig.pageName, "cashoutpage_show")
        Analytics.getInstance().onPageStart(null, "cashout_view")
        // Scheduled before the daily gate, so the delayed reload still runs on resumes that return
        // early.
        delayRefresh()
        // With feature 16 on, the entry interstitial is shown once a day: when today's date is
        // already stored under KEY_ENTER_WITHDRAW, this returns before the ad and before the
        // stored date is rewritten. With the feature off, the ad shows on every resume.
        if (TrackingHelper.isFeatureEnabled(16)) {
            val lastEnterDate = AppPreferences.getString("KEY_ENTER_WITHDRAW", "")
            if (lastEnterDate == TrackingHelper.getCurrentDate()) {
                return
            }
        }
        showInterstitialAd(1012)
        val today = TrackingHelper.getCurrentDate()
        AppPreferences.putString("KEY_ENTER_WITHDRAW", today)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Bound to the layout as click, and also created directly by handleSwitchMode.
     */
    inner class ProxyClick{
        fun openUserSetting(){
            navigateTo(UserSettingFragment())
        }
        fun selectGoldMode() {
            mDatabind.switchBg.setBackgroundResource(R.drawable.switch_gold_coin_bg)
            // Setting redPaperMode triggers onSwitchToggled through the observer, which updates
            // the title, background and balance.
            mViewModel.redPaperMode.value = false
        }

        fun selectRedPaperMode() {
            mDatabind.switchBg.setBackgroundResource(R.drawable.switch_red_paper_bg)
            mViewModel.redPaperMode.value = true
        }
        fun openIncomeStatement(){
            // This URL is written by updateRedPaperInfo; when it is missing or empty, nothing
            // opens.
            val url =  AppPreferences.getOptionalString("INCOME_STATEMENT_URL")
            if (TextUtils.isEmpty(url)) return
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", url)
            bundle.putString("Title", "收益说明")
            bundle.putString("Task","Login")
            bundle.putBoolean("isShowClose", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        fun showWithdrawDialog(){
            // Withdrawal is allowed in gold mode or when the mode is unset, and the dialog
            // receives 1 or 0 accordingly.
            val canTixian = mViewModel.redPaperMode.value != true
            val builder = XPopup.Builder(mActivity)
            builder.isDestroyOnDismiss(true)
            val view =
                WithDrawDialog(
                    mActivity,
                    if (canTixian) 1 else 0,
                    doWhenDismiss = {
                    }
                )


            builder.asCustom(view)

            view.show()
            // Stored so dismissPopup can close it; isDestroyOnDismiss means a dismissed view is
            // not reused.
            popupView = view

        }
    }
}
