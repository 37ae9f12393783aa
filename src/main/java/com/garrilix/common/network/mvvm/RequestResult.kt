package com.garrilix.common.network.mvvm

/** A failed request: the request type and the error text. */
class RequestResult {
    /**
     * 0 and empty text until they are filled in.
     */
    var code: Int = 0
    var errMsg: String = ""
}
