/*
 * Runs the withdrawal checks for one screen: it starts the bindZfb step, runs a phone one-click
 * check (asking for the phone permission first if needed), runs a captcha check, and then submits
 * the withdrawal through the repository. attachFragment must be called first. It registers with
 * EventBus, builds the presenter and repository with this object as their callback, registers the
 * permission launcher and starts bindZfb. Repository and presenter outcomes come back through the
 * callback overrides and are published on LiveData fields for the fragment to observe. The captcha
 * listener and the last captcha id are kept as fields, so repeated captcha runs share one
 * listener.
 */
package com.brivalio.v.show.viewmodel

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestResult
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.event.UserVerifyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdHelper
import unnamed.AlipayBindCallback
import unnamed.AlipayBindPresenter
import unnamed.DataCallback
import unnamed.Logger
import unnamed.ToastUtil
import unnamed.WithdrawRepository

/**
 * Implements both callback interfaces so that the AlipayBindPresenter and WithdrawRepository built
 * in attachFragment, each given `this`, report back here.
 */
open class WithdrawBaseViewModel : BaseViewModel(), AlipayBindCallback, DataCallback<Any> {

    /**
     * Holds either the error message from onBindZfbFail or the Int 200 from onBindZfbSuccess, so
     * observers must check the value's type to tell failure from success.
     */
    private val bindResult = MutableLiveData<Any>()
    val bindLiveData: MutableLiveData<Any>
        get() = bindResult

    /**
     * Assigned only in attachFragment; calling verifyPhone on a path that launches a request
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Stays false until verifyPhone first launches the permission request; from then on the
     * rationale flag decides whether to ask again.
     */
    private var permissionAsked = false

    interface DismissListener {
        fun onDismiss()
    }

    private val viewModelTag = "WithdrawViewModel"

    companion object {
        /**
         * Passed to AdHelper for the one-click check and for the denied-permission handling, and
         * matched in onUserVerifyEvent, so events carrying another tag are ignored.
         */
        private const val flowTag = "NineLotteryWithdraw"
    }

    /**
     * Called from the captcha onClose handler for user and tip closes; null until
     * setOnDismissListener is called.
     */
    var dismissListener: DismissListener? = null
        private set
    private var alipayBindPresenter: AlipayBindPresenter? = null
    private var withdrawRepository: WithdrawRepository? = null
    /**
     * Receives every repository outcome: the success object, which may be null, or a RequestResult
     * on error.
     */
    val resultLiveData = MutableLiveData<Any>()
    /**
     * Gets a two-item list of ydToken then accessCode on success, or an empty list when either
     * value came back empty.
     */
    val tokenLiveData = MutableLiveData<List<String>>()
    val phoneVerifyLiveData = MutableLiveData<Any>()

