/*
 * Places a temporary ImageView at the source view's window location, converted into the
 * container's coordinates. It then animates the image to the centre of the target while shrinking
 * it to 60 percent, and removes it when the animation ends. Nothing happens once the activity is
 * finishing or destroyed.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.brivalio.v.show.R

/** Flies one coin image from [from] to [to] inside [container] (a FrameLayout over both views). */
object CoinFlyAnimator {
    @JvmStatic
    fun start(from: View, to: View, activity: Activity, container: ViewGroup, durationSec: Float) {
        if (activity.isFinishing || activity.isDestroyed) return
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        // The coin size is the source's width, or 24 dp when the source has no width yet.
        val size = from.width.takeIf { it > 0 } ?: (24 * activity.resources.displayMetrics.density).toInt()
        val coin = ImageView(activity)
        if (from is ImageView && from.drawable != null) {
            // A new drawable from the constant state keeps the flying copy's state apart from the
            // source's; without a constant state the same drawable is shared.
            coin.setImageDrawable(from.drawable.constantState?.newDrawable() ?: from.drawable)
        } else {
            coin.setImageResource(R.drawable.drama_coin)
        }
        container.addView(coin, FrameLayout.LayoutParams(size, size))
        coin.x = (start[0] - origin[0]).toFloat()
        coin.y = (start[1] - origin[1]).toFloat()
        // The offset (to.width - size) / 2 centres the unscaled coin, and scaling about its centre
        // keeps it there; e.g. a 100 px target with a 40 px coin lands 30 px in.
        coin.animate()
            .x((end[0] - origin[0] + (to.width - size) / 2).toFloat())
            .y((end[1] - origin[1] + (to.height - size) / 2).toFloat())
            .scaleX(0.6f).scaleY(0.6f)
            .setDuration((durationSec * 1000).toLong())
            .withEndAction { container.removeView(coin) }
            .start()
    }
}
