package unnamed

import com.garrilix.ad.msdk.presenter.FlyAdPresenter
import com.garrilix.common.helper.UserHelper

/** The ad session: whose ads they are, which ad config they come with, and dropping preloaded ads. */
class AdManager private constructor() {
    /** The app user the ads (and their reward checks) are for. */
    val userId: String get() = UserHelper.getUserId().toString()

    /** The ad config (traffic group) the network was set up with, from the app config. */
    fun adConfigId(): String = AdSwitchConfig.INSTANCE.liuliang_group_value ?: ""

    /** Drops the preloaded splash and feed ads, so the next load fetches fresh ones. */
    fun reset() {
        // Both caches are only cleared; nothing is reloaded here.
        SplashCacheManager.clear()
        FlyAdPresenter.clearPreloaded()
    }

    companion object {
        /**
         * A single instance; the private constructor keeps it the only one, and both accessors
         * return it.
         */
        private val manager = AdManager()

        @JvmStatic
        fun getInstance() = manager

        @JvmStatic
        fun instance() = manager
    }
}
