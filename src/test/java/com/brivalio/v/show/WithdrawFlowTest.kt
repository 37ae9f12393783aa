/*
 * Robolectric and AppDriver tests of sign-in checks, captcha and phone verification, and the
 * cash-out flows, all against a local Backend. startBackend gives each test a new Backend, a
 * random device id, and a reset login state. stopBackend stops the Backend. backend reads a JSON
 * endpoint synchronously, so tests can check server-side balances after a UI action. passCaptcha
 * taps the positive button of the captcha dialog. attachedViewModel gives a WithdrawBaseViewModel
 * the fragment it needs without a real withdraw screen.
 */
package com.brivalio.v.show

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import backend.Backend
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.OneDayWorldFragment
import com.brivalio.v.show.ui.fragment.WithdrawDepositFragment
import com.brivalio.v.show.viewmodel.OneDayWorldViewModel
import com.brivalio.v.show.viewmodel.WithdrawBaseViewModel
import com.garrilix.ad.msdk.AdInitHelper
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.Api
import com.garrilix.common.network.mvvm.RequestResult
import com.garrilix.splash.host
import com.garrilix.splash.waitFor
import com.garrilix.splash.AppDriver
import com.garrilix.splash.activity.MainActivity
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences
import java.util.UUID

/** Sign-in, verification and the cash-out jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    @Before
    fun startBackend() {
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0)
        Api.deviceId = UUID.randomUUID().toString()
        appViewModel.isAlipayLoggedIn.value = null // app-wide state outlives Robolectric's reset of the prefs
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    private fun backend(path: String): JsonObject {
        // Stays null until the reply arrives; an error reply throws an AssertionError from inside
        // the callback.
        var answer: JsonObject? = null
        Api.get(path, emptyMap(), JsonObject::class.java, object : Api.Callback<JsonObject> {
            override fun onSuccess(data: JsonObject) { answer = data }
            override fun onError(code: Int, msg: String) = throw AssertionError(msg)
        })
        waitFor { answer != null }
        return answer!!
    }

    /** Passes the plain captcha check the captcha stand-in shows. */
    private fun passCaptcha() {
        // The dialog appears asynchronously, so the test waits until it is showing before tapping
        // its positive button.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** A withdraw view model attached to a fragment of a screen being created. */
    private fun attachedViewModel(creating: AppCompatActivity): WithdrawBaseViewModel {
        val fragment = Fragment()
        // commitNow adds the fragment synchronously, so it is attached before attachFragment
        // receives it.
        creating.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return WithdrawBaseViewModel().also { it.attachFragment(fragment) }
    }

    @Test
    fun captchaValidateIsVerifiedAndAWrongTokenRefused() {
        val creating = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val vm = attachedViewModel(creating)
        vm.yiDunCaptchaVerify(creating, "cap-gold-100", "MODE_CAPTCHA")
        passCaptcha()
        waitFor { vm.resultLiveData.value != null }
        // Passing the captcha must produce a positive result for cap-gold-100.
        assertEquals(true, (vm.resultLiveData.value as YiDunVerifyModel.Result).result)

        // A token the backend does not accept must come back as a RequestResult carrying the
        // message 验证失败.
        vm.verifyCaptcha("cap-gold-100.0123456789abcdef.0123456789abcdef0123456789abcdef", "cap-gold-100")
        waitFor { vm.resultLiveData.value is RequestResult }
        assertEquals("验证失败", (vm.resultLiveData.value as RequestResult).errMsg)
        // The view model is unregistered from the default EventBus so that later tests' events
        // never reach it.
        EventBus.getDefault().unregister(vm)
    }

    @Test
    fun firstPhoneCheckAsksForThePhonePermission() {
        val creating = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val vm = attachedViewModel(creating)
        vm.verifyPhone(creating)
        // The first phone check must request a permission rather than verify right away.
        assertNotNull(shadowOf(creating).lastRequestedPermission)
        EventBus.getDefault().unregister(vm)
    }

    @Test
    fun goldIngotWithdrawSubtractsTheIngots() {
        val tasks = OneDayWorldViewModel()
        // Claims three times. The result is reset to null after each claim, so every wait sees a
        // fresh reply.
        repeat(3) { tasks.claimYuanbao("") ; waitFor { tasks.ybRedLiveData.value != null }; tasks.ybRedLiveData.value = null }
        val fragment = GoldCoinFragment().also { host(it) }
        waitFor { fragment.mDatabind.rvRedPaper.adapter?.itemCount == 2 }
        // The first click leads to IS_SUCCESS_ALIPAY being set, and only the second click starts
        // the withdraw and its captcha.
        fragment.WithdrawClickHandler().onWithdrawClick()
        waitFor { AppPreferences.getBoolean("IS_SUCCESS_ALIPAY") }
        fragment.WithdrawClickHandler().onWithdrawClick()
        passCaptcha()
        // The withdraw has completed once the backend's ingot count reads "0".
        waitFor { backend("withdraw/info").get("userYbNum").asString == "0" }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the daily tasks fit on the screen
    fun dailyTaskIsDoneByWatchingItsEpisodesAndClaimed() = AppDriver().use { app ->
        fun taskShows(status: String) = app.wait(5.0) { app.texts().windowed(3).contains(listOf("看短剧3集", "+500金币", status)) }
        app.launch()
        assertTrue(app.wait(5.0) { "同意" in app.texts() })
        app.click("同意")
        app.answerPermissions(true)
        assertTrue(app.waitFor(MainActivity::class.java))
        app.click("提现")
        assertTrue(taskShows("去完成"))
        app.click("刷剧")
        app.click("重返十八岁")
        // Playing up to the third episode can take a while, so this wait allows 20 seconds.
        assertTrue(app.wait(20.0) { "第3集 / 共80集" in app.texts() })
        app.pressBack()
        app.click("提现")
        assertTrue(taskShows("领取"))
        app.click("领取", 1) // the first is the daily login's
        assertTrue(app.wait(3.0) { "只领100红包" in app.texts() })
        app.click("只领100红包")
        assertTrue(app.wait(3.0) { "+100" in app.texts() })
        assertTrue(taskShows("已领取"))
    }

    @Test
    fun rewardVideoOnTheCashOutPageAddsARedPacket() {
        val fragment = WithdrawDepositFragment().also { host(it) }
        // The reward event stands for a finished reward video. The page must then show 0.35 while
        // the backend holds 3500 gold, so 3500 gold is shown as 0.35.
        EventBus.getDefault().post(RewardEvent(16000, EventConstants.REWARD_VIDEO, "", "", ""))
        waitFor { fragment.mViewModel.redPaperResult.value != null }
        waitFor { fragment.mViewModel.balanceValue.value == "0.35" }
        assertEquals("3500", backend("withdraw/info").get("userGoldNum").asString)
    }

    @Test
    fun taskPageShowsItsEntryAdAgainOnALaterDay() {
        AdInitHelper.initAd(AppConfig, "group", "a", { _, _ -> }, false)
        // A stored date earlier than today makes the page show its entry dialog again.
        AppPreferences.putString("KEY_ENTER_TASK", "2020-01-01") // the page was entered on an earlier day
        host(OneDayWorldFragment())
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun yuanbaoButtonAddsTheYuanbaoAfterARewardVideo() {
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false) // privacy agreed
        AdInitHelper.initAd(AppConfig, "group", "a", { _, _ -> }, false)
        val fragment = OneDayWorldFragment().also { host(it) }
        waitFor { fragment.mViewModel.taskListLiveData.value != null }
        fragment.onYuanbaoClick()
        // The close button of the reward video dialog is found by its content description.
        val close = ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close[0].performClick()
        waitFor { fragment.mViewModel.ybRedLiveData.value != null }
        // After the video the backend must hold 10 ingots.
        assertEquals("10", backend("withdraw/info").get("userYbNum").asString)
    }
}
