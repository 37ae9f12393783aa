package com.garrilix.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.garrilix.common.network.Api
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs the app under Robolectric as a user meets it: the backend stand-in answers, the launcher
 * starts the app, time passes in 100 ms steps, and each screen the app starts is opened (finished
 * ones are closed, showing the screen below again). [log] hears every new screen.
 */
class AppDriver(config: String = "stubs/server/config.json", private val log: ((String) -> Unit)? = null) : AutoCloseable {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Screens in the order they were opened. The last one not destroyed is the one below a closed
     * screen.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()
    private val configBefore = System.getProperty("backend.config")
    /**
     * Screens that were already stopped when another opened over them. Finishing them then skips
     * pause and stop.
     */
    private val stopped = HashSet<Activity>()
    var activity: Activity? = null
        private set
    /** The screens of the system the app asked for. */
    val systemScreens = ArrayList<Intent>()

    init {
        // A fresh install: the app's database must not be the one a former test left open.
        DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // close() puts the former value back.
        System.setProperty("backend.config", config)
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0)
    }

    fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // Android's order: the screen below is paused first, the new one is created and resumed,
        // and only then is the one below stopped.
        val below = screens.lastOrNull { it.get() == activity && !it.get().isFinishing }?.pause()
        val screen = Robolectric.buildActivity(cls, intent).setup()
        below?.stop()?.let { stopped += it.get() }
        screens += screen
        activity = screen.get()
        log?.invoke(screen())
        return screen.get()
    }

    /** Lets up to [seconds] pass; returns as soon as [until] holds (its last value). */
    fun wait(seconds: Double, until: () -> Boolean = { false }): Boolean {
        // Ten 100 ms steps a second. 5.0 gives 50 steps, and 0.1 gives one step; fractions of a
        // step are dropped.
        repeat((seconds * 10).toInt()) {
            // Real time passes as well, so backend answers from other threads can arrive.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Finishing screens are destroyed. A screen still running is paused and stopped first.
            screens.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { (if (it.get() in stopped) it else it.pause().stop()).destroy() }
            // The screen below a closed one comes back.
            if (activity?.isDestroyed == true) screens.lastOrNull { !it.get().isDestroyed }?.let { stopped -= it.get(); activity = it.restart().resume().get() }
            // Screens of the system (the permission dialog, settings) have no component here.
            shadowOf(app).nextStartedActivity?.let { if (it.component != null) open(it) else systemScreens += it }
            // Checked after every step, so the wait ends at the first step where [until] holds.
            if (until()) return true
        }
        return until()
    }

    fun waitFor(cls: Class<out Activity>, seconds: Double = 30.0) = wait(seconds) { cls.isInstance(activity) && !activity!!.isFinishing }

    /** The user answers the system permission dialog of the screen's last request. */
    fun answerPermissions(grant: Boolean) {
        val current = activity ?: return
        val request = shadowOf(current).lastRequestedPermission ?: return
        // Granted in the shadow first, so the app's permission checks in the callback agree with
        // the answer.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED.
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (grant) 0 else -1 })
    }

    /**
     * The screen's own views come before those of its showing dialogs. texts() and click() use
     * this order.
     */
    private fun roots(): List<View> = listOfNotNull(activity?.window?.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /**
     * A view that is not shown hides its whole subtree.
     */
    private fun views(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The visible texts (on screen, not in pages scrolled away): the screen's, then those of its open dialogs. */
    fun texts(): List<String> = roots().flatMap { views(it) }.filter { it is TextView && it.getGlobalVisibleRect(Rect()) }
        .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }

    fun screen(): String = "${activity?.javaClass?.simpleName}: ${texts().joinToString(" | ")}"

    /** Taps the visible view showing [text] (the [nth] of them, 0: the first; the item holding it, when the text itself takes no taps). */
    fun click(text: String, nth: Int = 0) {
        // Compares the untrimmed text, unlike texts(). Fewer than nth + 1 matches throws.
        val shown = roots().flatMap { views(it) }.filter { (it as? TextView)?.text?.toString() == text }[nth]
        // When neither the view nor any view holding it takes taps, nothing is tapped.
        generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
        wait(0.1)
    }

    /** Taps the main screen's bottom tab titled [title]. */
    fun openTab(title: String) {
        roots().flatMap { views(it) }.first { (it as? BottomNavigationItemView)?.itemData?.title == title }.performClick()
        wait(0.1)
    }

    /** Closes the full-screen ad on show (the ad stand-in's close button). */
    fun closeAd() {
        assert(wait(5.0) { roots().flatMap { views(it) }.any { it.contentDescription == "close" } })
        // The last close button found is the one of the last shown dialog.
        roots().flatMap { views(it) }.last { it.contentDescription == "close" }.performClick()
        wait(0.1)
    }

    fun pressBack() {
        val current = activity!!
        // Both key-down and key-up are sent, because the activity acts on back at key-up.
        current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        wait(0.1)
        // The current screen is set at once rather than after wait() destroys the finished one.
        if (current.isFinishing) activity = screens.lastOrNull { !it.get().isFinishing }?.get() ?: current // the screen below shows
    }

    override fun close() {
        // runCatching lets the backend stop and the property be restored even when tearing down a
        // screen fails.
        screens.filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        Backend.stop()
        if (configBefore == null) System.clearProperty("backend.config") else System.setProperty("backend.config", configBefore)
    }
}
