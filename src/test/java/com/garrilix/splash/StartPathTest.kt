/*
 * Drives whole-app start paths through AppDriver against a backend serving the JSON files in
 * stubs/server, then checks the screens, tabs, dialogs and stored flags that follow. configWith
 * builds backend variants: it copies every JSON file to a temp directory and overrides keys in one
 * section of config.json, and each test hands the resulting path to the driver. The start helpers
 * build on each other: startMain reaches MainActivity on a later start. startReturning first takes
 * the red packet, then passes the opening ad and sign-in pop. startQuiet also closes that pop. The
 * last test shows NewUserRedPacketDialog in a plain activity, without the driver.
 */
package com.garrilix.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.splash.activity.AgreementActivity
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.splash.activity.MainActivity
import com.garrilix.splash.dialog.NewUserRedPacketDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.App
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AppConfigBean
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdSwitchConfig
import unnamed.AppPreferences
import unnamed.TabFilter
import java.io.File
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * Parsed from the unchanged file, so tests can compare what the app shows with the backend's
     * own values.
     */
    private val config = JsonParser.parseString(File("stubs/server/config.json").readText()).asJsonObject

    /** A copy of the backend's data with these values of [section] changed; the path of its config. */
    private fun configWith(vararg switches: Pair<String, Any>, section: String = "app"): String {
        // Each call gets its own directory, so variants never share files. Only config.json is
        // rewritten; the other files are copied unchanged.
        val dir = Files.createTempDirectory("backend").toFile()
        File("stubs/server").listFiles { f -> f.name.endsWith(".json") }!!.forEach { it.copyTo(File(dir, it.name)) }
        // deepCopy leaves the shared config untouched. Each pair adds or replaces one key in the
        // section, so ("version" to 2, section = "update") sets update.version to 2. A missing
        // section throws.
        val changed = config.deepCopy().apply { switches.forEach { getAsJsonObject(section).add(it.first, Gson().toJsonTree(it.second)) } }
        return File(dir, "config.json").apply { writeText(changed.toString()) }.path
    }

    /** A later start (agreement already accepted) up to the main screen. */
    private fun startMain(app: AppDriver): MainActivity {
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        AppConfig.attach(app.app as App) // a later start's process begins with the agreement accepted
        app.launch()
        assertTrue(app.waitFor(MainActivity::class.java))
        return app.activity as MainActivity
    }

    /** A returning user's later start (the new-user red packet taken on an earlier day), past the opening interstitial. */
    private fun startReturning(app: AppDriver): MainActivity {
        var taken = false
        // Sent to the backend before launch. Only onSuccess sets the flag, so an error shows up as
        // the wait below timing out.
        Api.post("drama/red_packet", null, Any::class.java, object : Api.Callback<Any> {
            override fun onSuccess(data: Any?) { taken = true }
            override fun onError(code: Int, msg: String) {}
        })
        // wait runs the main looper, so the callback can run within the five seconds.
        assertTrue(app.wait(5.0) { taken })
        val main = startMain(app)
        // closeAd itself asserts that a close button appears within five seconds.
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
        val nav = app.activity!!.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        val menu = nav.menu
        // Expected titles come from TabFilter applied to the config the app loaded.
        val tabs = TabFilter.filter(AdSwitchConfig.instance.tab_list).map { it.title.toString() }
        assertEquals(tabs, (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val configTitles = config.getAsJsonArray("tab_list").map { it.asJsonObject.get("title").asString }
        // Filtering the config's titles down to the shown ones and finding them equal means the
        // tabs keep the config's order.
        assertEquals(tabs, configTitles.filter { it in tabs })
        // Each tab shows its icon: the checked (first) tab's in red, the others' in grey.
        val icons = (0 until menu.size()).map { iconColour(nav.findViewById(menu.getItem(it).itemId)) }
        // With four tabs, for example, the expected list is one red followed by three grey.
        assertEquals(listOf(0xFFFF3B30.toInt()) + List(tabs.size - 1) { 0xFF999999.toInt() }, icons)
    }

    /** The colour in the middle of the icon a bottom tab shows. */
    private fun iconColour(tab: View): Int {
        val icon = tab.findViewById<ImageView>(R.id.navigation_bar_item_icon_view).drawable
        // The icon is drawn over the whole 48 by 48 bitmap, and pixel (24, 24) is its centre.
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, 48, 48)
        icon.draw(Canvas(bitmap))
        return bitmap.getPixel(24, 24)
    }

    @Test
    fun disagreeFinishes() = AppDriver().use { app ->
        app.launch()
        assertTrue(app.wait(5.0) { app.texts().contains("不同意") })
        app.click("不同意")
        // click already waited 0.1 s, so the agreement screen is finishing by now.
        assertTrue(app.activity is AgreementActivity && app.activity!!.isFinishing)
    }

    @Test
    fun laterStartSkipsAgreement() {
        val seen = ArrayList<String>()
        // screen() gives "Name: texts", so the part before the colon is the screen class. The list
        // shows the agreement screen is not opened.
        AppDriver(log = { seen += it.substringBefore(':') }).use { startMain(it) }
        assertEquals(listOf("HomeSplashActivity", "MainActivity"), seen)
    }

    /**
     * With xjhb_switch off, the first back press shows the sign reminder. After choosing 不再提醒, a
     * later back press only toasts, and the next press finishes the main screen.
     */
    @Test
    fun backOnMainShowsSignReminderWhoseNoMoreChoiceMakesBackExitOnDoublePress() = AppDriver(configWith("xjhb_switch" to false)).use { app ->
        val main = startQuiet(app)
        app.pressBack()
        assertTrue(app.texts().contains("今日签到还没完成哦"))
        app.click("不再提醒")
        app.click("继续看剧")
        app.pressBack()
        assertEquals(main.getString(R.string.main_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        app.pressBack()
        // The press right after the toast finishes MainActivity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun withdrawTabShowsTaskBadgeAndUserIdAndItsTasksAndIncomeStatementLeadOn() = AppDriver().use { app ->
        val main = startMain(app)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        app.openTab("提现")
        assertTrue(app.wait(5.0) { main.findViewById<TextView>(R.id.tv_badge)?.text == "1" }) // the done, unclaimed login task
        assertTrue(app.wait(5.0) { "ID: 10001" in app.texts() && "昵称：用户10001" in app.texts() })
        app.click("去完成") // 看短剧3集
        // The first task's button switches to the navigation_shuaju tab.
        assertEquals(R.id.navigation_shuaju, nav.selectedItemId)
        app.openTab("提现")
        app.click("去完成", 1) // 答题5道
        // The second task's button, nth 1, switches to the navigation_chaige tab.
        assertEquals(R.id.navigation_chaige, nav.selectedItemId)
        app.openTab("提现")
        app.click("收益说明")
        assertTrue(app.waitFor(WebViewActivity::class.java))
        val rules = JsonParser.parseString(File("stubs/server/withdraw.json").readText()).asJsonObject.get("rule_url").asString
        // The rule URL from withdraw.json is loaded into the WebView that is the content view's
        // first child.
        assertEquals(rules, shadowOf(app.activity!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun quizWithdrawChipsOpenWithdrawTabOnTheirBalance() = AppDriver().use { app ->
        val main = startMain(app)
        app.openTab("猜歌")
        main.findViewById<View>(R.id.tvWithdrawal).performClick() // the gold-ingot chip
        assertTrue(app.wait(2.0) { "金元宝余额(个)" in app.texts() })
        assertEquals(R.id.navigation_fifth, main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        // Coming back to the 猜歌 tab, since the first chip left the withdraw tab selected.
        app.openTab("刷剧")
        app.openTab("猜歌")
        main.findViewById<View>(R.id.oneworld_money_btn).performClick() // the red-paper chip
        assertTrue(app.wait(2.0) { "红包余额(元)" in app.texts() })
    }

    @Test
    fun exitRedPacketShowsGoldDialogWithServerGold() = AppDriver().use { app ->
        val main = startQuiet(app)
        app.pressBack()
        // On a quiet main screen with the default config, back opens ExitRedDialogFragment rather
        // than the sign reminder seen with xjhb_switch off.
        assertTrue(main.supportFragmentManager.fragments.any { it is ExitRedDialogFragment })
        app.click("领取红包")
        // Built from the backend's exit_red_gold, so a value of 100 gives "+100金币".
        val gold = "+${config.get("exit_red_gold").asInt}金币"
        assertTrue(app.wait(5.0) { app.texts().contains(gold) })
    }

    @Test
    fun storeModeSplashOpensToolWebOnTheConfigsPage() = AppDriver(configWith("to_main" to 1)).use { app ->
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        app.launch()
        // With to_main set to 1, the start ends in ToolWebActivity.
        assertTrue(app.waitFor(ToolWebActivity::class.java))
        val page = shadowOf((app.activity as ToolWebActivity).mDatabind.webView).lastLoadedUrl
        // Opens the loaded URL with java.net.URL and requires the page's HTML title to be 工具箱.
        assertTrue(URL(page).readText().contains("<title>工具箱</title>"))
    }

    @Test
    fun newerVersionFromBackendShowsUpdateDialog() = AppDriver(configWith("version" to 2, section = "update")).use { app ->
        startMain(app)
        // Raising update.version to 2 makes the backend report a newer version, and the update
        // dialog's texts appear.
        assertTrue(app.wait(5.0) { app.texts().containsAll(listOf("修复已知问题", "立即更新")) })
    }

    @Test
    fun newUserTakesWelfareThenGetsRedPacketAndJumpToItsDrama() = AppDriver().use { app ->
        startMain(app)
        assertTrue(app.wait(5.0) { "立即领取" in app.texts() })
        app.click("立即领取")
        app.closeAd()
        assertTrue(app.wait(5.0) { ShadowToast.getTextOfLatestToast() == "恭喜获得剧集免费观看资格" })
        assertTrue(app.waitFor(BaseReplaceFragmentActivity::class.java))
        // single() fails unless exactly one drama detail fragment is present.
        val drama = (app.activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.filterIsInstance<DPDramaDetailFragment>().single().requireArguments().getSerializable("key_drama") as DPDrama
        // The opened drama is the one named by user_data.juji_id in the backend config.
        assertEquals(config.getAsJsonObject("user_data").get("juji_id").asLong, drama.id)
    }

    @Test
    fun returningUserGetsNoWelfareAndGoesOnToSignIn() = AppDriver().use { app ->
        startReturning(app)
        // Checked right after the sign-in pop appears; a new user sees 立即领取 at this point instead.
        assertFalse("立即领取" in app.texts())
    }

    /** A new user offered the login page signs in with [choice]: the account is bound ([bound]) and the main screen follows. */
    private fun signIn(choice: String, bound: String) = AppDriver(configWith("login_page_switch" to 1)).use { app ->
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        app.launch()
        // login_page_switch 1 puts LoginActivity on the start path.
        assertTrue(app.waitFor(LoginActivity::class.java))
        app.click(choice)
        assertTrue(app.waitFor(MainActivity::class.java))
        // The flag named by bound is stored true once the sign-in succeeds.
        assertTrue(AppPreferences.getBoolean(bound))
    }

    @Test
    fun loginPageWeChatSignInBindsAndGoesToMain() = signIn("微信登录", "IS_SUCCESS_WECHAT")

    @Test
    fun loginPageAlipaySignInBindsAndGoesToMain() = signIn("支付宝登录", "IS_SUCCESS_ALIPAY")

    @Test
    fun newUserRedPacketDialogShowsItsMoneyAndATapTakesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The bean carries only money_text, which the dialog must show.
        val user = Gson().fromJson("""{"money_text":"0.3元"}""", AppConfigBean.UserDataBean::class.java)
        val dialog = NewUserRedPacketDialog(activity, user).show()
        // Lets the dialog's posted work run before its texts are read.
        idle()
        assertTrue("0.3元" in texts(dialog))
        dialog.findViewById<View>(R.id.action_iv).performClick()
        assertEquals(1, getAppViewModel().newUserEvent.value) // taken, no ad
        // The tap also closes the dialog.
        assertFalse(dialog.isShow)
    }
}
