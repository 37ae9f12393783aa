package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appEvents
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.videoshow.DepositSuccessModel
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AlipayBindCallback
import unnamed.AlipayBindPresenter
import unnamed.AppPreferences
import unnamed.ToastUtil
import unnamed.WxAuthResult

/**
 * Red-paper (RedPaperFragment) and gold-ingot (GoldCoinFragment) withdraw: balances and options from the
 * backend (to appViewModel.redPaperData), account binding, captcha and phone checks, and the withdrawal.
 */
class RedPaperViewModel : BaseViewModel(), AlipayBindCallback {
    val verifyResult = MutableLiveData<YiDunVerifyModel.Result>()
    /** Messages for the user. */
    val toast = MutableLiveData<String>()
    /** A page address to open (none of the answers here gives one). */
    val openUrlEvent = MutableLiveData<String>()

    val wechatSelected = MutableLiveData(false)
    /**
     * Alias of wechatSelected; both names read and write the same LiveData.
     */
    val isWeChatWithdraw: MutableLiveData<Boolean> get() = wechatSelected
    val canWithdraw = MutableLiveData(true)
    /**
     * Alias of canWithdraw, the same LiveData.
     */
    val canWithdrawLive: MutableLiveData<Boolean> get() = canWithdraw
    val showMoney = MutableLiveData(true)
    val withdrawButtonText = MutableLiveData("去提现")
    val userYbNum = MutableLiveData<String>()
    val ybToYuanText = MutableLiveData<String>()
    val ybGuiZeUrl = MutableLiveData<String>()
    val goldToYuan = MutableLiveData<String>()
    val userGoldNum = MutableLiveData<String>()
    val glGuiZeUrl = MutableLiveData<String>()
    val tiXianTodayText = MutableLiveData<String>()
    val sjtxSwitch = MutableLiveData<Boolean>()
    val sjtxToday = MutableLiveData<Boolean>()

    init {
        // Every new instance requests the info once at creation.
        loadInfo()
    }

    fun loadInfo() = request<RedPaperModel.Result>(false, "withdraw/info", fail = { toast.value = it }) {
        // Stored in the shared appViewModel, not in this model, so every screen observing
        // redPaperData gets it.
        appViewModel.redPaperData.value = it
    }

    /** type "1" red paper, "2" gold ingots; payWay "1" WeChat, "2" Alipay. */
    fun withdraw(type: String, withdrawId: String, payWay: String, random: String) =
        request<DepositSuccessModel.Result>(true, "withdraw/submit", mapOf("type" to type, "withdraw_id" to withdrawId, "pay_type" to payWay, "random" to random),
            fail = { toast.value = it; loadInfo() }) {
            // The success event is set before the reload starts.
            appEvents().depositSuccessEvent.value = it
            loadInfo()
        }

    /** The unlock video of option [withdrawId] was watched: the backend unlocks it and the page reloads. */
    fun unlock(withdrawId: String) =
        request<Any>(true, "withdraw/unlock", mapOf("withdraw_id" to withdrawId), fail = { toast.value = it }) { loadInfo() }

    fun verifyCaptcha(validate: String, captchaId: String) =
        request<YiDunVerifyModel.Result>(true, "yidun/verify", mapOf("validate" to validate, "captcha_id" to captchaId),
            fail = { verifyResult.value = YiDunVerifyModel.Result(false) }) { verifyResult.value = it }

    /**
     * Same request as verifyCaptcha.
     */
    fun checkCaptcha(validate: String, captchaId: String) = verifyCaptcha(validate, captchaId)

    /** Exchanges the WeChat authorisation code for the account (to appViewModel.wxAuthResult). */
    fun getWxAccessToken(appId: String, secret: String, code: String, grantType: String) =
        request<WxAuthResult>(false, "wx/access_token", mapOf("appid" to appId, "secret" to secret, "code" to code, "grant_type" to grantType),
            fail = { toast.value = "微信授权失败" }) { appViewModel.wxAuthResult.value = it }

    /**
     * Same request as getWxAccessToken.
     */
    fun getWxToken(appId: String, secret: String, code: String, grantType: String) = getWxAccessToken(appId, secret, code, grantType)

    /** Binds the WeChat account on the backend. */
    fun wxLogin(openId: String, unionId: String, nickName: String) =
        request<Any>(true, "bind/wx", mapOf("openid" to openId, "unionid" to unionId, "nickname" to nickName), fail = { toast.value = it }) {
            // The flag is stored before the LiveData changes, so a listener reading preferences
            // already sees it.
            AppPreferences.putBoolean("IS_SUCCESS_WECHAT", true)
            appViewModel.isWeChatLoggedIn.value = true
            toast.value = "微信绑定成功"
        }

    /**
     * A new presenter per call, with this model as the callback; results arrive in
     * onBindZfbSuccess and onBindZfbFail.
     */
    fun alipayLogin() = AlipayBindPresenter(null, this).bindAlipay()

    /**
     * Same as alipayLogin.
     */
    fun authAlipay() = alipayLogin()

    override fun onBindZfbSuccess() {
        toast.value = "支付宝绑定成功"
    }

    override fun onBindZfbFail(errMsg: String?) {
        // A null errMsg is passed to toast as null.
        toast.value = errMsg
    }

    /** Sends a one-tap phone token to the backend; the answer goes to withdrawFlag and loginStatus. */
    fun yiDunAuth(token: String, accessToken: String) =
        request<Any>(true, "yidun/oneclick", mapOf("token" to token, "access_token" to accessToken), fail = {
            ToastUtil.show(it)
            appViewModel.loginStatus.value = false
        }) {
            appViewModel.withdrawFlag.value = true
            appViewModel.loginStatus.value = true
        }

    /**
     * Same request as yiDunAuth.
     */
    fun verifyYiDun(token: String, accessToken: String) = yiDunAuth(token, accessToken)
}
