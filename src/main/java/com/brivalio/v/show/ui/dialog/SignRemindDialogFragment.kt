/*
 * Builds a three-control dialog from dialog_sign_remind. The stay button only closes the dialog,
 * and the exit button closes it and posts ExitAppEvent(true) on the default EventBus. The checkbox
 * is stored in preferences.
 */
package com.brivalio.v.show.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import com.brivalio.v.show.R
import com.garrilix.common.event.ExitAppEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AppPreferences

/** Reminds of today's sign-in on back from the main screen: stay, leave the app, or turn the reminder off. */
class SignRemindDialogFragment : DialogFragment() {
    val isShowing: Boolean get() = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sign_remind, container, false)
        // Written on each toggle, as true or false. The box starts as the layout sets it, and
        // nothing is written if it is never touched.
        view.findViewById<CompoundButton>(R.id.cb_no_remind)?.setOnCheckedChangeListener { _, checked -> AppPreferences.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", checked) }
        view.findViewById<View>(R.id.tv_stay)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_exit)?.setOnClickListener {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(ExitAppEvent(true))
        }
        return view
    }

    companion object {
        fun newInstance() = SignRemindDialogFragment()
    }
}
