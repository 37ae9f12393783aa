package com.garrilix.ad.msdk;

import com.garrilix.common.app.AppConfig;

import adnetwork.AdNetwork;
import unnamed.SplashCacheManager;

/** Initialises the ad network and preloads the splash ad. */
public final class AdInitHelper {
    private AdInitHelper() {
    }

    /** Initialises the network for the traffic group; the result (code 0 = ready) goes to the callback. */
    public static void initAd(AppConfig app, String groupKey, String groupValue, AdNetwork.InitCallback callback,
            boolean debug) {
        // Both group strings are passed to the network as given. The result reaches the caller
        // only through the callback.
        AdNetwork.init(app.getApplicationContext(), groupKey, groupValue, callback);
    }

    /**
     * Preloads a splash ad into SplashCacheManager (initialising the network first if needed); force replaces
     * a cached one. The listener hears of a successful load.
     */
    public static void loadAd(AppConfig app, SplashCacheManager.SplashLoadListener listener, boolean force) {
        // If initAd has not run, the network is initialised here with no group and no callback.
        if (!AdNetwork.isInitialised()) AdNetwork.init(app.getApplicationContext(), null, null, null);
        // Without force, a cached ad is kept and no load starts, so the listener is not called.
        if (force || SplashCacheManager.INSTANCE.getCachedAd() == null) SplashCacheManager.INSTANCE.loadSplash(listener);
    }
}
