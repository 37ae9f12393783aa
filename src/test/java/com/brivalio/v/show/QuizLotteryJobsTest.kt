/*
 * Robolectric tests drive the quiz feed and the nine-cell lottery against a local Backend, and
 * check that the rewards the screens show match what the backend reports afterwards. setUp starts
 * Backend and points Api at it, initialises the content and ad SDKs, and marks the guide as shown.
 * tearDown stops Backend again. The get helper turns Api's callback into a blocking read, so a
 * test can compare backend state before and after a UI action. Network replies and LiveData
 * updates arrive asynchronously, so each test hosts a screen and then polls with waitFor instead
 * of asserting at once.
 */
package com.brivalio.v.show

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.brivalio.v.show.ui.dialog.NineLotteryFragment
import com.brivalio.v.show.ui.fragment.ToolQuizFragment
import com.bytedance.sdk.dp.DPSdk
import com.garrilix.ad.msdk.AdInitHelper
import com.garrilix.common.app.App
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.caige.CaigeHomePageBean
import com.garrilix.common.network.Api
import com.garrilix.splash.host
import com.garrilix.splash.idle
import com.garrilix.splash.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class QuizLotteryJobsTest {
    @Before
    fun setUp() {
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0)
        DPSdk.init(RuntimeEnvironment.getApplication(), null)
        AdInitHelper.initAd(AppConfig, "group", "a", { _, _ -> }, false)
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false) // privacy agreed
        // Runs pending main-looper work left by the SDK setup before any test hosts a fragment.
        idle()
    }

    @After
    fun tearDown() = Backend.stop()

    /**
     * A null value means the reply has not arrived yet, so waitFor keeps polling until onSuccess
     * stores it. An error reply throws from inside the callback through error().
     */
    private fun <T> get(path: String, type: Class<T>): T {
        var value: T? = null
        Api.get(path, null, type, object : Api.Callback<T> {
            override fun onSuccess(data: T) { value = data }
            override fun onError(code: Int, msg: String) = error(msg)
        })
        waitFor { value != null }
        return value!!
    }

    @Test
    fun rightAnswerInQuizFeedEarnsAnswerRewardFromBackend() {
        val fragment = ToolQuizFragment().also { host(it) }
        val vm = fragment.mViewModel
        // The click below needs the quiz view of item 7001, and the home data must have loaded
        // once before the gold baseline is read.
        waitFor { vm.getQuizView(7001L) != null && vm.caigeHomePageBeanLiveData.value != null }
        val before = get("caige/home", CaigeHomePageBean::class.java).gold

        vm.getQuizView(7001L)!!.findViewById<View>(R.id.quiz_option0).performClick() // the right answer of item 7001
        waitFor { vm.caigeSmallRedBeanLiveData.value != null }
        val red = vm.caigeSmallRedBeanLiveData.value!!.red
        // The reward must fall between 0.01 and 0.05. The backend's gold must then grow by exactly
        // that amount: for example, 1.20 before plus 0.03 gives 1.23, compared with a 1e-9
        // tolerance for double rounding.
        assertTrue(red in 0.01..0.05)
        assertEquals(before + red, get("caige/home", CaigeHomePageBean::class.java).gold, 1e-9)
    }

    @Test
    fun backLeavesTheScreenOnceTheQuizFeedIsClosed() {
        val fragment = ToolQuizFragment()
        val activity = host(fragment)
        // With the fragment removed, no quiz feed is left to handle the back press, so the
        // activity handles it itself.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        SystemClock.sleep(4000) // no back press in the last 3 s
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun secondBackWithinThreeSecondsLeavesTheQuizScreen() {
        val fragment = ToolQuizFragment()
        val activity = host(fragment)
        // The first back press only counts as a feed refresh once the child frame exists, so the
        // test waits for it.
        waitFor { fragment.childFragmentManager.findFragmentById(R.id.draw_style1_frame) != null }
        SystemClock.sleep(4000)
        activity.onBackPressed() // refreshes the feed
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lotteryDrawAfterRewardVideoLandsOnBackendPrize() {
        // Records right answers for groups 1 to 5. The posts are not awaited, so the next line
        // polls the home data until answer_interval.status turns true.
        for (group in 1..5) Api.post("caige/answer", mapOf("group_id" to "$group", "right" to "true"), Any::class.java, object : Api.Callback<Any> {
            override fun onSuccess(data: Any?) {}
            override fun onError(code: Int, msg: String) = error(msg)
        })
        waitFor { get("caige/home", CaigeHomePageBean::class.java).answer_interval.status }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = ArrayList<Int>()
        val fragment = NineLotteryFragment { results.add(it) }
        fragment.showNow(activity.supportFragmentManager, "lottery")
        val vm = fragment.mViewModel
        waitFor { vm.lotteryLiveData.value?.dataList != null }

        fragment.mDatabind.startButton.performClick() // reward video 1091, then the draw
        // The reward video dialog's close button is found by its content description "close"
        // rather than by its text.
        val close = ArrayList<View>().also {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }
        close[0].performClick()
        // The draw can end in either of two ways, a finished lottery or red-packet info, so the
        // wait accepts whichever comes first.
        waitFor { vm.lotteryFinishLiveData.value == true || vm.caigeRedInfoLiveData.value != null }

        val drawn = vm.withdrawBeanLiveData.value!!
        val lottery = vm.lotteryLiveData.value!!
        // The prizes run clockwise from the top-left cell of the 3x3 grid.
        assertEquals(intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)[drawn.index], vm.currentIndex())
        // An empty money string in cjData must appear as null on the drawn bean.
        assertEquals(lottery.cjData!![drawn.index].money.ifEmpty { null }, drawn.money)
        assertEquals(lottery.cjData!![drawn.index].title, lottery.dataList!![vm.currentIndex()].title)
        // After this draw the backend's jlspNum must read "2".
        assertEquals("2", get("lottery/data", LotteryBean::class.java).jlspNum)
    }
}
