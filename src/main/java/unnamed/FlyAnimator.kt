package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

/** Flies a copy of an image from one view to another, over a container that covers both. */
object FlyAnimator {
    /** [seconds] is the flight time; [listener] hears the flight's start and end (the copy is gone by then). */
    fun fly(from: ImageView, to: ImageView, context: Context, container: FrameLayout, seconds: Float, listener: Animator.AnimatorListener?) {
        // Offsets are window coordinates minus the container's, because a child's x and y are in
        // the container's frame.
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        val copy = ImageView(context).apply {
            setImageDrawable(from.drawable)
            x = (start[0] - origin[0]).toFloat()
            y = (start[1] - origin[1]).toFloat()
        }
        // At least 1px, so a source that hasn't been measured still gives a valid view.
        container.addView(copy, FrameLayout.LayoutParams(from.width.coerceAtLeast(1), from.height.coerceAtLeast(1)))
        // Scales by width only, e.g. a 100px source to a 50px target gives 0.5; a 0-width source
        // keeps 1.
        val scale = if (from.width > 0) to.width.toFloat() / from.width else 1f
        // Scaling is about the copy's centre, so the end offset of half the size difference
        // centres it on the target.
        copy.animate()
            .x((end[0] - origin[0]).toFloat() + (to.width - from.width) / 2f)
            .y((end[1] - origin[1]).toFloat() + (to.height - from.height) / 2f)
            .scaleX(scale).scaleY(scale)
            .setDuration((seconds * 1000).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    listener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removed before the listener runs, so the listener never sees the copy.
                    container.removeView(copy)
                    listener?.onAnimationEnd(animation)
                }
            })
            .start()
    }
}
