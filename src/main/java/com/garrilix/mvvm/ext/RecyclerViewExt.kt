package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Gives [rv] its layout manager and adapter; [isScroll] false leaves scrolling to the enclosing view. */
fun initRecyclerView(rv: RecyclerView, lm: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean) {
    rv.layoutManager = lm
    rv.adapter = adapter
    // false hands the scrolling to a nested-scrolling parent.
    rv.isNestedScrollingEnabled = isScroll
}

/**
 * Same as initRecyclerView, as an extension on the RecyclerView itself.
 */
fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean) =
    initRecyclerView(this, layoutManager, adapter, isScroll)
