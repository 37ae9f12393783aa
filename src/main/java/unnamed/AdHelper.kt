package unnamed

import android.app.Activity
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.videoshow.YiDunAuthModel
import signin.QuickLogin

/**
 * YiDun one-tap phone check. Prefetching reads the SIM number; a check gives a token pair, which goes to the
 * caller or, for the withdraw screens, to appViewModel.yiDunAuth (their view models send it to the backend).
 */
class AdHelper {
    /**
     * The number is only logged, not stored.
     */
    private fun prefetch() = QuickLogin.getInstance().prefetchMobileNumber { _, number -> Logger.d(TAG, "prefetched $number") }

    /**
     * An empty token marks a failed check (see startLogin), so nothing is posted then.
     */
    private fun verify() = startLogin(null, { token, access -> if (token.isNotEmpty()) appViewModel.yiDunAuth.value = YiDunAuthModel(token, access) }, TAG)

    /** fetch: run the check now; otherwise only prefetch. */
    fun loadAd(activity: Activity, fetch: Boolean) = if (fetch) verify() else prefetch()

    /**
     * The aliases below choose only between verify and prefetch.
     */
    fun showAd(activity: Activity) = verify()

    fun load(activity: Activity) = verify()

    fun show(activity: Activity, force: Boolean) = if (force) verify() else prefetch()

    fun preLogin(activity: Activity?, force: Boolean, tag: String) = prefetch()

    /** [onResult] gets the YiDun token and access code, or two empty strings when the check failed. */
    fun startLogin(activity: Activity?, onResult: (String, String) -> Unit, tag: String) {
        QuickLogin.getInstance().onePass(object : QuickLogin.TokenListener {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) = onResult(YDToken, accessCode)

            // Every failure yields two empty strings, so callers test the token for emptiness
            // instead of a code.
            override fun onGetTokenError(YDToken: String?, code: Int, msg: String?) {
                Logger.d(tag, "one-tap failed $code $msg")
                onResult("", "")
            }
        })
    }

    fun oneClickVerify(activity: Activity, onResult: (String, String) -> Unit, tag: String) = startLogin(activity, onResult, tag)

    fun onLoginFailed(activity: Activity?, tag: String) = Logger.d(tag, "one-tap login failed")

    /**
     * Only shows the toast; no permission is requested here.
     */
    fun handlePermissionDenied(activity: Activity, tag: String) = ToastUtil.show("请在系统设置中允许读取手机号码后再验证")

    /** Starts the Alipay bind of the activity's presenter when not bound yet (or when forced). */
    fun bindZfb(activity: Activity, force: Boolean) {
        // AlipayBindPresenter sets the flag after a successful bind; nothing happens when the
        // activity has no presenter.
        if (force || !AppPreferences.getBoolean("IS_SUCCESS_ALIPAY")) AlipayBindPresenter.of(activity)?.bindAlipay()
    }

    companion object {
        private const val TAG = "AdHelper"
        /**
         * One shared helper; every accessor below returns it.
         */
        private val helper = AdHelper()

        /**
         * JvmName keeps the Java getter of this property from clashing with getInstance().
         */
        @get:JvmName("instanceProp")
        val instance: AdHelper get() = helper
        fun get() = helper
        fun getInstance() = helper
    }
}
