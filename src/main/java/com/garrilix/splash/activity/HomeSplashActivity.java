/*
 * Shows the second splash screen and picks the next page, possibly after a splash ad. A fake
 * progress bar advances through handler message 1002, each tick scheduling the next with a delay
 * that grows as the value rises, and reaching 100 calls startNextPage. With the guide flag set it
 * forwards straight to AgreementActivity; otherwise it creates a SplashAdPresenter and loads
 * AdSwitchConfig, and the ResultCallback methods continue the flow. onFinish checks the splash-ad
 * switches and then retries, reloads or refreshes based on its action string, while onError
 * initialises ads and continues through onSplashTimeout. startNextPage finally opens
 * ToolWebActivity, the login page or the main route.
 */
package com.garrilix.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.AdInitHelper;
import com.garrilix.ad.msdk.presenter.FlyAdPresenter;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.app.Refreshable;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mtls.activity.ToolWebActivity;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.splash.R;
import com.garrilix.splash.viewmodel.HomeSplashViewModel;
import com.brivalio.v.show.ui.activity.LoginActivity;

import unnamed.AdDismissListener;
import unnamed.AdManager;
import unnamed.AdSwitchConfig;
import unnamed.AppPreferences;
import unnamed.Analytics;
import unnamed.BuildFlags;
import unnamed.GmAdHelper;
import unnamed.HandlerCallback;
import unnamed.RtaHelper;
import unnamed.ResultCallback;
import unnamed.Router;
import unnamed.SplashAdController;
import unnamed.StringFormatter;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;
import unnamed.UiTask;

/**
 * 程序启动页面
 */
