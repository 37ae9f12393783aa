package com.garrilix.common.bean.drama

/**
 * Answer of a reward step (drama/red, drama/unlock). [getRedId] true: a red packet [red_id] was
 * opened and must be claimed next; false: it was claimed, [gold]/[yb] granted, [jiShu] holds the
 * drama's unlocked episodes, [str]/[start]/[end] the progress towards the next withdrawal.
 */
class DramaRedBean(
    val getRedId: Boolean = false,
    val adEcpm: String? = null,
    val red_id: String? = null,
    val gold: String? = null,
    val yb: String? = null,
    val jiShu: MutableSet<Int>? = null,
    var unlockCount: Int = 0,
    val str: String? = null,
    val start: String? = null,
    val end: Int? = null
)
