/*
 * Displays a granted gold amount in a dialog fragment with one confirm button. The owner calls
 * setContent and setOnResult, then shows the dialog. onCreateView draws from the stored values,
 * and onDismiss calls the listener.
 */
package com.brivalio.v.show.plays.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brivalio.v.show.R
import unnamed.Analytics

/** Shows the gold just granted; the owner hears when it closes. */
class ShowGoldDialogFragment : DialogFragment() {
    /**
     * These values live only in this instance, not in arguments, so a fragment the system
     * recreates starts with empty text and no listener.
     */
    private var gold = ""
    private var from = ""
    private var onResult: (() -> Unit)? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    /** [gold] granted on page [from]; [type] and [showClose] do not change this dialog. */
    fun setContent(gold: String, type: Int, showClose: Boolean, from: String) {
        this.gold = gold
        this.from = from
        // Before the view exists this line does nothing, and onCreateView reads the stored gold
        // instead.
        view?.findViewById<TextView>(R.id.tv_gold)?.text = getString(R.string.gold_amount, gold)
    }

    fun setOnResult(listener: () -> Unit) {
        onResult = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_show_gold, container, false)
        view.findViewById<TextView>(R.id.tv_gold)?.text = getString(R.string.gold_amount, gold)
        view.findViewById<View>(R.id.tv_ok)?.setOnClickListener { dismissAllowingStateLoss() }
        // Reported once per view creation, with the value of from at that moment, so from must be
        // set before the dialog is shown.
        Analytics.getInstance().onPageStart(context, from)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke()
    }

    companion object {
        fun newInstance() = ShowGoldDialogFragment()
    }
}
