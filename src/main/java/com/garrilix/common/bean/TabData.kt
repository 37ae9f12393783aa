package com.garrilix.common.bean

/** One page of the main screen: menu item [id], [title], [icon] (-1: none), its [content] fragment and the tab [type]. */
data class TabData(val id: Int, val title: CharSequence, val icon: Int, val content: Any?, val type: Int)
