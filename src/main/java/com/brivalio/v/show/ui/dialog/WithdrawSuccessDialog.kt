/*
 * Shows the amount just credited after a withdrawal. The companion show builds the dialog through
 * XPopup with outside taps ignored, so only the button or the optional timer close it. Every
 * dismissal then runs onClose.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** "x元已到账" after a withdrawal; closes on its button, or by itself after [autoCloseSec] (0: never). */
@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val autoCloseSec: Int,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_success

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_money)!!.text = "${money}元已到账"
        findViewById<View>(R.id.tv_ok)!!.setOnClickListener { dismiss() }
        // For example, autoCloseSec 3 dismisses after 3000 ms; a negative value, like 0, posts
        // nothing.
        if (autoCloseSec > 0) postDelayed({ dismiss() }, autoCloseSec * 1000L)
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }

    companion object {
        /** [type] names the withdrawal (4: RTA direct withdrawal) in the dialog's tag. */
        fun show(activity: Activity, money: String, type: Int, autoCloseSec: Int, onClose: () -> Unit) {
            // The tag is withdraw_ followed by type, so type 4 gives withdraw_4.
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(WithdrawSuccessDialog(activity, money, autoCloseSec, onClose).also { it.tag = "withdraw_$type" }).show()
        }
    }
}
