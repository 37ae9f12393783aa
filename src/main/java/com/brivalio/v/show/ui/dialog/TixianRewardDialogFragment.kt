/*
 * Displays a credited ingot amount from a HomeCircleRedBean and reports which button closed the
 * dialog. The owner sets a callback, then calls showWithRedInfo or its alias showDialog, and
 * onCreateView reads the stored bean.
 */
package com.brivalio.v.show.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivalio.v.show.R
import com.garrilix.common.bean.HomeCircleRedBean
import unnamed.IntCallback

/** Shows a gold-ingot red packet that was credited; "收下" closes with 1, the close icon with 0. */
class TixianRewardDialogFragment : DialogFragment() {
    private var red: HomeCircleRedBean? = null
    /**
     * Both setters write this one field, so whichever ran last wins.
     */
    private var callback: ((Int) -> Unit)? = null

    fun setCallback(callback: IntCallback) {
        this.callback = { callback.onResult(it) }
    }

    fun setDismissCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    fun showWithRedInfo(manager: FragmentManager, tag: String, red: HomeCircleRedBean) {
        this.red = red
        // If the fragment is already added, the new bean is stored but the text on screen is not
        // redrawn, since it is set only in onCreateView.
        if (!isAdded) show(manager, tag)
    }

    fun showDialog(manager: FragmentManager, tag: String, red: HomeCircleRedBean) = showWithRedInfo(manager, tag, red)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tixian_reward, container, false).apply {
            // A null bean or yb shows 0; yb 120 shows +120 before the suffix.
            findViewById<TextView>(R.id.tvRewardYb).text = "+${red?.yb ?: 0}元宝"
            findViewById<View>(R.id.tvRewardTake).setOnClickListener { close(1) }
            findViewById<View>(R.id.ivRewardClose).setOnClickListener { close(0) }
        }

    private fun close(result: Int) {
        dismissAllowingStateLoss()
        callback?.invoke(result)
    }
}
