/*
 * Builds an XPopup centre popup with a close button and a take button. Take posts the withdrawal,
 * and on success the popup closes and onTake receives the amount. Any other close calls onClose
 * instead.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.brivalio.v.show.R
import com.garrilix.common.network.Api
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ToastUtil

/** Offer of a direct withdrawal to an RTA target user; taking it withdraws on the backend. */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(activity: Activity, private val onTake: (String) -> Unit, private val onClose: () -> Unit) :
    CenterPopupView(activity) {
    private var taken = false

    override fun getImplLayoutId() = R.layout.dialog_target_withdraw

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_take)!!.setOnClickListener { take() }
    }

    private fun take() {
        Api.post("drama/rta/withdraw", null, JsonObject::class.java, object : Api.Callback<JsonObject> {
            override fun onSuccess(data: JsonObject?) {
                // Set before dismiss so that onDismiss skips onClose. On error the flag stays
                // false and the popup stays open.
                taken = true
                dismiss()
                // Falls back to "0" when the reply or its money field is absent.
                onTake(data?.get("money")?.asString ?: "0")
            }

            override fun onError(code: Int, msg: String) = ToastUtil.show(msg)
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!taken) onClose()
    }

    companion object {
        fun show(activity: Activity, onTake: (String) -> Unit, onClose: () -> Unit) {
            // Touches outside the popup do not close it.
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(TargetWithdrawDialog(activity, onTake, onClose)).show()
        }
    }
}
