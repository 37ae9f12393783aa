package com.garrilix.common.bean.drama

/** Answer of drama/home: balances and switches of the drama home tab. */
class DramaHomeBean(
    val gold: String? = null,
    val gold_dan_wei: String? = null,
    val ybgold: String? = null,
    val ybgold_dan_wei: String? = null,
    val sign_icon_switch: Boolean? = null,
    val sign_total_money: String? = null,
    val frequency_back_drama_play: Int? = null,
    val qidong_chaping_switch: Int? = null,
    val sign_pop_switch: Boolean? = null
)