    fun setOnDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register in attachFragment, so EventBus drops its reference to this
        // object when it is cleared.
        EventBus.getDefault().unregister(this)
    }

    fun attachFragment(fragment: Fragment) {
        // EventBus throws if the same subscriber registers twice, so the check lets attachFragment
        // run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        alipayBindPresenter = AlipayBindPresenter(fragment.activity, this)
        withdrawRepository = WithdrawRepository(fragment.activity, this)

        // Whether or not the user grants the permission, the result re-enters verifyPhone, which
        // checks the grant again and then either verifies, asks again, or hands off to
        // onPermissionDenied.
        permissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                if (!result) {
                    ToastUtil.show("缺少该权限可能导致一键验证失败!")
                }
                fragment.activity?.let {
                    verifyPhone(it)
                }
            }
        // Binding starts at once on attach, and only while the fragment has an activity.
        fragment.activity?.let {
            bindZfb(it)
        }
    }

    /** A phone check finished elsewhere for this flow's tag. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerifyEvent(event: UserVerifyEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, which setValue requires.
        if (event.tag == flowTag) phoneVerifyLiveData.value = event
    }

    fun onPermissionDenied(activity: Activity) {
        AdHelper.getInstance().handlePermissionDenied(activity, flowTag)
    }

    /**
     * 绑定支付宝失败
     */
    override fun onBindZfbFail(errMsg: String?) {
        Log.d(viewModelTag, "绑定支付宝bindZfbFail() called with: errMsg = $errMsg")
        bindResult.value = errMsg!!
    }

    /**
     * 开启绑定支付宝
     */
    fun bindZfb(activity: Activity) {
        AdHelper.getInstance().bindZfb(activity, false)
    }

    /**
     * 取消验证码验证
     */
    fun cancelVerify() {
        alipayBindPresenter?.cancel()
    }

    override fun onLoadDataSuccess(data: Any?, requestType: Int) {
        // Overwrites the result's status with the request type so observers can tell which request
        // produced it.
        if (data is WithdrawResult) {
            data.status = requestType
        }
        val className: String? = data?.javaClass?.name
        Logger.d(viewModelTag, "==onLoadDataSuccess:className:$className")
        // 211：易盾手机号校验的请求类型
        if (requestType == 211 || data is YIDunAuthBean.Result) {
            val yiDunAuthBeanResult = data ?: YIDunAuthBean.Result()
            Logger.d(
                viewModelTag,
                "==易盾手机号校验======服务端接口调用成功，开始提现$className"
            )
            resultLiveData.value = yiDunAuthBeanResult
        } else if (data is YiDunVerifyModel.Result) {
            Logger.d(
                viewModelTag,
                "==易盾验证码校验======服务端接口调用成功，开始提现$className"
            )
            resultLiveData.value = data
        } else if (data is YiDunVerifyErrorBean.Result) {
            Logger.d(
                viewModelTag,
                "==易盾验证码校验======失败原因服务端接口调用成功$className"
            )
            resultLiveData.value = data
        } else {
            if (data is WithdrawResult) {
                Logger.d(
                    viewModelTag,
                    "==易盾提现======服务端接口调用成功$className"
                )
            }
            // Null data with any request type other than 211 is posted here as null.
            resultLiveData.value = data
        }
    }

    /**
     * 验证通过，开始提现
     */
    fun submitWithdraw(
        money: String,
        withdraw_id: String,
        type: String,
        prepay: String,
        pay_type: String
    ) {
        Logger.i(viewModelTag, "==易盾校验通过后======开始提现了。。。")
        // Does nothing if attachFragment has not run, because the repository is still null.
        withdrawRepository?.withdraw(money, withdraw_id, type, prepay, pay_type)
    }

    /**
     * 验证码进行验证，验证失败的原因
     */
    fun reportVerifyError() {
        Logger.i(
            viewModelTag,
            "==易盾验证码校验======失败调用服务端接口(Yidun/errRecord)"
        )
        withdrawRepository?.recordVerifyError()
    }

    override fun onRequestError(errMsg: String?, requestType: Int) {
        Logger.d(
            viewModelTag,
            "==接口请求失败，errMsg:$errMsg;requestType:${ModelRequestType.values()[requestType]}"
        )
        // Wrapping the error in RequestResult with code set to the request type lets
        // resultLiveData observers tell errors from success objects by their class.
        val requestResult = RequestResult()
        requestResult.code = requestType
        requestResult.errMsg = errMsg!!
        resultLiveData.value = requestResult
    }

    /**
     * 绑定支付宝成功
     */
    override fun onBindZfbSuccess() {
        Log.d(viewModelTag, "绑定支付宝bindZfbSuccess() called")
        bindResult.value = 200
    }

    /**
     * 验证验证码是否匹配
     * @param validate  验证码验证成功返回的validate
     */
    fun verifyCaptcha(validate: String, captchaId: String?) {
        Logger.d(
            viewModelTag,
            "==易盾验证码校验======调用服务端接口(Yidun/verify)"
        )
        withdrawRepository?.verifyCaptcha(validate, captchaId)
    }

    /**
     * 易盾一键验证码的方式
     * 1、开始一键校验内容
     */
    fun verifyPhone(activity: Activity) {
        val list = ArrayList<String>()
        var shouldShowRequest = 0 // 0：可以申请权限，-1：已禁止询问
        val phonePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Manifest.permission.READ_PHONE_NUMBERS
            else
                Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    phonePermission
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // The rationale flag is false both before the first request and once asking is
                // blocked, so the first check always asks; after that, shouldShowRequest is 0 only
                // after an earlier denial that may still be asked.
                shouldShowRequest =
                    if (!permissionAsked || ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            phonePermission
                        )
                    ) 0 else -1
                list.add(phonePermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty list means the permission is already granted, or that the check threw, since
        // the add comes after the check inside the try.
        if (list.size == 0) {
            Logger.d(
                viewModelTag,
                "==易盾手机号校验===== 开始校验"
            )
            AdHelper.getInstance().oneClickVerify(activity,
                { ydToken: String, accessCode: String ->
                    val list = ArrayList<String>()
                    // For example, ydToken "abc" with an empty accessCode posts an empty list,
                    // which observers must treat as failure.
                    if (ydToken.isNotEmpty() && accessCode.isNotEmpty()) {
                        Logger.d(
                            viewModelTag,
                            "==易盾手机号校验===== 成功"
                        )
                        list.add(ydToken)
                        list.add(accessCode)
                        tokenLiveData.value = list
                    } else {
                        Logger.d(
                            viewModelTag,
                            "==易盾手机号校验===== 成功 但 YDToken||accessCode为空，相当于失败"
                        )
                        tokenLiveData.value = list
                    }
                }, flowTag)
        } else {
            // Setting permissionAsked before launching makes the next pass read the rationale
            // flag, so once the user blocks asking, the code goes to onPermissionDenied instead.
            if (shouldShowRequest == 0) {
                Logger.d(
                    viewModelTag,
                    "==易盾手机号校验===== Manifest.permission.READ_PHONE_STATE未授权，开始申请权限"
                )
                permissionAsked = true
                permissionLauncher.launch(phonePermission)
            } else {
                Logger.d(
                    viewModelTag,
                    "==易盾手机号校验===== Manifest.permission.READ_PHONE_STATE未授权，且已经禁止询问"
                )
                onPermissionDenied(activity)
            }
        }
    }

    /**
     * 易盾字坐按标验证码的处理效果
     * 1、开始字坐按标内容
     * 2、进行验证码验证 调用服务端接口(Yidun/verify)
     */
    fun yiDunCaptchaVerify(activity: Activity, captchaId: String?, captchaMode: String?) {
        Logger.d(
            viewModelTag,
            "==易盾验证码校验=====开始======yiDunCaptchaVerify:"
        )
        // Set on every call, including when captchaId is empty and no captcha starts.
        AppConfig.Config.setCaptchaVerifying(true)
        // The listener is created once and reused; it verifies against the id of the latest call.
        verifyingCaptchaId = captchaId
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(
                        viewModelTag,
                        "==易盾验证码校验===== onReady"
                    )
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(
                        viewModelTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate goes to the server check with the id from the latest
                    // call; an empty one is reported as a verify error.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(
                            viewModelTag,
                            "==易盾验证码校验=====onValidate 验证成功 调用服务端Yidun/verify接口进行校验"
                        )
                        verifyCaptcha(validate, verifyingCaptchaId)
                    } else {
                        Logger.d(
                            viewModelTag,
                            "==易盾验证码校验=====onValidate 验证失败 "
                        )
                        reportVerifyError()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    Logger.d(
                        viewModelTag,
                        "易盾验证码校验=====onClose ---$closeType"
                    )
                    // A user close and a tip close both notify dismissListener; a close after
                    // successful verification only logs, because onValidate has already moved the
                    // flow on.
                    if (closeType === Captcha.CloseType.USER_CLOSE) {
                        dismissListener?.onDismiss()
                        Logger.d(
                            viewModelTag,
                            "YiDunVerify onClose 用户关闭验证码 "
                        )
                    } else if (closeType === Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(
                            viewModelTag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )
                    } else if (closeType === Captcha.CloseType.TIP_CLOSE) {
                        Logger.d(
                            viewModelTag,
                            "YiDunVerify onClose loading关闭"
                        )
                        dismissListener?.onDismiss()
                    }
                }

                // Only logs; no LiveData value is set, so observers hear nothing on a captcha SDK
                // error.
                override fun onError(code: Int, msg: String) {
                    Logger.d(
                        viewModelTag,
                        "==易盾验证码校验=====onError YiDunVerify code = $code msg = $msg"
                    )
                }
            }
        }
        // A null or empty captchaId only logs, and no captcha is shown.
        if (!TextUtils.isEmpty(captchaId)) {
            // Compares captchaMode with the string form of MODE_CAPTCHA; any other value,
            // including null, selects the intelligent no-sense mode.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == captchaMode
            Logger.d(
                viewModelTag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            val captchaInstance = Captcha.getInstance()
            val config =
                CaptchaConfiguration.Builder().captchaId(captchaId).size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)//超时时间
                    .debug(AppConfig.Config.isDebug())//是否需要返回debug结果
                    .build(activity)
            // Shows the captcha; its outcome arrives later through captchaListener.
            captchaInstance.init(config).validate()
        } else {
            Logger.d(
                viewModelTag,
                "==易盾验证码校验=====captchaId 为empty 无法启动"
            )
        }
    }

    private var captchaListener: CaptchaListener? = null
    /**
     * Read by the listener when onValidate fires, so it always holds the id passed to the most
     * recent yiDunCaptchaVerify call.
     */
    private var verifyingCaptchaId: String? = null


    /**
     * 3、开始绑定信息，调用服务端接口( Yidun/oneclick)
     */
    fun bindOneClick(token: String, accessToken: String) {
        Logger.d(
            viewModelTag,
            "==易盾手机号校验===== 调用服务端接口( Yidun/oneclick)绑定信息"
        )
        // Like the other repository calls, this does nothing before attachFragment; its result
        // returns through onLoadDataSuccess or onRequestError.
        withdrawRepository?.oneClickBind(token, accessToken)
    }
}
