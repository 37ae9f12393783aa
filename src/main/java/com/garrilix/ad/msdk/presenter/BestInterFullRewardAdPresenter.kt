package com.garrilix.ad.msdk.presenter

import adnetwork.AdNetwork
import android.app.Activity
import unnamed.RewardAdCallback
import unnamed.RewardVideoRequest

/**
 * Shows a reward video for a request; its callback reports shown, reward verified, closed and then posts the
 * RewardEvent. The callers use four names for the one call.
 */
class BestInterFullRewardAdPresenter private constructor() {
    fun show(activity: Activity?, request: RewardVideoRequest, callback: RewardAdCallback) =
        AdNetwork.showFullScreen(activity, "reward_video:${request.position}", true, callback)

    fun showRewardAd(activity: Activity?, request: RewardVideoRequest, callback: RewardAdCallback) = show(activity, request, callback)

    fun showAd(activity: Activity?, request: RewardVideoRequest, callback: RewardAdCallback) = show(activity, request, callback)

    /**
     * loadAd also shows right away. Nothing is preloaded here.
     */
    fun loadAd(activity: Activity?, request: RewardVideoRequest, callback: RewardAdCallback) = show(activity, request, callback)

    companion object {
        // The activity is not kept. Each call returns a new presenter, which holds no state.
        fun create(activity: Activity?) = BestInterFullRewardAdPresenter()

        fun getInstance(activity: Activity?) = create(activity)

        fun getPresenter(activity: Activity?) = create(activity)
    }
}
