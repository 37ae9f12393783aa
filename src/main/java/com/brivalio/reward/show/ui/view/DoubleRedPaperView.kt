/*
 * Shows a reward strip with a red-paper image and amount next to a yuanbao image and amount, and
 * sends bursts of flying copies of both images toward target views. The layout is inflated once in
 * init and its four child views are cached in lateinit fields, so the other methods rely on init
 * having run. playFlyAnimations staggers FlyAnimator calls 100 ms apart and gives the caller's
 * listener only to the last yuanbao flight.
 */
package com.brivalio.reward.show.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brivalio.v.show.R
import unnamed.FlyAnimator

class DoubleRedPaperView(
    context: Context,
    attrs: AttributeSet?

):FrameLayout(context, attrs){

    lateinit var contentView: View
    lateinit var ivRedPaper: ImageView
    lateinit var tvRedPaper: TextView
    lateinit var ivYuanbao: ImageView
    lateinit var tvYuanbao: TextView

    var scaleAnimation: ScaleAnimation? = null
    var rotateAnimation: RotateAnimation? = null

    init {
        // Inflated with attachToRoot false and then added by addView below, so the content ends up
        // as the single child of this FrameLayout.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_double_hongbao_jiaoli, this, false)
        ivRedPaper = contentView.findViewById(R.id.addImageIv)
        tvRedPaper = contentView.findViewById(R.id.addGoldTv)
        ivYuanbao = contentView.findViewById(R.id.addYbImageIv)
        tvYuanbao = contentView.findViewById(R.id.addYbTv)
        addView(contentView)

        initRotateAnimation()
    }

    private fun initRotateAnimation() {
        // Builds a one-second linear spin about the view's own centre that repeats without end.
        rotateAnimation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation?.duration = 1000L
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.repeatCount = Animation.INFINITE
    }

    /**
     * For flyCount 3, pairs are posted at 0, 100 and 200 ms, and only the pair at i = 2 carries
     * animatorListener. With a flyCount of 0 or less nothing is posted and the listener is never
     * called.
     */
    fun playFlyAnimations(flyCount: Int, targetRedPaper: ImageView, targetYuanbao: ImageView, addFlyContainer: FrameLayout, animatorListener: Animator.AnimatorListener) {
        var time: Long = 0

        for (i in 0 until flyCount) {
            var listener: Animator.AnimatorListener? = null
            if (i == flyCount-1) {
                listener = animatorListener
            }

            // The runnable runs on this view's message queue and captures this iteration's
            // listener, which is null for every pair except the last.
            postDelayed({
                FlyAnimator.fly(ivRedPaper, targetRedPaper, context, addFlyContainer, 0.4f, null)
                FlyAnimator.fly(ivYuanbao, targetYuanbao, context, addFlyContainer, 0.4f, listener)
            }, time)

            time += 100
        }
    }

    /**
     * Shows each amount with a leading plus sign; for example 5 and 12 become "+5" and "+12".
     */
    fun setRewardText(hongbao: Int, yuanbao: Int) {
        tvRedPaper.text = "+" + hongbao
        tvYuanbao.text = "+" + yuanbao
    }
}
