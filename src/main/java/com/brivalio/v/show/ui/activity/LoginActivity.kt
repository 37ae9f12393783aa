package com.brivalio.v.show.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivalio.v.show.R
import unnamed.AdSwitchConfig
import unnamed.AppPreferences
import unnamed.Router
import unnamed.ToastUtil

/** New-user sign-in offer: the new-user money text, the enabled sign-in choices, and skip to the main screen. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val config = AdSwitchConfig.INSTANCE
        findViewById<TextView>(R.id.tv_money)?.text = config.userData?.new_money_text
        choice(R.id.tv_wechat, config.isIs_show_wechat_sign_in)
        choice(R.id.tv_alipay, config.isIs_show_zfb_sign_in)
        findViewById<View>(R.id.tv_skip)?.setOnClickListener {
            AppPreferences.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
            Router.navigate("/library_mvvm/MainActivity")
            finish()
        }
    }

    /** The sign-in services are not part of the app yet: a choice only says so. */
    private fun choice(id: Int, enabled: Boolean) {
        findViewById<View>(id)?.apply {
            visibility = if (enabled) View.VISIBLE else View.GONE
            setOnClickListener { ToastUtil.show(getString(R.string.login_unavailable)) }
        }
    }
}
