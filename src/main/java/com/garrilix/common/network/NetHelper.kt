package com.garrilix.common.network

/** Holds the callback that is told about a request's error or completion. */
class NetHelper {
    /**
     * Holds one callback at a time; a new one replaces the old.
     */
    private var callback: Callback<Any>? = null

    fun setCallback(callback: Callback<Any>) {
        this.callback = callback
    }

    interface Callback<T> {
        fun onError(tag: T?, status: Int, msg: String)
        fun onComplete(tag: Boolean, status: Int, errMsg: String)
    }
}
