package com.brivalio.v.show.viewmodel

import com.garrilix.common.network.Api

/** A backend request of the withdraw and task view models: [ok] with the data, or [fail] with the message. */
internal inline fun <reified T> request(post: Boolean, path: String, params: Map<String, String> = emptyMap(), crossinline fail: (String) -> Unit = {}, crossinline ok: (T) -> Unit) {
    val callback = object : Api.Callback<T> {
        override fun onSuccess(data: T) = ok(data)
        // The error code is dropped, so fail only gets the message. The default fail does nothing,
        // so a failure goes unnoticed.
        override fun onError(code: Int, msg: String) = fail(msg)
    }
    // Only GET or POST is sent. The reified T gives Api the class to parse the response into.
    if (post) Api.post(path, params, T::class.java, callback) else Api.get(path, params, T::class.java, callback)
}