@Route(path = "/library_mvvm/HomeSplashActivity")
public class HomeSplashActivity extends BaseNoDbActivity<HomeSplashViewModel> implements
        GmAdHelper.AdListener, ResultCallback, HandlerCallback, AdDismissListener {

    private String tag = "JLHomeSplashPresenter";
    private FrameLayout adContent;
    /**
     * Set when checkSplashAd starts loading a splash ad; once true, later onFinish and
     * onSplashTimeout calls skip the ad check and page start.
     */
    private boolean adRequested;
    /**
     * Delivers message 1002 back to handleMsg; cleared to null in onDestroy.
     */
    private GmAdHelper handler = new GmAdHelper(this);
    /**
     * Delay in milliseconds before the next progress tick; starts at 100 and is recomputed by
     * updateProgress.
     */
    private int intervalTime = 100;
    private StripeProgressBar progressBar;
    private RelativeLayout progressLayout;
    private TextView descView, skipTv;
    private SplashAdController splashAdController;
    /**
     * Read from KEY_SHOW_GUIDE, default true; when true the screen forwards to AgreementActivity
     * instead of loading ads.
     */
    private boolean showGuide;
    /**
     * The value last computed by updateProgress, which handleMsg feeds back in as the next input.
     */
    private int progressValue;
    private ImageView bgImage;

    /**
     * Set by onFinish for the "exit" action so startNextPage returns early; onSplashTimeout clears
     * it.
     */
    private boolean logoutFlag;
    private RtaHelper rtaHelper;
    private AdSwitchConfig configLoader;
    /**
     * Reset to 0 in initView and incremented by onFinish; unrecognised actions reload the config
     * only while it is below 3.
     */
    private int retryCount;

    /**
     * Also reached through onProgressFinished. Removing every pending message stops the 1002
     * chain, so the hidden bar stays at 100.
     */
    private void finishProgress() {
        if (isActivityInvalid() || descView == null || progressBar == null || progressLayout == null) {
            return;
        }
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Loads the floating ad only once privacy has been accepted.
     */
    private void initGmAd() {
        if (AppConfig.INSTANCE.isPrivacyAccepted()) {
            FlyAdPresenter.loadFlyAd(this);
        }
    }

    /**
     * Callback handed to AdInitHelper.initAd by onError. runOnUiThread moves onSplashTimeout,
     * which touches views, onto the UI thread whichever thread delivers the result.
     */
    private void onGmInitResult(int code, String msg) {

        Log.d("GMAd-Init", "next() called with: code = [" + code + "], msg"
                + " = [" + msg + "]");
        if (isActivityInvalid()) {
            return;
        }
        runOnUiThread(() -> onSplashTimeout());
    }

    /**
     * The else branch also styles descView and progressBar, which are not null-checked, so callers
     * must run after initView has found them; initView and onSplashTimeout are the callers.
     */
    private void updateBackground() {
        boolean toMainActivity = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1;
        if (bgImage == null) {
            return;
        }
        // KEY_TO_MAIN_ACTIVITY of 1 (the default) keeps the plain loading image; any other value
        // switches to the feed image and progress drawables, with bold 13sp text starting at 0.
        if (toMainActivity) {
            bgImage.setImageResource(R.mipmap.loading_bg);
        } else {
            descView.setTextSize(13);
            descView.setText(StringFormatter.formatProgress(this, 0));
            descView.setTextColor(getColor(R.color.color_666666));
            descView.getPaint().setFakeBoldText(true);
            progressBar.setProgressImage(AppCompatResources.getDrawable(this, R.mipmap.bg_start_loading_progress_foreground_feed));
            progressBar.setProgressBackground(getColor(R.color.color_FD8127));
            bgImage.setImageResource(R.mipmap.loading_bg_feed);
        }
    }

    /**
     * Each call replaces configLoader with a fresh AdSwitchConfig bound to this activity; used by
     * initView and by the reLoad and retry branches of onFinish.
     */
    private void loadConfig() {
        configLoader = new AdSwitchConfig(this);
        configLoader.load();
    }

    /**
     * Reached from startNextPage, checkRtaThenGo, onAdClose and onRtaResult; LoginActivity is
     * started directly, while the main screen is opened by route path.
     */
    private void goToLoginOrMain() {
        if (shouldShowLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Router.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    private void startNextPage() {
        if (isActivityInvalid() || logoutFlag) {
            return;
        }

        // When other activities sit below this one in its task, it just finishes without animation
        // instead of starting a new flow on top of them.
        if (!isTaskRoot()) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (showGuide) {
            Intent intent = new Intent(this, AgreementActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            // Waits 2500 ms, or 100 ms when BuildFlags.DEBUG, before choosing; the check inside
            // covers the activity finishing during that wait.
            long delay = BuildFlags.DEBUG ? 100 : 2500;
            TaskExecutor.postDelayed(new UiTask() {
                @Override
                public void run() {

                    if (isActivityInvalid()) {
                        return;
                    }
                    int to_main = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1);
                    // A value of 1 goes to ToolWebActivity without any login check; otherwise
                    // isZfb_rta_switch chooses between checkRtaThenGo and going straight to login
                    // or main.
                    if (to_main == 1) {
                        Intent intent = new Intent(HomeSplashActivity.this, ToolWebActivity.class);
                        startActivity(intent);
                        HomeSplashActivity.this.finish();
                        HomeSplashActivity.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        if (AdSwitchConfig.INSTANCE.isZfb_rta_switch()) {
                            checkRtaThenGo();
                        } else {
                            goToLoginOrMain();
                        }
                    }
                }

            }, delay);
        }

    }

    /**
     * Runs on the UI thread from onGmInitResult and repeats the first half of onFinish: unless an
     * ad was already requested, it checks the splash ad, loads the floating ad and starts the next
     * page.
     */
    private void onSplashTimeout() {
        updateBackground();
        if (!adRequested) {
            checkSplashAd();

            initGmAd();
            startNextPage();
        }
        // Clearing the flag lets startNextPage work again, even after an "exit" from onFinish.
        logoutFlag = false;
    }


    /**
     * Falls back to goToLoginOrMain when isRta_is_tx is set or rtaHelper has not yet been made in
     * onResume; otherwise onRtaResult continues after requestRta.
     */
    private void checkRtaThenGo() {
        if (AdSwitchConfig.INSTANCE.isRta_is_tx() ||
                rtaHelper == null
        ) {
            goToLoginOrMain();
        } else {
            rtaHelper.requestRta();
        }
    }

    /**
     * Every condition must hold, and the null test comes first so getIsNew is never called on
     * null. Example: a new user with both sign-in switches on but KEY_IS_JUMP_LOGIN_PAGE already
     * true goes to the main route.
     */
    private boolean shouldShowLogin() {
        AppConfigBean.UserDataBean userData = AdSwitchConfig.INSTANCE.getUserData();
        return userData != null
                && AdSwitchConfig.INSTANCE.isIs_show_zfb_sign_in()
                && AdSwitchConfig.INSTANCE.isIs_show_wechat_sign_in()
                && !AppPreferences.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false)
                && userData.getIsNew() == 1
                && !TextUtils.isEmpty(userData.getNew_money_text()) &&
                AdSwitchConfig.INSTANCE.getLogin_page_switch() == 1;
    }

    /**
     * Up to 80 the step is +5 for an even input and +4 for an odd one; above 80 it is +1. Starting
     * from 0 the values run 5, 9, 13 … 77, 81, 82, 83 and so on; reaching 100 hides the bar and
     * calls startNextPage.
     */
    private void updateProgress(final int progress) {
        if (isActivityInvalid() || descView == null || progressBar == null || progressLayout == null) {
            return;
        }

        int p;
        if (progressValue <= 80) {
            if (progress % 2 == 0) {
                p = progress + 5;
            } else {
                p = progress + 4;
            }
        } else {
            p = progress + 1;
        }
        this.progressValue = p;
        if (p >= 100) {
            finishProgress();
            startNextPage();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            descView.setText(StringFormatter.formatProgress(this, p));
            progressBar.setProgress(p);
            // The delay follows the new value: 50 ms below 10, 100 ms up to 86, 1000 ms at 87 and
            // 88, 3000 ms from 89 to 96, 10000 ms at 97 and 98. At 99 no branch matches, so the
            // previous 10000 ms is kept.
            if (progressValue < 10) {
                intervalTime = 50;
            } else if (progressValue < 30) {
                intervalTime = 100;
            } else if (progressValue < 60) {
                intervalTime = 100;
            } else if (progressValue < 85) {
                intervalTime = 100;
            } else if (progressValue < 87) {
                intervalTime = 100;
            } else if (progressValue < 89) {
                intervalTime = 1000;
            } else if (progressValue < 94) {
                intervalTime = 3000;
            } else if (progressValue < 97) {
                intervalTime = 3000;
            } else if (progressValue < 99) {
                intervalTime = 10000;
            }
            // handler is null after onDestroy, so no tick is scheduled then.
            if (null != handler) {
                handler.sendEmptyMessageDelayed(1002, intervalTime);
            }
        }
    }

    /**
     * If the switch for the current mode is off (isStoreKpSwitch for 1, isXxlKpSwitch for 0), no
     * ad is loaded and startNextPage runs instead; other KEY_TO_MAIN_ACTIVITY values skip both
     * checks.
     */
    private void checkSplashAd() {
        int to_main = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (to_main == 1) {
            if (!AdSwitchConfig.INSTANCE.isStoreKpSwitch()) {
                startNextPage();
                return;
            }
        } else if (to_main == 0) {
            if (!AdSwitchConfig.INSTANCE.isXxlKpSwitch()) {
                startNextPage();
                return;
            }
        }

        // In mode 0, shouldSkipSplash closes this screen without navigating anywhere.
        if (to_main == 0 && AppConfig.INSTANCE.shouldSkipSplash()) {
            finish();
            return;
        }

        // splashAdController exists only after initView's non-guide branch, so in guide mode
        // nothing loads and adRequested stays false. The showing flag raised here is lowered in
        // onDestroy.
        if (null != splashAdController) {
            adRequested = true;
            splashAdController.load();
            AppConfig.INSTANCE.setSplashShowing(true);
            Analytics.getInstance().track(AppConfig.INSTANCE.getApplicationContext(), "count_splash_load");
        }
    }

    @Override
    public void handleMsg(Message msg) {
        Log.e(tag, "msg = " + msg.what + " INTERVAL_TIME = " + intervalTime);
        switch (msg.what) {
            case 1002:
                // Each 1002 passes the current value to updateProgress, which schedules the next
                // 1002 unless it has reached 100.
                updateProgress(progressValue);
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initStatusBar();
        adContent = findViewById(R.id.ad_splash_content);
        descView = findViewById(R.id.desTv);
        skipTv = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        progressBar.setMax(100);
        // The first tick is sent before showGuide is read, so the bar starts in both modes.
        handler.sendEmptyMessage(1002);

        showGuide = AppPreferences.getBoolean("KEY_SHOW_GUIDE", true);
        retryCount = 0;
        bgImage = findViewById(R.id.image_bg);

        updateBackground();

        if (showGuide) {
            startNextPage();
        } else {
            Analytics.getInstance().track(AppConfig.INSTANCE.getApplicationContext(), "count_splash");
            splashAdController = new SplashAdPresenter(this, adContent, this, skipTv);
            loadConfig();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.home_splash_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // getSourceBounds is non-null when the launching Intent carries the on-screen bounds of
        // the icon or widget that was tapped; the answer is stored under is_click_logo.
        boolean isWidgetClick = getIntent().getSourceBounds() != null;
        AppPreferences.putBoolean("is_click_logo", isWidgetClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        AppConfig.INSTANCE.setSplashShowing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ticks stop while paused; onResume sends 1002 only if none is pending, so only one chain
        // of ticks runs.
        if (handler.hasMessages(1002)) {
            handler.removeMessages(1002);
        }
        if (null != splashAdController) {
            splashAdController.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!handler.hasMessages(1002)) {
            handler.sendEmptyMessage(1002);
        }

        // Created on the first resume and kept; until then checkRtaThenGo goes straight to login
        // or main.
        if (rtaHelper == null) {
            rtaHelper = new RtaHelper(this);
        }
        if (null != splashAdController) {
            splashAdController.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != splashAdController) {
            splashAdController.stop();
        }
    }

    @Override
    public void onAdClose(@NonNull String action) {
        if (isActivityInvalid()) {
            return;
        }

        goToLoginOrMain();
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onProgressFinished() {
        finishProgress();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Config loading failed: ads are initialised with the group key and value from
        // AdSwitchConfig, and the result reaches onSplashTimeout through onGmInitResult.
        String liuliang_group_key = AdSwitchConfig.INSTANCE.getLiuliang_group_key();
        String liuliang_group_value = AdSwitchConfig.INSTANCE.getLiuliang_group_value();
        AdInitHelper.initAd(AppConfig.INSTANCE, liuliang_group_key, liuliang_group_value, (code, msg) -> onGmInitResult(code, msg), false);
    }


    protected void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    @Override
    public void onRtaResult(@Nullable RtaIsTargetBean rtaIsTargetBean) {
        if (isActivityInvalid()) {
            return;
        }
        goToLoginOrMain();
    }

    @Override
    public void onFinish(String action) {

        // Runs before the validity check, so ad loading starts even if the activity is already
        // finishing.
        AdInitHelper.loadAd(AppConfig.INSTANCE, null, false);

        if (isActivityInvalid()) {
            return;
        }
        retryCount++;
        if (!adRequested) {
            checkSplashAd();
            initGmAd();
            startNextPage();
        }
        // "exit" blocks later startNextPage calls, shows the account-cancelled toast and refreshes
        // through Refreshable after 2 s; "YDFailExit" does only the delayed refresh.
        if ("exit".equals(action)) {
            logoutFlag = true;
            ToastUtil.showToast("您已成功注销账号，感谢您的使用！");
            TaskExecutor.postDelayed(new UiTask() {
                @Override
                public void run() {
                    if (isActivityInvalid()) {
                        return;
                    }
                    Refreshable.getInstance().refresh();
                }
            }, 2000);
        } else if (TextUtils.equals("YDFailExit", action)) {
            TaskExecutor.postDelayed(new UiTask() {
                @Override
                public void run() {
                    if (isActivityInvalid()) {
                        return;
                    }
                    Refreshable.getInstance().refresh();
                }
            }, 2000);
        } else if ("reLoad".equals(action)) {
            // "reLoad" resets AdManager and loads the config again regardless of retryCount.
            AdManager.getInstance().reset();
            loadConfig();
        } else {
            // Any other action reloads while retryCount is below 3: the first and second onFinish
            // calls reload, and from the third on nothing more is loaded.
            if (retryCount < 3) {
                loadConfig();
            }
        }

    }
}
