package com.garrilix.common.bean

/**
 * Answer of drama/page for one drama: balances, the reward circle settings (one circle lasts
 * [zqj_time] s, [zqj_num] circles give a red packet), the unlocked episodes [ji_shu] and the
 * unlock offer ([lock_num] episodes per reward video).
 */
class HomePageBean(
    val gold: String? = null,
    val gold_dan_wei: String? = null,
    val ybgold: Double = 0.0,
    val ybgold_dan_wei: String? = null,
    val zqj_time: Int = -1,
    val zqj_num: Int = -1,
    val circles_num: Int = 0,
    val zj_kai_guan: Int = 0,
    val duanju_mianfei_num: Int = 0,
    val ji_shu: MutableSet<Int>? = null,
    val lock_num: Int? = null,
    val lock_num_str: String? = null,
    val ling_qu_red: String? = null
)
