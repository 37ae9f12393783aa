package com.garrilix.common.bean

/**
 * The nine-grid lottery (backend "lottery/data"): [jlspNum] draws left that need a reward video, the prizes
 * [cjData] in clockwise order from the top-left cell, and [dataList], the nine grid cells built from them.
 */
class LotteryBean(val jlspNum: String? = null, val cjData: List<LotteryData>? = null) {
    /**
     * Not part of the answer. It stays null until the nine cells are built from cjData.
     */
    var dataList: List<LotteryData>? = null
}
