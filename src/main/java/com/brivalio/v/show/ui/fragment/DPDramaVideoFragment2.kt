/*
 * Shows a two-column grid of dramas from the DP SDK, with a header row of watch history above it
 * and a bar showing the gold and balance totals. View-model LiveData observers update the UI and
 * also drive a staged home flow. In advanceHomeFlow each stage starts an async action, sets its
 * own flag and returns, and that action's callback calls advanceHomeFlow again to reach the next
 * stage, so each stage runs at most once per fragment instance. EventBus events cover splash
 * completion, SDK init and reward results. The history header is inflated once and added as
 * adapter position 0, so grid positions are offset by one.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.instance
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.helper.UserHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2Binding
import com.brivalio.v.show.signin.SignInHelper
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog
import com.brivalio.reward.show.ui.view.DramaHistoryRecyclerView
import com.brivalio.v.show.viewmodel.DPDramaViewModel2
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.AdLoader
import unnamed.AppPreferences
import unnamed.Analytics
import unnamed.CoinFlyUtil
import unnamed.DPDramaModel
import unnamed.DPInitEvent
import unnamed.Logger
import unnamed.PrivacyChecker
import unnamed.RedPaperUtil
import unnamed.RewardAdCallback
import unnamed.RewardVideoListener
import unnamed.RewardVideoRequest
import unnamed.SoundManager
import unnamed.TaskExecutor
import unnamed.ToastUtil
import unnamed.UiTask
import unnamed.RefreshLayout
import unnamed.OnRefreshListener
import com.garrilix.common.event.SplashEvent
import com.garrilix.common.event.SplashStatusEvent

class DPDramaVideoFragment2 : BaseDbFragment<DPDramaViewModel2, FragmentDpdramaVideo2Binding>(), OnRefreshListener {

    /**
     * Registers every LiveData observer; most callbacks check isNotAlive before touching views
     * because results can arrive after the view is gone.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.run {
            // Hides the history header only for a non-null empty list; a null list leaves its
            // visibility as it is and skips setList.
            historyLiveData().observe(viewLifecycleOwner) { list ->
                if (list != null && list.isEmpty()) {
                    historyLayout?.gone()
                } else {
                    historyLayout?.visible()
                }
                list?.toMutableList()?.let {
                    historyView?.setList(it)
                }
            }
            pageLiveData().observe(viewLifecycleOwner) { result ->
                if (result != null && result.isSuccess) {
                    if (result.isRefresh) {
                        dramaAdapter.setList(result.list())
                    } else {
                        // A load-more page shorter than a full page marks the end, e.g. pageSize
                        // 20 with 12 items returned disables further load-more.
                        if (result.list().size < mViewModel.pageSize()) {
                            mDatabind.refreshLayout.setNoMoreData(true)
                        }
                        dramaAdapter.addData(result.list())
                    }
                }
                // This is called on every result, including failures, so neither the refresh nor
                // the load-more indicator stays spinning.
                if (result?.isRefresh == true) mDatabind.refreshLayout.finishRefresh()
                mDatabind.refreshLayout.finishLoadMore()
            }

            sdkInitLiveData().observe(viewLifecycleOwner) { success:Boolean ->
                if(!success){
                    ToastUtil.show("sdk初始化失败了")
                }
            }
            // Caches the home bean for the back-count frequency and the flow checks in
            // advanceHomeFlow, and starts the home flow here when no splash is showing.
            homeLiveData().observe(viewLifecycleOwner){ bean->
                if(isNotAlive()||bean==null){
                    return@observe
                }
                homeBean = bean
                // Gold is shown with two decimals plus its unit, e.g. gold "3.5" with unit "元"
                // renders "3.503.50元" is avoided: it renders "3.50元"; a null gold renders "0.00".
                mDatabind.goldText.text = "${String.format("%.2f",bean.gold?.toDouble()?:0.0)}${bean.gold_dan_wei}"
                mDatabind.ybText.text = "${bean.ybgold}${bean.ybgold_dan_wei}"
                mDatabind.signIconView.visibility = if(bean.sign_icon_switch == true) View.VISIBLE else View.GONE
                mDatabind.signTotalMoneyText.text = "${bean.sign_total_money}元"
                Log.e("SplashView","isSplashShow:"+ AppConfig.current.isSplashShow())
                //开屏未展示的时候才走广告流程
                if(!AppConfig.current.isSplashShow()){
                    // homePageShown is shared with onSplashEvent, so the flow starts only once,
                    // whichever side arrives first.
                    if(!homePageShown){
                        homePageShown = true
                        advanceHomeFlow(1)
                    }
                }
            }



            rtaLiveData().observe(viewLifecycleOwner){
                if(isNotAlive()){
                    return@observe
                }
                // The withdraw dialog appears only when both the server result and the app config
                // mark the user as an RTA target; confirming continues the flow after the success
                // dialog, and dismissing continues it directly.
                if(it?.is_rta_target == true && AdSwitchConfig.appConfig?.isIs_rta_target == true){
                    TargetWithdrawDialog.show(mActivity,{ money ->
                        WithdrawSuccessDialog.show(mActivity, money, 4, 0) {
                            advanceHomeFlow(12)
                        }
                    },{
                        advanceHomeFlow(13)
                    })
                }else{
                    advanceHomeFlow(9)
                }
            }
            signInLiveData().observe(viewLifecycleOwner){
                if(isNotAlive()){
                    return@observe
                }
                // A null sign-in result does not advance the flow; it only marks sign-in as
                // pending so the primary button can request it again.
                if (it != null) {
                    showSignIn(it)
                } else {
                    signInPending = true
                }
            }
            // Observed with the activity's lifecycle instead of the view's, so the callback can
            // fire while this view is gone, hence the liveness check.
            AppKT.instance.adStateLiveData().observeInActivity(mActivity) {
                if(isNotAlive()){
                    return@observeInActivity
                }
                // State 0 shows the drama reward ad, 1 reloads the page, and 2 to 4 move the home
                // flow forward; other values are ignored.
                when (it) {
                    0 -> showRewardAd(EventConstants.DRAMA_REWARD)
                    1 -> mViewModel.refreshPage()
                    2,3,4 -> advanceHomeFlow(6)
                    else -> {
                    }
                }
            }
            // A non-null red packet records the new-user flag and plays the coin animation, which
            // continues the flow itself after 1600 ms; a null result continues the flow at once.
            redPacketLiveData().observe(viewLifecycleOwner){
                if(!isNotAlive() && it != null){
                    AppPreferences.putBoolean("KEY_NEW_USER_RED",true)
                    mDatabind.addMoneyAnim.run {
                        goldText.text = "+${it.hongbao_gold}"
                        ybText.text = "+0"
                    }
                    showCoinAnimation(it.hongbao_gold)
                    ToastUtil.show("恭喜获得剧集免费观看资格")
                    return@observe
                }
                advanceHomeFlow(3)
            }
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.refreshLayout.setDelay(1300)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        Log.d("TAG+++", "lazyLoadData() called")
    }

    private fun showRewardAd(action: Int) {
        if (isNotAlive()){
            return
        }
        val presenter = BestInterFullRewardAdPresenter.create(mActivity)
        // Request code 16000 is the same type value that onDpRewardEvent checks, so this ad's
        // reward event triggers a page refresh.
        val requestInfo = RewardVideoRequest(mActivity, 16000)
        requestInfo.setParam(action, "", "")
        requestInfo.setListener(object : RewardVideoListener {
            override fun onProgress(progress: Float, msg: String) {
            }

            // Only a failed drama reward ad moves the home flow on; failures for other actions end
            // here.
            override fun onFail(errMsg: String) {
                if (action == EventConstants.DRAMA_REWARD) {
                    advanceHomeFlow(7)
                }
            }
        })
        presenter.show(mActivity, requestInfo.build(), RewardAdCallback(requestInfo))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the SDK is not ready yet, the first load waits for onDPInitEvent instead.
        if (DPSdk.isInitSuccess()) {
            loadData()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bindClicks()
        // Counts returns from the drama detail screen and shows an ad every Nth return, where N is
        // the home bean's frequency (1 if no bean is cached).
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            // 刷剧广告加载
            var count = AppPreferences.getInt("KEY_BACK_FROM_DRAMA_DETAIL_COUNT", 0)
            val frequency = homeBean?.frequency_back_drama_play ?: 1
            // A frequency different from the last one seen restarts the count; lastBackFrequency
            // starts at 0, so the first return after creation always resets the stored count.
            if(frequency != lastBackFrequency){
                lastBackFrequency = frequency
                count = 0
            }
            // With frequency 3 the count goes 1, 2, 3, and the third return shows the ad and
            // stores 0; a frequency of 0 or less never matches, so no ad is shown.
            count++
            if(count==frequency){
                AdLoader.show(mActivity,10010)
                count = 0
            }
            AppPreferences.putInt("KEY_BACK_FROM_DRAMA_DETAIL_COUNT",count)
        }
        signInHelper = SignInHelper.instance()
        signInHelper?.registerPermissionLauncher(this)
        gridLm = GridLayoutManager(context,2)
        gridLm.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the header, so grid positions are shifted by one before looking up
                // the adapter item; the header takes one span.
                val adapterPosition = position-1
                if(adapterPosition< 0){
                    return 1
                }
                val model = dramaAdapter.getItem(position-1)
                // Items of type 11 fill both columns; all other items take one.
                return if(model.type == 11){
                    2
                }else 1
            }

        }
        mDatabind.run {
            lifecycleOwner = this@DPDramaVideoFragment2
            refreshLayout.setOnRefreshListener(this@DPDramaVideoFragment2)
            recyclerView.run {
                layoutManager = gridLm
                adapter = dramaAdapter
                addItemDecoration(GridSpaceItemDecoration(requireContext(), dramaAdapter))
            }
        }
        addHeaderView()

        dramaAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as DPDramaModel
            //点击剧集
            Analytics.instance().onEvent(AppConfig.current,"shuajupage_click")
            val drama = model.drama
            if (drama != null) {
                openDramaDetail(drama)
            }
        }
        //在线客服
        if(AdSwitchConfig.appConfig?.kf_url.isNullOrEmpty().not()){
            // The customer-service icon is shown only when a service URL is configured, and
            // contactService opens that same URL.
            mDatabind.ivCustomservice.visible()
        }else{
            mDatabind.ivCustomservice.gone()
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.instance().onPageEnd(null,"shuajupage_view")
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance().onEvent(AppConfig.current,"shuajupage_show")
        Analytics.instance().onPageStart(null,"shuajupage_view")
        DPDramaVideoFragment.log("onResume")
        // Home info and history are reloaded on every resume, e.g. after returning from a detail
        // screen.
        mViewModel.refreshHomeInfo()
        mViewModel.loadHistory()
    }

    @Subscribe
    fun onSplashEvent(event: SplashEvent?) {
        // Handles the order where the home bean came first and the splash ended later;
        // homeLiveData handles the opposite order, and homePageShown keeps the flow from starting
        // twice.
        if(!homePageShown && homeBean != null){
            homePageShown = true
            Log.e("SplashView","event-继续处理流程--mHomePageBean--："+homeBean)
            advanceHomeFlow(1)
        }
    }

    /**
     * The last back-count frequency seen, kept so a changed server frequency restarts the count.
     */
    private var lastBackFrequency = 0
    private val dramaAdapter by lazy {
        DPDramaVideoAdapter(activity)
    }

    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Opens the detail screen through resultLauncher, so the back-count ad logic runs when that
     * screen returns.
     */
    private fun openDramaDetail(drama: DPDrama) {
        BaseReplaceFragmentActivity.start(DPDramaDetailFragment(), mActivity,
            bundleOf("key_drama" to drama), resultLauncher)
    }

    //点击客服
    fun contactService(){
        WebViewActivity.start(mActivity, AdSwitchConfig.appConfig?.kf_url,"人工客服",true)
    }


    /**
     * Pull-to-refresh requests the home data, while the first page load goes through loadData.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.requestHome()
    }

    private fun loadData() {
        mViewModel.refreshDramaHome(true)
        mViewModel.loadHistory()
    }

    /**
     * Load-more fetches the next drama page and also reloads the history header.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.refreshDramaHome(false)
        mViewModel.loadHistory()
    }

    private var headerView: View? = null
    private lateinit var gridLm: GridLayoutManager
    private var historyView: DramaHistoryRecyclerView? = null
    private var historyLayout: ViewGroup? = null
    private fun addHeaderView() {
        // Inflates the header only once, so the listeners and adapter header are not added again
        // on later calls.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_dpdrama_header,
                mDatabind.recyclerView, false)
            historyLayout = headerView!!.findViewById(R.id.layoutLastWatch)
            historyView = headerView!!.findViewById(R.id.rlLastWatch)
            historyView?.onDramaItemPlayListener = object : DramaHistoryRecyclerView.OnDramaItemPlayListener {
                override fun onItemPlay(item: DPDrama, position: Int) {
                    openDramaDetail(item)
                }
            }
            headerView!!.findViewById<View>(R.id.tvMore).setOnClickListener {
                BaseReplaceFragmentActivity.start(DPDramaHistoryFragment(), mActivity,
                    bundleOf(), resultLauncher)
            }
            dramaAdapter.addHeaderView(headerView!!)
        }
    }

    private var scaleAnimation: ScaleAnimation? = null
    private var signInHelper: SignInHelper? = null
    /**
     * Set by whichever of the home-bean observer or the splash event starts the flow first.
     */
    private var homePageShown = false //刷剧首页是否展示
    private var signInPending = false
    private var autoSkipRequested = false //是否进行了自动跳转，进行了自动跳转就不再自动请求
    private var rtaChecked = false
    private var rewardEventSent = false
    private var signPopShown = false

    private var homeBean:DramaHomeBean? = null //首页数据
    private var homeFlowStarted = false
    /**
     * The step argument is only logged; the order of the flag checks below decides which stage
     * runs.
     */
    private fun  advanceHomeFlow(step:Int){
        Logger.d("调用位置",step.toString())
        // A missing config counts as an existing user (isNew 0).
        val isNew = AdSwitchConfig.appConfig?.userData?.isNew?:0
        if (!homeFlowStarted){
            // The start interstitial is skipped only for a new user on the first entry to this
            // page; e.g. with the switch on, an existing user sees it and a new user does not see
            // it the first time.
            if(homeBean?.qidong_chaping_switch == 1 && !(AppPreferences.getBoolean("KEY_IS_FIRST_ENTER_DRAMA_HOME",true) && isNew==1)){
                homeFlowStarted = true
                AdLoader.show(mActivity,10011,null,{
                    advanceHomeFlow(10)
                },{
                    advanceHomeFlow(11)
                })
                return
            }
        }
        // Reached once the interstitial stage is past or skipped; from this point the page no
        // longer counts as a first entry.
        homeFlowStarted = true
        AppPreferences.putBoolean("KEY_IS_FIRST_ENTER_DRAMA_HOME",false)
        //第四步  rta检测
        val rta_switch = AdSwitchConfig.appConfig.isZfb_rta_switch
        // The RTA check runs once, only with the RTA switch on and the other RTA mode off; its
        // result comes back through rtaLiveData.
        if(!rtaChecked && rta_switch && !AdSwitchConfig.appConfig.isRta_is_tx){
            rtaChecked = true
            mViewModel.checkRta()
            return
        }

        //第五步 广告奖励激励弹框
        if(!rewardEventSent){
            // Posts the splash status event once and stops; the flow waits for a callback to call
            // advanceHomeFlow again.
            rewardEventSent = true
            EventBus.getDefault().post(SplashStatusEvent(true))
            return
        }
        //第六步 签到弹框
        if(!signPopShown){
            // With the sign-pop switch off, this stage is skipped without setting its flag and the
            // flow falls through to the auto-skip stage.
            if(homeBean?.sign_pop_switch == true){
                signPopShown = true
                mViewModel.loadSignPop()
                return
            }
        }
        //第九步 新用户跳第n集
        val jujiId = AdSwitchConfig.appConfig?.userData?.juji_id?:0L
        // The auto-skip fires once per fragment, and the stored flag keeps it from repeating
        // across launches; it needs a new user and a positive drama id.
        if(!autoSkipRequested && isNew == 1 && jujiId > 0 && !AppPreferences.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA",false)){
            autoSkipRequested = true
            DPSdk.factory().requestDrama(listOf(jujiId),object :IDPWidgetFactory.DramaCallback{
                override fun onError(code: Int, msg: String?) {
                    LogUtils.debugInfo("获取刷剧数据失败！")
                }

                override fun onSuccess(list: List<DPDrama>?) {
                    if(isNotAlive()){
                        return
                    }
                    // The flag is stored before opening the drama, so a failure to open still
                    // counts as skipped.
                    AppPreferences.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA",true)
                    list?.getOrNull(0)?.let {
                        runCatching {
                            openDramaDetail(it)
                        }
                    }
                }

            })
        }
    }

    private fun playScaleAnim(target: View?) {
        if (isNotAlive() || target == null){
            return
        }
        // One ScaleAnimation is created and reused; it grows the view to 110% around its center
        // for 200 ms without repeating.
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        scaleAnimation?.run {
            repeatCount = 0
            duration = 200
        }
        target.startAnimation(scaleAnimation)
    }
    //显示签到弹框
    private fun showSignIn(newerSignIn: NewerSevenSignInBean){
        // Result 1 hides the sign-in entry; result 3 marks sign-in as pending and moves the home
        // flow on.
        signInHelper?.showSignIn(mActivity,this,newerSignIn,true){
            when(it){
                1->{
                    if (view != null) {
                        view?.findViewById<View>(R.id.gp_sign_in)?.gone()
                    }
                }
                3->{
                    signInPending  = true
                    advanceHomeFlow(2)
                }
            }
        }
    }

    private fun bindClicks(){
        mDatabind.run {
            primaryButton.setOnClickListener {
                // Clicks are ignored until privacy consent is given; after that each click clears
                // the pending mark and requests the sign-in popup again.
                if (!PrivacyChecker.isAgreed()){
                    return@setOnClickListener
                }
                signInPending = false
                mViewModel.loadSignPop()
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        // Performs the first load when the SDK finishes initializing after this fragment was
        // created.
        if (event.isSuccess) {
            loadData()
        }
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, matching the one-time registration in
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Publishes the reward type and current user id to the shared app-level LiveData holders.
     */
    fun postRewardType(type:Int){
        instance().rewardType.value = type
        instance().userId.value = UserHelper.getUserId()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent?) {
        // Runs on the main thread and is queued behind other posted work; only drama reward events
        // of ad type 16000 reload the page.
        if (isNotAlive()){
            return
        }
        if (event == null) {
            return
        }
        //广告业务
        if (event.type == 16000) {
            if (event.action == EventConstants.DRAMA_REWARD) {
                mViewModel.refreshPage()
            }
        }
    }


    /**
     * Shows the red-packet layer and flies coins toward the gold text, then hides the layer,
     * refreshes home info and pulses the sign target.
     */
    private fun showCoinAnimation(goldText:String?) {
        val binding = mDatabind.addMoneyAnim
        binding.addAnimLay.visible()
        binding.addAnimContentLay.visible()
        binding.animRedLay.visible()
        binding.animYbLay.gone()
        // The home flow continues 1600 ms after the animation starts, whatever the coin count is.
        binding.animRedLay.postDelayed({
            if (isNotAlive()){
                return@postDelayed
            }
            advanceHomeFlow(4)
        }, 1600)
        // The coin count comes from the integer gold amount; each coin launches 200 ms after the
        // previous one.
        val coinNum = RedPaperUtil.coinCount(Integer.parseInt(goldText))
        val speed = 1.0f
        var delay = 0
        // With 5 coins the launches are at 0, 200, 400, 600 and 800 ms, leaving delay at 1000.
        for (i in 0 until coinNum) {
            binding.addAnimLay.postDelayed({
                CoinFlyUtil.fly(binding.coinSource,mDatabind.goldText,mActivity,mDatabind.ybTarget,speed)
            }, delay.toLong())
            delay += 200
        }
        TaskExecutor.postDelayed(object :UiTask(){
            override fun run() {
                if(isNotAlive()){
                    return
                }
                binding.addAnimContentLay.gone()
            }
        },delay.toLong())
        // With speed 1.0 the flight is taken as 1000 ms, so the sound plays at 900 ms, near the
        // first coin's arrival.
        val animDuration = speed * 1000
        TaskExecutor.postDelayed(object :UiTask(){
            override fun run() {
                SoundManager.instance().play()
            }
        },(animDuration*0.9).toLong())
        // With 5 coins this runs at 2000 ms, after the last coin launched at 800 ms has had its
        // full flight time.
        TaskExecutor.postDelayed(object :UiTask(){
            override fun run() {
                if(isNotAlive()){
                    return
                }
                binding.addAnimContentLay.gone()
                mViewModel.refreshHomeInfo()
                playScaleAnim(mDatabind.signTarget)
            }
        },(delay + animDuration).toLong())
    }

}
