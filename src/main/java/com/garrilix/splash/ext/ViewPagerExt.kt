package com.garrilix.splash.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Shows [fragments] as pages that only change through code (no swiping), all kept alive. */
fun ViewPager2.initPager(activity: FragmentActivity, fragments: List<Fragment>) {
    isUserInputEnabled = false
    // The limit must be positive, so an empty list keeps the default; 4 fragments keep all 4 pages
    // alive.
    if (fragments.isNotEmpty()) offscreenPageLimit = fragments.size
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
}
