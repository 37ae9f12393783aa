/*
 * Hosts a splash ad in a FrameLayout that starts hidden. It uses a stored preference and ad switch
 * flags to decide whether to show an ad at all, and closes itself through an EventBus
 * SplashCloseEvent. Construction builds a SplashAdPresenter around the layout's ad container and
 * skip text, then either posts a delayed close event or calls showAd. Any SplashCloseEvent on the
 * default bus reaches onSplashCloseEvent, which notifies the CloseListener and hides the view.
 */
package com.garrilix.ad.msdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.R;
import com.garrilix.ad.msdk.databinding.SplashViewLayoutBinding;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.event.SplashCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AdEventListener;
import unnamed.AdSwitchConfig;
import unnamed.AppPreferences;
import unnamed.PrivacyChecker;
import unnamed.SplashCacheManager;
import unnamed.TaskExecutor;
import unnamed.UiTask;

public class SplashView extends FrameLayout {
    private CloseListener closeListener;
    private Context context;
    private SplashAdPresenter presenter;

    private SplashViewLayoutBinding binding;

    /**
     * Runs initView at once, so the context must be a FragmentActivity or the presenter cast
     * throws ClassCastException.
     */
    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, hence the guard; the matching
        // unregister is in onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Inflated with no parent, so layout_ attributes on its root are ignored; addView below
        // gives it FrameLayout's default match_parent params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.splash_view_layout, null);
        binding = DataBindingUtil.bind(rootView);
        presenter = new SplashAdPresenter((FragmentActivity) context, binding.adContainer, new AdEventListener() {
            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdClick() {

            }
        }, binding.skipTextView);

        // The view stays hidden until showAd makes it visible, so the early-return close paths
        // below never show it.
        addView(rootView);
        setVisibility(GONE);

        // Defaults to 1 when unset: 1 checks isStoreKpSwitch, 0 checks isXxlKpSwitch, and any
        // other value skips both checks and goes straight to showAd. Example: a stored 0 with
        // isXxlKpSwitch() true falls through to showAd.
        int toolSwitch = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY",1);
        Log.e("SplashView","toolSwitch:"+toolSwitch);
        if (toolSwitch == 1){
            if (!AdSwitchConfig.INSTANCE.isStoreKpSwitch()){
                // store splash switched off: close right away
                TaskExecutor.postDelayed(new UiTask() {
                    @Override
                    public void run() {
                        Log.e("SplashView","onSplashClose000--");
                        // This view is registered, so initEvent receives this event and calls
                        // closeListener once.
                        EventBus.getDefault().post(new SplashCloseEvent());
                    }
                }, 100);
                // Returning skips showAd, so no ad is loaded and the only outcome is the close
                // event posted 100 ms later.
                return;
            }
        }else if (toolSwitch == 0){
            if (!AdSwitchConfig.INSTANCE.isXxlKpSwitch()){
                // Same delayed close as the branch above, gated by the other switch.
                TaskExecutor.postDelayed(new UiTask() {
                    @Override
                    public void run() {
                        Log.e("SplashView","onSplashClose1111--");
                        EventBus.getDefault().post(new SplashCloseEvent());
                    }
                }, 100);
                return;
            }
        }


        Log.e("SplashView", "开始处理开屏");
        showAd();
    }

    /**
     * Default EventBus thread mode, so this runs on whichever thread posts the event; every
     * registered SplashView receives each post, and the listener fires only if setCloseListener
     * ran before the event arrived.
     */
    @Subscribe
    public void onSplashCloseEvent(SplashCloseEvent event) {
        if (closeListener != null) {
            closeListener.onClose();
        }
        setVisibility(GONE);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach this view no longer receives close events.
        EventBus.getDefault().unregister(this);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Not tied to detach; the owner must call this to destroy the presenter.
     */
    public void release() {
        presenter.destroy();
    }

    /**
     * A cached ad is shown after a 100 ms delay, otherwise loadSplash fetches one and its success
     * callback shows it; in both paths visibility turns on regardless of consent, and only
     * presenter.show is gated by PrivacyChecker.
     */
    public void showAd() {
        if (SplashCacheManager.INSTANCE.getCachedAd() != null) {
            Log.e("SplashView", "已经缓存好了，直接展示--");
            TaskExecutor.postDelayed(new UiTask() {
                @Override
                public void run() {
                    SplashView.this.setVisibility(VISIBLE);
                    if (PrivacyChecker.isPrivacyAgreed()) {
                        // The cached ad is read again inside the task, so it is whatever the cache
                        // holds 100 ms later, not the value tested above.
                        presenter.show(SplashCacheManager.INSTANCE.getCachedAd());
                    }
                }
            }, 100);
        } else {
            SplashCacheManager.INSTANCE.loadSplash(new SplashCacheManager.SplashLoadListener() {
                @Override
                public void onSplashLoadSuccess() {
                    SplashView.this.setVisibility(VISIBLE);
                    if (PrivacyChecker.isPrivacyAgreed()) {
                        Log.e("SplashView", "onSplashLoadSuccess--show-ad");
                        presenter.show(SplashCacheManager.INSTANCE.getCachedAd());
                    }
                }
            });
        }

    }

    /**
     * Single callback, fired from onSplashCloseEvent.
     */
    public interface CloseListener {
        void onClose();
    }
}
