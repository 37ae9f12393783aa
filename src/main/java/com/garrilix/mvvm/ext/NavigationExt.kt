package com.garrilix.mvvm.ext

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Ties the tab items [ids] to plain taps: a long press does not pop the item's tooltip. */
fun bindTabIds(nav: BottomNavigationView, ids: List<Int>) {
    // Returning true consumes the long press; ids not found in nav are skipped.
    ids.forEach { id -> nav.findViewById<View>(id)?.setOnLongClickListener { true } }
}
