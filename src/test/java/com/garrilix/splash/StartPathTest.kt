package com.garrilix.splash

import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment
import com.garrilix.splash.activity.AgreementActivity
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.splash.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.View
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.network.Api
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mtls.activity.ToolWebActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AdSwitchConfig
import unnamed.AppPreferences
import unnamed.TabFilter
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val config = JsonParser.parseString(File("stubs/server/config.json").readText()).asJsonObject

    /** A copy of the backend's data with these values of [section] changed; the path of its config. */
    private fun configWith(vararg switches: Pair<String, Any>, section: String = "app"): String {
        val dir = Files.createTempDirectory("backend").toFile()
        File("stubs/server").listFiles { f -> f.name.endsWith(".json") }!!.forEach { it.copyTo(File(dir, it.name)) }
        val changed = config.deepCopy().apply { switches.forEach { getAsJsonObject(section).add(it.first, Gson().toJsonTree(it.second)) } }
        return File(dir, "config.json").apply { writeText(changed.toString()) }.path
    }

    /** A later start (agreement already accepted) up to the main screen. */
    private fun startMain(app: AppDriver): MainActivity {
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        app.launch()
        assertTrue(app.waitFor(MainActivity::class.java))
        return app.activity as MainActivity
    }

    /** A returning user's later start (the new-user red packet taken on an earlier day), past the opening interstitial. */
    private fun startReturning(app: AppDriver): MainActivity {
        var taken = false
        Api.post("drama/red_packet", null, Any::class.java, object : Api.Callback<Any> {
            override fun onSuccess(data: Any?) { taken = true }
            override fun onError(code: Int, msg: String) {}
        })
        assertTrue(app.wait(5.0) { taken })
        val main = startMain(app)
        app.closeAd()
        assertTrue(app.wait(5.0) { app.texts().any { it.startsWith("第1天") } }) // the sign-in pop
        return main
    }

    /** A returning user on the main screen with the opening popups closed. */
    private fun startQuiet(app: AppDriver) = startReturning(app).also { it.findViewById<View>(R.id.iv_close).performClick() }

    @Test
    fun firstStartShowsAgreementAndAgreeLeadsHomeThenToMainWithConfigTabs() = AppDriver().use { app ->
        app.launch()
        assertTrue(app.wait(5.0) { app.texts().contains("同意") })
        assertTrue(app.activity is AgreementActivity)
        app.click("同意")
        app.answerPermissions(true)
        assertTrue(app.waitFor(HomeSplashActivity::class.java))
        assertTrue(app.waitFor(MainActivity::class.java))
        val menu = app.activity!!.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.menu
        val tabs = TabFilter.filter(AdSwitchConfig.instance.tab_list).map { it.title.toString() }
        assertEquals(tabs, (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val configTitles = config.getAsJsonArray("tab_list").map { it.asJsonObject.get("title").asString }
        assertEquals(tabs, configTitles.filter { it in tabs })
    }

    @Test
    fun disagreeFinishes() = AppDriver().use { app ->
        app.launch()
        assertTrue(app.wait(5.0) { app.texts().contains("不同意") })
        app.click("不同意")
        assertTrue(app.activity is AgreementActivity && app.activity!!.isFinishing)
    }

    @Test
    fun laterStartSkipsAgreement() {
        val seen = ArrayList<String>()
        AppDriver(log = { seen += it.substringBefore(':') }).use { startMain(it) }
        assertEquals(listOf("HomeSplashActivity", "MainActivity"), seen)
    }

    @Test
    fun backOnMainExitsOnDoublePressWhenReminderIsOff() = AppDriver(configWith("xjhb_switch" to false)).use { app ->
        AppPreferences.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true)
        val main = startQuiet(app)
        app.pressBack()
        assertEquals(main.getString(R.string.main_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        app.pressBack()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backOnMainShowsSignReminderOtherwise() = AppDriver(configWith("xjhb_switch" to false)).use { app ->
        val main = startQuiet(app)
        app.pressBack()
        assertTrue(app.texts().contains("今日签到还没完成哦"))
        assertFalse(main.isFinishing)
    }

    @Test
    fun exitRedPacketShowsGoldDialogWithServerGold() = AppDriver().use { app ->
        val main = startQuiet(app)
        app.pressBack()
        assertTrue(main.supportFragmentManager.fragments.any { it is ExitRedDialogFragment })
        app.click("领取红包")
        val gold = "+${config.get("exit_red_gold").asInt}金币"
        assertTrue(app.wait(5.0) { app.texts().contains(gold) })
    }

    @Test
    fun storeModeSplashOpensToolWeb() = AppDriver(configWith("to_main" to 1)).use { app ->
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        app.launch()
        assertTrue(app.waitFor(ToolWebActivity::class.java))
    }

    @Test
    fun newerVersionFromBackendShowsUpdateDialog() = AppDriver(configWith("version" to 2, section = "update")).use { app ->
        startMain(app)
        assertTrue(app.wait(5.0) { app.texts().containsAll(listOf("修复已知问题", "立即更新")) })
    }

    @Test
    fun newUserTakesWelfareThenGetsRedPacketSignInAndJumpToItsDrama() = AppDriver().use { app ->
        startMain(app)
        assertTrue(app.wait(5.0) { "立即领取" in app.texts() })
        app.click("立即领取")
        app.closeAd()
        assertTrue(app.wait(5.0) { ShadowToast.getTextOfLatestToast() == "恭喜获得剧集免费观看资格" && app.texts().any { it.startsWith("第1天") } })
        assertTrue(app.waitFor(BaseReplaceFragmentActivity::class.java))
        val drama = (app.activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.filterIsInstance<DPDramaDetailFragment>().single().requireArguments().getSerializable("key_drama") as DPDrama
        assertEquals(config.getAsJsonObject("user_data").get("juji_id").asLong, drama.id)
    }

    @Test
    fun returningUserGetsNoWelfareAndGoesOnToSignIn() = AppDriver().use { app ->
        startReturning(app)
        assertFalse("立即领取" in app.texts())
    }

    /** A new user offered the login page signs in with [choice]: the account is bound ([bound]) and the main screen follows. */
    private fun signIn(choice: String, bound: String) = AppDriver(configWith("login_page_switch" to 1)).use { app ->
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        app.launch()
        assertTrue(app.waitFor(LoginActivity::class.java))
        app.click(choice)
        assertTrue(app.waitFor(MainActivity::class.java))
        assertTrue(AppPreferences.getBoolean(bound))
    }

    @Test
    fun loginPageWeChatSignInBindsAndGoesToMain() = signIn("微信登录", "IS_SUCCESS_WECHAT")

    @Test
    fun loginPageAlipaySignInBindsAndGoesToMain() = signIn("支付宝登录", "IS_SUCCESS_ALIPAY")
}
