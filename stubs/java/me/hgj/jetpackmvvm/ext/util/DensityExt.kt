// Stand-in for JetpackMvvm: dp to px conversion with the view's display density.
package me.hgj.jetpackmvvm.ext.util

import android.view.View

fun View.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
