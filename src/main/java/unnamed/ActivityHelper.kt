/*
 * Styles the status bar, navigation bar and windows through ImmersionBar. There are two looks:
 * setStatusBarLight (white bars, dark icons) and setTransparentStatusBar (transparent status bar,
 * dark icons). Five alias functions forward to one of these two. Functions that take a nullable
 * activity do nothing, or return 0, when it is null.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/** Status bar and window styles of the screens. */
object ActivityHelper {
    /** The main screen's bars: white with dark icons. */
    fun init(activity: Activity) = setStatusBarLight(activity)

    fun setStatusBarLight(activity: Activity?) {
        activity ?: return
        // Each ImmersionBar chain takes effect only when init() is called at its end.
        ImmersionBar.with(activity).statusBarColor("#ffffff").statusBarDarkFont(true).navigationBarColor("#ffffff").init()
    }

    fun setTransparentStatusBar(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }

    fun makeStatusBarTransparent(activity: Activity?) = setTransparentStatusBar(activity)

    fun applyStatusBar(activity: Activity) = setTransparentStatusBar(activity)

    fun initStatusBar(activity: Activity?) = setTransparentStatusBar(activity)

    fun resetStatusBar(activity: Activity) = setStatusBarLight(activity)

    /**
     * Returns 0 for a null activity, so a caller that adds it as padding gets no offset.
     */
    fun getStatusBarHeight(activity: Activity?): Int = activity?.let { ImmersionBar.getStatusBarHeight(it) } ?: 0

    fun setNavigationBarHidden(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    fun hideStatusBar(activity: Activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    fun setFullScreen(activity: Activity?) {
        // Passing the flag as both value and mask sets it without touching the other window flags.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** A dialog window without frame and dimming, drawn edge to edge. */
    fun setWindow(window: Window?) {
        window ?: return
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Assigning replaces any system UI visibility flags set before, and lets content draw
        // under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
