/*
 * Hosts a DPSdk drama player widget and only lets it play episodes whose numbers are in the
 * unlocked set `ji_shu` of a `HomePageBean`, which the view model loads and this fragment
 * observes. `initView` reads the drama from the arguments and creates the widget, either at once
 * or after a `DPInitEvent` arrives over EventBus. `initData` starts the home page load. The
 * observer then refreshes balances, drives the `DpRewardDramaView` helper, adds free episodes to
 * `ji_shu` and settles any episode check that was waiting for data. The widget asks
 * `dramaListener.isNeedBlock` before each episode and calls `showAdIfNeeded` for blocked ones; the
 * callback it passes is later told `onDramaRewardArrived` once an unlock succeeds. The fields
 * `isLocked`, `videoStopped`, `episodeIndex`, `currentIndex` and `homePageBean` are shared between
 * the observer, the listener, the dialogs and the click handlers.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.UserHelper
import com.garrilix.common.manager.RedDialogManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDramaDetailBinding
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog
import com.brivalio.reward.show.ui.view.DpRewardDramaView
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.Analytics
import unnamed.CoinFlyAnimator
import unnamed.DPInitEvent
import unnamed.Logger
import unnamed.RedPaperUtil
import unnamed.RewardProgressListener
import unnamed.Router
import unnamed.SoundManager
import unnamed.TaskExecutor
import unnamed.UiTask
import unnamed.ViewPaddingUtils
import unnamed.onSingleClick

class DPDramaDetailFragment : BaseDbFragment<DPDramaDetailViewModel, FragmentDramaDetailBinding>() {
    /**
     * Stays null until `ensureWidget` creates it; every forwarding call uses `?.`, so lifecycle
     * calls made before then do nothing.
     */
    private var dpWidget: IDPWidget? = null
    /**
     * Read from the arguments in `initView`. It is changed in place later: `onDPPageChange`
     * rewrites its fields and `bindDramaInfo` clears its script name.
     */
    private var drama: DPDrama? = null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.homePageLiveData.observe(this) { homePageBean ->
            if (isUnavailable()) return@observe
            this.homePageBean = homePageBean
            // When `gold_dan_wei` is null, a fixed unit suffix is appended instead.
            mDatabind.includeTopGold.goldValueText.setText("${homePageBean.gold}" + (if (homePageBean.gold_dan_wei != null) homePageBean.gold_dan_wei else "元"))
            // `ybgold` is truncated by `toInt`, so 12.9 shows as "12".
            mDatabind.includeTopGold.ybgoldValueText.setText(homePageBean.ybgold.toInt().toString() + (if (homePageBean.ybgold_dan_wei != null) homePageBean.ybgold_dan_wei else "个"))
            // The helper is created or updated only when both `zqj_time` and `zqj_num` are
            // non-negative. Otherwise any existing helper is destroyed, but the reference is kept.
            if (homePageBean.zqj_time >= 0 && homePageBean.zqj_num >= 0) {
                updateAutoPlay()
            } else {
                if (autoPlayHelper != null) {
                    autoPlayHelper!!.onDestroy()
                }
            }
            // Adds episodes 1..`duanju_mianfei_num` to `ji_shu`; for example, 3 free episodes and
            // `ji_shu` {5} give {5,1,2,3}. Nothing is added when `ji_shu` is null.
            if (homePageBean.duanju_mianfei_num > 0) {
                for (i in 1..homePageBean.duanju_mianfei_num) {
                    val jiShu = this.homePageBean?.ji_shu
                    if (jiShu != null && !jiShu.contains(i)) {
                        jiShu.add(i)
                    }
                }
            }
            // Settles a check that `isNeedBlock` deferred, using the `episodeIndex` it recorded.
            // An unlocked episode is released through the stored SDK callback and the popup is
            // closed; a locked one opens the unlock dialog.
            if (this.blockCheckPending) {
                this.blockCheckPending = false
                this.isLocked = !(this.homePageBean?.ji_shu ?: emptySet()).contains(this.episodeIndex)
                if (!this.isLocked) {
                    if (this.dramaCallback != null) {
                        dramaCallback!!.onDramaRewardArrived()
                    }
                    if (unlockPopup != null) unlockPopup!!.dismiss()
                } else {
                    showUnlockDialog()
                }
            }
        }
    }

    /**
     * Created on first use and then reused by every pulse.
     */
    private var scaleAnimation: ScaleAnimation? = null
    override fun initData() {
        mDatabind.setClick(ClickProxy())
        mDatabind.setVm(mViewModel)
        // The result reaches `createObserver`'s observer, which fills `homePageBean`.
        fetchDramaInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        // A missing or non-`DPDrama` argument leaves `drama` null.
        drama = arguments?.getSerializable("key_drama") as? DPDrama
        // Seeds the one-shot index override so the first `isNeedBlock` checks the episode the
        // drama was opened at.
        currentIndex = drama?.current ?: -1
        // If the SDK is not ready yet, the fragment waits for `DPInitEvent`. The registration
        // check prevents registering twice, and `onDestroy` unregisters.
        if (DPSdk.isInitSuccess()) {
            ensureWidget()
        } else {
            val eventBus: EventBus = EventBus.getDefault()
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        }
        initEvents()
    }

    /**
     * Delivered on the main thread, because `ensureWidget` commits a fragment transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        if (event.isSuccess()) {
            ensureWidget()
        }
    }

    /**
     * True after a pause or a locked block. While it is true, `updateAutoPlay` does not set the
     * helper running.
     */
    private var videoStopped = false
    /**
     * Saved from `showAdIfNeeded`, so a later unlock can release the episode the widget is
     * holding.
     */
    private var dramaCallback: IDPDramaListener.Callback? = null
    private var isLocked = false
    private var autoPlayHelper: DpRewardDramaView? = null
    private var unlockPopup: BasePopupView? = null
    /**
     * Set when `isNeedBlock` runs before the home page data exists; cleared by the observer once
     * it rechecks.
     */
    private var blockCheckPending = false
    /**
     * Marks a red-packet dialog held back while the unlock popup was showing.
     */
    private var isNeedUnLock = false
    private var homePageBean: HomePageBean? = null
    /**
     * Set even when the factory returns no widget, so creation is not attempted again.
     */
    private var widgetCreated = false

    /*
     * 获取视频id相关信息
     * */
    private fun fetchDramaInfo() {
        // Falls back to the id "0" when there is no drama.
        mViewModel.loadHomePage(drama?.id?.toString() ?: "0")
    }

    /**
     * Scales the view from 1.0 to 1.1 around its centre over 200 ms, once. Unavailable fragments
     * and null views are skipped.
     */
    private fun playPulseAnimation(view: View?) {
        if (isUnavailable() || view == null) {
            return
        }
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1.0f,
                1.1f,
                1.0f,
                1.1f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        scaleAnimation?.apply {
            repeatCount = 0
            duration = 200L
        }
        view.startAnimation(scaleAnimation)
    }

    @SuppressLint("SetTextI18n")
    private fun showDramaRedDialog() {
        Analytics.getInstance().onEvent(AppConfig.appContext, "shuajuzqhb_show")
        // Playback is paused while the dialog is open and resumed in its dismiss callback below.
        dpWidget?.fragment?.onPause()
        RedDialogManager.prepare()
        DramaCircleRedDialog.show(mActivity,
            { gold, ybgoldValue ->
                autoPlayHelper?.setDpStatus(-1)
                // The first callback receives the reward amounts, shows them as "+" texts and
                // starts the coin animation.
                val binding = mDatabind.includeAddMoney
                binding.goldValueText.setText("+$gold")
                binding.ybgoldValueText.setText("+$ybgoldValue")
                showAddMoneyAnim(gold)
            }
        ) {
            dpWidget?.fragment?.onResume()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUnlockDialog() {
        Analytics.getInstance().onEvent(AppConfig.appContext, "shuajuunlockpopup_show")
        // Kept so the observer can dismiss it and `onRewardReady` can check whether it is showing.
        unlockPopup = DramaUnlockDialog.show(mActivity,
            drama,
            homePageBean?.ji_shu ?: mutableSetOf(),
            homePageBean?.lock_num ?: 0,
            homePageBean?.lock_num_str ?: "",
            homePageBean?.ling_qu_red ?: ""
        ) { data: DramaRedBean ->
                isLocked = false
                // Merges the newly unlocked episodes so later checks and the episode sheet see
                // them; a null `jiShu` adds nothing.
                homePageBean?.ji_shu?.addAll(data.jiShu ?: emptySet())
                // Lets the widget continue the episode it blocked, if `showAdIfNeeded` supplied a
                // callback.
                if (dramaCallback != null) {
                    dramaCallback!!.onDramaRewardArrived()
                }
                ToastHelper.show("成功解锁${homePageBean?.lock_num}集剧情!")
                val binding = mDatabind.includeAddMoney
                binding.goldValueText.setText("+${data.gold}")
                binding.ybgoldValueText.setText("+${data.yb}")
                showAddMoneyAnim(data.gold)
                /*
                * 处理金币/元宝 提示之后，逻辑
                * */
                if (isNeedUnLock) {
                    isNeedUnLock = false
                    showDramaRedDialog()
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun createDramaWidget() {
        bindDramaInfo()
        // The close button is hidden with an empty click handler, events go to `dramaListener`,
        // and no ad listener is set. A null factory or widget ends creation here.
        dpWidget = DPSdk.factory()?.createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .drama(drama).bottomOffset(42).scriptTipsTopMargin(
                5
            ).hideClose(true) { v: View? -> }
                .listener(dramaListener)
                .adListener(null)
        )
        if (dpWidget == null) {
            return
        }
        // A detached fragment cannot use `childFragmentManager`, so no transaction is made.
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, dpWidget!!.fragment)
        // Committing immediately puts the widget's views into this fragment's tree, so the
        // `findViewById` calls below can find them.
        transaction.commitNowAllowingStateLoss()
        val rootView = view
        if (rootView != null) {
            // Hides the widget's own title and close views; a view that is not found is skipped.
            val tvTitle: TextView? = rootView.findViewById(R.id.ttdp_drama_detail_title)
            if (tvTitle != null) {
                tvTitle.gone()
            }
            val ivClose: ImageView? = rootView.findViewById(R.id.ttdp_drama_detail_close)
            if (ivClose != null) {
                ivClose.gone()
            }
        }
    }

    private fun setupStatusBar() {
        ActivityHelper.setTransparentStatusBar(activity)
        // Sizes the spacer to the status bar height so content sits below the now transparent bar.
        ViewPaddingUtils.setHeight(mDatabind.flStatusBar, ActivityHelper.getStatusBarHeight(activity))
    }

    /**
     * Reached from `initView` or from `onDPInitEvent`, whichever comes first; the flag keeps it to
     * a single creation.
     */
    private fun ensureWidget() {
        if (widgetCreated) return
        createDramaWidget()
        widgetCreated = true
    }

    private fun bindDramaInfo() {
        val binding = mDatabind.includeDramaInfo
        if (drama != null) drama!!.scriptName = ("")
        binding.dramaTitleText.text = drama?.title ?: ""
        // For example, current 3, total 80 and status 0 give "第3集 | 共80集 已完结". A null drama shows
        // 0 and 0 with the other ending.
        binding.episodeProgressText.text = (
                "第" + (if (drama == null) 0 else drama!!.current) + "集 | 共" +
                        (if (drama == null) 0 else drama!!.total) + "集 " +
                        (if (drama != null && drama!!.status == 0) "已完结" else "未完结")
                )
    }

    /**
     * Builds the helper once; among its listener hooks only `onRewardReady` does any work.
     */
    private fun updateAutoPlay() {
        if (homePageBean == null) {
            return
        }
        if (autoPlayHelper == null) {
            autoPlayHelper =
                DpRewardDramaView(mActivity, object : RewardProgressListener {
                    override fun onStart() {
                    }

                    override fun onFinish() {}
                    override fun onRewardReady() {
                        /*
                        判断是否有弹窗正在弹出
                        */
                        // While the unlock popup is showing, the red-packet dialog is held back
                        // and isNeedUnLock records it. The unlock success callback then shows it
                        // after the coin animation starts.
                        if (unlockPopup?.isShow() == true) {
                            isNeedUnLock = true
                        } else {
                            showDramaRedDialog()
                        }
                    }

                    override fun onPause() {}
                    override fun onProgress(unionLevel: Int) {}
                    override fun onResume() {}
                })
        }
        // A helper with status -1 is bound to the latest data first. Otherwise only status 3 or 4
        // is set back to 1, and neither branch does so while `videoStopped` is true.
        if (autoPlayHelper!!.status == -1) {
            autoPlayHelper!!.bindData(homePageBean)
            if (!videoStopped) autoPlayHelper!!.setDpStatus(1)
        } else {
            if (!videoStopped) {
                if (autoPlayHelper!!.status == 3 || autoPlayHelper!!.status == 4) {
                    autoPlayHelper!!.setDpStatus(1)
                }
            }
        }
    }

    /**
     * Tears down the widget and the helper, and drops the EventBus subscription if one was made.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dpWidget != null) {
            dpWidget!!.destroy()
        }
        if (autoPlayHelper!=null){
            autoPlayHelper!!.onDestroy()
        }
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * The hosted widget fragment is not told about visibility on its own, so the change is
     * forwarded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dpWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * Mirrors `onResume`: clears keep-screen-on, ends the page event, pauses the widget and hides
     * the helper's view.
     */
    override fun onPause() {
        super.onPause()
        log("onPause")
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Analytics.getInstance().onPageEnd(null, "jujibofang_view")
        dpWidget?.fragment?.onPause()
        if (autoPlayHelper != null) autoPlayHelper!!.hideView()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        Analytics.getInstance().onPageStart(null, "jujibofang_view")
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dpWidget?.fragment?.onResume()
        // Re-attaches the helper that `onPause` hid.
        if (autoPlayHelper != null) autoPlayHelper!!.attachActivity(mActivity)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (dpWidget != null && dpWidget!!.fragment != null) {
            dpWidget!!.fragment.setUserVisibleHint(isVisibleToUser)
        }
    }

    /**
     * The episode last checked by `isNeedBlock`, starting at 1. The observer's recheck and the
     * episode sheet's highlight use it.
     */
    private var episodeIndex = 1
    /**
     * A one-shot override, set from the arguments and from the episode sheet. Each `isNeedBlock`
     * consumes it by resetting it to -1.
     */
    private var currentIndex = -1

    private val dramaListener: IDPDramaListener = object : IDPDramaListener() {
        override fun showAdIfNeeded(
            dpDrama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            stringObjectMap: Map<String, Any>?
        ) {
            // The callback is stored even without home page data, but the dialog needs that data.
            dramaCallback = callback
            if (homePageBean == null) return
            showUnlockDialog()
        }

        override fun isNeedBlock(
            dpDrama: DPDrama?,
            index: Int,
            param: Map<String, Any>?
        ): Boolean {
            // For example, choosing 7 in the sheet sets `currentIndex` to 7, so episode 7 is
            // checked whatever index the widget passes.
            episodeIndex = if (currentIndex != -1) currentIndex else index
            // The home page data is not loaded yet, so the episode is blocked for now. The
            // blockCheckPending flag makes the homePageLiveData observer recheck the lock with
            // episodeIndex once the data arrives.
            if (homePageBean == null) {
                blockCheckPending = true
                currentIndex = -1
                return true
            }
            // Locked when the episode is not in `ji_shu`; with {1,2,3}, episode 4 is blocked, the
            // pause overlay shows and the helper gets status 0.
            isLocked = !(homePageBean?.ji_shu ?: emptySet()).contains(episodeIndex)
            if (isLocked) {
                mDatabind.ivPause.visible()
                videoStopped = true
                if (autoPlayHelper != null) autoPlayHelper!!.setDpStatus(0)
            }
            currentIndex = -1
            return isLocked
        }

        override fun onDPClose() {
            super.onDPClose()
            log("onDPClose")
        }

        override fun onDPPageChange(index: Int, extra: Map<String, Any>?) {
            super.onDPPageChange(index, extra)
            log("onDPPageChange:" + extra.toString())
            if (drama != null) {
                // Each extra is cast to a non-null type, so the map must carry all five keys with
                // exactly these types.
                drama!!.id(extra?.get("drama_id") as Long)
                drama!!.title(extra?.get("title") as String)
                drama!!.coverImage(extra?.get("cover_image") as String)
                drama!!.status(extra?.get("status") as Int)
                drama!!.current(extra?.get("index") as Int)
            }
            // The view model receives the updated drama and the header is redrawn from it.
            mViewModel.updateDrama(drama)
            bindDramaInfo()
        }

        override fun onDPRequestFail(code: Int, msg: String?, extraInfo: Map<String, Any>?) {
            super.onDPRequestFail(code, msg, extraInfo)
            log("onDPRequestFail:" + extraInfo.toString())
        }

        override fun onDPRequestSuccess(data: List<Map<String, Any>>?) {
            super.onDPRequestSuccess(data)
            mDatabind.ivPause.visible()
            if (data != null) {
                for (objectMap in data) {
                    Log.d(TAG, "onDPRequestSuccess:$objectMap")
                }
            }
        }

        override fun onDPRequestStart(extraInfo: Map<String, Any>?) {
            super.onDPRequestStart(extraInfo)
            log("onDPRequestStart:" + extraInfo.toString())
        }

        override fun onDPSeekTo(position: Int, total: Long) {
            super.onDPSeekTo(position, total)
            // Seeking inside a locked episode brings the unlock dialog back.
            if (isLocked) {
                showUnlockDialog()
            }
            log("onDPSeekTo:")
        }

        override fun onDPVideoCompletion(map: Map<String, Any>?) {
            super.onDPVideoCompletion(map)
            log("onDPVideoCompletion:" + map.toString())
        }

        override fun onDPVideoContinue(map: Map<String, Any>?) {
            super.onDPVideoContinue(map)
            // Clears the stop and restarts the helper even on a locked episode; only the overlay
            // depends on the lock.
            videoStopped = false
            if (autoPlayHelper != null) autoPlayHelper!!.setDpStatus(1)
            /*
            * 如果是加锁状态 显示
            * */
            if (isLocked) {
                mDatabind.ivPause.visible()
                return
            } else {
                mDatabind.ivPause.gone()
            }
            log("onDPVideoContinue:" + map.toString())
        }

        override fun onDPVideoOver(map: Map<String, Any>?) {
            super.onDPVideoOver(map)
            log("onDPVideoOver:" + map.toString())
        }

        override fun onDPVideoPause(map: Map<String, Any>?) {
            super.onDPVideoPause(map)
            if (isLocked) {
                mDatabind.ivPause.visible()
            }
            // The helper is stopped on every pause, locked or not.
            videoStopped = true
            if (autoPlayHelper != null) autoPlayHelper!!.setDpStatus(0)
            log("onDPVideoPause:" + map.toString())
        }

        override fun onDPVideoPlay(map: Map<String, Any>?) {
            super.onDPVideoPlay(map)
            // A locked episode is neither reported nor allowed to hide the pause overlay.
            // videoStopped also stays unchanged.
            if (isLocked) {
                mDatabind.ivPause.visible()
                return
            } else {
                if (!map.isNullOrEmpty()) {
                    // Values are turned into text with `toString`, so a missing key is sent as
                    // "null". A null or empty map skips the report.
                    val drama_id = map["drama_id"].toString()
                    val episode_index = map["index"].toString()
                    mViewModel.reportPlay(drama_id, episode_index)
                }
                mDatabind.ivPause.gone()
            }
            videoStopped = false
            if (autoPlayHelper != null) autoPlayHelper!!.setDpStatus(1)
            log("onDPVideoPlay:" + map.toString())
            /*
             * 视频播放之后，获取当前视频播放的id，和集数信息
             * */
        }
    }

    /*
    * 控制button点击，设置一层
    * */
    inner class ClickProxy {
        private var selectedDPDramaSelectedDialog: DPDramaSelectedDialog? = null

        /**
         * A new sheet is built on each call, holding the unlocked set and the current episode.
         */
        fun showEpisodeSheet() {
            selectedDPDramaSelectedDialog = DPDramaSelectedDialog()
            selectedDPDramaSelectedDialog?.setDramaData(
                drama ?: DPDrama(),
                homePageBean?.ji_shu ?: emptySet(),
                episodeIndex,
            )
            selectedDPDramaSelectedDialog?.setListener(object : DPDramaSelectedDialog.OnEpisodeSelectedListener {
                override fun onEpisodeSelected(episodeIndex: Int) {
                    selectedDPDramaSelectedDialog?.dismissAllowingStateLoss()
                    // Choosing the episode already playing while it is locked opens the unlock
                    // dialog at once. Other choices are checked by `isNeedBlock` after the index
                    // change below.
                    if (drama != null && episodeIndex == drama!!.current && isLocked) {
                        showUnlockDialog()
                    }
                    /*
                     * 记录一个传入的index，防止选择集数的时候传入的index错误
                     * */
                    currentIndex = episodeIndex
                    // `currentIndex` is set first so the check triggered by this call uses the
                    // chosen number.
                    if (dpWidget != null) {
                        dpWidget!!.setCurrentDramaIndex(episodeIndex)
                    }
                }
            })
            // A sheet that is not yet added is shown as a dialog; otherwise it is shown through
            // `showFragment`.
            if (selectedDPDramaSelectedDialog != null && !selectedDPDramaSelectedDialog!!.isAdded) {
                selectedDPDramaSelectedDialog!!.show(getChildFragmentManager(), "DPDramaSelectedDialog")
            } else {
                val transaction = getChildFragmentManager().beginTransaction()
                showFragment(selectedDPDramaSelectedDialog!!)
                transaction.commitNowAllowingStateLoss()
            }
        }

        /**
         * Does nothing unless the current episode is locked.
         */
        fun onEnergyBadgeClick() {
            if (isLocked) {
                showUnlockDialog()
            }
        }
    }

    /*
     * 播放特效
     * */
    private fun showAddMoneyAnim(gold: String?) {
        val binding = mDatabind.includeAddMoney
        binding.addAnimLay.visible()
        binding.addAnimContentLay.visible()
        binding.animRedLay.visible()
        binding.animYbLay.visible()

        // `gold` must be whole-number text for `parseInt`; null counts as 0.
        val count = RedPaperUtil.getFlyCount(if (gold != null) Integer.parseInt(gold) else 0)
        var delay = 0
        val duration = 1.0f // 持续 1 秒

        // Coin flights start 200 ms apart; a count of 3 starts them at 0, 200 and 400 ms and
        // leaves `delay` at 600.
        for (i in 0 until count) {
            binding.addAnimLay.postDelayed({
                // 飞到金币 TextView
                CoinFlyAnimator.start(
                    binding.ivAnimRed,
                    mDatabind.includeTopGold.goldValueText,
                    mActivity,
                    binding.addAnimLay,
                    duration
                )
                // 飞到元宝 TextView
                CoinFlyAnimator.start(
                    binding.ivAnimYb,
                    mDatabind.includeTopGold.ybgoldValueText,
                    mActivity,
                    binding.addAnimLay,
                    duration
                )
            }, delay.toLong())

            // 累加延时
            delay += 200
        }
        //播放音乐
        TaskExecutor.postDelayed(object : UiTask() {
            override fun run() {
                // Plays at 900 ms, which is 90% of the one-second flight.
                SoundManager.getInstance().play()
            }
        }, (duration * 1000 * 0.9).toLong())

        // Runs at `delay` plus 1000 ms, so 1600 ms for three coins. It reloads the home page to
        // refresh balances, which runs the observer again, and then pulses both badges.
        TaskExecutor.postDelayed(object : UiTask() {
            override fun run() {
                // 动画结束后隐藏页面
                if (isUnavailable()) return
                mDatabind.includeAddMoney.addAnimContentLay.gone()
                fetchDramaInfo()
                playPulseAnimation(mDatabind.includeTopGold.energyBadge)
                playPulseAnimation(mDatabind.includeTopGold.coinBadge)
            }
        }, delay + (duration * 1000).toLong())
    }

    private fun initEvents() {
        val binding = mDatabind.includeTopGold

        binding.ivBack.onSingleClick { mActivity.finish() }

        // Both withdraw buttons open the main screen on the withdraw tab. This one sets withdraw
        // type 0 and the yuanbao button sets 1.
        binding.stvGoWithdraw.onSingleClick {
            Router.navigate("/library_mvvm/MainActivity")
            mActivity.finish()
            getAppViewModel().switchMainTab.setValue(UserHelper.getWithdrawTabIndex())
            getAppViewModel().withdrawType.setValue(0)
        }

        binding.stvYbGoWithdraw.onSingleClick {
            Router.navigate("/library_mvvm/MainActivity")
            mActivity.finish()
            getAppViewModel().switchMainTab.setValue(UserHelper.getWithdrawTabIndex())
            getAppViewModel().withdrawType.setValue(1)
        }
    }

    /*
     * api日志
     * */
    companion object {
        /**
         * The simple class name tags both `log` output and the `Log.d` calls in `dramaListener`.
         */
        private val TAG = DPDramaDetailFragment::class.java.simpleName
        fun log(msg: String?) {
            Logger.d(TAG, msg.toString())
        }
    }
}
