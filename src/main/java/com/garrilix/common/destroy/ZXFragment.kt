package com.garrilix.common.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.R
import com.garrilix.common.app.Refreshable
import com.garrilix.common.databinding.FragmentZxBinding
import com.garrilix.common.network.Api
import unnamed.ToastUtil

/**
 * Confirmation page with its notice in the web view. With a [clearCallback] it confirms clearing
 * the watch history (the callback does the clearing); without one it confirms deleting the account
 * on the backend, after which the app starts over.
 */
class ZXFragment : Fragment() {
    interface ClearCallback {
        fun onClear()
    }

    var clearCallback: ClearCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentZxBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        // The mode is fixed when the view is created, so clearCallback must be set before the
        // fragment is shown; setting it later leaves the delete-account title and notice.
        val clearing = clearCallback != null
        // The safe call keeps the page working when the layout has no such title view.
        binding.root.findViewById<TextView>(R.id.usersetting_top)?.setText(if (clearing) R.string.zx_clear_title else R.string.zx_title)
        // The notice is an HTML string resource; with a null base URL the page loads as
        // about:blank.
        binding.webView.loadDataWithBaseURL(null, getString(if (clearing) R.string.zx_clear_notice else R.string.zx_notice),
            "text/html", "utf-8", null)
        return binding.root
    }

    fun onSettingClick() {
        val callback = clearCallback
        if (callback != null) {
            callback.onClear()
            ToastUtil.showToast(getString(R.string.zx_clear_done))
            // Clearing makes no server call: toast and close at once.
            activity?.finish()
            return
        }
        // The request has no parameters and its data is not used; Api still sends the X-Device-Id
        // header.
        Api.post("user/destroy", null, Any::class.java, object : Api.Callback<Any?> {
            override fun onSuccess(data: Any?) {
                // Api delivers this on the main thread, so the toast can be shown here directly.
                ToastUtil.showToast(getString(R.string.zx_destroy_done))
                Refreshable.getInstance().refresh()
            }

            override fun onError(code: Int, msg: String?) {
                // msg is the server's msg, "HTTP <status>" or an exception text.
                ToastUtil.showToast(msg)
            }
        })
    }

    fun onBackClick() {
        activity?.finish()
    }
}
