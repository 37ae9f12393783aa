package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import signin.AuthTask
import com.garrilix.common.app.appViewModel
import com.garrilix.common.network.Api
import java.util.WeakHashMap

/**
 * Binds the user's Alipay account: Alipay authorisation, then the auth code to the backend (bind/alipay),
 * which records the account on the user. The answer goes to [callback]. One presenter per activity is kept
 * for [AdHelper.bindZfb].
 */
class AlipayBindPresenter(private val activity: Activity?, private val callback: AlipayBindCallback) {
    /** Bumped by [cancel]: answers of an earlier authorisation are dropped. */
    private var generation = 0

    init {
        // The newest presenter created for an activity replaces any earlier one in the map.
        activity?.let { presenters[it] = this }
    }

    fun bindAlipay() {
        // This attempt's generation; its answers are applied only while it is still current.
        val started = ++generation
        Thread {
            // authV2 returns only when the authorisation ends, so it runs off the main thread.
            val result = AuthTask(activity).authV2("apiname=com.alipay.account.auth&scope=kuaijie", true)
            // "success=true&auth_code=abc&user_id=1" gives "abc"; with no auth_code part the code
            // is null.
            val authCode = result["result"]?.split("&")?.firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=")
            // Back on the main thread before reading the generation or calling back.
            Handler(Looper.getMainLooper()).post {
                if (started != generation) return@post
                // Any status other than "9000", or a missing auth code, counts as a failure.
                if (result["resultStatus"] != "9000" || authCode == null) fail("支付宝授权失败") else send(authCode, started)
            }
        }.start()
    }

    private fun send(authCode: String, started: Int) {
        Api.post("bind/alipay", mapOf("auth_code" to authCode), Any::class.java, object : Api.Callback<Any> {
            override fun onSuccess(data: Any?) {
                // A cancel or a newer bind since this one began drops this answer.
                if (started != generation) return
                AppPreferences.putBoolean("IS_SUCCESS_ALIPAY", true)
                appViewModel.isAlipayLoggedIn.value = true
                callback.onBindZfbSuccess()
                callback.onBindAlipaySuccess()
            }

            override fun onError(code: Int, msg: String) {
                if (started == generation) fail(msg)
            }
        })
    }

    /**
     * Both failure methods get the same message.
     */
    private fun fail(msg: String) {
        callback.onBindZfbFail(msg)
        callback.onBindAlipayFailed(msg)
    }

    /** Drops a pending authorisation; a later [bindAlipay] starts afresh. */
    fun cancel() {
        generation++
    }

    companion object {
        private val presenters = WeakHashMap<Activity, AlipayBindPresenter>()

        fun of(activity: Activity): AlipayBindPresenter? = presenters[activity]
    }
}
