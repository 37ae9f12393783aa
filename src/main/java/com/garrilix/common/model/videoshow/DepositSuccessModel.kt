/*
 * A holder for the withdrawal answer. Its fields keep null or their initial value when the answer
 * leaves them out.
 */
package com.garrilix.common.model.videoshow

/** Answer of a successful withdrawal (withdraw/submit). */
class DepositSuccessModel {
    class Result {
        var money: String? = null
        var payType: Int? = null
        var withdrawTips: String? = null
        var detx_btn_text: String? = null
        var waiter_url: String = ""
        /**
         * This field is private, with a getter of the same name that returns Boolean?, so callers
         * must handle null.
         */
        private var is_big: Boolean? = null
        fun is_big(): Boolean? = is_big
    }
}
