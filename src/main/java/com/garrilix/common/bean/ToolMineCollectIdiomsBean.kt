/*
 * Holds one page of idiom entries together with the paging numbers limit, total, current_page and
 * last_page, all defaulting to zero.
 */
package com.garrilix.common.bean

data class ToolMineCollectIdiomsBean(
        var list: List<Idiom>? = listOf(),
        var limit: Int? = 0,
        var total: Int? = 0,
        var current_page: Int? = 0,
        var last_page: Int? = 0,
) {
    /**
     * Besides id and name, each entry has mutable isSelected and isEdit flags that start false.
     */
    data class Idiom(
            var idiom_id: Int? = 0,
            var cy_name: String? = "",
            var isSelected: Boolean? = false,
            var isEdit: Boolean? = false,
    )
}
