/*
 * Shows a permission list whose title comes from the view model, and opens the app's system
 * settings page when an item is tapped. loadData asks the view model for the data, and the
 * permissionSetting LiveData delivers it to updateTitle, which hands the text to the adapter. A
 * tap is ignored until privacy is agreed; otherwise it sets pendingRefresh before leaving. When
 * the user returns, onResume sees the flag and reloads once.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.userbean.PermissionSettingBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.PermissionSettingAdapter
import com.brivalio.v.show.databinding.FragmentPermissionSettingBinding
import com.brivalio.v.show.tool.viewmodel.PermissionSettingViewModel
import unnamed.ActivityHelper
import unnamed.PrivacyChecker
import unnamed.SystemSettingsHelper
import unnamed.ViewPaddingUtils

class PermissionSettingFragment : BaseDbFragment<PermissionSettingViewModel, FragmentPermissionSettingBinding>() {

    private val permissionSettingAdapter by lazy { PermissionSettingAdapter() }
    /**
     * Set only when leaving for system settings and cleared on the next resume, so ordinary
     * resumes do not reload.
     */
    private var pendingRefresh: Boolean = false

    override fun createObserver() {
        // The fragment itself is the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        mViewModel.permissionSetting.observe(this) { data ->
            updateTitle(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupRecyclerView()
        bindListeners()
    }

    override fun initData() {
        loadData()
    }

    override fun layoutId(): Int = R.layout.fragment_permission_setting

    override fun onResume() {
        super.onResume()
        // The light status bar is reapplied on every resume, not only when the view is built.
        ActivityHelper.setStatusBarLight(mActivity)
        if (pendingRefresh) {
            // Cleared before loading so that one return from settings triggers exactly one reload.
            pendingRefresh = false
            loadData()
        }
    }

    private fun setupStatusBar() {
        ActivityHelper.makeStatusBarTransparent(activity)
        // Pads the bar container by the status bar height, because the status bar is made
        // transparent just above and content would otherwise sit beneath it.
        ViewPaddingUtils.setTopPadding(
            mDatabind.flStatusBar,
            ActivityHelper.getStatusBarHeight(activity)
        )
    }

    private fun setupRecyclerView() {
        mDatabind.rvPermission.layoutManager = LinearLayoutManager(mDatabind.rvPermission.context)
        mDatabind.rvPermission.adapter = permissionSettingAdapter
    }

    private fun bindListeners() {
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        permissionSettingAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun loadData() {
        mViewModel.requestPermissionSetting()
    }

    private fun updateTitle(data: PermissionSettingBean?) {
        // A null bean or a null rs_text both pass null to the adapter.
        permissionSettingAdapter.setTitleText(data?.rs_text)
    }


    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Without agreement the tap has no effect: no flag is set and no settings screen opens.
        if (!PrivacyChecker.isPrivacyAgreed()) return
        val item = permissionSettingAdapter.getItem(position)
        // reload the list when the user comes back from the settings screen
        pendingRefresh = true
        SystemSettingsHelper.openAppSettings(mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
