/*
 * Shows a coin-to-cash withdrawal screen: a three-column grid of withdrawal options fed by
 * appViewModel.redPaperData, and a withdraw button that runs a chain of gates before calling the
 * view model's withdraw. Selecting an item, either the first item by default in onRedPaperResult
 * or a tapped item in onItemClick, copies its fields into fragment state such as withdrawId,
 * money, needVideo and the verify flags, which dispatchWithdraw later reads. The gates run in
 * order: reward-video unlock, balance and daily pay count, WeChat or Alipay login, watched-video
 * count, captcha, then phone verification. Captcha, login and reward-ad results come back through
 * LiveData observers and an EventBus subscriber, which resume the flow by calling requestWithdraw
 * or checkPermissionAndWithdraw.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.model.videoshow.YiDunAuthModel
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.AdLoader
import unnamed.AdSwitchConfig
import unnamed.Analytics
import unnamed.AppPreferences
import unnamed.LoginHelper
import unnamed.Logger
import unnamed.PageJumper
import unnamed.RewardAdCallback
import unnamed.RewardVideoRequest
import unnamed.ToastUtil
import unnamed.WxAuthResult

class RedPaperFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperBinding>() {

    //需要观看几个视频
    private var needVideo = 0

    //当前选中的金币
    private var selectedGold: RedPaperModel.Result.LList.UserGold? = null

    //提现金额
    private var money = 0.0

    //一个人一天之内可以同时付款多少
    private var payNum = 0

    //是否参与过随机提现
    private var sjtxToday = false

    //当前红包余额（元）
    private var goldToYuan = 0.0

    private val redPaperAdapter: RedPaperAdapter by lazy { RedPaperAdapter() }
    private val tag = "RedPaperFragment"
    /**
     * String form of the last list rendered; onRedPaperResult skips re-rendering when the new list
     * prints the same, and requestWithdraw clears it so the next result always re-renders and
     * reselects the first item.
     */
    private var lastGoldList = ""
    private var withdrawId = ""
    /**
     * Type of the selected item; requestWithdraw sends the random flag only when this is "random",
     * which the sjtxVideoDone observer also sets.
     */
    private var type = ""
    private var explText = ""
    private var captchaId = ""
    private var verifyMode = ""
    /**
     * Videos watched today; compared against needVideo in dispatchWithdraw and incremented by
     * VIDEO_PROGRESS events.
     */
    private var dayVideo = 0
    private var verifyPhone = false//是不是展示提现账号验证
    private var verifyCaptcha = false//是不是展示易盾验证码
    /**
     * Whether the last selected amount was below 0.3, so updateVerifyState can force Alipay again
     * when moving from a low item to a higher one.
     */
    private var lowMoney = false
    private var captchaListener: CaptchaListener? = null
    private var withDrawNumDialog: AddWithDrawNumDialog? = null
    /**
     * Makes checkPhonePermission call AdHelper.show at most once per fragment instance when it is
     * not given a grant.
     */
    private var permissionRequested = false

    private lateinit var phonePermissionLauncher: ActivityResultLauncher<String>

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // These observers are the return paths of the asynchronous steps: captcha check, list
        // data, WeChat code to token to login, login status, reward unlock and random-withdraw
        // video completion.
        mViewModel.verifyResult.observe(
            viewLifecycleOwner
        ) {
            onVerifyResult(it)
        }
        appViewModel.redPaperData.observeInFragment(this) {
            onRedPaperResult(it)
        }

        appViewModel.wxAuthCode.observeInFragment(this) {
            onWechatAuthCode(it)
        }
        mViewModel.toast.observe(viewLifecycleOwner) {
            onToast(it)
        }
        appViewModel.wxAuthResult.observeInFragment(this) {
            onLoginEvent(it)
        }
        appViewModel.yiDunAuthResult.observeInFragment(this) {
            onYiDunAuth(it)
        }
        appViewModel.loginStatus.observeInFragment(this) { loggedIn ->
            onLoginStatus(loggedIn)
        }
        // Unlocks whatever withdrawId is selected when the event arrives, so changing the
        // selection while the video plays changes which item is unlocked.
        appViewModel.rewardUnlocked.observeInFragment(this) { mViewModel.unlock(withdrawId) }
        // Random withdrawal goes straight to requestWithdraw with the current withdrawId, skipping
        // the balance, login, video-count and verification gates of onWithdrawClick.
        appViewModel.sjtxVideoDone.observeInFragment(this) {
            type = "random"
            requestWithdraw()
        }
    }

    override fun initData() {
        // The listener is built once and reused by every showCaptcha call; the null check keeps
        // repeated initData calls from replacing it.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(tag, "YiDunVerify onReady")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            //用户关闭
                            Logger.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            //校验通过自动关闭
                            Logger.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            //loading关闭
                            Logger.d(tag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {

                        }
                    }
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    //二次校验（一次校验通过后，交给二次校验结果）
                    //验证成功后判断validate参数是否为空
                    mViewModel.checkCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(tag, "YiDunVerify 验证成功 ")
                    } else {
                        Logger.d(tag, "YiDunVerify 验证失败 ")
                        ToastUtil.showShort("验证失败")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(tag, "YiDunVerify code = $code msg = $msg")
                }

            }
        }
    }

    private fun onVerifyResult(result: YiDunVerifyModel.Result) {
        // A null or false result counts as failure; on success, items needing phone verification
        // go through permission and login first, others withdraw at once.
        if (result.result == true) {
            if (verifyPhone) {
                checkPermissionAndWithdraw()
                return
            }
            requestWithdraw()
        } else {
            ToastUtil.showShort("验证失败")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxy(ClickProxy())
        mDatabind.setViewModel(mViewModel)
        // The check avoids a double registration if initView runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The launcher is registered in initView because the Activity Result API requires
        // registration before the fragment reaches STARTED.
        phonePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onPermissionResult(granted)
        }
        if (ContextCompat.checkSelfPermission(
                mActivity, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Passing false for granted takes the show branch, not load, and only the first time
            // because of permissionRequested.
            checkPhonePermission(false, false)
        }
        setupRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.recyclerView.apply {
            // Three columns; taps are routed to onItemClick, which keeps the single-selection
            // state in sync.
            initRecyclerView(this, GridLayoutManager(this@RedPaperFragment.context, 3), redPaperAdapter, false)
            redPaperAdapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(redPaperAdapter, adapter, view, position)
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_red_paper

    inner class ClickProxy {
        fun onWithdrawClick() {
            // An empty withdrawId means no item has been selected yet, so nothing happens.
            if (TextUtils.isEmpty(withdrawId)) {
                return
            }
            Analytics.get().onEvent(AppConfig.getAppInfo(), "hongbaodrawout_click")
            // A locked item either shows the next-day message or plays a VIDEO_UNLOCK reward
            // video, whose event leads to rewardUnlocked and then mViewModel.unlock.
            if (mViewModel.showMoney.value == false) {
                if (explText == "明日登录解锁") {
                    ToastUtil.showShort(explText)
                    return
                }
                showRewardAd(EventConstants.VIDEO_UNLOCK)
                return
            }
            // For example, money 1.0 against a balance of 0.8 stops here with the
            // insufficient-balance toast.
            if (money > goldToYuan) {
                ToastUtil.showShort("红包不足")
                return
            }
            if (payNum <= 0) {
                ToastUtil.showShort("今日付款次数超过限制，请明日再来！")
                return
            }
            // Runs before the login checks, so it happens on every click that passes the balance
            // and pay-count gates.
            AdHelper.get().show(mActivity, false)
            // Without a stored success flag or a live logged-in state, login starts and the click
            // ends; the withdraw only resumes on its own if IS_RED_PAPER_WITH_DRAW was set
            // earlier.
            if (mViewModel.isWeChatWithdraw.value == true) {
                if (!AppPreferences.getBoolean("IS_SUCCESS_WECHAT")
                    && appViewModel.isWeChatLoggedIn.value != true
                ) {
                    LoginHelper.get().loginWeChat(activity)
                    return
                }
            } else {
                if (!AppPreferences.getBoolean("IS_SUCCESS_ALIPAY")
                    && appViewModel.isAlipayLoggedIn.value != true
                ) {
                    mViewModel.alipayLogin()
                    return
                }
            }

            dispatchWithdraw()
        }

        fun onSjtxClick() {
            // Random withdrawal is offered once a day; the finished video comes back as an
            // SJTX_VIDEO event.
            if (!sjtxToday) showRewardAd(EventConstants.SJTX_VIDEO)
        }

        fun onSwitchOn() {
            mViewModel.isWeChatWithdraw.value = true
        }

        fun onSwitchOff() {
            mViewModel.isWeChatWithdraw.value = false
        }
    }

    /**
     * A grant loads through AdHelper; otherwise AdHelper.show runs once, with force passed through
     * from the caller.
     */
    private fun checkPhonePermission(granted: Boolean, force: Boolean) {
        val activity = activity ?: return
        if (granted) {
            AdHelper.get().load(activity)
            return
        }
        if (permissionRequested) return
        AdHelper.get().show(activity, force)
        permissionRequested = true
    }

    /**
     * A grant loads the one-tap login; a denial still goes on, and the toast only warns that
     * one-tap verification may fail.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            ToastUtil.showLong("缺少该权限可能导致一键验证失败!")
        }
        checkPhonePermission(granted, true)
    }

    private fun checkPermissionAndWithdraw() {
        val activity = activity ?: return
        // This flag makes onLoginStatus start the withdraw after the later login succeeds, once.
        AppPreferences.putBoolean("IS_RED_PAPER_WITH_DRAW", true)
        // When the permission is already held, the load path runs directly; otherwise the system
        // prompt opens and onPermissionResult continues either way.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            checkPhonePermission(true, true)
        } else {
            phonePermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    private fun dispatchWithdraw() {
        // Integer division: needVideo 5 with dayVideo 3 gives 0, so the progress dialog opens;
        // dayVideo 5 or more passes. needVideo 0 skips the check and the division.
        if (needVideo != 0 && dayVideo / needVideo < 1) {
            val activity = activity ?: return
            //有前置活跃条件
            withDrawNumDialog = AddWithDrawNumDialog(
                activity,
                dayVideo, needVideo
            )
            XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(withDrawNumDialog)
                .show()
            return
        }
        // Captcha needs both the flag from the list result and a captchaId; large items first get
        // the explanation dialog in mode 2.
        if (verifyCaptcha && !TextUtils.isEmpty(captchaId)) {
            if (selectedGold?.isBig == true) {
                showVerifyDialog(2)
                return
            }
            showCaptcha()
            return
        }
        // Phone verification for large items also goes through the explanation dialog, in mode 1.
        if (verifyPhone) {
            if (selectedGold?.isBig == true) {
                showVerifyDialog(1)
                return
            }
            checkPermissionAndWithdraw()
            return
        }

        requestWithdraw()
    }


    private fun requestWithdraw() {
        // WeChat sends "1" and Alipay "2"; the first argument to withdraw is always "1".
        val payWay = if (mViewModel.isWeChatWithdraw.value == true) {
            "1"
        } else {
            "2"
        }
        var random = ""
        // type stays "random" until another item is selected or a new list result sets the first
        // item again.
        if (type == "random") random = "random"
        mViewModel.withdraw("1", withdrawId, payWay, random)
        //下次数据返回时重新刷新列表
        lastGoldList = ""
    }

    /**
     * Mode 2 leads to the captcha; any other value leads to the phone permission and login path.
     */
    private fun showVerifyDialog(verify: Int) {
        if (isDetachedFragment()) return
        var verifyDialog = VerifyDialog(mActivity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view =
            View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val msg = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<Button>(R.id.verify_btn)
        val closeBtn = view.findViewById<ImageView>(R.id.closeIv)
        val flAdContainer: FrameLayout = view.findViewById(R.id.fl_ad_container)
        // The bottom banner loads only when the dialog ad switch is on; otherwise its container is
        // hidden.
        if (AdSwitchConfig.isDialog_bottom_ad_switch()) {
            AdLoader.showBanner(
                mActivity,
                flAdContainer,
                AdConfig(position = "安全验证弹窗底部")
            )
        } else {
            flAdContainer.gone()
        }
        msg.movementMethod = ScrollingMovementMethod.getInstance()
        // The text is the yzsm field from the latest list data, rendered as HTML.
        msg.text = Html.fromHtml(appViewModel.redPaperData.value?.yzsm, Html.FROM_HTML_MODE_COMPACT)
        verifyBtn.setOnClickListener {
            //关闭提示框
            verifyDialog.dismiss()
            if (verify == 2) {
                //去验证验证码
                showCaptcha()
                return@setOnClickListener
            }
            //去验证电话号码
            checkPermissionAndWithdraw()
        }
        closeBtn.setOnClickListener {
            //关闭提示框
            verifyDialog.dismiss()
        }
        verifyDialog.setCustomView(view)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
    }

    /**
     * The mode is MODE_CAPTCHA only when verifyMode equals that exact string, and intelligent
     * no-sense mode otherwise; the 10-second timeout is in milliseconds, and results reach
     * captchaListener.onValidate.
     */
    private fun showCaptcha() {
        //设置验证码展示的模式
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .size("small")
            .timeout(10000L)
            .debug(AppConfig.getAppInfo().isDebug)
            .build(mActivity)
        // Each call builds a fresh configuration, so the current captchaId and verifyMode are
        // used.
        Captcha.getInstance().init(configuration).validate()
    }

    private fun onRedPaperResult(result: RedPaperModel.Result) {
        if (isDetachedFragment()) return
        // An empty list is ignored completely, so balance and flags are not updated either; this
        // also guarantees that index 0 exists below.
        if (result.lList.userGoldList.isEmpty()) return
        mViewModel.apply {
            verifyCaptcha = result.isVerifyCaptcha
            //红包余额（元）
            goldToYuan.value = result.goldToYuan
            this@RedPaperFragment.goldToYuan = result.goldToYuan.toDouble()
            //总的金币数量
            userGoldNum.value = "≈${result.userGoldNum}个"
            //规则
            glGuiZeUrl.value = result.glGuiZeUrl
            //信息刷新当天提现的人数
            tiXianTodayText.value = "今日已有${result.tiXianTaDayNum}人提现"

            // 随机提现开关
            sjtxSwitch.value = result.sjtxSwitch
            // The view model's sjtxToday only moves from false to true here, so once set it stays
            // true, while the fragment field follows the server value directly.
            if (sjtxToday.value != true) {
                sjtxToday.value = result.sjtxToday
            }
            this@RedPaperFragment.sjtxToday = result.sjtxToday
            payNum = result.payNum1
        }

        // An unchanged list keeps the user's current selection instead of resetting to the first
        // item.
        if (lastGoldList == result.lList.userGoldList.toString()) {
            return
        }

        lastGoldList = result.lList.userGoldList.toString()

        redPaperAdapter.apply {
            setList(result.lList.userGoldList)
            data[0].select = true
            notifyDataSetChanged() // 更新适配器
        }

        // 默认选中第一个item的逻辑
        val firstItem = result.lList.userGoldList[0]
        selectedGold = firstItem
        withdrawId = firstItem.withdrawId
        type = firstItem.type
        money = firstItem.money
        mViewModel.showMoney.value = firstItem.showMoney
        explText = firstItem.explText
        verifyPhone = firstItem.isVerifyPhone == 1
        captchaId = firstItem.captchaId
        verifyMode = firstItem.verifyMode
        dayVideo = firstItem.dayVideo
        needVideo = firstItem.needVideo
        updateWithdrawButton()
        updateVerifyState(firstItem.money)
    }


    private fun onItemClick(
        redPaperAdapter: RedPaperAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = redPaperAdapter.data
        selectedGold = data[position]
        withdrawId = data[position].withdrawId
        type = data[position].type
        money = data[position].money
        mViewModel.showMoney.value = data[position].showMoney
        explText = data[position].explText
        verifyPhone = data[position].isVerifyPhone == 1
        captchaId = data[position].captchaId
        verifyMode = data[position].verifyMode
        // dayVideo only rises on a tap, keeping any higher count built locally from VIDEO_PROGRESS
        // events.
        if (dayVideo <= data[position].dayVideo) dayVideo = data[position].dayVideo
        needVideo = data[position].needVideo
        updateWithdrawButton()
        updateVerifyState(data[position].money)
        // 更新所有item的选中状态
        for (i in data.indices) data[i].select = false
        data[position].select = true
        redPaperAdapter.notifyDataSetChanged()
    }

    private fun updateWithdrawButton() {
        // A locked item shows either the next-day text or the unlock prompt; an unlocked item
        // shows the withdraw label.
        if (mViewModel.showMoney.value == false) {
            mViewModel.withdrawButtonText.value =
                if (explText == "明日登录解锁") explText else "立即解锁提现"
        } else {
            mViewModel.withdrawButtonText.value = "去提现"
        }
    }

    private fun updateVerifyState(money: Double) {
        // With a 0.3 threshold, picking 0.1 forces Alipay and disables the live flag; picking 1.0
        // next keeps Alipay but re-enables it; picking 0.5 after 1.0 leaves the current payment
        // choice alone.
        if (money < 0.3) {
            mViewModel.isWeChatWithdraw.value = false
            mViewModel.canWithdrawLive.value = false
            lowMoney = true
        } else {
            if (lowMoney) {
                mViewModel.isWeChatWithdraw.value = false
            }
            mViewModel.canWithdrawLive.value = true
            lowMoney = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent) {
        // Only events carrying 16000, the value showRewardAd puts into RewardVideoRequest, are
        // handled; event.action is the action passed to showRewardAd.
        if (isDetachedFragment() || mViewModel == null) return
        if (event.type != 16000) return
        when (event.action) {
            EventConstants.VIDEO_UNLOCK -> {
                // The unlock video also marks the view model's sjtxToday as true.
                mViewModel.sjtxToday.value = true
                appViewModel.rewardUnlocked.value = true
            }

            EventConstants.VIDEO_PROGRESS -> {
                // The progress dialog, if one was opened by dispatchWithdraw, reflects the new
                // count at once.
                dayVideo++
                withDrawNumDialog?.updateProgress(dayVideo, needVideo)
            }

            EventConstants.SJTX_VIDEO -> {
                appViewModel.sjtxVideoDone.value = true
            }
        }
    }

    /**
     * The token result continues through the wxAuthResult observer into onLoginEvent and wxLogin.
     */
    private fun onWechatAuthCode(code: String) {
        if (!isDetachedFragment()) {
            mViewModel.getWxToken(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                code,
                "authorization_code"
            )
        }
    }

    private fun onToast(s: String?) {
        if (!isDetachedFragment()) {
            // View-model messages go to PageJumper with the activity instead of being shown as
            // toasts here.
            PageJumper.get().jump(s, activity)
        }
    }

    private fun onLoginEvent(authResult: WxAuthResult) {
        if (isDetachedFragment()) return
        mViewModel.wxLogin(authResult.openId, authResult.unionId, authResult.nickName)
    }

    private fun onYiDunAuth(authModel: YiDunAuthModel) {
        if (isDetachedFragment()) return
        mViewModel.yiDunAuth(authModel.token, authModel.accessToken)
    }

    private fun onLoginStatus(loggedIn: Boolean?) {
        if (isDetachedFragment()) return
        if (loggedIn == true) {
            // Consumes the flag set by checkPermissionAndWithdraw, so a later login does not
            // trigger another withdraw.
            if (AppPreferences.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                AppPreferences.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
                requestWithdraw()
            }
        } else {
            // A failed or false login status calls AdHelper.show again without force.
            AdHelper.get().show(mActivity, false)
        }
    }


    //展示激励视频广告
    private fun showRewardAd(action: Int) {
        // Returns silently when the fragment has no Activity context.
        val activity = context as Activity? ?: return
        val presenter = BestInterFullRewardAdPresenter.getInstance(activity)
        // The 16000 here is the same value onDpRewardEvent filters on.
        val request = RewardVideoRequest(activity, 16000)
        request.setParams(action, "", "")
        request.setExtra(null) // 如果有额外参数，可以传递
        val adParam = request.build()
        val callback = RewardAdCallback(request)
        presenter.show(activity, adParam, callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so no events reach a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

}
