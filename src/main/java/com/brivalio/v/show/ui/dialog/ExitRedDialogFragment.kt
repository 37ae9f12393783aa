/*
 * Offers two choices in a dialog fragment, and each choice closes the dialog first. Taking the
 * packet is announced to the whole app as an ExitRedEvent on the default EventBus, while leaving
 * is reported only to the listener the owner set.
 */
package com.brivalio.v.show.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivalio.v.show.R
import com.garrilix.common.event.ExitRedEvent
import org.greenrobot.eventbus.EventBus

/** Shown on back from the main screen: take the exit red packet (stay), or leave (result 0 to the owner). */
class ExitRedDialogFragment : DialogFragment() {
    /**
     * Not saved with the fragment. A dismissal by the back key reaches no one, because only the
     * leave button invokes this listener.
     */
    private var onResult: ((Int) -> Unit)? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun setOnResult(listener: (Int) -> Unit) {
        onResult = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_exit_red, container, false)
        view.findViewById<View>(R.id.tv_take)?.setOnClickListener {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(ExitRedEvent())
        }
        view.findViewById<View>(R.id.tv_leave)?.setOnClickListener {
            dismissAllowingStateLoss()
            onResult?.invoke(0)
        }
        return view
    }

    companion object {
        fun newInstance() = ExitRedDialogFragment()
    }
}
