package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

/**
 * 退出APP  留存弹窗
 * @param context 上下文
 * @param confirmCallback 确认退出回调
 */
@SuppressLint("ViewConstructor")
class ExitToRetainDialog(context: FragmentActivity, private val title: String, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    /** The confirm popup that show() put on screen. */
    private var confirmPopup: BasePopupView? = null

    /**
     * Rather than showing this view, it builds and shows a separate confirm popup that uses the
     * dialog_exit_to_retain layout and this title.
     */
    override fun show(): BasePopupView {
        return XPopup.Builder(context)
            .asConfirm(title, "", "", "", { onConfirm() }, null,
                false, R.layout.dialog_exit_to_retain
            )
            .show().also { confirmPopup = it }
    }

    /**
     * The shown popup is dismissed before the callback runs, so the callback may exit or open
     * other screens.
     */
    private fun onConfirm() {
        confirmPopup?.dismiss()
        confirmCallback.invoke()
    }

}
