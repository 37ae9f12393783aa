/*
 * Shows a full-screen DP SDK draw-style video feed in quiz mode. For each video it inflates and
 * binds a two-option quiz card, then tracks answers, hint icons and reward chances per group_id
 * through the view model's caches. When a card is bound, onQuizBindData stores its view and a
 * DatiCache. onDPPageChange reads them back to reset the card and schedule a hand hint, and option
 * clicks either answer or start a reward video first. EventBus reward events, home-page LiveData
 * and the reward dialogs then feed coin and red-packet animations and the top balance display. The
 * widget is attached only after the SDK reports successful init, either at initView or through
 * DPInitEvent.
 */
package com.brivalio.v.show.ui.fragment

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.DatiCache
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.caige.CaigeHomePageBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.caige.CaigeSmallRedBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.helper.UserHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ToolFragmentQuizBinding
import com.brivalio.v.show.ui.dialog.CaigeRewardDialogFragment
import com.brivalio.v.show.ui.dialog.NineLotteryFragment
import com.brivalio.v.show.viewmodel.ToolQuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RedPaperUtil
import unnamed.SoundManager
import unnamed.BuildFlags
import unnamed.DPInitEvent
import unnamed.ActivityHelper
import unnamed.AdLoader
import unnamed.Logger
import unnamed.ToastUtil

/**
 * Per-video answer data lives in the view model's maps keyed by group_id. The fields below hold
 * only what spans a single page, a single reward round or the fragment's lifetime.
 */
class ToolQuizFragment : BaseDbFragment<ToolQuizViewModel, ToolFragmentQuizBinding>() {

    private val TAG = ToolQuizFragment::class.java.simpleName
    /**
     * Time of the last back press that triggered a feed refresh, in elapsedRealtime milliseconds;
     * -1 means none yet.
     */
    private var lastBackTime = -1L
    private var widgetFragment: Fragment? = null
    /**
     * Position last reported by onDPPageChange; onDPVideoCompletion compares against it to tell
     * whether the user scrolled during its 600 ms wait.
     */
    private var currentPage: Int = 0
    /**
     * At most one reward countdown runs at a time; startHandCountDown cancels the previous one
     * through cancelCountDown before creating a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    private var rewardDialog: CaigeRewardDialogFragment? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The hand-hint runnable posted by startDelayedShow, kept so it can be removed when the page
     * changes or an option is tapped.
     */
    private var delayedShowRunnable: Runnable? = null

    private var scaleAnimation: ScaleAnimation? = null
    private var lotteryFragment: NineLotteryFragment? = null

    private var dpWidget: IDPWidget? = null
    /**
     * Set only once a widget fragment has actually been committed, so attachDrawWidget builds the
     * widget and back callback once and retries if getFragment returned null.
     */
    private var drawAttached: Boolean = false

    // 看完广告后要重新触发点击的选项
    private var pendingClickView: View? = null

    /**
     * When false, a tap on an option with a visible hint icon skips the reward video and answers
     * directly; onDpRewardEvent clears it for the replayed click, and the answer flow sets it back
     * to true.
     */
    private var rewardAllowed = true

    /**
     * Chooses, in onCaigeRedInfoChanged, between showing CaigeRewardDialogFragment and claiming
     * the red-packet reward straight away.
     */
    private var showRewardDialog: Boolean = true

    /**
     * Registers for EventBus before checking DPSdk, so that a DPInitEvent posted after this point
     * still reaches onDPInitEvent when the SDK is not ready yet. The two buttons in the top
     * balance bar switch the app tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        if (DPSdk.isInitSuccess()) {
            attachDrawWidget()
        } else {
            EventBus.getDefault().takeIf { !it.isRegistered(this) }?.register(this)
        }
        mDatabind.layoutTopRedpaperYuanbao.findViewById<TextView>(R.id.oneworld_money_btn)
            .setOnClickListener { onGoldButtonClick(it) }
        mDatabind.layoutTopRedpaperYuanbao.findViewById<TextView>(R.id.tvWithdrawal)
            .setOnClickListener { onWithdrawClick(it) }
    }

    /**
     * Each LiveData drives one UI path: toasts, the small red-packet fly animation, the offer
     * dialog or direct claim, the coin/yuanbao fly animation, and the home-page balance and
     * lottery.
     */
    override fun createObserver() {
        mViewModel.toastMessage.observe(viewLifecycleOwner) {
            showToastMessage(it)
        }

        mViewModel.caigeSmallRedBeanLiveData.observe(viewLifecycleOwner) {
            onSmallRedInfoChanged(it)
        }
        mViewModel.caigeRedOfferLiveData.observe(viewLifecycleOwner) {
            onCaigeRedInfoChanged(it)
        }
        mViewModel.caigeRedInfoBeanLiveData.observe(viewLifecycleOwner) {
            onRedInfoChanged(it)
        }

        mViewModel.caigeHomePageBeanLiveData.observe(viewLifecycleOwner) {
            onHomePageInfoChanged(it)
        }
    }


