/*
 * Walks one app start through AppDriver and prints each screen. After launch it waits up to ten
 * seconds for the agreement dialog, and only if the dialog appears does it tap and grant
 * permissions. It then needs MainActivity within AppDriver's default of 30 seconds.
 */
package com.garrilix.splash

import com.garrilix.splash.activity.AgreementActivity
import com.garrilix.splash.activity.MainActivity
import com.garrilix.splash.dialog.UserAgreementDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app as a user does (see README): splash, agreement (agreed), main screen; prints each screen. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() = AppDriver(log = { println(it) }).use { app ->
        app.launch()
        app.wait(10.0) { agreementShown(app) }
        // The wait result is ignored, so the dialog is checked again. When it never appears, the
        // taps are skipped.
        if (agreementShown(app)) {
            println(app.screen())
            println("> tap 同意")
            app.click("同意")
            println("> allow permissions")
            app.answerPermissions(true)
            println(app.screen())
        }
        assertTrue(app.waitFor(MainActivity::class.java))
        // Two more seconds let the main screen fill in before it is printed.
        app.wait(2.0)
        println(app.screen())
    }

    /**
     * The tag lookup may give null; null is no UserAgreementDialog, so the check yields false.
     */
    private fun agreementShown(app: AppDriver) = (app.activity as? AgreementActivity)?.supportFragmentManager
        ?.findFragmentByTag("UserAgreementDialog").let { it is UserAgreementDialog && it.isShowing() }
}
