/*
 * Hosts the main screen: a pager with one page per Fragment tab, and a bottom navigation bar built
 * from the same filtered tab list, so a menu item's order equals its page index. Tab definitions
 * come from the shared switch config, or after recreation from JSON saved in the instance state.
 * Shared LiveData drives tab switches, the badge and the withdraw tab. EventBus events, registered
 * in initView and unregistered in onDestroy, trigger exit, red-packet and new-user dialogs. Back
 * presses lead to an exit red-packet dialog, a press-twice-to-exit toast or a sign reminder,
 * depending on switches and preferences.
 */
package com.garrilix.splash.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData
import com.garrilix.common.event.ExitAppEvent
import com.garrilix.common.event.ExitRedEvent
import com.garrilix.common.event.NewerRedEvent
import com.garrilix.common.event.SecretUpdateEvent
import com.garrilix.common.helper.UserHelper
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.bindTabIds
import com.garrilix.splash.R
import com.garrilix.splash.databinding.ActivityMainBinding
import com.garrilix.splash.ext.initPager
import com.garrilix.splash.viewmodel.MainViewModel
import com.lxj.xpopup.XPopup
import com.brivalio.v.show.plays.dialog.ShowGoldDialogFragment
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment
import com.brivalio.v.show.ui.dialog.NewPeopleWelfareDialog
import com.brivalio.v.show.ui.dialog.SignRemindDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.AdManager
import unnamed.AdSwitchConfig
import unnamed.AppPreferences
import unnamed.DeviceInfoLoader
import unnamed.DensityUtils
import unnamed.DisplayUtils
import unnamed.ExitRedPacketPresenter
import unnamed.Analytics
import unnamed.Logger
import unnamed.MessageListener
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PermissionUtil
import unnamed.PrivacyChecker
import unnamed.RedEnvelopeCallback
import unnamed.TabFilter
import unnamed.TaskExecutor
import unnamed.ToastUtil
import unnamed.TrackingHelper
import unnamed.UpdateDialogHelper

/**
 * ARouter registers this activity under the path, so other modules can open it by route string
 * without a class reference.
 */
