/*
 * Runs the user-agreement step of startup. It parses the agreement text from a JSON string
 * resource and shows UserAgreementDialog after a short delay. On consent it either initialises app
 * data at once or first asks for phone-state and storage permissions. Both routes end in
 * startLoading, which after one second builds an AdSwitchConfig with this activity and loads it.
 * The ResultCallback methods then decide what happens: onFinish restarts the load on each of its
 * first three calls and leaves on the fourth, while onError leaves at once. Both exits go through
 * goToHome to HomeSplashActivity.
 */
package com.garrilix.splash.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.splash.R;
import com.garrilix.splash.dialog.UserAgreementDialog;
import com.garrilix.splash.viewmodel.AgreementViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitchConfig;
import unnamed.AgreementListener;
import unnamed.Analytics;
import unnamed.AppPreferences;
import unnamed.DeviceInfoLoader;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.PrivacyChecker;
import unnamed.ResultCallback;
import unnamed.StringFormatter;
import unnamed.TaskExecutor;
import unnamed.TrackingHelper;
import unnamed.UiTask;

/**
 * 程序启动页面
 */
public class AgreementActivity extends BaseNoDbActivity<AgreementViewModel> implements ResultCallback {

    private String tag = "JLAgreementActivity";

    private View progressLayout;
    private StripeProgressBar progressBar;
    private TextView descView;
    /**
     * Created on first display and then reused; later runs only show it again when it is not
     * already showing.
     */
    private UserAgreementDialog agreementDialog;

    private AgreementBean agreementBean;
    /**
     * True between onSaveInstanceState and the next onResume or onRestoreInstanceState; while
     * true, the delayed dialog task does nothing.
     */
    private boolean stateSaved;
    private AdSwitchConfig configLoader;
    /**
     * Only ever incremented, never reset, so it counts onFinish calls over the whole life of the
     * activity.
     */
    private int retryCount;
    private ImageView bgImage;
    /**
     * Kept so onRequestPermissionsResult can dismiss the explanation; stays null when no
     * permission had to be requested.
     */
    private PopupWindow tipsPopup;

    /**
     * The validity check inside is needed because the activity may have been finished or destroyed
     * during the one-second wait. Each run replaces configLoader with a new AdSwitchConfig.
     */
    private void startLoading() {
        TaskExecutor.postDelayed(new UiTask() {

            @Override
            public void run() {
                if (isActivityInvalid()) {
                    return;
                }
                configLoader = new AdSwitchConfig(AgreementActivity.this);
                configLoader.load();
            }

        }, 1000);
    }

    /**
     * Reachable from both onFinish and onError; the isFinishing test turns a second call after
     * finish() into a no-op, so HomeSplashActivity is not started twice.
     */
    private void goToHome() {
        if (isActivityInvalid() || isFinishing()) {
            return;
        }

        updateBgImage();
        int to_main = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        // The bar is filled only when KEY_TO_MAIN_ACTIVITY is 1 (its default) and privacy is
        // accepted; otherwise it keeps its current value during the fade.
        if (to_main == 1 && AppConfig.INSTANCE.isPrivacyAccepted()) {
            progressBar.setProgress(100);
        }

        startActivity(new Intent(this, HomeSplashActivity.class));
        finish();
        // Placed after startActivity and finish so the fade animations replace the default
        // transition for this switch.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        Analytics.getInstance().track(AppConfig.INSTANCE.getApplicationContext(), "count_xieyi_to_home");
    }

