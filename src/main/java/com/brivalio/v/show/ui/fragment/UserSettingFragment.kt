package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import unnamed.AppPreferences

/** The user's payout accounts and whether each is bound (binding happens on the withdraw pages). */
class UserSettingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_setting, container, false)

    override fun onResume() {
        super.onResume()
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvWechatState).text = if (AppPreferences.getBoolean("IS_SUCCESS_WECHAT")) "微信：已绑定" else "微信：未绑定"
        view.findViewById<TextView>(R.id.tvAlipayState).text = if (AppPreferences.getBoolean("IS_SUCCESS_ALIPAY")) "支付宝：已绑定" else "支付宝：未绑定"
    }
}
