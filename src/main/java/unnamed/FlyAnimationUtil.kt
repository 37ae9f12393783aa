/*
 * Passes every argument straight to FlyAnimator.fly, which flies a copy of the image over the
 * container and removes it when the flight ends.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

/** The single red paper's name for [FlyAnimator.fly]. */
object FlyAnimationUtil {
    fun startFlyAnimation(from: ImageView, to: ImageView, context: Context, container: FrameLayout, seconds: Float, listener: Animator.AnimatorListener?) =
        FlyAnimator.fly(from, to, context, container, seconds, listener)
}