    /**
     * Delayed attach path for when the SDK finished initialising after initView; failed init
     * leaves the feed unattached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        if (event.isSuccess()) {
            // 初始化成功
            attachDrawWidget()
        }
    }

    /**
     * The two task types mirror the numbers this fragment passes to playRewardVideo: 1090 from the
     * reward-chance layout, 1092 from an option with a visible hint icon. Both store the event's
     * taskId in the view model's shared companion fields, which receiveCaigeReward later reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: RewardEvent?) {
        if (mActivity.isDestroyed || event == null) return
        // Reward-chance path: rewardType becomes 1 and the next red info is shown in the dialog
        // instead of being claimed directly.
        if (event.taskType == 1090) {
            ToolQuizViewModel.taskId = event.taskId
            ToolQuizViewModel.rewardType = 1
            showRewardDialog = true
            mViewModel.requestCaigeRedInfo(ToolQuizViewModel.taskId ?: "")
            mViewModel.updateRewardCount()
        } else if (event.taskType == 1092) {
            ToolQuizViewModel.taskId = event.taskId
            rewardAllowed = false
            showRewardDialog = false
            mViewModel.updateRewardCount()
            pendingClickView?.performClick()
            mViewModel.requestCaigeRedInfo(ToolQuizViewModel.taskId ?: "")
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d(
            "TAG+++",
            "onResume() called"
        )
        ActivityHelper.applyStatusBar(mActivity)
        // Refreshes balances and lottery state every time the fragment becomes visible again.
        mViewModel.refreshHomePage()
    }

    /**
     * The null entry is written after super has stored its state, so it is the last value put
     * under that key in the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("android:support:fragments", null)
    }

    /**
     * mainHandler belongs to this fragment and is only used by startDelayedShow, so clearing all
     * of its callbacks drops just the pending hand hint.
     */
    private fun cancelDelayedShow() {
        Log.d(
            "TAG+++",
            "cancelDelayShowzhi() called 显示${Thread.currentThread().name}"
        )
        mainHandler.removeCallbacksAndMessages(null) // 清空主线程消息
        delayedShowRunnable?.let { mainHandler.removeCallbacks(it) } // 移除延迟任务
    }

    override fun onDestroy() {
        super.onDestroy()
        // The SDK widget, the reward countdown and the pending hand hint are released along with
        // the fragment, and EventBus is unregistered only if registered.
        cancelCountDown()
        cancelDelayedShow()
        dpWidget?.destroy()
        EventBus.getDefault().takeIf { it.isRegistered(this) }?.unregister(this)
    }

    /**
     * Shows a seconds countdown on the reward-chance layout and reveals the second hand animation
     * part way through. When the countdown ends, both are hidden and the group is remembered.
     */
    private fun startHandCountDown(layout: View, ivShouzhi: LottieAnimationView, group_id: String) {
        cancelCountDown()
        // The extra 50 ms keeps the first tick's integer seconds at the full value. For example,
        // with 6 seconds the total is 6050 ms: ticks read 6s, 5s, … and the hand appears once
        // fewer than 6000 / 3 * 2 = 4000 ms remain.
        val totalTime = mViewModel.getRewardCountDownSeconds() * 1000L + 50L
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(
                    "TAG+++",
                    "onTick() called with: millisUntilFinished = $millisUntilFinished"
                )
                layout.findViewById<TextView>(R.id.tv_down_time).text =
                    "${millisUntilFinished / 1000}s后消失"
                // 剩余时间少于总时长的三分之二时显示手指图标
                if (mViewModel.getRewardCountDownSeconds() * 1000f / 3 * 2 > millisUntilFinished) {
                    ivShouzhi.visible()
                    Log.d(
                        "TAG+++",
                        "onTick() 手指二现实 = $millisUntilFinished"
                    )
                }
            }

