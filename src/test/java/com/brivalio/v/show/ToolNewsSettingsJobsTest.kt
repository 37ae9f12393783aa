package com.brivalio.v.show

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import backend.Tool
import com.brivalio.v.show.tool.fragment.NewsInteractionManager
import com.brivalio.v.show.tool.fragment.NewsTypeListFragment
import com.brivalio.v.show.tool.fragment.ToolMainFragment
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment
import com.brivalio.v.show.ui.fragment.AboutUsFragment
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.brivalio.v.show.ui.fragment.SettingFragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.destroy.ZXFragment
import com.garrilix.common.network.Api
import com.garrilix.common.webview.JsBridge
import com.garrilix.mtls.activity.ToolWebActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.AppDriver
import com.garrilix.splash.activity.MainActivity
import java.time.Duration
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ToolNewsSettingsJobsTest {
    @Before
    fun setUp() {
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0)
    }

    @After
    fun tearDown() = Backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (backend answers and background work arrive from other threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun host(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle() // bindings attach their click listeners on the next main-loop pass
        }

    private fun layout(activity: AppCompatActivity) = activity.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        idle()
    }

    private fun nextScreen(from: AppCompatActivity): BaseReplaceFragmentActivity =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    @Test
    fun webPageBridgeOpensAccountPageAndDownloadsGoToBrowser() {
        AppPreferences.putString("KEY_TOOL_H5_URL", "https://tool.example/index.html")
        val activity = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get()
        val web = shadowOf(activity.mDatabind.webView)
        assertEquals("https://tool.example/index.html", web.lastLoadedUrl)

        (web.getJavascriptInterface("android") as JsBridge).postMessage("jumpToDestroyAccount")
        idle()
        assertTrue(nextScreen(activity).supportFragmentManager.fragments.single() is ZXFragment)

        activity.onDownloadStart("https://tool.example/app.apk", null, null, null, 0)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://tool.example/app.apk", browser.dataString)
    }

    @Test
    fun newsTabsComeFromBackendAndEachPageHostsNewsWidget() {
        DPSdk.init(RuntimeEnvironment.getApplication(), null)
        val activity = host(ToolMainFragment())
        val pager = activity.findViewById<ViewPager2>(R.id.vp_news)
        waitFor { pager.adapter!!.itemCount == 5 }
        assertEquals(listOf("推荐", "热点", "科技", "健康", "美食"), texts(activity.findViewById<MagicIndicator>(R.id.magic_indicator)))

        layout(activity)
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<NewsTypeListFragment>()
        assertEquals(5, pages.size)
        pages.forEach { assertTrue(it.childFragmentManager.fragments.single() is IDPWidget) }

        val feed = pages.first().requireView()
        waitFor { "赞" in texts(feed) }
        val like = ArrayList<View>().also { feed.findViewsWithText(it, "赞", View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == "赞" }
        like.performClick()
        assertEquals(1, NewsInteractionManager.getInstance().likes.size)
        like.performClick()
        assertEquals(0, NewsInteractionManager.getInstance().likes.size)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun watchedDramasShowInHistoryUntilClearedInSettings() = run { Backend.stop(); AppDriver() }.use { app ->
        app.launch()
        assertTrue(app.wait(5.0) { "同意" in app.texts() })
        app.click("同意")
        app.answerPermissions(true)
        for (title in listOf("逆风翻盘的她", "重返十八岁")) {
            assertTrue(app.wait(10.0) { app.activity is MainActivity && title in app.texts() })
            app.click(title)
            assertTrue(app.wait(5.0) { "播放中" in app.texts() })
            app.pressBack()
        }
        val lastWatched = listOf("最近在看", "更多 >", "重返十八岁", "共80集", "观看至第1集", "逆风翻盘的她", "共60集", "观看至第1集", "热门短剧")
        assertTrue(app.wait(5.0) { app.activity is MainActivity && app.texts().windowed(9).contains(lastWatched) })
        app.click("更多 >")
        assertTrue(app.wait(5.0) { app.texts() == listOf("观看历史", "重返十八岁", "共80集 已完结", "逆风翻盘的她", "共60集 已完结") })
        app.pressBack()

        // Until the withdraw tab's settings list comes, settings open the way the app opens pages.
        BaseReplaceFragmentActivity.launcher.start(SettingFragment(), app.activity!!)
        assertTrue(app.wait(5.0) { "清除短剧历史" in app.texts() })
        app.click("清除短剧历史")
        assertTrue(app.wait(5.0) { "确认" in app.texts() })
        app.click("确认")
        assertTrue(app.wait(5.0) { "设置" in app.texts() })
        app.pressBack()
        assertTrue(app.wait(5.0) { app.activity is MainActivity && "热门短剧" in app.texts() && "最近在看" !in app.texts() })
    }

    @Test
    fun smsBindSendsCodeCountsDownAndBindsPhone() {
        val activity = host(SMSVerificationFragment())
        val send = activity.findViewById<TextView>(R.id.btn_send_code)
        activity.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        send.performClick()
        waitFor { !send.isEnabled }
        assertEquals("60s", send.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", send.text.toString())

        activity.findViewById<EditText>(R.id.et_code).setText(Tool.sentCode("13800138000"))
        activity.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { activity.isFinishing }
        assertEquals(true, appViewModel.bindPhoneSuccess.value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(send.isEnabled)
        assertFalse(send.text.endsWith("s"))
    }

    @Test
    fun aboutShowsVersionName() {
        assertEquals("v1.0.0", host(AboutUsFragment()).findViewById<TextView>(R.id.version_text).text.toString())
    }

    @Test
    fun permissionSettingsListsPermissionsAndTapOpensAppSettings() {
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        val activity = host(PermissionSettingFragment()).also { layout(it) }
        val list = activity.findViewById<RecyclerView>(R.id.rv_permission)
        waitFor { texts(list).containsAll(listOf("电话", "去设置")) }
        list.getChildAt(0).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
