/*
 * Shows a grid of gold-coin withdrawal amounts, lets the user pick one and a payout channel
 * (WeChat or Alipay), and drives the withdrawal through channel binding, optional captcha or phone
 * verification, and finally mViewModel.withdraw. Server data arrives through
 * appViewModel().redPaperResult, and the observer copies the chosen item's fields into fragment
 * state. The click handler, the verification observers and dispatchWithdraw all read that same
 * selection state. initData must build captchaListener before startCaptcha runs, and initView must
 * register phonePermissionLauncher before requestPhonePermission can launch it.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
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
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.model.videoshow.YiDunAuthModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.AdLoader
import unnamed.AdSwitchConfig
import unnamed.Analytics
import unnamed.AppPreferences
import unnamed.LoginHelper
import unnamed.Logger
import unnamed.PageJumper
import unnamed.ToastUtil
import unnamed.WxAuthResult

/**
 * 金币页面
 */
class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {

    private val TAG = "GoldCoinFragment"

    private val goldCoinAdapter by lazy {
        GoldCoinAdapter()
    }

    private var captchaListener: CaptchaListener? = null

    /**
     * Bound to the layout as mDatabind.click in initView, so the data-binding layout calls these
     * methods.
     */
    inner class WithdrawClickHandler {
        fun onWithdrawClick() {
            // An empty id means no redPaperResult has been applied yet, so there is nothing to
            // withdraw.
            if (TextUtils.isEmpty(selectedUserYbId)) return

            Analytics.Companion.instance.track(AppConfig.instance, "yuanbaodrawout_click")
            // Blocks the request when the selected amount is larger than the yuan value held in
            // ybToYuanRate, which the redPaperResult observer sets from result.ybToYuan; for
            // example, 1.0 selected against 0.5 shows the shortage toast.
            if (selectedMoney > ybToYuanRate) {
                ToastUtil.showShort("元宝不足")
                return
            }
            // remainingPayCount comes from result.payNum2 and stays 0 until the first result
            // arrives, so withdrawing is refused before then.
            if (remainingPayCount <= 0) {
                ToastUtil.showShort("今日付款次数超过限制，请明日再来！")
                return
            }

            AdHelper.instance.loadAd(mActivity, false)

            // A channel counts as bound if either the saved preference flag or the shared live
            // value is true; otherwise authorization starts, and withdrawal waits until a later
            // tap or the withdrawFlag observer.
            if (mViewModel.wechatSelected.value == true) {
                // 选中微信提现
                if (AppPreferences.getBoolean("IS_SUCCESS_WECHAT") ||
                    appViewModel().wechatBound.value == true
                ) {
                    dispatchWithdraw()
                } else {
                    LoginHelper.instance.login(activity)
                }
            } else {
                // 选中支付宝提现
                if (AppPreferences.getBoolean("IS_SUCCESS_ALIPAY") ||
                    appViewModel().alipayBound.value == true
                ) {
                    dispatchWithdraw()
                } else {
                    mViewModel.authAlipay()
                }
            }
        }

        fun selectAlipay() {
            mViewModel.wechatSelected.value = false
        }

        fun selectWechat() {
            mViewModel.wechatSelected.value = true
        }
    }

    /**
     * needCaptchaVerify comes from the page-wide result, while needVerifyPhone and selectedMoney
     * follow the currently selected grid item.
     */
    private var needCaptchaVerify = false
    private var remainingPayCount = 0

    private var needVerifyPhone = false
    private var selectedMoney: Double = 0.0

    /**
     * Records whether the last updateMoneyState call saw an amount below 0.3.
     */
    private var isLowMoney = false

    /**
     * Makes showSecurityVerify's AdHelper.loadAd path run at most once per fragment instance.
     */
    private var hasShownSecurityDialog = false

