/*
 * Logs tracking calls to Logcat under the tag Analytics. Every public method, whatever its name,
 * routes to log with one of three kinds: event, pageStart or pageEnd. The single instance is
 * reached through four accessors.
 */
package unnamed

import android.util.Log

/** Event tracking; the events are written to the log (no outside service). */
class Analytics private constructor() {
    private fun log(kind: String, page: Any?, event: String) {
        // The page appears as its class's simple name, or "-" when it is null; e.g.
        // track(activity, "open") from MainActivity logs "event open (MainActivity)".
        Log.d("Analytics", "$kind $event (${page?.javaClass?.simpleName ?: "-"})")
    }

    fun track(page: Any?, event: String) = log("event", page, event)
    fun onEvent(page: Any?, event: String) = log("event", page, event)
    fun trackEvent(page: Any?, event: String) = log("event", page, event)
    fun onEventWithParams(page: Any?, event: String) = log("event", page, event)
    fun onPageStart(page: Any?, name: String) = log("pageStart", page, name)
    fun pageStart(page: Any?, name: String) = log("pageStart", page, name)
    fun trackPageStart(page: Any?, name: String) = log("pageStart", page, name)
    fun onPageEnd(page: Any?, name: String) = log("pageEnd", page, name)
    fun pageEnd(page: Any?, name: String) = log("pageEnd", page, name)
    fun trackPageEnd(page: Any?, name: String) = log("pageEnd", page, name)

    companion object {
        private val analytics = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = analytics
        fun instance(): Analytics = analytics
        fun get(): Analytics = analytics

        // The JVM name keeps this property's getter from clashing with getInstance() above.
        @get:JvmName("instanceValue")
        val instance: Analytics get() = analytics
    }
}
