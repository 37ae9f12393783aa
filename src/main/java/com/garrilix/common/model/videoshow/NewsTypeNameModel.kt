package com.garrilix.common.model.videoshow

/** Answer of news/type_names: the news channels shown as tabs. */
class NewsTypeNameModel {
    /**
     * Every parameter has a default, so Kotlin adds a no-arg constructor and an absent field keeps
     * its default (empty list, "__all__").
     */
    class Result(val tap_list: List<Tap> = emptyList()) {
        /** A channel: tab [name] and the content SDK's channel [key] ("__all__" = every channel). */
        class Tap(val name: String? = null, val key: String = "__all__")
    }
}