    /**
     * requestPermissionsIfNeeded calls this just before requestPermissions, and
     * onRequestPermissionsResult dismisses the popup. Without a window nothing is shown, but the
     * request still goes ahead.
     */
    private void showPermissionTips() {
        if (getWindow() == null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_permissions_tips, null);
        TextView textTv = contentView.findViewById(R.id.textTv);
        textTv.setText("为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。");
        // The last argument makes the popup focusable, which with the background drawable set
        // below lets a tap outside close it.
        tipsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可触
        tipsPopup.setTouchable(true);
        tipsPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        tipsPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Showing can fail if the decor view is not yet attached to a window; the error is only
        // printed, and the caller's permission request still runs.
        try {
            tipsPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                    DisplayUtils.dp2px(this, 50.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 200 ms before touching the fragment manager, then checks state again, because the
     * activity may have saved state, finished or been destroyed in the meantime.
     */
    private void showAgreementDialog() {
        TaskExecutor.postDelayed(new UiTask() {

            @Override
            public void run() {
                if (stateSaved || isFinishing() || isDestroyed()) {
                    return;
                }
                // When PrivacyChecker reports unavailable, the activity closes without showing the
                // agreement.
                if (PrivacyChecker.isAvailable()) {
                    if (agreementDialog == null) {
                        agreementDialog = UserAgreementDialog.newInstance();
                        agreementDialog.showWithAgreement(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    } else {
                        if (!agreementDialog.isShowing()) {
                            agreementDialog.showWithAgreement(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                        }
                    }
                    // The listener is set again on every run, including re-shows of the reused
                    // dialog, so its callbacks always reach this instance.
                    agreementDialog.setListener(new AgreementListener() {
                        @Override
                        public void onDisagree() {
                            finish();
                        }

                        @Override
                        public void onAgree() {
                            TrackingHelper.reportAgree();

                            // With all permissions already held, the same initialisation as the
                            // no-missing-permission branch of requestPermissionsIfNeeded runs
                            // inline; otherwise that method works out which permissions to ask
                            // for.
                            if (AppConfig.INSTANCE.hasAllPermissions()) {
                                AppConfig.INSTANCE.initAppData();
                                DisplayUtils.initDensity(AppConfig.INSTANCE.getApplicationContext());
                                TaskExecutor.post(new UiTask() {
                                    @Override
                                    public void run() {
                                        DeviceInfoLoader.load();
                                    }
                                });
                                startLoading();
                            } else {
                                requestPermissionsIfNeeded();
                            }
                        }
                    });
                } else {
                    finish();
                }
            }
        }, 200);

    }

    /**
     * Returns early if bgImage has not been looked up; it is called from initView and again from
     * goToHome.
     */
    private void updateBgImage() {
        int toMain = AppPreferences.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        boolean toMainActivity = toMain == 1;
        if (bgImage == null) {
            return;
        }
        if (toMainActivity) {
            bgImage.setImageResource(R.mipmap.loading_bg);
        } else {
            bgImage.setImageResource(R.mipmap.loading_bg);
        }
    }

    /**
     * Gson turns the user_agreement string resource into agreementBean before the delayed dialog
     * task reads it; malformed JSON would make fromJson throw here, inside initView.
     */
    private void loadAgreementText() {
        String json = getString(R.string.user_agreement);
        Gson gson = new Gson();
        agreementBean = gson.fromJson(json, AgreementBean.class);
        showAgreementDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initStatusBar();

        progressLayout = findViewById(R.id.progressLay);
        progressBar = findViewById(R.id.progress);
        descView = findViewById(R.id.desTv);
        bgImage = findViewById(R.id.image_bg);

        updateBgImage();
        loadAgreementText();

        Analytics.getInstance().track(AppConfig.INSTANCE.getApplicationContext(), "count_xieyi");

        descView.setText(StringFormatter.formatDesc(this));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_agree;
    }

    /**
     * requestWindowFeature only works before content is set, so both window calls come before
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1000 is the request code sent by requestPermissionsIfNeeded. grantResults are not read,
        // so startup continues the same way whether or not the user allowed the permissions.
        if (requestCode == 1000) {

            AppConfig.INSTANCE.initAppData();

            TaskExecutor.post(new UiTask() {
                @Override
                public void run() {
                    DisplayUtils.initDensity(AppConfig.INSTANCE.getApplicationContext());
                    DeviceInfoLoader.load();
                }
            });

            // The bar is shown at 1 and moved to 4 after 700 ms, giving feedback while
            // startLoading waits its one second.
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }

            if (progressBar != null) {
                progressBar.setProgress(1);
            }
            startLoading();
            TaskExecutor.postDelayed(new UiTask() {
                @Override
                public void run() {

                    if (progressBar != null) {
                        progressBar.setProgress(4);
                    }
                }
            }, 700);

            Logger.d(tag, "onRequestPermissionsResult ");
            if (tipsPopup != null) {
                tipsPopup.dismiss();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Clearing the flag here and in onResume lets the delayed agreement dialog be shown again.
        stateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    /**
     * Any error skips the retries counted in onFinish and goes home straight away.
     */
    @Override
    public void onError(int errCode, String errMsg) {
        goToHome();
    }

    /**
     * Targeted at API 23 because Activity.requestPermissions exists only from that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsIfNeeded() {
        List<String> neededPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            neededPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Nothing missing: same initialisation as onRequestPermissionsResult, except that density
        // is set on the calling thread and only DeviceInfoLoader.load is posted.
        if (neededPermissions.size() == 0) {
            AppConfig.INSTANCE.initAppData();

            DisplayUtils.initDensity(AppConfig.INSTANCE.getApplicationContext());
            TaskExecutor.post(new UiTask() {
                @Override
                public void run() {
                    DeviceInfoLoader.load();
                    Logger.d(tag, " NExecutor.post getNetIp getMacFromHardware ");
                }
            });
            startLoading();
        } else {
            showPermissionTips();
            // requestPermissions takes a String array, so the list is copied into one sized to the
            // number of missing permissions.
            String[] permissions = new String[neededPermissions.size()];
            neededPermissions.toArray(permissions);
            requestPermissions(permissions, 1000);
        }
    }

    @Override
    public void onFinish(String code) {
        // Example: calls one to three leave retryCount at 1, 2 and 3 and restart startLoading; the
        // fourth gives 4, which is above 3, so goToHome runs.
        retryCount++;
        if (retryCount > 3) {
            goToHome();
        } else {
            startLoading();
        }
    }

    /**
     * ImmersionBar is reset, given dark status-bar icons on white status and navigation bars, and
     * init applies the settings, so it has to come last.
     */
    protected void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }
}