    /**
     * 根据需要执行相关验证
     */
    private fun dispatchWithdraw() {
        // Captcha takes precedence over phone verification; for an item with isBig set, an
        // explanatory dialog appears first and its button starts the same step. Example:
        // needCaptchaVerify true on an isBig item leads to showVerifyDialog(2) and then
        // startCaptcha.
        when {
            needCaptchaVerify -> {
                if (selectedUserYb?.isBig ?: false) showVerifyDialog(2) else startCaptcha()
            }

            needVerifyPhone -> {
                if (selectedUserYb?.isBig ?: false) showVerifyDialog(1) else requestPhonePermission()
            }

            else -> {
                submitWithdraw()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // After a captcha passes, an item that also needs phone verification continues to that
        // step, so both checks run in order before submitWithdraw.
        mViewModel.verifyResult.observe(viewLifecycleOwner) {
            if (it.result == true) {
                if (needVerifyPhone) {
                    requestPhonePermission()
                } else {
                    submitWithdraw()
                }
            } else {
                ToastUtil.showShort("验证失败")
            }
        }

        appViewModel().redPaperResult.observeInFragment(this) { result ->
            if (isInvalidState()) return@observeInFragment

            // The early return guarantees the list is non-empty, which the index-0 accesses below
            // rely on.
            if (result.lList.userYbList.isEmpty()) return@observeInFragment
            needCaptchaVerify = result.isVerifyCaptcha
            mViewModel.userYbNum.value = result.userYbNum // 用户元宝数量
            mViewModel.ybToYuanText.value = "≈" + result.ybToYuan + "元"
            mViewModel.ybGuiZeUrl.value = result.ybGuiZeUrl // 元宝规则
            ybToYuanRate = result.ybToYuan.toDouble()
            remainingPayCount = result.payNum2 // 剩余付款次数

            // 提现金额更新
            if (userYbListSnapshot != result.lList.userYbList.toString()) {
                // The list's toString acts as a snapshot, so an unchanged list keeps the user's
                // current selection; submitWithdraw clears the snapshot, so the next result resets
                // the selection to the first item.
                userYbListSnapshot = result.lList.userYbList.toString()
                goldCoinAdapter.setNewData(result.lList.userYbList)
                goldCoinAdapter.data[0].select = true // 默认选中第一个
                goldCoinAdapter.notifyDataSetChanged()
                selectedUserYb = result.lList.userYbList[0]
                selectedUserYbId = result.lList.userYbList[0].id.toString()
                selectedMoney = result.lList.userYbList[0].money
                captchaId = result.lList.userYbList[0].captchaId
                verifyMode = result.lList.userYbList[0].verifyMode
                // Mirrors the item-click handler so the default selection sets the same state as a
                // manual pick.
                needVerifyPhone = result.lList.userYbList[0].isVerifyPhone == 1 // 是否需要验证手机
                updateMoneyState(result.lList.userYbList[0].money)
            }
        }

        // This is the WeChat authorization chain: the code is exchanged for a token, then
        // wxAuthResult leads to wxLogin.
        appViewModel().wxCode.observeInFragment(this){ wxCode ->
            if (isInvalidState()) return@observeInFragment
            //客户端微信授权成功之后拿到的code
            //通过code获取accessToken
            mViewModel.getWxAccessToken(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                wxCode,
                "authorization_code"
            )
        }

        mViewModel.openUrlEvent.observe(viewLifecycleOwner) { url ->
            openUrl(url)
        }
        mViewModel.toast.observe(viewLifecycleOwner) { ToastUtil.showShort(it) }

        appViewModel().wxAuthResult.observeInFragment(this){
            //获取到openId，accessToken， unionId
            onWxAuthResult(it)
        }

        appViewModel().yiDunAuth.observeInFragment(this){
            onYiDunAuth(it)
        }

        // Submits only while the IS_RED_PAPER_WITH_DRAW preference is false;
        // requestPhonePermission writes false before phone verification.
        appViewModel().withdrawFlag.observeInFragment(this){
            if (!AppPreferences.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                submitWithdraw()
            }
        }

    }

    /**
     * Holds the toString of the last applied list, compared in the redPaperResult observer.
     */
    private var userYbListSnapshot = ""

    private var selectedUserYb: RedPaperModel.Result.LList.UserYb? = null
    private var selectedUserYbId = ""
    private var captchaId = ""
    private var verifyMode = ""
    private var ybToYuanRate = 0.0

    override fun initData() {
        // The null check keeps one listener instance across repeated initData calls; startCaptcha
        // passes this instance to each captcha configuration.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(TAG, "YiDunVerify onReady");
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(
                        TAG,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    );
                    // The token is sent together with the selected item's captchaId even when
                    // validate is empty; the server's answer returns through
                    // mViewModel.verifyResult.
                    mViewModel.verifyCaptcha(validate, captchaId);
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(TAG, "YiDunVerify 验证成功 ");
                    } else {
                        Logger.d(TAG, "YiDunVerify 验证失败 ");
                        ToastUtil.showShort("验证失败");
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(TAG, "YiDunVerify code = $code msg = $msg");
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            Logger.d(TAG, "YiDunVerify onClose 用户关闭验证码 ");
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            Logger.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            Logger.d(TAG, "YiDunVerify onClose loading关闭");
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigned in initView through registerForActivityResult, which the Activity Result API
     * requires during setup before the fragment starts; launching it earlier would fail because
     * the lateinit is unset.
     */
    private lateinit var phonePermissionLauncher: ActivityResultLauncher<String>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = WithdrawClickHandler()
        mDatabind.vm = mViewModel

        // 注册权限回调
        phonePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                onReadPhonePermissionResult(isGranted)
            }

        //判断是否有READ_PHONE_STATE权限
        if (ContextCompat.checkSelfPermission(
                mActivity,
                android.Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With the permission already granted, the one-time showSecurityVerify path runs at
            // startup with fetchAd false.
            showSecurityVerify(false, false)
        }

        initRecyclerView()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_gold_coin
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // Shows the amounts as a 3-column grid.
        mDatabind.rvRedPaper.setup(
            GridLayoutManager(context, 3),
            goldCoinAdapter,
            false
        )

        // Clears every item's select flag before setting the tapped one, so exactly one item is
        // highlighted after the refresh.
        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            val goldCoinItemList = goldCoinAdapter.data
            selectedUserYb = goldCoinItemList[position]
            selectedUserYbId = goldCoinItemList[position].id.toString()
            selectedMoney = goldCoinItemList[position].money
            captchaId = goldCoinItemList[position].captchaId
            verifyMode = goldCoinItemList[position].verifyMode
            needVerifyPhone = goldCoinItemList[position].isVerifyPhone == 1
            updateMoneyState(goldCoinItemList[position].money)
            for (i in 0 until goldCoinItemList.size) {
                goldCoinItemList[i].select = false
            }
            goldCoinItemList[position].select = true
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Amounts below 0.3 force Alipay and disable withdrawal. For example, picking 0.2 sets
     * canWithdraw false and isLowMoney true. Picking 0.5 afterwards sets wechatSelected to false
     * once more, then sets canWithdraw true and clears isLowMoney.
     */
    private fun updateMoneyState(money: Double) {
        if (money < 0.3) {
            // 金额小于0.3
            mViewModel.wechatSelected.value = false // 切换支付宝
            mViewModel.canWithdraw.value = false
            isLowMoney = true
        } else {
            // 金额大于等于0.3
            if (isLowMoney) {
                mViewModel.wechatSelected.value =
                    false // 切换回支付宝
            }
            mViewModel.canWithdraw.value = true
            isLowMoney = false
        }
    }

    /**
     * 显示验证弹窗
     * type: 1-手机号验证
     * type: 2-验证码验证
     */
    private fun showVerifyDialog(type: Int) {
        // The dialog needs a live activity, so nothing is built once the fragment is in an invalid
        // state.
        if (isInvalidState()) return

        val verifyDialog = VerifyDialog(mActivity, true)
        verifyDialog.setCanceledOnTouchOutside(true)

        val layout = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val msgView: TextView = layout.findViewById(R.id.tv_msg)
        val actionButton: Button = layout.findViewById(R.id.verify_btn)
        val closeIv: ImageView = layout.findViewById(R.id.closeIv)
        val adContainer: FrameLayout = layout.findViewById(R.id.fl_ad_container)

        // 广告开关处理
        if (AdSwitchConfig.instance.isDialog_bottom_ad_switch) {
            // The banner is loaded only when the dialog-bottom ad switch is on; otherwise its
            // container is hidden so it takes no space.
            AdLoader.instance.loadBanner(
                mActivity,
                adContainer,
                AdConfig(position = "安全验证弹窗底部"),
            )
        } else {
            adContainer.gone()
        }

        // 显示验证说明
        msgView.movementMethod = ScrollingMovementMethod.getInstance()
        // The explanation is the server's yzsm HTML, rendered in a scrollable text view; a null
        // result passes null to Html.fromHtml.
        val result = appViewModel().redPaperResult.value
        msgView.text = Html.fromHtml(result?.yzsm, Html.FROM_HTML_MODE_COMPACT)

        // The dialog is dismissed before the next step starts; type 2 leads to the captcha and any
        // other value leads to phone verification.
        actionButton.setOnClickListener {
            verifyDialog.dismiss()
            if (type == 2) {
                // 验证码验证
                startCaptcha()
            } else {
                // 手机号验证
                requestPhonePermission()
            }
        }

        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }

        verifyDialog.setDialogView(layout)

        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
    }

    // 启动易盾验证码校验
    private fun startCaptcha() {
        // MODE_CAPTCHA is used only when verifyMode exactly equals "MODE_CAPTCHA"; any other
        // value, including an empty string, selects the intelligent no-sense mode. The timeout is
        // in milliseconds (10000 = 10 s).
        val config = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppConfig.instance.isDebug)
            .build(mActivity)
        // The outcome is reported through captchaListener.onValidate.
        Captcha.getInstance().init(config).validate()
    }

    private fun submitWithdraw() {
        // payType is "1" for WeChat and "2" for Alipay, following the same wechatSelected flag the
        // radio handlers set.
        val payType = if (mViewModel.wechatSelected.value == true) "1" else "2"
        mViewModel.withdraw("2", selectedUserYbId, payType, "")
        // Clearing the snapshot makes the next redPaperResult rebuild the grid and selection, even
        // if the list is identical.
        userYbListSnapshot = ""
    }

    private fun requestPhonePermission() {
        val activity = this.activity ?: return
        // This preference gates the withdrawFlag observer in createObserver.
        AppPreferences.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
        if (ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With permission already granted, this calls AdHelper.showAd directly; without it,
            // the launcher result goes to onReadPhonePermissionResult.
            showSecurityVerify(true, true)
        } else {
            phonePermissionLauncher.launch(android.Manifest.permission.READ_PHONE_STATE)
        }
    }

    private fun onReadPhonePermissionResult(granted: Boolean) {
        // A denial only shows a warning; the flow still continues into showSecurityVerify with
        // fetchAd true.
        if (!granted) {
            ToastUtil.showLong("缺少该权限可能导致一键验证失败!")
        }
        showSecurityVerify(showAdDirectly = false, fetchAd = true)
    }

    private fun onYiDunAuth(authModel: YiDunAuthModel) {
        if (isInvalidState()) return
        // The token pair is forwarded for server-side checking.
        mViewModel.verifyYiDun(authModel.token, authModel.accessToken)
    }

    private fun onWxAuthResult(authResult: WxAuthResult) {
        if (isInvalidState()) return
        // This is the last step of the WeChat authorization chain begun by LoginHelper.login in
        // onWithdrawClick.
        mViewModel.wxLogin(authResult.openId, authResult.accessToken, authResult.unionId)
    }

    /**
     * 显示安全验证弹窗
     */
    private fun showSecurityVerify(showAdDirectly: Boolean, fetchAd: Boolean) {
        val activity = this.activity ?: return
        // The direct path calls showAd every time; the other path calls loadAd at most once
        // because hasShownSecurityDialog is set afterwards.
        if (showAdDirectly) {
            AdHelper.instance.showAd(activity)
            return
        }
        if (hasShownSecurityDialog) return
        AdHelper.instance.loadAd(activity, fetchAd)
        hasShownSecurityDialog = true
    }

    private fun openUrl(url: String) {
        // Opening a page needs a live activity, so URLs from openUrlEvent are dropped in an
        // invalid state.
        if (isInvalidState()) return
        PageJumper.instance.openUrl(url, activity)
    }
}
