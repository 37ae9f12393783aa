/*
 * Holds the running App and process-wide flags. attach must run first, from App.onCreate, because
 * instance is lateinit and every accessor reads it. It starts the consent-gated initAppData only
 * when the agreement was already accepted. setSplashShowing posts SplashEvent when a splash goes
 * from showing to not showing. initAppData reports the content SDK's init result as a DPInitEvent.
 */
package com.garrilix.common.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.sdk.dp.DPSdk
import com.garrilix.common.event.SplashEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AppPreferences
import unnamed.BuildFlags
import unnamed.DPInitEvent
import unnamed.Logger

/** App-wide state. `instance` (also `current`, `getAppInfo()`) is the running [App]. */
object AppConfig {
    const val PAGE_ID = "page_task"
    const val pageName = "page_withdraw"
    const val newUserPage = "page_new_user"

    /**
     * Reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var instance: App
    val current: App get() = instance
    val appContext: Context get() = instance
    fun getAppInfo(): App = instance
    fun getApplicationContext(): Context = instance.applicationContext

    private var splashShowing = false
    private var captchaShowing = false
    private var adInterceptState = 0
    private var vip = false

    fun attach(app: App) {
        instance = app
        if (isPrivacyAccepted()) initAppData()
    }

    /** The agreement was accepted once (TrackingHelper.reportAgree clears KEY_SHOW_GUIDE). */
    fun isPrivacyAccepted(): Boolean = !AppPreferences.getBoolean("KEY_SHOW_GUIDE", true)

    /** Another splash ad is already on screen. */
    fun shouldSkipSplash(): Boolean = splashShowing

    fun setSplashShowing(showing: Boolean) {
        // Only a change from true to false counts: false then false posts nothing. The event goes
        // out after the flag is updated, so handlers see it already cleared.
        val ended = splashShowing && !showing
        splashShowing = showing
        if (ended) EventBus.getDefault().post(SplashEvent())
    }

    /**
     * Both permissions must be granted; a single denial gives false.
     */
    fun hasAllPermissions(): Boolean = listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .all { ContextCompat.checkSelfPermission(instance, it) == PackageManager.PERMISSION_GRANTED }

    /** Work allowed only after consent: starts the content SDK and tells its users the outcome. */
    fun initAppData() {
        // Once the SDK has initialised successfully, further calls do nothing.
        if (DPSdk.isInitSuccess()) return
        Logger.d("AppConfig", "initAppData")
        // The callback's success flag is posted as a DPInitEvent, and its second parameter is
        // ignored.
        DPSdk.init(instance) { success, _ -> EventBus.getDefault().post(DPInitEvent(success)) }
    }

    fun setCaptchaShowing(showing: Boolean) {
        captchaShowing = showing
    }

    fun setAdInterceptState(state: Int) {
        adInterceptState = state
    }

    fun isDebug(): Boolean = BuildFlags.DEBUG

    fun isVip(): Boolean = vip

    fun isAdHidden(): Boolean = vip

    object Config {
        private var captchaVerifying = false
        fun setCaptchaVerifying(verifying: Boolean) {
            captchaVerifying = verifying
        }

        fun isDebug(): Boolean = BuildFlags.DEBUG
    }
}
