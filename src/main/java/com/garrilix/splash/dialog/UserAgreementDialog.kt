/*
 * Shows the privacy agreement as a dialog fragment that cannot be cancelled, and reports the
 * user's choice to an AgreementListener. The caller sets the listener and then calls
 * showWithAgreement, which stores the AgreementBean before show so that onCreateView can fill the
 * title, HTML content and button labels from it. Either button first dismisses the dialog and then
 * calls the listener.
 */
package com.garrilix.splash.dialog

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.AgreementBean
import com.garrilix.splash.R
import unnamed.AgreementListener

/** The privacy agreement: the user must agree or disagree (back does not close it). */
class UserAgreementDialog : DialogFragment() {
    /**
     * Held only in memory. When the system recreates the fragment this field is null, and the
     * layout's own texts show.
     */
    private var agreement: AgreementBean? = null
    /**
     * Also not restored on recreation; clicks then only dismiss.
     */
    private var listener: AgreementListener? = null

    fun setListener(listener: AgreementListener) {
        this.listener = listener
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showWithAgreement(manager: FragmentManager, tag: String, agreement: AgreementBean?) {
        this.agreement = agreement
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back and outside taps, so only the two buttons close the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_user_agreement, container, false)
        agreement?.let {
            view.findViewById<TextView>(R.id.tv_title)?.text = it.title
            view.findViewById<TextView>(R.id.tv_content)?.apply {
                // The content is HTML; LinkMovementMethod makes its links tappable.
                text = Html.fromHtml(it.content)
                movementMethod = LinkMovementMethod.getInstance()
            }
            view.findViewById<TextView>(R.id.tv_agree)?.text = it.agree
            view.findViewById<TextView>(R.id.tv_disagree)?.text = it.disagree
        }
        view.findViewById<View>(R.id.tv_agree)?.setOnClickListener {
            // The state-loss variant keeps a tap after onSaveInstanceState from throwing.
            dismissAllowingStateLoss()
            listener?.onAgree()
        }
        view.findViewById<View>(R.id.tv_disagree)?.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDisagree()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserAgreementDialog = UserAgreementDialog()
    }
}
