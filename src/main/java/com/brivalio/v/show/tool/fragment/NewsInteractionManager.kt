/*
 * Keeps two in-memory, insertion-ordered sets on one process-wide instance; they change only
 * through the synchronized methods.
 */
package com.brivalio.v.show.tool.fragment

import com.bytedance.sdk.dp.IDPNativeData

/** The news items the user liked or favoured in this run of the app. */
class NewsInteractionManager private constructor() {
    private val likeSet = LinkedHashSet<IDPNativeData>()
    private val favorSet = LinkedHashSet<IDPNativeData>()

    /**
     * These getters return the backing sets, not copies, so holders see later changes; reads do
     * not take the lock the mutators use.
     */
    val likes: Set<IDPNativeData> get() = likeSet
    val favors: Set<IDPNativeData> get() = favorSet

    @Synchronized fun addLike(data: IDPNativeData) { likeSet.add(data) }
    @Synchronized fun removeLike(data: IDPNativeData) { likeSet.remove(data) }
    @Synchronized fun addFavor(data: IDPNativeData) { favorSet.add(data) }
    @Synchronized fun removeFavor(data: IDPNativeData) { favorSet.remove(data) }

    companion object {
        private val instance = NewsInteractionManager()

        fun getInstance(): NewsInteractionManager = instance
    }
}
