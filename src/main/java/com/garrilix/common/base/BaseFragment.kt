package com.garrilix.common.base

import androidx.fragment.app.Fragment

/** Plain fragment base: onVisible each time the page comes on screen, which styles the status bar. */
open class BaseFragment : Fragment() {
    open fun setStatusBar() {}

    open fun onVisible() {
        setStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar is styled again each time the page returns.
        onVisible()
    }

    /**
     * A null activity also counts as gone, because of the ?: true.
     */
    fun isFragmentGone(): Boolean = !isAdded || activity?.let { it.isFinishing || it.isDestroyed } ?: true
}
