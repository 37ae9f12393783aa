package com.garrilix.common.helper

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.garrilix.common.R

/** Title bars of the web pages: no toolbar title (the page title has its own view), back arrow = back key. */
object TitleBarHelper {
    fun setup(activity: Activity, toolbar: Toolbar) {
        // Cleared so that only the page's own title view shows a title.
        toolbar.title = ""
        toolbar.setNavigationIcon(R.mipmap.ic_back_arrow)
        // The arrow goes through onBackPressed, so the arrow and the back key behave the same.
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}
