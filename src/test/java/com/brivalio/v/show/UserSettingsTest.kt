/*
 * End-to-end AppDriver tests of the settings pages reached from the withdraw tab, plus the drama
 * history that one of those pages clears. openSettingsRow launches the app only when no activity
 * is up yet, then walks from the tab to UserSettingFragment and on to the row's page. shows
 * reports whether the top screen hosts a given fragment class. backReturnsToSettings checks that
 * back lands on the settings list again. The tests drive the app by visible texts and wait on each
 * screen change before the next tap.
 */
package com.brivalio.v.show

import android.provider.Settings
import android.widget.EditText
import androidx.fragment.app.Fragment
import backend.Tool
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment
import com.brivalio.v.show.ui.fragment.AboutUsFragment
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.brivalio.v.show.ui.fragment.SettingFragment
import com.brivalio.v.show.ui.fragment.UserSettingFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.AppDriver
import com.garrilix.splash.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppPreferences

/** The withdraw tab's "设置": each row opens its page, and back returns to the list. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    /** From the app's start: the withdraw tab's "设置", then its row [row], which opens [page]. */
    private fun AppDriver.openSettingsRow(row: String, page: Class<out Fragment>) {
        // The history test launches the app itself, so a running activity is reused instead of
        // being launched a second time.
        if (activity == null) {
            AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
            launch()
        }
        assertTrue(waitFor(MainActivity::class.java))
        openTab("提现")
        assertTrue(wait(5.0) { "设置" in texts() })
        click("设置")
        assertTrue(wait(5.0) { shows(UserSettingFragment::class.java) })
        click(row)
        assertTrue(wait(5.0) { shows(page) })
    }

    /** The screen on top hosts [page]. */
    private fun AppDriver.shows(page: Class<out Fragment>) =
        (activity as? BaseReplaceFragmentActivity)?.supportFragmentManager?.fragments?.any(page::isInstance) == true

    private fun AppDriver.backReturnsToSettings() {
        pressBack()
        assertTrue(shows(UserSettingFragment::class.java))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun watchedDramasShowInHistoryUntilClearedInSettings() = AppDriver().use { app ->
        app.launch()
        assertTrue(app.wait(5.0) { "同意" in app.texts() })
        app.click("同意")
        app.answerPermissions(true)
        for (title in listOf("逆风翻盘的她", "重返十八岁")) {
            // Checks that the main screen is back after each drama, because the next title is
            // clicked there.
            assertTrue(app.wait(10.0) { app.activity is MainActivity && title in app.texts() })
            app.click(title)
            assertTrue(app.wait(5.0) { "播放中" in app.texts() })
            app.pressBack()
        }
        // windowed(9) checks for these nine texts as one run in order, with the most recently
        // watched drama first.
        val lastWatched = listOf("最近在看", "更多 >", "重返十八岁", "共80集", "观看至第1集", "逆风翻盘的她", "共60集", "观看至第1集", "热门短剧")
        assertTrue(app.wait(5.0) { app.activity is MainActivity && app.texts().windowed(9).contains(lastWatched) })
        app.click("更多 >")
        // The history page must show exactly these texts and nothing else.
        assertTrue(app.wait(5.0) { app.texts() == listOf("观看历史", "重返十八岁", "共80集 已完结", "逆风翻盘的她", "共60集 已完结") })
        app.pressBack()

        app.openSettingsRow("设置", SettingFragment::class.java)
        app.click("清除短剧历史")
        assertTrue(app.wait(5.0) { "确认" in app.texts() })
        app.click("确认")
        assertTrue(app.wait(5.0) { app.shows(SettingFragment::class.java) })
        // The first back goes from SettingFragment to the settings list, and the second goes back
        // to the main screen.
        app.pressBack()
        app.pressBack()
        app.openTab("刷剧")
        assertTrue(app.wait(5.0) { app.activity is MainActivity && "热门短剧" in app.texts() && "最近在看" !in app.texts() })
    }

    @Test
    fun aboutShowsVersionName() = AppDriver().use { app ->
        app.openSettingsRow("关于我们", AboutUsFragment::class.java)
        assertTrue("v1.0.0" in app.texts())
        app.backReturnsToSettings()
    }

    @Test
    fun permissionSettingsListsPermissionsAndTapOpensAppSettings() = AppDriver().use { app ->
        app.openSettingsRow("权限设置", PermissionSettingFragment::class.java)
        assertTrue(app.wait(5.0) { app.texts().containsAll(listOf("电话", "去设置")) })
        app.click("电话")
        // single() also asserts that exactly one system screen was opened.
        val settings = app.systemScreens.single()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.app.packageName, settings.dataString)
        app.backReturnsToSettings()
    }

    @Test
    fun smsBindSendsCodeCountsDownAndBindsPhone() = AppDriver().use { app ->
        app.openSettingsRow("绑定手机号", SMSVerificationFragment::class.java)
        val page = app.activity!!
        page.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        app.click("获取验证码")
        // The countdown starts at 60s and must read 59s about one second later.
        assertTrue(app.wait(5.0) { "60s" in app.texts() })
        app.wait(1.0)
        assertTrue("59s" in app.texts())
        // Tool.sentCode returns the code the backend sent to this number, so the bind can succeed.
        page.findViewById<EditText>(R.id.et_code).setText(Tool.sentCode("13800138000"))
        app.click("立即绑定")
        assertTrue(app.wait(5.0) { app.shows(UserSettingFragment::class.java) })
        assertEquals(true, appViewModel.bindPhoneSuccess.value)
    }
}
