/*
 * Scales ViewPager2 pages and fades each page's tv_flag by the page's distance from the centre.
 * The current page is full size, and its neighbours shrink to 0.8 with the flag hidden.
 */
package com.brivalio.reward.show.ui.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.R
import kotlin.math.abs

/**
 * 缩放的卡片式页面
 */
class ScalePageTransformer2(val context: Context) : ViewPager2.PageTransformer {

    private val maxScale = 1f
    private val minScale = 0.80f

    override fun transformPage(page: View, position: Float) {
        Log.d("TAG++"+page.hashCode() , "transformPage() , position = $position")
        // Every page must contain tv_flag, because its alpha is set on each call.
        val tvFlag = page.findViewById<TextView>(R.id.tv_flag)
        if (abs(position)<=1){
            //切换中
            val scale = minScale + (1 - abs(position)) * (maxScale - minScale)
            page.scaleX = scale
            page.scaleY = scale

            tvFlag.alpha = 1 - abs(position)
        }else{
            page.scaleX = minScale
            page.scaleY = minScale

            tvFlag.alpha = 0f
        }

        Log.d("TAG++", "transformPage() called with: scaleX = ${page.scaleX}, scaleY = ${page.scaleY}")

    }
}
