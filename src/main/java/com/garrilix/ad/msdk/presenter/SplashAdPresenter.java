/*
 * Runs one splash ad from load to close. load takes the cached splash from SplashCacheManager when
 * there is one, otherwise it loads a fresh ad. show removes a used cached ad from the cache so it
 * is not shown twice. The countdown is a Runnable that reposts itself on the main-thread handler,
 * lowering secondsLeft once a second. The closed flag guards close, so the listener calls and
 * SplashCloseEvent happen once however many paths reach it. destroy ends the presenter without
 * notifying anyone.
 */
package com.garrilix.ad.msdk.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.event.SplashCloseEvent;

import org.greenrobot.eventbus.EventBus;

import adnetwork.AdNetwork;
import unnamed.AdDismissListener;
import unnamed.AdEventListener;
import unnamed.SplashAdController;
import unnamed.SplashCacheManager;

/**
 * Shows a splash ad in the container with a "跳过 n" countdown on the skip view. Order: shown (an
 * AdDismissListener gets onProgressFinished), then skip tap or the end of the countdown, then close: the ad is
 * removed, the listener gets onAdDismiss (and onAdClose(action)) and SplashCloseEvent is posted. A load
 * failure closes with action "fail". The countdown stops while paused or stopped.
 */
public class SplashAdPresenter implements SplashAdController {
    /**
     * Five ticks show 跳过 5 down to 跳过 1. The sixth tick, a second later, finds 0 and closes with
     * "timeout".
     */
    private static final int SKIP_SECONDS = 5;
    private final FragmentActivity activity;
    private final ViewGroup container;
    private final AdEventListener listener;
    private final TextView skipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the ticks that were posted.
     */
    private final Runnable tick = this::tick;
    private int secondsLeft = SKIP_SECONDS;
    /**
     * Set when the ad shows. resume restarts the countdown only after this.
     */
    private boolean shown;
    private boolean closed;

    public SplashAdPresenter(FragmentActivity activity, ViewGroup container, AdEventListener listener, TextView skipView) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.skipView = skipView;
    }

    @Override
    public void load() {
        AdNetwork.Ad cached = SplashCacheManager.INSTANCE.getCachedAd();
        if (cached != null) {
            show(cached);
            return;
        }
        AdNetwork.load("splash", new AdNetwork.LoadCallback() {
            @Override
            public void onLoaded(AdNetwork.Ad ad) {
                show(ad);
            }

            @Override
            public void onError(int code, String msg) {
                close("fail");
            }
        });
    }

    public void show(AdNetwork.Ad ad) {
        // This catches a late load after close and an activity that is finishing. If already
        // closed, close returns at once, so listeners are not told twice.
        if (ad == null || closed || activity.isFinishing()) {
            close("fail");
            return;
        }
        // Only the cached instance is cleared. A freshly loaded ad never entered the cache.
        if (ad == SplashCacheManager.INSTANCE.getCachedAd()) SplashCacheManager.INSTANCE.clear();
        container.removeAllViews();
        container.addView(ad.view(activity, new AdNetwork.Listener() {
            @Override
            public void onShow() {
                shown = true;
                // Listeners that can dismiss learn the ad is visible before the countdown starts.
                if (listener instanceof AdDismissListener) ((AdDismissListener) listener).onProgressFinished();
                skipView.setVisibility(View.VISIBLE);
                skipView.setOnClickListener(v -> close("skip"));
                // The first tick runs immediately, so the full count shows at once.
                tick();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void tick() {
        if (secondsLeft <= 0) {
            close("timeout");
            return;
        }
        // The post-decrement shows the current value and then lowers it.
        skipView.setText("跳过 " + secondsLeft--);
        handler.postDelayed(tick, 1000);
    }

    private void close(String action) {
        if (closed) return;
        closed = true;
        // Cancels a pending tick so a timeout cannot fire after a skip.
        handler.removeCallbacks(tick);
        container.removeAllViews();
        skipView.setVisibility(View.GONE);
        listener.onAdDismiss();
        if (listener instanceof AdDismissListener) ((AdDismissListener) listener).onAdClose(action);
        EventBus.getDefault().post(new SplashCloseEvent());
    }

    @Override
    public void pause() {
        // Only cancels the tick; secondsLeft keeps its value for resume.
        handler.removeCallbacks(tick);
    }

    @Override
    public void resume() {
        if (shown && !closed) {
            // Removing first keeps a single chain of ticks if resume is called twice in a row.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        // Marks the presenter closed, so a later load result or close does nothing. It neither
        // calls the listener nor posts the event.
        closed = true;
        handler.removeCallbacks(tick);
        container.removeAllViews();
    }
}
