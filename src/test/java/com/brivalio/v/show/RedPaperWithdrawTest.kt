/*
 * End-to-end AppDriver tests of the red-paper withdraw page. Each test launches the app, reaches
 * the page through openRedPaperPage, and drives it only by visible texts. AppDriver is used inside
 * use, so it is closed at the end of each test. Flows that pay out call bindAlipay first, right
 * after the page opens. The last test copies the stub json files into a temporary directory, edits
 * withdraw.json, and starts AppDriver with that directory's config.json.
 */
package com.brivalio.v.show

import com.garrilix.common.app.appViewModel
import com.garrilix.splash.AppDriver
import com.garrilix.splash.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import java.io.File
import java.nio.file.Files

/** The red-paper withdraw page as a user reaches it: main screen, 提现 tab, 去提现, the dialog's 去提现. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the whole page on one screen
class RedPaperWithdrawTest {
    private fun openRedPaperPage(app: AppDriver) {
        appViewModel.isAlipayLoggedIn.value = null // app-wide state outlives the previous test
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        app.launch()
        assertTrue(app.waitFor(MainActivity::class.java))
        app.click("提现")
        // 去提现 only appears once the tab's content has loaded, so the test waits for it before
        // clicking.
        assertTrue(app.wait(5.0) { "去提现" in app.texts() })
        app.click("去提现")
        app.click("去提现", 1) // the dialog's
        // 0.30元 on screen is the sign that the withdraw page itself has opened.
        assertTrue(app.wait(5.0) { "0.30元" in app.texts() })
    }

    private fun bindAlipay(app: AppDriver) {
        app.click("去提现")
        assertTrue(app.wait(5.0) { ShadowToast.getTextOfLatestToast() == "支付宝绑定成功" })
    }

    @Test
    fun lockedAmountUnlocksAfterItsVideo() = AppDriver().use { app ->
        openRedPaperPage(app)
        app.click("0.50元")
        app.click("立即解锁提现")
        app.closeAd()
        // The unlock label disappears once the video counts. Tapping 0.50元 again must then offer
        // 去提现.
        assertTrue(app.wait(5.0) { "看视频解锁" !in app.texts() })
        app.click("0.50元")
        assertTrue("去提现" in app.texts())
    }

    @Test
    fun randomWithdrawAfterItsVideoPaysOncePerDay() = AppDriver().use { app ->
        openRedPaperPage(app)
        bindAlipay(app)
        app.click("随机提现")
        app.closeAd()
        // Once the random withdraw pays, the 0.30 amount leaves the page.
        assertTrue(app.wait(5.0) { "0.30" !in app.texts() })
        val shown = app.texts()
        app.click("随机提现") // done today: no second video
        // The texts must be identical to the snapshot, which shows that the second tap started
        // nothing.
        assertEquals(shown, app.texts())
    }

    @Test
    fun withdrawAfterTheSecurityCheckPaysTheBalance() = AppDriver().use { app ->
        openRedPaperPage(app)
        bindAlipay(app)
        app.click("去提现")
        app.click("验证")
        // 0.00 on screen means the whole balance was paid out.
        assertTrue(app.wait(5.0) { "0.00" in app.texts() })
    }

    @Test
    fun phoneCheckGrantedAfterAnEarlierDenialStillPays() {
        // 0.60 for a new user; 0.30 asks for the phone check (no captcha)
        val dir = Files.createTempDirectory("backend").toFile()
        // Only .json files are copied. listFiles returns null when the directory does not exist,
        // and the !! then throws.
        File("stubs/server").listFiles { f -> f.name.endsWith(".json") }!!.forEach { it.copyTo(File(dir, it.name)) }
        // Each replace only changes the file when the exact quoted text is present.
        File(dir, "withdraw.json").apply { writeText(readText().replace("\"new_user_gold\": 3000", "\"new_user_gold\": 6000")
            .replace("\"captchaId\": \"cap-gold-30\", \"verifyMode\": \"MODE_CAPTCHA\", \"isVerifyPhone\": 0", "\"captchaId\": \"\", \"verifyMode\": \"MODE_CAPTCHA\", \"isVerifyPhone\": 1")) }
        AppDriver(File(dir, "config.json").path).use { app ->
            openRedPaperPage(app)
            bindAlipay(app)
            app.click("去提现")
            // Denying the permission must leave the balance at 0.30. The second attempt, granted,
            // must bring it to 0.00.
            app.answerPermissions(false)
            assertTrue(app.wait(5.0) { "0.30" in app.texts() })
            app.click("去提现")
            app.answerPermissions(true)
            assertTrue(app.wait(5.0) { "0.00" in app.texts() })
        }
    }
}
