package com.garrilix.common.bean

/** Answer of the one-tap phone check (yidun/oneclick). */
class YIDunAuthBean {
    class Result {
        /**
         * Null when the answer carries no phone.
         */
        var phone: String? = null
    }
}
