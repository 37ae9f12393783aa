package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FlyAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.bean.RewardVideoParam

/** The screens' entry to ads: interstitials by ad id, reward videos by RewardVideoParam, banners in a container. */
object AdLoader {
    /**
     * The object itself; a Java-friendly accessor.
     */
    val instance: AdLoader get() = this

    /** An interstitial; onClose when it is closed, onFail when none could be shown. */
    fun show(activity: Activity?, adId: Int, extra: Any? = null, onClose: () -> Unit = {}, onFail: () -> Unit = onClose) =
        FullScreenPresenter.getInstance(activity).show(activity, adId, object : FullScreenAdListener {
            // Closed and failed both end the interstitial; since onFail defaults to onClose, one
            // callback covers both.
            override fun onAdClose() = onClose()
            // Show and completion are not reported to the caller.
            override fun onAdShow() {}
            override fun onAdComplete() {}
        }, onFail)

    /** An interstitial whose end (closed or failed) is reported with its ad id. */
    @JvmStatic
    fun showAd(activity: Activity?, adId: Int, extra: Any?, callback: ResultCallback<Int, Unit>?) =
        show(activity, adId, extra, { callback?.invoke(adId) })

    /**
     * Shows at once; there is no separate preload step.
     */
    fun loadRewardVideo(activity: Activity?, param: RewardVideoParam) = showRewardVideo(activity, param)

    /** A reward video launched at param.position with request type param.type; it ends in a RewardEvent. */
    fun showRewardVideo(activity: Activity?, param: RewardVideoParam) {
        // The same request is built into the ad call and handed to RewardAdCallback.
        val request = RewardVideoRequest(activity, param.type)
        // A null taskId or did is sent as an empty string.
        request.setParams(param.position, param.taskId ?: "", param.did ?: "")
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), RewardAdCallback(request))
    }

    /** The reward video of a video task, launched at the task's id. */
    fun startVideoTask(activity: Activity?, taskId: Int) =
        showRewardVideo(activity, RewardVideoParam().apply { position = taskId; type = 16000 })

    /**
     * Banners use positionName, which by AdConfig's default equals position.
     */
    fun loadAd(activity: Activity?, container: ViewGroup?, config: AdConfig) =
        FlyAdPresenter.getInstance(activity).apply { setup(true, config.positionName, "") }.showAd(activity, container)

    /**
     * Both aliases only forward to loadAd.
     */
    fun loadBanner(activity: Activity?, container: ViewGroup?, config: AdConfig) = loadAd(activity, container, config)

    fun showBanner(activity: Activity?, container: ViewGroup?, config: AdConfig) = loadAd(activity, container, config)
}
