package com.garrilix.common.bean

/**
 * One bottom tab of the config answer: [id] names the menu id (e.g. "navigation_shuaju"),
 * [type] the page the tab shows.
 */
data class TabBean(val id: String = "", val title: String = "", val type: Int = 0)
