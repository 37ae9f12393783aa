package unnamed

import adnetwork.AdNetwork
import android.util.Log

/** Holds one preloaded splash ad until a splash shows it. */
object SplashCacheManager {
    private var cachedAd: AdNetwork.Ad? = null

    fun getCachedAd(): AdNetwork.Ad? = cachedAd

    /** Loads a splash ad into the cache; the listener hears of success only. */
    fun loadSplash(listener: SplashLoadListener?) {
        AdNetwork.load("splash", object : AdNetwork.LoadCallback {
            override fun onLoaded(ad: AdNetwork.Ad) {
                // A newer load replaces a cached ad that has not been shown.
                cachedAd = ad
                listener?.onSplashLoadSuccess()
            }

            override fun onError(code: Int, msg: String?) {
                // A failure is only logged; the listener is not told and the old cached ad stays.
                Log.e("SplashCacheManager", "splash load failed: $code $msg")
            }
        })
    }

    fun clear() {
        // getCachedAd returns null after this until the next load succeeds.
        cachedAd = null
    }

    interface SplashLoadListener {
        fun onSplashLoadSuccess()
    }
}
