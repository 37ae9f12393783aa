package com.garrilix.common.bean

/** Answer of a failed captcha record (yidun/err_record): whether the user is locked out, and why. */
class YiDunVerifyErrorBean {
    class Result {
        /**
         * Defaults to false, so a missing key means the user is not locked out.
         */
        var captcha_verify_out: Boolean = false
        var captcha_verify_out_text: String? = null
    }
}
