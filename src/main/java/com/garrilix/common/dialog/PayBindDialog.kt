package com.garrilix.common.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdHelper
import unnamed.LoginHelper

/**
 * Asks to bind the payout account (withdrawType 1 WeChat, 2 Alipay). "去绑定" tells [yesCallback] and then
 * starts the binding (WeChat sign-in, or the Alipay bind of the activity's presenter); closing tells [cancelCallback].
 */
class PayBindDialog(
    private val activity: FragmentActivity,
    private val withdrawType: Int,
    private val yesCallback: (Int) -> Unit,
    private val cancelCallback: () -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        // Any withdrawType other than 1 gets the second title and the second binding path.
        findViewById<TextView>(R.id.tvPayBindTitle).text = if (withdrawType == 1) "请先绑定微信账号" else "请先绑定支付宝账号"
        findViewById<TextView>(R.id.tvPayBindYes).setOnClickListener {
            // Dismiss first, then yesCallback runs before the binding flow starts.
            dismiss()
            yesCallback(withdrawType)
            if (withdrawType == 1) LoginHelper.instance.login(activity) else AdHelper.getInstance().bindZfb(activity, true)
        }
        findViewById<TextView>(R.id.tvPayBindClose).setOnClickListener {
            dismiss()
            // cancelCallback runs only from the close button, after the dismiss request.
            cancelCallback()
        }
    }
}
