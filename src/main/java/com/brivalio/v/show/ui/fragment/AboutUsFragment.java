/*
 * Shows an about screen that prints "v" plus the app's version name and tints the status and
 * navigation bars black with dark icons. initView stores the host activity, and the version
 * lookup, the bar setup and finishActivity all read that field.
 */
package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentAboutUsBinding;

import unnamed.DeviceInfoLoader;

/**
 * 关于我们
 * 显示当前版本号。
 */
@Route(path = "/b_video_show/AboutUsFragment")
public class AboutUsFragment extends BaseDbFragment<UserMeSettingModel, FragmentAboutUsBinding> {

    /**
     * Set from getActivity() in initView. It stays null if that call ran while the fragment was
     * detached.
     */
    private Activity activity;

    @Override
    public void initData() {
        super.initData();
        // Example: a version name of 1.2.0 is shown as "v1.2.0".
        getMDatabind().versionText.setText("v" + DeviceInfoLoader.getVersionName(activity));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        getMDatabind().setViewModel(mViewModel);
        // Hands this fragment to the binding as its proxy, so binding expressions can reach its
        // public methods.
        getMDatabind().setProxy(this);
        initImmersionBar();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_about_us;
    }

    /**
     * 关闭界面。
     */
    public void finishActivity() {
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * 初始化沉浸式状态栏
     * 使用 ImmersionBar 库实现状态栏颜色适配。
     */
    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this.activity);
        // reset drops any bar settings applied earlier on this activity, so only the settings
        // below take effect once init runs.
        bar.reset();
        bar.statusBarDarkFont(true);
        bar.statusBarColor("#000000");
        bar.navigationBarColor("#000000");
        bar.navigationBarDarkIcon(true, 0.5f);
        bar.init();
    }
}
