/*
 * A centred XPopup dialog asks the user to confirm a withdrawal. On confirm it opens the matching
 * withdraw page in BaseReplaceFragmentActivity. However it closes, the caller's doWhenDismiss runs
 * afterwards.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.CenterPopupView

/** Asks where to withdraw: canTixian 1 opens the gold-ingot page, 0 the red-paper page. */
@SuppressLint("ViewConstructor")
class WithDrawDialog(private val activity: Activity, private val canTixian: Int, private val doWhenDismiss: () -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_choose

    override fun onCreate() {
        super.onCreate()
        // Any canTixian other than 1, not only 0, gets the red-paper title and page.
        findViewById<TextView>(R.id.tvWithdrawTitle).text = if (canTixian == 1) "金元宝提现" else "红包提现"
        findViewById<TextView>(R.id.tvWithdrawGo).setOnClickListener {
            // The dialog closes before the page opens, so doWhenDismiss fires on the go path as
            // well as on cancel.
            dismiss()
            BaseReplaceFragmentActivity.start(if (canTixian == 1) GoldCoinFragment() else RedPaperFragment(), activity)
        }
        findViewById<TextView>(R.id.tvWithdrawCancel).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        doWhenDismiss()
    }
}
