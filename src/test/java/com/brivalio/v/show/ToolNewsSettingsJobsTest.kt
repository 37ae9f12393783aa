/*
 * Robolectric tests for the tool web page, the news tabs and their like buttons, all against a
 * local Backend that setUp starts and tearDown stops. layout gives the whole window a fixed size
 * so ViewPager2 builds its pages. nextScreen builds the activity that another screen last started,
 * so a test can inspect where a tap led. The web test calls the JavaScript bridge and the download
 * listener directly and then reads the intents they started.
 */
package com.brivalio.v.show

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.brivalio.v.show.tool.fragment.NewsInteractionManager
import com.brivalio.v.show.tool.fragment.NewsTypeListFragment
import com.brivalio.v.show.tool.fragment.ToolMainFragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.app.App
import com.garrilix.common.destroy.ZXFragment
import com.garrilix.common.network.Api
import com.garrilix.common.webview.JsBridge
import com.garrilix.mtls.activity.ToolWebActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.host
import com.garrilix.splash.idle
import com.garrilix.splash.texts
import com.garrilix.splash.waitFor
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Assert.assertEquals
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

    private fun layout(activity: AppCompatActivity) = activity.window.decorView.run {
        // ViewPager2 creates no page fragments until it has a measured size, so the window is
        // measured and laid out at 1080x1920 first.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        idle()
    }

    private fun nextScreen(from: AppCompatActivity): BaseReplaceFragmentActivity =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    @Test
    fun webPageBridgeOpensAccountPageAndDownloadsGoToBrowser() {
        // The activity reads its start URL from this preference, as the next assertion shows.
        AppPreferences.putString("KEY_TOOL_H5_URL", "https://tool.example/index.html")
        val activity = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get()
        val web = shadowOf(activity.mDatabind.webView)
        assertEquals("https://tool.example/index.html", web.lastLoadedUrl)

        (web.getJavascriptInterface("android") as JsBridge).postMessage("jumpToDestroyAccount")
        idle()
        assertTrue(nextScreen(activity).supportFragmentManager.fragments.single() is ZXFragment)

        // A download must leave the app as an ACTION_VIEW intent carrying the same URL.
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
        // The tab count comes from the backend, so the test waits until the adapter holds all
        // five.
        waitFor { pager.adapter!!.itemCount == 5 }
        assertEquals(listOf("推荐", "热点", "科技", "健康", "美食"), texts(activity.findViewById<MagicIndicator>(R.id.magic_indicator)))

        layout(activity)
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<NewsTypeListFragment>()
        assertEquals(5, pages.size)
        // Each page must host exactly one child fragment, and that fragment must be the widget.
        pages.forEach { assertTrue(it.childFragmentManager.fragments.single() is IDPWidget) }

        val feed = pages.first().requireView()
        waitFor { "赞" in texts(feed) }
        // findViewsWithText also matches substrings, so the first view whose text is exactly 赞 is
        // picked.
        val like = ArrayList<View>().also { feed.findViewsWithText(it, "赞", View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == "赞" }
        like.performClick()
        assertEquals(1, NewsInteractionManager.getInstance().likes.size)
        // A second tap toggles the like off, so the manager's likes go from 1 back to 0.
        like.performClick()
        assertEquals(0, NewsInteractionManager.getInstance().likes.size)
    }
}
