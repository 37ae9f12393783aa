package com.garrilix.common.app

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.model.videoshow.YiDunAuthModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.AppPreferences
import unnamed.UserInfo
import unnamed.WxAuthResult

/** App-wide LiveData shared by the screens (one instance for the whole app). */
class AppViewModel {
    val tabEvent = EventLiveData<Int>()
    val badgeEvent = EventLiveData<Int>()
    val navigateEvent = MutableLiveData<Int>()
    /** The new-user welfare popup's result (0 take with ad, 1 take, 2 shown, 3 closed, 4 none); the drama home follows it. */
    val dialogEvent = EventLiveData<Int>()
    /**
     * The same object as dialogEvent, not a copy.
     */
    val newUserEvent: EventLiveData<Int> get() = dialogEvent
    /**
     * Starts false rather than null.
     */
    val exitFlag = MutableLiveData(false)
    val videoFinished = MutableLiveData<Int>()
    /** The tab a screen asks the main screen to show: the same event MainActivity selects tabs from. */
    val switchMainTab: MutableLiveData<Int> get() = tabEvent
    /** Which balance the cash-out page shows (0 red paper, 1 gold ingots): its switch-mode event. */
    val withdrawType: MutableLiveData<Int?> get() = appEvents().switchModeEvent
    val bindPhoneSuccess = MutableLiveData<Boolean>()
    val rewardUnlocked = EventLiveData<Boolean>()
    val sjtxVideoDone = EventLiveData<Boolean>()
    val rewardType = MutableLiveData<Int>()
    val userId = MutableLiveData<Int>()
    /** A withdraw chip's balance (0 red paper, 1 gold ingots): the main screen opens the withdraw tab showing it. */
    private val tabIndex = EventLiveData<Int>()
    /**
     * The only way to post or observe tabIndex.
     */
    fun tabIndexLiveData(): EventLiveData<Int> = tabIndex
    private val userInfo = MutableLiveData<UserInfo?>()
    /** The signed-in user's info; setting it again makes the screens showing it refresh. */
    fun userInfoLiveData(): MutableLiveData<UserInfo?> = userInfo

    // Sign-in and withdraw state (pairs of names are one value each).
    val isWeChatLoggedIn = MutableLiveData<Boolean>()
    /**
     * Each alias below returns the field above it, so either name reaches the same observers.
     */
    val wechatBound: MutableLiveData<Boolean> get() = isWeChatLoggedIn
    val isAlipayLoggedIn = MutableLiveData<Boolean>()
    val alipayBound: MutableLiveData<Boolean> get() = isAlipayLoggedIn
    val redPaperData = EventLiveData<RedPaperModel.Result>()
    val redPaperResult: EventLiveData<RedPaperModel.Result> get() = redPaperData
    val wxCode = EventLiveData<String>()
    val wxAuthCode: EventLiveData<String> get() = wxCode
    val wxAuthResult = EventLiveData<WxAuthResult>()
    val yiDunAuth = EventLiveData<YiDunAuthModel>()
    val yiDunAuthResult: EventLiveData<YiDunAuthModel> get() = yiDunAuth
    /** A phone check passed (GoldCoinFragment then submits); loginStatus tells RedPaperFragment. */
    val withdrawFlag = EventLiveData<Boolean>()
    val loginStatus = EventLiveData<Boolean?>()
}

/** State shared by the task page and the tab host: claimable task count and the tab a task asks for. */
class SharedViewModel {
    /**
     * badgeEvent and tabEvent under the task page's names. All three names share one set of
     * values.
     */
    val taskCountLiveData: MutableLiveData<Int> get() = appViewModel.badgeEvent
    val taskTypeLiveData: MutableLiveData<Int> get() = appViewModel.tabEvent
}

/**
 * Created on first use and shared by every caller.
 */
val sharedViewModel by lazy { SharedViewModel() }

/**
 * Renamed on the JVM so that the property's getter does not clash with the getAppViewModel()
 * function below.
 */
@get:JvmName("appViewModelValue")
val appViewModel: AppViewModel by lazy { AppViewModel() }

/**
 * All of these accessors return the same lazily created instance.
 */
fun appViewModel(): AppViewModel = appViewModel

fun getAppViewModel(): AppViewModel = appViewModel

fun instance(): AppViewModel = appViewModel

class AppKT {
    /** The ad state the drama page follows (0..4): the welfare popup's result. */
    fun adStateLiveData(): EventLiveData<Int> = appViewModel.dialogEvent

    /** Whether a reward is being fetched (the loading overlay). */
    class AppState {
        val loadingLiveData = MutableLiveData<Boolean>()
    }

    companion object {
        /**
         * AppKT holds no state, so every AppKT reads the same dialogEvent.
         */
        val instance = AppKT()

        /**
         * JvmField lets Java read AppKT.appState as a static field.
         */
        @JvmField
        val appState = AppState()

        /** Store (tool) mode: the launch opens the web tool instead of the drama tabs. */
        @JvmStatic
        fun isToolApp(): Boolean = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1
    }
}

/** Ends every activity of the app's task. */
class AppManager {
    /**
     * finishAffinity ends this activity and those below it with the same affinity. It does not
     * stop the process.
     */
    fun exitApp(activity: Activity) {
        activity.finishAffinity()
    }

    companion object {
        /**
         * The single instance returned by instance().
         */
        private val manager = AppManager()
        fun instance(): AppManager = manager
    }
}

/** Restarts the app from its splash screen on a fresh task (after a logout). */
class Refreshable {
    fun refresh() {
        val context = AppConfig.appContext
        // Without a launch intent nothing happens.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK drops
        // the activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    companion object {
        private val refreshable = Refreshable()
        @JvmStatic
        fun getInstance(): Refreshable = refreshable
    }
}
