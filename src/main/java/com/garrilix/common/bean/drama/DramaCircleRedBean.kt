package com.garrilix.common.bean.drama

/** Answer of drama/circle_red: texts of the circle red-packet dialog and withdrawal progress. */
class DramaCircleRedBean(
    val sp_tap_text_one: String? = null,
    val sp_tap_text_two: String? = null,
    val zui_gao: String? = null,
    val str: String? = null,
    val start: String? = null,
    val end: Int? = null
)
