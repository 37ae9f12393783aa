/*
 * Inflates the settings screen and wires each of its four rows to open a page in
 * BaseReplaceFragmentActivity. The row helper attaches the click handler for one view id.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.Router

/** The user's settings: rows opening the settings, about-us, permission and phone-binding pages. */
class UserSettingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_setting, container, false).apply {
            row(R.id.rowSetting) { SettingFragment() }
            row(R.id.rowAboutUs) { Router.fragment("/b_video_show/AboutUsFragment") }
            row(R.id.rowPermission) { PermissionSettingFragment() }
            row(R.id.rowBindPhone) { SMSVerificationFragment() }
        }

    /**
     * page is a factory called on every click, so each tap starts a new fragment instance; an id
     * missing from the layout would throw here.
     */
    private fun View.row(id: Int, page: () -> Fragment) =
        findViewById<View>(id).setOnClickListener { BaseReplaceFragmentActivity.start(page(), requireActivity()) }
}
