package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Flies one coin from [from] to [to] over the window that holds [host]; speed 1 = one second. */
object CoinFlyUtil {
    @JvmStatic
    fun fly(from: View, to: View, activity: Activity, host: View, speed: Float) {
        // The root view spans the window, so both ends lie inside it; with no ViewGroup root there
        // is no flight.
        val root = host.rootView as? ViewGroup ?: return
        // speed is passed on as the flight time in seconds.
        CoinFlyAnimator.start(from, to, activity, root, speed)
    }
}
