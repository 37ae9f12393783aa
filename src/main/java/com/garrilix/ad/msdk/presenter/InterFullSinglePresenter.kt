package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener

/** A single interstitial for a scene (e.g. a page's daily entry ad). */
class InterFullSinglePresenter private constructor() {
    fun showAd(scene: Int, listener: FullScreenAdListener?, activity: Activity?) =
        FullScreenPresenter.getInstance(activity).showAd(scene, listener, activity)

    companion object {
        fun getPresenter(activity: Activity?) = InterFullSinglePresenter()
    }
}
