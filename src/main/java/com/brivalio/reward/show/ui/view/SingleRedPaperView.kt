/*
 * Shows a reward red packet whose background spins and whose packet image pulses from the moment
 * the view is built, plus a reward label and a way to fly the packet to a target. flyRedPapers
 * staggers flights posted to the view's own message queue. Each flight hands ivRedPaper to
 * FlyAnimationUtil as the source, and only the last flight reports to the caller's listener.
 */
package com.brivalio.reward.show.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brivalio.v.show.R
import unnamed.FlyAnimationUtil

class SingleRedPaperView : FrameLayout{

    var contentView: View
    var ivRedPaper: ImageView
    var ivRedPaperBg: ImageView
    var tvYuan: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        contentView = LayoutInflater.from(context).inflate(R.layout.view_single_hongbao_jiaoli, this, false)
        ivRedPaper = contentView.findViewById(R.id.ivRedPaper)
        ivRedPaperBg = contentView.findViewById(R.id.iv_red_paper_bg)
        tvYuan = contentView.findViewById(R.id.tvYuan)
        addView(contentView)

        startAnimations()
    }

    var rotateAnimation: RotateAnimation? = null
    var scaleAnimation: ScaleAnimation? = null

    private fun startAnimations() {
        //要把锚点放到中心点，不然旋转会偏
        rotateAnimation = RotateAnimation(
            0f,359f,
            Animation.RELATIVE_TO_SELF,0.5f,
            Animation.RELATIVE_TO_SELF,0.5f
        )
        // One full turn per second, at a constant speed, repeating without end around the view's
        // centre.
        rotateAnimation?.duration = 1000
        rotateAnimation?.interpolator = LinearInterpolator() //LinearInterpolator表示匀速 AnticipateInterpolator开始前退弹
        rotateAnimation?.repeatCount = Animation.INFINITE

        // Width stays at 1 while height goes from 1 to 1.2 and back every 500 ms, reversing on
        // each repeat; the anticipate curve dips below 1 before growing.
        scaleAnimation = ScaleAnimation(1f,1f,1f,1.2f , Animation.RELATIVE_TO_SELF,0.5f , Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnimation?.duration = 500
        scaleAnimation?.repeatCount = Animation.INFINITE
        scaleAnimation?.interpolator = AnticipateInterpolator()
        scaleAnimation?.repeatMode = Animation.REVERSE
        ivRedPaperBg.startAnimation(rotateAnimation)
        ivRedPaper.startAnimation(scaleAnimation)
    }

    fun flyRedPapers(count: Int, endView: ImageView, containerView: FrameLayout,animatorListener: Animator.AnimatorListener) {
        var delay = 0L //挨个飞行距离的间隔时长

        // Delays grow by 100 ms, so a count of 3 posts flights at 0, 100 and 200 ms, and only the
        // third carries animatorListener. With a count of 0 nothing is posted, and the listener is
        // never called.
        for (i in 0 until count) {
            val listener = if (i == count - 1){
                animatorListener
            }else{
                null
            }
            //每一个红包的飞行动画监听不一样

            postDelayed({ flyRedPaper(this, endView, containerView,listener) }, delay)
            delay += 100
        }
    }

    private fun flyRedPaper(
        sourceView: SingleRedPaperView,
        endView: ImageView,
        containerView: FrameLayout,
        listener: Animator.AnimatorListener?
    ) {
        FlyAnimationUtil.startFlyAnimation(
            sourceView.ivRedPaper, //飞行的View
            endView, //要找到位置，飞往的目标
            sourceView.context, //都需要添加到UI上，才能进行动画
            containerView, //加到这个View上
            0.4f,
            listener
        )
    }

    fun setRewardText(yuan: Double, gold: String) {
        var result = ""
        // Amounts under 0.01 fall back to the gold text: 0.005 shows "+" followed by gold, while
        // 1.5 shows "+1.5元" using Double's default formatting.
        if (yuan < 0.01){
            result = gold
        }else{
            result = "${yuan}元"
        }
        tvYuan.text = "+${result}"
    }
}
