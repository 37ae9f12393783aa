/*
 * Holds user details (id, picture, uname, level name, two extra fields) plus a list of items;
 * every field has a default, so it can be built with no arguments.
 */
package com.garrilix.common.bean

data class ToolMineBean(
        var level_name: String? = "",
        var list: List<MineItem> = listOf(),
        var user_id: Int? = 0,
        var user_pic: String? = "",
        var user_uname: String? = "",
        var shou_chang: Int? = 0,
        var bind_wx: Boolean? = false
) {
    /**
     * Each item has an id, text and two URL strings, defaulting to zero and empty strings.
     */
    data class MineItem(
            var id: Int? = 0,
            var text: String? = "",
            var url: String? = "",
            var zx_url: String? = "",
    )
}
