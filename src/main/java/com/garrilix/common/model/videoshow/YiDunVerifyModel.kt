package com.garrilix.common.model.videoshow

/** Answer of a captcha check (yidun/verify). */
class YiDunVerifyModel {
    /**
     * Three states: true, false, or null when the answer has no result.
     */
    class Result(var result: Boolean? = null)
}
