package com.garrilix.common.bean

/** A red packet handed out by the backend (task, circle or yuanbao red): its amounts and id. */
class HomeCircleRedBean {
    var gold: Int = 0
    var yb: Int = 0
    var xiao_gold: Int = 0
    /**
     * Stays null until the answer gives an id; the amounts start at 0.
     */
    var red_id: String? = null
}
