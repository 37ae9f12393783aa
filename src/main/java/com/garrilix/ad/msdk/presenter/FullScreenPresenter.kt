package com.garrilix.ad.msdk.presenter

import adnetwork.AdNetwork
import android.app.Activity
import unnamed.FullScreenAdListener

/** Full-screen (interstitial) ads by ad id: shown, complete, closed. A failed ad counts as closed. */
class FullScreenPresenter private constructor() {
    fun showAd(adId: Int, listener: FullScreenAdListener?, activity: Activity?) = show(activity, adId, listener, null)

    /** As showAd, but a failure goes to onFail when one is given. */
    internal fun show(activity: Activity?, adId: Int, listener: FullScreenAdListener?, onFail: (() -> Unit)?) =
        AdNetwork.showFullScreen(activity, "full_screen:$adId", false, object : AdNetwork.Listener {
            override fun onShow() { listener?.onAdShow() }
            override fun onComplete() { listener?.onAdComplete() }
            override fun onClose() { listener?.onAdClose() }
            // When onFail is given, the listener gets no close on failure.
            override fun onError(code: Int, msg: String?) { if (onFail != null) onFail() else listener?.onAdClose() }
        })

    companion object {
        // The activity is not kept. Each call returns a new presenter.
        fun getInstance(activity: Activity?) = FullScreenPresenter()
    }
}
