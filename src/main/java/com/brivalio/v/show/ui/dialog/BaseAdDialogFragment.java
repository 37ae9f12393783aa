/*
 * Hosts a dialog fragment that carries an optional bottom express ad, and serves as the base for
 * the reward dialogs. onCreateView styles the window, inflates the subclass layout, and calls
 * prepareData, initView and afterViewInit in that order. Between those calls it requests the ad
 * and installs the back-key handling. show first removes any earlier instance of this fragment; if
 * that or the normal show throws, it falls back to a reflection-based add. dismissDialog is the
 * common exit: it reports result 0 for click-driven closes, stops the Lottie animation and
 * dismisses while allowing state loss. viewCreated turns true after initView and false on any
 * dismissal.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.FlyAdPresenter;
import com.garrilix.common.app.AppConfig;
import com.brivalio.v.show.R;

import java.lang.reflect.Field;

import unnamed.AdSwitchConfig;
import unnamed.IntCallback;
import unnamed.Logger;
import unnamed.RewardVideoListener;

public abstract class BaseAdDialogFragment extends DialogFragment implements RewardVideoListener {
    /**
     * Set true in onCreateView right after initView runs, and cleared by onDismiss and
     * dismissDialog; isViewCreated exposes it.
     */
    protected boolean viewCreated;

    /**
     * 按返回键时是否关闭
     */
    protected  boolean dismissOnBackKey;

    /**
     * 关闭对话框时的回调
     */
    protected IntCallback callback;

    /**
     * 当前的触发场景
     */
    protected String adPosition;

    protected String logTag = "BaseDialogFragment";

    /**
     * show 时传入的 tag
     */
    protected String tag;

    /**
     * 当前宿主Activity
     */
    protected Activity activity;

    /**
     * Holds the inflated subclass layout, which is passed to both initView and loadExpressAd.
     */
    protected View rootView;

    /**
     * Subclasses may assign this; dismissDialog cancels its animation and drops the reference so a
     * closed dialog does not keep it.
     */
    protected LottieAnimationView lottieView;

    /**
     * 初始化View
     *
     * @param view 根布局view
     */
    protected abstract void initView(View view);

    /**
     * 获取布局资源ID
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View之前调用
     */
    protected void prepareData() {
    }

    /**
     * 请求广告之后触发
     */
    protected void onAdLoaded() {
    }

    /**
     * 加载信息流模版广告
     */
    private void loadExpressAd(@NonNull View view) {
        // The layout is searched for a container with this fixed id; layouts without one get no
        // ad, and onAdLoaded is not called.
        FrameLayout container = view.findViewById(R.id.tt_express_container);
        if (container == null) {
            return;
        }
        // INVISIBLE, rather than GONE, keeps the container's space in the layout, so the dialog
        // keeps the same size when no ad is shown.
        if (AppConfig.instance.isVip()) {
            container.setVisibility(View.INVISIBLE);
            return;
        }

        // 如果关闭底部广告，则不展示广告，并退出
        if (!AdSwitchConfig.instance.isDialog_bottom_ad_switch()) {
            container.setVisibility(View.INVISIBLE);
            return;
        }

        // The load request uses the tag captured in show and the current adPosition, and the ad is
        // then rendered into the container. onAdLoaded runs as soon as these two calls return.
        FlyAdPresenter presenter = FlyAdPresenter.getInstance(activity);
        presenter.loadAd(true, tag, adPosition);
        presenter.loadExpressAd(activity, container);
        onAdLoaded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        // The host activity is captured here; ad loading and isActivityInvalid read it later.
        activity = getActivity();
        Window window = dialog.getWindow();
        // The window is styled only when both the activity and the window exist; otherwise the
        // dialog keeps its default window attributes.
        if (activity != null && window != null) {
            // 触摸对话框内部之外是否会被解雇
            dialog.setCanceledOnTouchOutside(false);
            // 对话框是否可以使用后退按钮取消。
            dialog.setCancelable(false);
            // A full-width, top-anchored window with transparent backgrounds lets the layout draw
            // its own shape. A dim amount of 0.8 darkens most of the screen behind it.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setDimAmount(.8f);
            layoutParams.gravity = Gravity.TOP;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        // 绑定
        rootView = inflater.inflate(getLayoutId(), container, false);
        // 数据准备
        prepareData();
        // 初始化View
        initView(rootView);

        viewCreated = true;
        // 加载广告
        loadExpressAd(rootView);

        // The back key is always consumed, so it never reaches the default cancel path. It closes
        // the dialog only when dismissOnBackKey is set, and all other keys pass through unhandled.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 处理按返回键时，是否取消当前对话框
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissOnBackKey) {
                        try {
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        afterViewInit();
        // The returned presenter is not kept; only the lookup with the host activity is done here.
        BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        return rootView;
    }

    protected void afterViewInit() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag here covers dismissals that do not go through dismissDialog.
        viewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示弹框，失败时改用反射方式添加
     */
    @Override
    public void show(FragmentManager manager, final String tag) {
        Logger.d(tag, "===上报模块===");
        // The tag is stored before showing so that loadExpressAd can pass it to the ad presenter.
        this.tag = tag;
        try {
            // Any pending instance of this fragment is removed in its own commit before showing.
            // commit and show throw IllegalStateException once the manager has saved state, and
            // any exception routes to showWithReflection.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showWithReflection(manager,tag);
        }
    }

    @Override
    public void onAdProgress(float progress, String postId) {
    }

    @Override
    public void onAdError(String postId) {
        // Only this postId closes the dialog, and it does so as a click, so the callback receives
        // 0.
        if ("RewardVideoErrorFull".equals(postId)) {
            dismissDialog(true);
        }
    }

    protected boolean isActivityInvalid() {
        // Returns true when there is no host activity or it is destroyed or finishing, or when
        // this fragment is not added or is detached.
        return activity == null || activity.isDestroyed()
                || activity.isFinishing() || !isAdded() || isDetached();
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * 通过反射重置显示状态后，以 commitAllowingStateLoss 方式添加对话框
     *
     * @param manager 调用show时传过来的manager
     * @param tag {@link DialogFragment#show(FragmentTransaction, String)} 传值的tag
     */
    public void showWithReflection(FragmentManager manager, final String tag){
        try {
            // These two private DialogFragment flags are the ones show sets before committing.
            // Setting them by hand lets the add below behave like a normal show. A failed lookup
            // is only printed, and the add still proceeds.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this,false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this,true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        // Unlike commit, commitAllowingStateLoss does not throw after the manager has saved its
        // state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Subclasses pass int codes through this callback; dismissDialog adds 0 for click-driven
     * closes.
     */
    public void setCallback(IntCallback callback) {
        this.callback = callback;
    }

    /**
     * 关闭弹窗对话框
     *
     * @param fromClick 为 true 且 callback 不为空时回调 0
     */
    protected void dismissDialog(boolean fromClick) {
        // Subclasses report their own code before calling this. For example, a close click in a
        // subclass that passes true makes the callback receive 3 and then 0.
        if (callback != null && fromClick) {
            callback.onResult(0);
        }

        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView = null;
        }
        viewCreated = false;
        // Exceptions from dismissing are printed and swallowed, so callers can call this in any
        // lifecycle state.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
