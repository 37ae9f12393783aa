/*
 * Holds two ViewPager2 helpers. initFragmentPager serves pages straight from a fragment list the
 * caller owns. bindMagicIndicator builds a CommonNavigator tab strip over a pager and links the
 * two both ways: a title tap sets the pager's page, and a registered page callback passes scroll
 * offsets and selection back to the indicator.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** Pages of [fragments] (the list itself: add to it, then notify the adapter). */
fun ViewPager2.initFragmentPager(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 = apply {
    // FragmentStateAdapter(activity) uses the activity's fragment manager and lifecycle.
    adapter = object : FragmentStateAdapter(activity) {
        // Read on each call, so the count follows the live list.
        override fun getItemCount() = fragments.size
        // Returns the fragment stored at that position instead of building a new one.
        override fun createFragment(position: Int) = fragments[position]
    }
}

/**
 * Tab strip of [titles] (the list itself: add to it, then notify the navigator) over [viewPager]:
 * a tap pages there ([smoothScroll]), paging moves the selection; [indicatorMode] is a
 * LinePagerIndicator mode.
 */
fun MagicIndicator.bindMagicIndicator(viewPager: ViewPager2, titles: List<String>, smoothScroll: Boolean, indicatorMode: Int) {
    navigator = CommonNavigator(context).apply {
        adapter = object : CommonNavigatorAdapter() {
            // Also read live from titles.
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
                text = titles[index]
                // 16 in the TextView default unit, scaled pixels.
                textSize = 16f
                normalColor = Color.parseColor("#666666")
                selectedColor = ContextCompat.getColor(context, R.color.colorSecondAccent)
                // Only moves the pager; the selection change reaches the indicator through the
                // page callback below.
                setOnClickListener { viewPager.setCurrentItem(index, smoothScroll) }
            }

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                mode = indicatorMode
                // Half the line height gives fully rounded line ends.
                roundRadius = lineHeight / 2
                setColors(ContextCompat.getColor(context, R.color.colorSecondAccent))
            }
        }
    }
    // Forwards scroll offsets so the line slides during a drag, and forwards selection so the
    // right title is highlighted.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindMagicIndicator.onPageSelected(position)
        }
    })
}
