/*
 * Places a feed ad in a container, preferring one preloaded by loadFlyAd. The preloaded ad sits in
 * a static field shared by every instance, and showAd takes it and clears it, so each preloaded ad
 * is placed at most once. Without one, showAd loads a slot named after moduleType, which loadAd
 * and its aliases set beforehand. Every factory returns a new instance, so moduleType belongs to
 * each instance while the preload is global.
 */
package com.garrilix.ad.msdk.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adnetwork.AdNetwork;

/**
 * Feed / banner ads placed in a container (dialog bottoms, the lottery board). loadFlyAd preloads one, which
 * the next container shows; otherwise a container is filled by a fresh load, and hidden when none comes.
 */
public class FlyAdPresenter {
    /**
     * Written by the preload callback and by showAd, and read by showAd.
     */
    private static AdNetwork.Ad preloaded;
    /**
     * Stays empty until loadAd is called, which gives the slot "feed:".
     */
    private String moduleType = "";

    public static FlyAdPresenter getInstance(Activity activity) {
        return new FlyAdPresenter();
    }

    public static FlyAdPresenter create(Activity activity) {
        return new FlyAdPresenter();
    }

    public static void loadFlyAd(Activity activity) {
        // The preload uses the plain "feed" slot, not a module-specific one. A failed preload
        // leaves any earlier preloaded ad in place.
        AdNetwork.load("feed", new AdNetwork.LoadCallback() {
            @Override
            public void onLoaded(AdNetwork.Ad ad) {
                preloaded = ad;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /** Drops the preloaded ad (an ad reset). */
    public static void clearPreloaded() {
        preloaded = null;
    }

    /** Names the module the next ad is shown in; it labels the slot. */
    public void loadAd(boolean isDialog, String moduleType, String did) {
        // Null becomes empty, so the slot name never contains "null".
        this.moduleType = moduleType == null ? "" : moduleType;
    }

    public void setup(boolean isDialog, String moduleType, String did) {
        loadAd(isDialog, moduleType, did);
    }

    public void setCardInfo(boolean isDialog, String moduleType, String did) {
        loadAd(isDialog, moduleType, did);
    }

    public void loadAd(Activity activity, ViewGroup container) {
        showAd(activity, container);
    }

    public void loadExpressAd(Activity activity, ViewGroup container) {
        showAd(activity, container);
    }

    public void show(Activity activity, ViewGroup container) {
        showAd(activity, container);
    }

    public void showAd(Activity activity, ViewGroup container) {
        // With nothing to place into, nothing is loaded.
        if (activity == null || container == null) return;
        AdNetwork.Ad ad = preloaded;
        // The field is cleared before the ad is used, so a second container cannot get the same
        // ad.
        preloaded = null;
        if (ad != null) {
            place(activity, container, ad);
            return;
        }
        // For moduleType "lottery" the slot is "feed:lottery".
        AdNetwork.load("feed:" + moduleType, new AdNetwork.LoadCallback() {
            @Override
            public void onLoaded(AdNetwork.Ad ad) {
                place(activity, container, ad);
            }

            @Override
            public void onError(int code, String msg) {
                // The container stays GONE until a later successful place.
                container.setVisibility(View.GONE);
            }
        });
    }

    private static void place(Activity activity, ViewGroup container, AdNetwork.Ad ad) {
        // Clears the previous ad first, so only one ad view sits in the container.
        container.removeAllViews();
        container.addView(ad.view(activity, new AdNetwork.Listener() {
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Made visible here because an earlier load error may have hidden the container.
        container.setVisibility(View.VISIBLE);
    }
}
