package com.garrilix.common.bean.caige

/** A red packet of the quiz page: [gold] red-paper gold and [yb] ingots, claimed by [red_id]. */
class CaigeRedInfoBean(val red_id: String? = null, val gold: Int = 0, val yb: Int = 0)
