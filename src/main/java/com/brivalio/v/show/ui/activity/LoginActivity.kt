package com.brivalio.v.show.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import com.garrilix.common.app.appViewModel
import unnamed.AdSwitchConfig
import unnamed.AppPreferences
import unnamed.LoginHelper
import unnamed.Router
import unnamed.ToastUtil

/** New-user sign-in offer: the new-user money text, the enabled sign-in choices, and skip to the main screen. */
class LoginActivity : AppCompatActivity() {
    private val vm: RedPaperViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val config = AdSwitchConfig.INSTANCE
        findViewById<TextView>(R.id.tv_money)?.text = config.userData?.new_money_text
        // Sign-in as on the withdraw pages: the account of WeChat's code or of Alipay's authorisation is bound on the backend.
        choice(R.id.tv_wechat, config.isIs_show_wechat_sign_in) { LoginHelper.instance.login(this) }
        choice(R.id.tv_alipay, config.isIs_show_zfb_sign_in) { vm.alipayLogin() }
        // Each code posted to the app-wide wxCode starts a token exchange. Observing stops with
        // this activity.
        appViewModel.wxCode.observeInActivity(this) { vm.getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", it, "authorization_code") }
        // The ids and nickname of the authorisation are passed on to the sign-in call.
        appViewModel.wxAuthResult.observeInActivity(this) { vm.wxLogin(it.openId, it.unionId, it.nickName) }
        // Each answer ends in a message: with an account bound, on to the main screen; otherwise the page stays.
        vm.toast.observe(this) {
            ToastUtil.show(it)
            if (AppPreferences.getBoolean("IS_SUCCESS_WECHAT") || AppPreferences.getBoolean("IS_SUCCESS_ALIPAY")) toMain()
        }
        findViewById<View>(R.id.tv_skip)?.setOnClickListener { toMain() }
    }

    private fun choice(id: Int, enabled: Boolean, signIn: () -> Unit) {
        findViewById<View>(id)?.apply {
            // A disabled choice is hidden, not only made inert. Its listener is set either way.
            visibility = if (enabled) View.VISIBLE else View.GONE
            setOnClickListener { signIn() }
        }
    }

    private fun toMain() {
        // The flag is stored before navigating.
        AppPreferences.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
        Router.navigate("/library_mvvm/MainActivity")
        // Finishing keeps back on the main screen from returning to this page.
        finish()
    }
}
