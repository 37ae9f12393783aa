package com.garrilix.common.bean

/** Answer of a withdrawal; status is set to the request type by WithdrawBaseViewModel. */
class WithdrawResult {
    /**
     * 0 until WithdrawBaseViewModel writes the request type into it.
     */
    var status: Int = 0
    var money: String? = null
}