            override fun onFinish() {
                layout.gone()
                ivShouzhi.gone()
                // Adds the group_id string to the view model's hiddenRewardGroupIds set; it is
                // only reached when the timer runs out, not when it is cancelled.
                mViewModel.hiddenRewardGroupIds().add(group_id)
                Log.d(
                    "TAG+++",
                    "手指二隐藏"
                )
            }
        }.start()
    }

    fun playClickSound() {
        SoundManager.getInstance().playClickSound()
    }

    /**
     * taskType goes into the param's position; onDpRewardEvent matches on the same numbers 1090
     * and 1092.
     */
    fun playRewardVideo(taskType: Int, type: Int) {
        val rewardVideoParam = RewardVideoParam()
        rewardVideoParam.setPosition(taskType)
        rewardVideoParam.setType(type)
        AdLoader.showRewardVideo(mActivity, rewardVideoParam)
    }

    /**
     * Also pushes the current user info into the app-wide view model, alongside the new tab index.
     */
    fun switchTab(index: Int) {
        getAppViewModel().tabIndexLiveData().value = index
        getAppViewModel().userInfoLiveData().value = UserHelper.getUserInfo()
    }

    /**
     * pointView must sit in a ConstraintLayout, or the cast throws. Constraints target group by
     * id, so group has to be a sibling in that layout for them to take effect.
     */
    fun alignToBottomLeft(group: View, pointView: View) {
        val params = pointView.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = group.id
        params.leftToLeft = group.id
        pointView.layoutParams = params
    }

    /**
     * Same constraint rules as alignToBottomLeft; the hand view ends up pinned to the option's
     * top-right corner.
     */
    fun alignToTopRight(group: View, shouzhiView: View) {

        val params = shouzhiView.layoutParams as ConstraintLayout.LayoutParams
        params.rightToRight = group.id
        params.topToTop = group.id
        shouzhiView.layoutParams = params
    }

    /**
     * The number of flying red packets comes from RedPaperUtil.countForRed(red). They fly from the
     * reward view toward the red-packet icon in the top bar, over the flAnim container.
     */
    private fun showSmallRedPaperView(red: Double, gold: String) {
        val view = mDatabind.rewardSmallRedpaper
        view.visible()

        mDatabind.rewardSmallRedpaper.setRewardText(red, gold)

        val targetView = mDatabind.layoutTopRedpaperYuanbao.findViewById<ImageView>(R.id.oneworld_red2)
        val addGoldView = mDatabind.layoutTopRedpaperYuanbao.findViewById<View>(R.id.rl_add_gold)
        mDatabind.rewardSmallRedpaper.flyRedPapers(
            RedPaperUtil.countForRed(red), targetView, mDatabind.flAnim,
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.d(
                        "TAG+++",
                        "onAnimationStart() 红包音效 called with: animation = $animation"
                    )
                    SoundManager.getInstance().playRedPaperSound()
                }

                // The check runs first because the animation can finish after the activity has
                // gone. The balance refresh and the pulse on the add-gold view follow the flight
                // so the numbers change once the packets land.
                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityInvalid()) return
                    mDatabind.rewardSmallRedpaper.setVisibility(View.GONE)
                    mViewModel.refreshHomePage()
                    playScaleAnimation(addGoldView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
    }

    /**
     * One ScaleAnimation is created lazily and reused: it grows from 1.0 to 1.1 around the view
     * centre for 200 ms, runs once, and without fillAfter the view returns to normal size.
     */
    private fun playScaleAnimation(targetView: View?) {
        if (isActivityInvalid() || targetView == null) return
        if (scaleAnimation == null) {
            scaleAnimation =
                ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        scaleAnimation?.apply {
            repeatCount = 0
            duration = 200
        }
        targetView.startAnimation(scaleAnimation)
    }

    /**
     * Builds the quiz-mode draw widget whose listener owns all quiz-card behaviour; called only
     * from attachDrawWidget while nothing is attached yet.
     */
    private fun initDrawWidget() {
        dpWidget = BuildFlags.getInstance().createDrawWidget(
            DPWidgetDrawParams.obtain().adOffset(0)
                .quizMode(1)
                .hideClose(true, null)
                .listener(object : IDPDrawListener() {
                    // Every page change cancels the reward countdown and hand hint left from the
                    // previous page, then restores the new page's card from the cached view and
                    // DatiCache.
                    override fun onDPPageChange(position: Int, map: Map<String, Any?>?) {
                        if (map == null) return
                        cancelCountDown()
                        cancelDelayedShow()
                        currentPage = position
                        // group_id must be a Long when present; a missing id becomes 0L, which
                        // finds nothing in the caches unless a card was stored under that key.
                        val groupId = (map["group_id"] ?: 0L) as Long
                        val data = mViewModel.getDatiCache(groupId)
                        // Without cached data lastAnswer defaults to 0, so the page is treated as
                        // answered and no hint is scheduled.
                        val lastAnswer = data?.lastAnswer ?: 0
                        val answer = data?.answer
                        val quizView = mViewModel.getQuizView(groupId)
                        if (quizView != null) {
                            val ivShouzhi2 = quizView.findViewById<LottieAnimationView>(R.id.lav_shouzhi2)
                            val layout2 = quizView.findViewById<ConstraintLayout>(R.id.layout_jlfb)
                            val ivShouzhi = quizView.findViewById<LottieAnimationView>(R.id.lav_shouzhi)
                            layout2.gone()
                            ivShouzhi2.gone()
                            ivShouzhi.gone()
                        }
                        if (lastAnswer < 0) {     // 没答
                            if (quizView != null) {
                                val option0 = quizView.findViewById<View>(R.id.quiz_option0)
                                val option1 = quizView.findViewById<View>(R.id.quiz_option1)
                                val iv_option0 = quizView.findViewById<ImageView>(R.id.iv_option0)
                                val iv_option1 = quizView.findViewById<ImageView>(R.id.iv_option1)
                                val ivShouzhi = quizView.findViewById<LottieAnimationView>(R.id.lav_shouzhi)
                                // Any answer other than 0, including a null one, points the hint
                                // at option 1.
                                val viewToDelay = if (answer == 0) option0 else option1
                                startDelayedShow(ivShouzhi, viewToDelay)
                                // With hints enabled only the correct option's icon is shown. For
                                // example, with answer = 1, iv_option1 is visible and iv_option0
                                // is gone, which later decides whether that option's tap starts a
                                // reward video.
                                if (mViewModel.isShowAnswerHint()) {
                                    iv_option0.visibility = if (answer == 0) View.VISIBLE else View.GONE
                                    iv_option1.visibility = if (answer == 1) View.VISIBLE else View.GONE
                                } else {
                                    iv_option0.visibility = View.GONE
                                    iv_option1.visibility = View.GONE
                                }
                            }
                        } else {
                            cancelDelayedShow() // 已答就不用延迟显示手指
                        }

                        logDebug("onDPPageChange: $position, map = ${GsonUtils.toJson(map)}")
                    }

                    // Auto-advances only after the video whose quiz was answered last has finished
                    // playing.
                    override fun onDPVideoCompletion(map: Map<String, Any?>) {
                        logDebug("onDPVideoCompletion map = ${map["group_id"]}")
                        val groupId = (map["group_id"] ?: 0L) as Long
                        if (mViewModel.getLastAnsweredGroupId() != groupId || this@ToolQuizFragment.dpWidget == null) {
                            return
                        }
                        // The coroutine runs in lifecycleScope, so it is cancelled with the
                        // fragment. After 600 ms it moves to the next page only if currentPage
                        // still equals the position captured here.
                        val prePos = currentPage
                        lifecycleScope.launch {
                            delay(600)
                            if (prePos == currentPage) {
                                dpWidget?.setCurrentPage(currentPage + 1)
                            }
                        }
                    }

                    // Inflated without attaching (attachToRoot false); the widget adds the
                    // returned view itself.
                    override fun onCreateQuizView(container: ViewGroup): View {
                        val view = LayoutInflater.from(container.context)
                            .inflate(R.layout.media_layout_quiz, container, false)
                        logDebug("onCreateQuizView")
                        return view
                    }

                    // Called by the SDK for each card. options must hold at least two entries,
                    // since indexes 0 and 1 are read for the two option rows.
                    override fun onQuizBindData(
                        quizView: View,
                        options: MutableList<String>,
                        answer: Int,
                        lastAnswer: Int,
                        quizHandler: IDPQuizHandler,
                        feedParamsForCallback: Map<String, Any?>
                    ) {
                        val groupId = (feedParamsForCallback["group_id"] ?: 0L) as Long
                        // These two map writes are what onDPPageChange and onDPVideoCompletion
                        // later look up by the same group_id.
                        mViewModel.quizViewMap()[groupId] = quizView
                        mViewModel.datiCacheMap()[groupId] = DatiCache(options, answer, lastAnswer)
                        logDebug("onQuizBindData: options:${joinOptions(options)}, answer = $answer, last answer = $lastAnswer, isCap = ${feedParamsForCallback["is_cap"]},group_id：${feedParamsForCallback["group_id"]}")
                        val optionParents = ArrayList<View>().apply {
                            add(quizView.findViewById<View>(R.id.quiz_option0))
                            add(quizView.findViewById<View>(R.id.quiz_option1))
                        }
                        val optionTvs = ArrayList<ShapeTextView>().apply {
                            add(quizView.findViewById<ShapeTextView>(R.id.tv_option0))
                            add(quizView.findViewById<ShapeTextView>(R.id.tv_option1))
                        }

                        val rewardIvS = ArrayList<ImageView>().apply {
                            add(quizView.findViewById<ImageView>(R.id.quiz_result_iv0))
                            add(quizView.findViewById<ImageView>(R.id.quiz_result_iv1))
                        }

                        val ivOptions = ArrayList<ImageView>().apply {
                            add(quizView.findViewById<ImageView>(R.id.iv_option0))
                            add(quizView.findViewById<ImageView>(R.id.iv_option1))
                        }

                        val layout2 = quizView.findViewById<ConstraintLayout>(R.id.layout_jlfb)
                        val ivShouzhi = quizView.findViewById<LottieAnimationView>(R.id.lav_shouzhi)
                        val ivShouzhi2 = quizView.findViewById<LottieAnimationView>(R.id.lav_shouzhi2)

                        // is_cap is read as an Int, and 1 selects the subtitled label.
                        quizView.findViewById<TextView>(R.id.cap).text = if (feedParamsForCallback["is_cap"] as Int == 1) "#有字幕 " else "#无字幕 "

                        // Index i is both the option's position and the value compared with answer
                        // and lastAnswer, and it is what reportResult and saveAnswer receive.
                        for (i in optionTvs.indices) {
                            val option = i == answer
                            val optionParent = optionParents[i]
                            val rewardIv = rewardIvS[i]
                            val optionBg = optionTvs[i]
                            val ivOption = ivOptions[i]
                            optionBg.text = options[i]

                            // Rebinding an answered card: every option gets the plain background
                            // and dark text, then only the previously chosen one is marked right
                            // or wrong.
                            if (lastAnswer != -1) {     // 已答
                                ivOption.gone()
                                optionParent.setBackgroundResource(R.mipmap.icon_quiz_button_bg)
                                optionBg.setTextColor(Color.parseColor("#0D476A"))

                                if (lastAnswer == i) {  // 之前选的项
                                    layout2.gone()
                                    ivShouzhi2.gone()
                                    if (option) {
                                        optionParent.setBackgroundResource(R.mipmap.icon_quiz_button_right_bg)
                                        rewardIv.setImageResource(R.mipmap.icon_quiz_right)
                                    } else {
                                        optionParent.setBackgroundResource(R.mipmap.icon_quiz_button_error_bg)
                                        rewardIv.setImageResource(R.mipmap.icon_quiz_error)
                                    }
                                    optionBg.setTextColor(Color.parseColor("#FFFFFF"))
                                    rewardIv.visible()
                                } else {
                                    rewardIv.gone()
                                }
                            } else {    // 未答
                                // Unanswered card: the reward-chance layout starts hidden, and
                                // tapping it later cancels the countdown and starts reward video
                                // 1090.
                                layout2.gone()
                                ivShouzhi2.gone()
                                layout2.setOnClickListener {
                                    layout2.gone()
                                    ivShouzhi2.gone()
                                    cancelCountDown()
                                    playRewardVideo(1090, 16000)
                                }
                                optionParent.setBackgroundResource(R.mipmap.icon_quiz_button_bg)
                                optionBg.setTextColor(Color.parseColor("#0D476A"))
                                // The hint cancel comes first so the hand does not appear after
                                // the user has already tapped.
                                optionParent.setOnClickListener {
                                    playClickSound()
                                    cancelDelayedShow()
                                    // A visible hint icon means this is the correct option
                                    // revealed by the hint. The first tap stores the view and
                                    // plays reward video 1092, and onDpRewardEvent replays the
                                    // click with rewardAllowed false.
                                    if (ivOption.visibility == View.VISIBLE && rewardAllowed) {
                                        pendingClickView = optionParent
                                        playRewardVideo(1092, 16000)
                                        return@setOnClickListener
                                    }
                                    // 《正常答题流程》
                                    mViewModel.saveAnswer(groupId, i)
                                    // Recorded so onDPVideoCompletion advances this group's video
                                    // when it ends.
                                    mViewModel.setLastAnsweredGroupId(groupId)
                                    optionTvs.forEach {
                                        it.setTextColor(Color.parseColor("#0D476A"))
                                    }
                                    // 全部选项禁用点击
                                    optionParents.forEach {
                                        // Clearing every option's listener makes the first answer
                                        // final for this binding; a later rebind with lastAnswer
                                        // set takes the answered branch.
                                        it.setOnClickListener(null)
                                    }
                                    // 全部隐藏选项标志
                                    rewardIvS.forEach {
                                        it.invisible()
                                    }
                                    // 显示对错
                                    if (option) {
                                        // Correct answer. Whether a reward is requested depends on
                                        // how the answer was reached.
                                        playClickSound()
                                        optionParent.setBackgroundResource(R.mipmap.icon_quiz_button_right_bg)
                                        rewardIv.setImageResource(R.mipmap.icon_quiz_right)
                                        // Only an answer given without the hint icon requests the
                                        // answer reward and may offer a reward chance. The hint
                                        // path, reached via the replayed click, just counts the
                                        // right answer.
                                        if (ivOption.visibility != View.VISIBLE) {
                                            requestAnswerReward()
                                            mViewModel.onAnswerRight()
                                            // With chances left, the reward layout is pinned to
                                            // the bottom-left of the tapped option and its
                                            // countdown starts; otherwise it stays hidden.
                                            if (mViewModel.getRewardChanceCount() > 0) {
                                                layout2.visible()
                                                alignToBottomLeft(optionParent, layout2)
                                                startHandCountDown(layout2, ivShouzhi2, groupId.toString())
                                            } else {
                                                layout2.gone()
                                                ivShouzhi2.gone()
                                            }
                                        } else {
                                            mViewModel.onAnswerRight()
                                            layout2.gone()
                                            ivShouzhi2.gone()
                                        }
                                    } else {
                                        showErrorToast(R.mipmap.icon_quiz_error_toast_bg)
                                        SoundManager.getInstance().playErrorSound()
                                        optionParent.setBackgroundResource(R.mipmap.icon_quiz_button_error_bg)
                                        rewardIv.setImageResource(R.mipmap.icon_quiz_error)
                                        layout2.gone()
                                        ivShouzhi2.gone()
                                    }
                                    optionBg.setTextColor(Color.parseColor("#FFFFFF"))
                                    rewardIv.visible()
                                    // The SDK is told the chosen index, and the view model gets
                                    // the result and group id as a string.
                                    quizHandler.reportResult(i)
                                    mViewModel.reportAnswer(option, groupId.toString())
                                    // Reset here so the next hint-icon tap goes through the reward
                                    // video again.
                                    rewardAllowed = true
                                    ivOption.gone()
                                    ivShouzhi.gone()
                                }
                                rewardIv.invisible()
                            }
                        }
                    }
                })
                .adListener(
                    object : IDPAdListener() {
                    }
                )
        )
    }

    /**
     * Safe to call repeatedly: each call refreshes the home page, but the widget, its fragment
     * transaction and the back callback are created only until drawAttached is true.
     */
    private fun attachDrawWidget() {
        mViewModel.refreshHomePage()
        if (drawAttached) return
        initDrawWidget()
        widgetFragment = dpWidget?.getFragment()
        widgetFragment?.let {
            // commitAllowingStateLoss lets the transaction go through even if the state has
            // already been saved, at the cost of it possibly being lost on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.draw_style1_frame, it)
                .commitAllowingStateLoss()
            drawAttached = true
        }
        // The callback is added once, with the widget fragment, and removed when this fragment is
        // destroyed.
        if (!drawAttached) return
        mActivity.onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When the widget reports it cannot handle back, the press is swallowed here
                    // and neither refreshes nor exits.
                    if (dpWidget?.canBackPress() == false) return
                    dpWidget?.let {
                        val currentTime = SystemClock.elapsedRealtime()
                        // First press, or one more than 3000 ms after the last refresh, refreshes
                        // the feed. For example, presses at 10000 and 12000 ms: the first
                        // refreshes, the second leaves. lastBackTime only moves on a refresh
                        // press.
                        if (currentTime - lastBackTime > 3 * 1000) {
                            lastBackTime = currentTime
                            it.backRefresh()    // 点击返回，执行页面刷新
                        } else {
                            // The callback is disabled around onBackPressed so the dispatcher
                            // passes the press to the next handler instead of back into this one,
                            // then re-enabled for later presses.
                            isEnabled = false
                            mActivity.onBackPressed() // 销毁当前页面
                            isEnabled = true
                        }
                    }
                }
            }
        )
    }

    private fun onWithdrawClick(view: View?) {
        playClickSound()
        switchTab(1)
    }

    private fun onGoldButtonClick(view: View) {
        playClickSound()
        switchTab(0)
    }

    /**
     * The parameter is the drawable used as the toast text background; nothing is shown once the
     * activity is invalid.
     */
    private fun showErrorToast(default: Int) {
        if (isActivityInvalid()) return
        val bg = mActivity.layoutInflater.inflate(R.layout.toast_quiz_layout, null, false)
        bg.findViewById<TextView>(R.id.toastTv).setBackgroundResource(default)
        ToastUtil.showViewToast(mActivity, bg)
    }

    /**
     * 显示红包view
     */
    private fun showFbRedPaperView(money: Int, yuanbao: Int) {

        Log.d(TAG, "showFbRedPaperView() called with: money = $money, yuanbao = $yuanbao")
        val view = mDatabind.rewardFb
        view.visible()

        // 设置视图的财富值
        mDatabind.rewardFb.setRewardText(money, yuanbao)

        val redPaperTarget = mDatabind.layoutTopRedpaperYuanbao.findViewById<ImageView>(R.id.oneworld_red2)
        val yuanbaoTarget = mDatabind.layoutTopRedpaperYuanbao.findViewById<ImageView>(R.id.oneworld_red)
        val flyContainer = mDatabind.flAnim
        val addGoldView = mDatabind.layoutTopRedpaperYuanbao.findViewById<View>(R.id.rl_add_gold)
        val addYuanbaoView = mDatabind.layoutTopRedpaperYuanbao.findViewById<View>(R.id.rl_add_yb)

        // The fly count comes from RedPaperUtil.countForMoney(money). Red packets head to the
        // red-packet icon and yuanbao to the yuanbao icon in the top bar.
        mDatabind.rewardFb.playFlyAnimations(
            RedPaperUtil.countForMoney(money),
            redPaperTarget,
            yuanbaoTarget,
            flyContainer,
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    SoundManager.getInstance().playRedPaperSound()
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityInvalid()) return
                    // Hidden with INVISIBLE rather than GONE, then the refresh and both pulses
                    // run. playScaleAnimation is called twice with its shared animation object.
                    mDatabind.rewardFb.setVisibility(View.INVISIBLE)

                    // 及时更新老金币
                    mViewModel.refreshHomePage()
                    playScaleAnimation(addGoldView)
                    playScaleAnimation(addYuanbaoView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
    }

    private fun onRedInfoChanged(redInfo: CaigeRedInfoBean) {
        showFbRedPaperView(redInfo.gold, redInfo.yb)
    }

    /**
     * A single dialog instance is kept and reused for every offer; each call sets a new callback
     * and shows it with the latest red info.
     */
    private fun showCaigeRewardDialog(caigeRedInfoBean: CaigeRedInfoBean) {

        Log.d(
            "TAG+++",
            " showCaigeRewardDialogFragment：${GsonUtils.toJson(caigeRedInfoBean)}\n${ToolQuizViewModel.redId}\n${caigeRedInfoBean.red_id}"
        )

        if (rewardDialog == null) {
            rewardDialog = CaigeRewardDialogFragment()
        }
        rewardDialog?.setCallback { result ->

            if (result == 1) {
                // Result 1 claims the reward using the view model's shared redId, taskId and
                // rewardType, with null ids sent as empty strings; other results do nothing.
                val type = GsonUtils.toJson(caigeRedInfoBean)
                Log.d(
                    "TAG+++",
                    " showCaigeRewardDialogFragment==type：$type\n${ToolQuizViewModel.redId}"

                )
                mViewModel.receiveCaigeReward(
                    ToolQuizViewModel.redId ?: "",
                    ToolQuizViewModel.taskId ?: "",
                    ToolQuizViewModel.rewardType
                )

            }
        }
        rewardDialog?.showWithRedInfo(childFragmentManager, "首页短视频界面", caigeRedInfoBean)
    }


    private fun onSmallRedInfoChanged(bean: CaigeSmallRedBean) {

        showSmallRedPaperView(bean.red, bean.gold)
    }


    private fun onCaigeRedInfoChanged(redInfo: CaigeRedInfoBean) {
        Log.d(
            "TAG+++",
            " mViewModel.caigeRedOfferLiveData：${GsonUtils.toJson(redInfo)}:::${showRewardDialog}"
        )
        // showRewardDialog is true initially and after a 1090 event or lottery result 0. It is
        // false after a 1092 event, which makes the offer be claimed at once.
        if (showRewardDialog) {
            showCaigeRewardDialog(redInfo)
        } else {
            mViewModel.receiveCaigeReward(
                ToolQuizViewModel.redId ?: "",
                ToolQuizViewModel.taskId ?: "",
                ToolQuizViewModel.rewardType
            )
        }
    }

    /**
     * Ignored when the activity is invalid or no bean arrived. Otherwise it updates both balances,
     * may open the lottery, and sets the answer-interval view.
     */
    private fun onHomePageInfoChanged(homePage: CaigeHomePageBean?) {
        if (isActivityInvalid() || homePage == null) return

        // Gold is shown with two decimals followed by its unit, so 1.5 becomes "1.50" plus
        // gold_dan_wei; yuanbao is shown as is with its own unit.
        mDatabind.layoutTopRedpaperYuanbao.findViewById<TextView>(R.id.oneworld_money_top2).text =
            "%.2f".format(homePage.gold) + homePage.gold_dan_wei
        mDatabind.layoutTopRedpaperYuanbao.findViewById<TextView>(R.id.oneworld_money_top).text =
            "" + homePage.ybgold + homePage.ybgold_dan_wei
        // 显示软件主页抽奖
        if (homePage.answer_interval.status && (lotteryFragment == null || lotteryFragment?.isShowing() == false)) {
            // The lottery opens only when the interval status is true and no earlier lottery is
            // still showing. Result 0 marks the next red info for the dialog and requests it;
            // result 1 starts video task 10012.
            lotteryFragment = NineLotteryFragment {
                when (it) {
                    0 -> {
                        showRewardDialog = true
                        mViewModel.requestCaigeRedInfo(ToolQuizViewModel.taskId ?: "")
                    }

                    1 -> {
                        AdLoader.startVideoTask(activity, 10012)
                    }
                }
            }
            lotteryFragment?.showNow(childFragmentManager, "nineLotteryFragment")

        }
        // Arguments are passed in the order end, start, str.
        mDatabind.answerIntervalView.setAnswerInterval(
            homePage.answer_interval.end,
            homePage.answer_interval.start,
            homePage.answer_interval.str
        )
    }

    private fun requestAnswerReward() {
        mViewModel.fetchAnswerReward()
    }

    private fun showToastMessage(msg: String) {
        ToastUtil.showToast(msg)
    }

    private fun logDebug(msg: String) {
        Logger.d(TAG, msg)
    }

    /**
     * 把选项用逗号拼接成字符串
     */
    private fun joinOptions(options: MutableList<String>?): String {
        // Null and empty lists both give "". Otherwise each option gets a trailing comma and the
        // last one is removed, so ["A","B"] gives "A,B".
        if (options.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        options.forEach {
            sb.append(it)
            sb.append(",")
        }
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        // Clearing the reference makes repeated calls, such as from onDPPageChange and onDestroy,
        // harmless.
        countDownTimer = null
    }

    /**
     * Shows the first hand animation on the correct option after the view model's delay. Any
     * earlier pending hint is removed first so only one runnable is queued.
     */
    private fun startDelayedShow(ivShouzhi: View, viewToDelay: View) {

        Log.d(
            "TAG+++",
            "startDelayShowzhi() called"
        )
        Log.d(
            TAG,
            "startDelayShowzhi() called 开始倒计时"
        )
        cancelDelayedShow() // 清除旧任务
        Runnable {
            ivShouzhi.visibility = View.VISIBLE
            Log.d(
                "TAG+++",
                "startDelayShowzhi1() called 显示${Thread.currentThread().name}"
            )
            alignToTopRight(viewToDelay, ivShouzhi)
        }.also {
            delayedShowRunnable = it
            // The delay is getHandDelaySeconds() in milliseconds; for example, 3 seconds posts the
            // runnable 3000 ms later.
            mainHandler.postDelayed(it, mViewModel.getHandDelaySeconds() * 1000L)
        }
    }

}