@Route(path = "/library_mvvm/MainActivity")
class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>(),
    NavigationBarView.OnItemSelectedListener, MessageListener {
    /**
     * Used as the log tag, and as the fragment tag for all three dialogs shown through
     * supportFragmentManager.
     */
    private val tag: String = MainActivity::class.java.simpleName
    /**
     * Each dialog field is created on first use and then reused; a later call shows it again only
     * if it is not already showing.
     */
    private var exitRedDialog: ExitRedDialogFragment? = null
    private var goldDialog: ShowGoldDialogFragment? = null
    private var signRemindDialog: SignRemindDialogFragment? = null
    /**
     * Created lazily on the first exit red-packet request and kept for later requests.
     */
    private var exitRedPacketPresenter: ExitRedPacketPresenter? = null
    /**
     * Mirrors the config's is_show_qhb_tab. It starts as true, so restoring true writes nothing to
     * the config.
     */
    private var showRedEnvelopeTab = true
    /**
     * Built in initView and refreshed whenever a SecretUpdateEvent arrives.
     */
    private var configLoader: AdSwitchConfig? = null
    /**
     * Order of the last selected menu item, which is also the pager index. It is saved in
     * onSaveInstanceState, with -1 stored as 0.
     */
    private var currentTabPosition = 0
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms exits
     * the app.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * The badge view from the last call with a positive count; it is hidden before the next badge
     * is added.
     */
    private var badgeView: TextView? = null
    /**
     * Filtered tabs whose content is a Fragment; an index here is both a pager page and a menu
     * order.
     */
    private var tabDataList: List<TabData> = emptyList()


    /** 注册Observer监听ViewModel数据变化 */
    override fun createObserver() {
        // App-wide tab requests go through selectTab, which moves the pager and highlights the
        // menu item.
        appViewModel().tabEvent.observeInActivity(this) { position ->
            selectTab(position)
        }
        // Each emission points switchMainTab at the withdraw tab index, then publishes the emitted
        // type as withdrawType.
        appViewModel().tabIndexLiveData().observeInActivity(this) { type ->
            appViewModel().switchMainTab.value = UserHelper.getWithdrawTabIndex()
            appViewModel().withdrawType.value = type
        }

        // The count goes to the first tab whose type is 22. If no such tab exists, the event is
        // ignored.
        appViewModel().badgeEvent.observeInActivity(this) { count ->
            if (isFinishingOrDestroyed()) return@observeInActivity
            val badgeTabIndex = tabDataList.indexOfFirst { it.type == 22 }
            if (badgeTabIndex != -1) showBadgeView(badgeTabIndex, count)
        }

        // The update dialog opens when the reported version differs in any way from the installed
        // version code, and the activity is still alive.
        mViewModel.updateInfo().observe(this) { bean ->
            if (bean != null && bean.version != DeviceInfoLoader.versionCode() && !this@MainActivity.isFinishingOrDestroyed()) {
                UpdateDialogHelper().show(this, bean)
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "RestrictedApi")
    private fun showBadgeView(position: Int, count: Int) {
        try {
            // Each call adds a fresh badge layout to the item view, so the previously stored badge
            // is hidden first.
            badgeView?.visibility = View.GONE
            // Assumes the navigation view's first child is its menu view. A failed cast or an
            // index out of range lands in the catch below.
            val bottomNavigationView = mDatabind.bottomNav.getChildAt(0) as BottomNavigationMenuView
            val itemView = bottomNavigationView.getChildAt(position) as BottomNavigationItemView
            val bottomMenuItemView = LayoutInflater.from(this).inflate(R.layout.layout_badge_view, bottomNavigationView, false)
            val viewLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            viewLayoutParams.bottomMargin = DensityUtils.dp2px(this, 32f)
            viewLayoutParams.leftMargin = DensityUtils.dp2px(this, 8f)
            itemView.addView(bottomMenuItemView, viewLayoutParams)
            val tvBadge = bottomMenuItemView.findViewById<TextView>(R.id.tv_badge)
            tvBadge.text = count.toString()
            // For a zero or negative count the new badge is hidden, and badgeView keeps pointing
            // at the earlier, already hidden view.
            if (count <= 0) {
                tvBadge.visibility = View.GONE
            } else {
                badgeView = tvBadge
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Saved flags and the tab position are read before the tabs are built.
        savedInstanceState?.let {
            setShowRedEnvelopeTab(it.getBoolean(KEY_SHOW_RED_ENVELOPE_ENTRY, true))
            currentTabPosition = it.getInt(KEY_TAB_CHECKED_POSITION, 0)
        }

        // The check avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        configLoader = AdSwitchConfig(this)
        mDatabind.viewModel = mViewModel

        // The config list takes precedence; saved JSON is only a fallback when the config list is
        // empty.
        val tabBeans = restoreTabList(savedInstanceState)
        tabDataList = TabFilter.filter(tabBeans ?: emptyList()).filter { it.content is Fragment }

        if (tabDataList.isNotEmpty()) {
            // Tabs whose content is not a Fragment are left out of both the pager and the menu, so
            // pager index and menu order agree.
            mDatabind.viewPager.initPager(this, tabDataList.mapNotNull { it.content as? Fragment })
            mDatabind.bottomNav.apply {
                // A null tint list lets each icon keep its own colors.
                itemIconTintList = null
                tabDataList.forEachIndexed { index, tabData ->
                    val menuItem = menu.add(0, tabData.id, index, tabData.title)
                    // An icon of -1 means the item is added with no icon.
                    if (tabData.icon != -1) menuItem.icon = context.getDrawable(tabData.icon)
                }
                setBackgroundColor(Color.parseColor("#ffffff"))
                setOnItemSelectedListener(this@MainActivity)
                bindTabIds(this, tabDataList.map { it.id })
            }
        }

        ActivityHelper.init(this)
        // Clearing the flag here means onResume only jumps to the video tab if the flag is set
        // again after this screen was created.
        AppPreferences.putBoolean(KEY_ENTER_SHUADUANSHIPIN_GONEED, false)
        loadInitialData()
    }

    /**
     * 恢复标签列表
     */
    private fun restoreTabList(savedInstanceState: Bundle?): List<TabBean>? {
        // Saved JSON is parsed only when state exists and the config list is null or empty. A
        // missing key yields "", which Gson parses to null; initView then treats null as an empty
        // list.
        var tabBeans = AdSwitchConfig.instance.tab_list
        if (savedInstanceState != null && tabBeans.isNullOrEmpty()) {
            val listInfo = savedInstanceState.getString(BOTTOM_TAB_LIST_INFO, "")
            // The TypeToken subclass keeps the generic list type at runtime so Gson can build
            // TabBean elements.
            val type = object : TypeToken<List<TabBean?>?>() {}.type
            tabBeans = GsonBuilder().create().fromJson(listInfo, type)
        }
        return tabBeans
    }

    private fun selectTab(position: Int) {
        // The page changes without animation. Setting selectedItemId below also fires
        // onNavigationItemSelected, which moves the pager again by the item's order.
        mDatabind.viewPager.setCurrentItem(position, false)
        // Branches are tried in order, so if the withdraw index is 0, 1 or 2 the fixed branch
        // wins. Any unmatched position changes the page but not the menu highlight.
        when (position) {
            0 -> mDatabind.bottomNav.selectedItemId = R.id.navigation_shuaju
            1 -> mDatabind.bottomNav.selectedItemId = R.id.navigation_chaige
            2 -> mDatabind.bottomNav.selectedItemId = R.id.navigation_second
            UserHelper.getWithdrawTabIndex() -> mDatabind.bottomNav.selectedItemId = R.id.navigation_fifth
        }
    }

    /**
     * 加载初始数据
     */
    private fun loadInitialData() {
        // The installed version code is passed as a string; its update result reaches the
        // updateInfo observer in createObserver.
        mViewModel.loadData(DeviceInfoLoader.versionCode().toString())
        getTaskRedPoint()
    }

    private fun getTaskRedPoint() {
        // 每15秒刷新一次任务红点
        lifecycleScope.launch {
            // The loop runs 250000 times at 15 seconds each, which is roughly 43 days of
            // refreshes. lifecycleScope ends it when this activity is destroyed.
            for (i in 0 until 250000) {
                // The delay comes first, so the first refresh happens 15 seconds after start, not
                // right away.
                delay(15000L)
                mViewModel.refreshRedPoint()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Back is handled on key up and always consumed (true), so the default back behavior never
        // finishes the activity from here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (!TrackingHelper.isKeyBlocked(KeyEvent.KEYCODE_BACK) && AdSwitchConfig.instance.isXjhb_switch) {
                showExitRedDialog()
            } else if (AppPreferences.getBoolean("KEY_NO_SHOW_REMIND_DIALOG", false)) {
                // Example: lastBackPressTime starts at 0, so the first press always toasts. A
                // press 1500 ms after it exits the app; a press 2500 ms after it toasts again and
                // restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.show(R.string.main_finish)
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    AppManager.instance().exitApp(this@MainActivity)
                }
            } else {
                showSignRemindDialog()
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // The ad flag is cleared on every resume, and again on every accepted tab selection.
        AppConfig.instance.setAdFlag(false)
        // One-shot flag: it is cleared before switching, so the jump happens once per setting. If
        // no tab has that id, indexOfFirst gives -1, which is coerced to page 0.
        if (AppPreferences.getBoolean(KEY_ENTER_SHUADUANSHIPIN_GONEED, false)) {
            val shuadShipinIndex = tabDataList.indexOfFirst { it.id == R.id.navigation_shuaju }
            AppPreferences.putBoolean(KEY_ENTER_SHUADUANSHIPIN_GONEED, false)
            mDatabind.viewPager.setCurrentItem(shuadShipinIndex.coerceAtLeast(0), false)
            mDatabind.bottomNav.selectedItemId = R.id.navigation_shuaju
            mDatabind.bottomNav.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        // The logo animation plays only when the stored click flag and the config both say so, and
        // the stored flag is cleared so it plays once.
        if (AppPreferences.getBoolean("is_click_logo", false) && AppConfig.instance.isLogoClicked()) {
            AppPreferences.putBoolean("is_click_logo", false)
            mDatabind.logo.playAnimation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The red-envelope flag is read from the config rather than from the field.
        outState.putBoolean(KEY_SHOW_RED_ENVELOPE_ENTRY, isRedEnvelopeTabShown())
        outState.putInt(KEY_TAB_CHECKED_POSITION, if (currentTabPosition == -1) 0 else currentTabPosition)
        // The config's tab list is stored as JSON so restoreTabList can rebuild the tabs when the
        // config list is empty after recreation.
        val tabListJson = GsonBuilder().create().toJson(AdSwitchConfig.instance.tab_list)
        if (tabListJson != null) {
            outState.putString(BOTTOM_TAB_LIST_INFO, tabListJson)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * 是否显示红包标签
     */
    private fun isRedEnvelopeTabShown(): Boolean {
        return AdSwitchConfig.instance.is_show_qhb_tab == 1
    }

    /**
     * 显示红包标签
     */
    private fun setShowRedEnvelopeTab(show: Boolean) {
        // The config is written only on a real change. Example: restoring false while the field is
        // true sets is_show_qhb_tab to 0 and the field to false.
        if (showRedEnvelopeTab != show) {
            AdSwitchConfig.instance.is_show_qhb_tab = if (show) 1 else 0
            showRedEnvelopeTab = show
        }
    }

    override fun layoutId() = R.layout.activity_main

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The order set in initView is the page index. It is stored before the range check, so
        // even a rejected item updates currentTabPosition.
        currentTabPosition = item.order
        val tabCount = mDatabind.viewPager.adapter?.itemCount ?: 0
        // Returning false tells the navigation view not to show the item as selected. This happens
        // while the pager has no adapter, since the count is then 0.
        if (currentTabPosition !in 0 until tabCount) return false

        AppConfig.instance.setAdFlag(false)
        mDatabind.viewPager.setCurrentItem(currentTabPosition, false)
        if (item.itemId == R.id.navigation_main || item.itemId == R.id.navigation_shuaju) {
            mDatabind.bottomNav.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            mDatabind.bottomNav.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // Only the fifth item also posts navigateEvent 1 to the shared view model.
        if (item.itemId == R.id.navigation_fifth) {
            appViewModel().navigateEvent.value = 1
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The same request code is used by onExitDialogAction and by the repeated request below.
        if (requestCode == 39321) {
            if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                // The permission check runs on the io scheduler and the result is handled on the
                // main thread. The subscriber opens settings only when false was emitted, that is
                // when hasPermission already returned true.
                Observable.create<Boolean> { emitter ->
                    if (!PermissionUtil.hasPermission(this@MainActivity)) {
                        PermissionRequester().requestPermission(
                            39321, this@MainActivity, true
                        )
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { show ->
                        if (!show) PermissionHelper.openPermissionSettings(this@MainActivity)
                    }

            } else {
                // On denial the remind flag is cleared, so the next exit dialog action asks again
                // instead of finishing.
                AppPreferences.putBoolean(KEY_ADD_REMIND, false)
                PermissionHelper.openPermissionSettings(this)
            }
        }
    }

    /**
     * The first time, with the switch on, a permission request is made and the flag is set, so
     * later calls finish the activity. A denial clears the flag again in
     * onRequestPermissionsResult.
     */
    private fun onExitDialogAction(activity: MainActivity, result: Int) {
        if (!AppPreferences.getBoolean(KEY_ADD_REMIND, false) && AdSwitchConfig.instance.isRili_switch) {
            PermissionRequester().requestPermission(39321, activity, true)
            AppPreferences.putBoolean(KEY_ADD_REMIND, true)
        } else {
            activity.finish()
        }
    }

    override fun onMessage(msg: String?) {
    }

    override fun onResultCode(code: Int, msg: String?) {
    }


    private fun requestExitRedPacket() {
        if (exitRedPacketPresenter == null) {
            // On success the current date is stored under KEY_EXIT_RED and the gold amount is
            // shown, truncated toward zero (12.7 becomes 12, a null bean becomes 0). Errors are
            // shown as a toast.
            exitRedPacketPresenter = ExitRedPacketPresenter(object : RedEnvelopeCallback<Any?> {
                override fun onSuccess(adBean: Any?, type: Int) {
                    AppPreferences.putString("KEY_EXIT_RED", TrackingHelper.getCurrentDate())
                    showGoldDialog(((adBean as GoldBean?)?.gold ?: 0f).toInt())
                }

                override fun onError(errMsg: String, code: Int) {
                    ToastUtil.show(errMsg)
                }
            })
        }
        exitRedPacketPresenter?.requestData(AdManager.instance().adConfigId())
    }

    /**
     * 显示签到提醒弹窗
     */
    private fun showSignRemindDialog() {
        // Nothing is shown when the privacy checker blocks dialogs.
        if (!PrivacyChecker.canShowDialog()) return

        if (null == signRemindDialog) {
            signRemindDialog = SignRemindDialogFragment.newInstance()
            signRemindDialog?.show(supportFragmentManager, tag)
        } else if (!signRemindDialog!!.isShowing) {
            signRemindDialog?.show(supportFragmentManager, tag)
        }

    }

    /**
     * 显示金币弹窗
     * @param gold
     */
    private fun showGoldDialog(gold: Int) {
        // The lifecycle check comes first, so a packet result arriving after finish opens no
        // dialog.
        if (isFinishingOrDestroyed()) return

        if (!PrivacyChecker.canShowGoldDialog()) return

        // Content is set only when the dialog is created or re-shown, so a call while it is
        // showing leaves the old amount.
        if (null == goldDialog) {
            goldDialog = ShowGoldDialogFragment.newInstance()
            goldDialog?.setContent(gold.toString(), 0, true, "首页界面弹窗")
            goldDialog?.show(supportFragmentManager, tag)
        } else if (!goldDialog!!.isShowing) {
            goldDialog?.setContent(gold.toString(), 0, true, "首页界面弹窗")
            goldDialog?.show(supportFragmentManager, tag)
        }

        // The result listener is replaced with a no-op on every call.
        goldDialog?.setOnResult { }

    }

    /**
     * 显示退出红包弹窗
     */
    private fun showExitRedDialog() {
        if (!PrivacyChecker.canShowDialog()) return

        if (null == exitRedDialog) {
            exitRedDialog = ExitRedDialogFragment.newInstance()
            exitRedDialog?.show(supportFragmentManager, tag)
        } else if (!exitRedDialog!!.isShowing) {
            exitRedDialog?.show(supportFragmentManager, tag)
        }

        // The listener is attached again on every call and routes the dialog result to
        // onExitDialogAction.
        exitRedDialog?.setOnResult { result -> onExitDialogAction(this, result) }

    }

    /**
     * 显示新用户引导弹窗
     */
    private fun showNewUserDramaDialog() {
        // Missing user data, an existing user (isNew 0) or a set KEY_NEW_USER_RED flag all post
        // dialogEvent 4 with no popup.
        AdSwitchConfig.instance.userData?.let { user ->
            if (user.isNew == 0 || AppPreferences.getBoolean("KEY_NEW_USER_RED", false)) {
                appViewModel().dialogEvent.value = 4
                return@let
            }

            // The popup can be closed neither by an outside touch nor by back, so only its own
            // events end it.
            val builder = XPopup.Builder(this)
            builder.dismissOnTouchOutside(false)
            builder.dismissOnBackPressed(false)
            builder.maxWidth(DisplayUtils.statusBarHeight(this))
            val dialog = NewPeopleWelfareDialog(
                this,
                user.delay_show_newer_close_duration,
                user.newer_auto_take_duration,
            ) { dialog, event ->
                when (event) {
                    // Events 0 and 1 dismiss the popup. Event 1 posts 0 or 1 depending on
                    // isNuser_ad_switch; event 2 posts 2 and logs but leaves the popup open.
                    0 -> {
                        dialog.dismiss()
                        appViewModel().dialogEvent.value = 3
                    }
                    1 -> {
                        dialog.dismiss()
                        appViewModel().dialogEvent.value = if (AdSwitchConfig.instance.userData.isNuser_ad_switch) 0 else 1
                    }
                    2 -> {
                        appViewModel().dialogEvent.value = 2
                        Analytics.instance().onEventWithParams(null,"NUpopup_view")
                    }
                }
            }
            // asCustom applies the builder's settings to the popup before show is called.
            builder.asCustom(dialog)
            dialog.show()
            Analytics.instance().onEvent(AppConfig.instance,"xrhb_show")
        } ?: run { appViewModel().dialogEvent.value = 4 }
    }

    
    override fun onDestroy() {
        super.onDestroy()
        // This matches the registration in initView, so EventBus holds no reference after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitAppEvent(event: ExitAppEvent?) {
        // Events after finish are ignored, and so is a null event. A non-finishing event reopens
        // the sign reminder after 300 ms.
        if (!this@MainActivity.isFinishing && !this@MainActivity.isDestroyed) {
            event?.let {
                if (it.isFinish()) {
                    AppManager.instance().exitApp(this@MainActivity)
                    Logger.d(tag, "ExitAppEvent")
                } else {
                    TaskExecutor.postDelayed({ showSignRemindDialog() }, 300)
                }
            }
        }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitAppRedEvent(redEvent: ExitRedEvent?) {
        // Any non-null event starts a red-packet request; the event's contents are not read.
        redEvent?.let { requestExitRedPacket() }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyShowNewerRedEvent(welfareEvent: NewerRedEvent?) {
        if (!this@MainActivity.isFinishing && !this@MainActivity.isDestroyed)
            // Only isShow == true opens the popup; false or null does nothing.
            welfareEvent?.let { event -> if (event.isShow == true) showNewUserDramaDialog() }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSecretEvent(event: SecretUpdateEvent?) {
        if (!isFinishingOrDestroyed()) {
            // Config is refreshed only while the activity is alive.
            configLoader?.refresh()
        }
    }

    /**
     * The first three keys are Bundle keys for saved state; the last two are preference keys used
     * with AppPreferences.
     */
    companion object {
        private const val KEY_TAB_CHECKED_POSITION = "tab_checked_position_for_flow"
        private const val KEY_SHOW_RED_ENVELOPE_ENTRY = "is_show_red_envelope_entry"
        private const val BOTTOM_TAB_LIST_INFO = "bottom_tab_list_info"
        private const val KEY_ADD_REMIND = "添加提醒"
        private const val KEY_ENTER_SHUADUANSHIPIN_GONEED = "去刷视频赚收益"
    }
}
