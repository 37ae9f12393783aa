/*
 * Builds the result dialog in code: a vertical box of text rows inside a plain Dialog, with no
 * layout file. A local helper appends each row, and a row given a click action becomes a button.
 */
package com.brivalio.v.show.plays.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.bean.redenvelope.CouponBean

/**
 * The gold an envelope gave. With [CouponBean.seeVideo] (and not already doubled) it offers doubling it:
 * [onDouble] runs, then the dialog closes. [onClose] runs whenever it closes.
 */
object RedCouponResultDialog {
    @JvmStatic
    fun showDialog(activity: Activity, doubleReward: Boolean, coupon: CouponBean, onDouble: () -> Unit, onClose: () -> Unit) {
        val dialog = Dialog(activity)
        val box = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(80, 50, 80, 50)
            setBackgroundColor(0xFFF4533C.toInt())
        }
        // Clickable rows get a light background and take the box's own colour value as their text
        // colour; plain rows are white. Text sizes are in sp, while padding and margins are in
        // pixels.
        fun add(text: String, size: Float, click: (() -> Unit)? = null) = box.addView(TextView(activity).apply {
            this.text = text
            textSize = size
            setTextColor(if (click == null) Color.WHITE else 0xFFF4533C.toInt())
            setPadding(40, 20, 40, 20)
            if (click != null) {
                setBackgroundColor(0xFFFFE3A0.toInt())
                setOnClickListener { click() }
            }
        }, LinearLayout.LayoutParams(-2, -2).apply { topMargin = 24 })
        add(if (doubleReward) "双倍奖励已到账" else "恭喜获得", 16f)
        add("+${coupon.gold}金币", 28f)
        // onDouble runs before dismiss, so the caller's onClose, reached through the dismiss
        // listener, comes after it.
        if (coupon.seeVideo && !doubleReward) add("看视频翻倍领取", 16f) {
            onDouble()
            dialog.dismiss()
        }
        add("开心收下", 16f) { dialog.dismiss() }
        dialog.setContentView(box)
        dialog.setOnDismissListener { onClose() }
        dialog.show()
    }
}
