/*
 * Settings screen. It sets the reminder switch from a stored flag, hides a tips layout depending
 * on a stored int, and exposes methods to close the host activity, clear short-drama history and
 * toggle the reminder. onReminderToggle writes the reminder flag under the same key initData
 * reads, so the switch reflects the last toggle. clearHistory opens a ZXFragment in a
 * replace-fragment activity, and that fragment's clear callback empties the history table.
 */
package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentSettingBinding;

import unnamed.AppPreferences;
import unnamed.ReminderHelper;
import unnamed.TaskExecutor;
import unnamed.UiTask;

/**
 * 设置页 碎片类
 * 包含提醒开关、清除短剧历史等功能
 */
public class SettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentSettingBinding> {

    // 当前绑定的Activity对象，用于执行Activity相关操作（如finish()）
    private Activity activity;

    @Override
    public void initData() {
        super.initData();
        // 初始化提醒开关的状态（从本地配置读取）
        if (!AppPreferences.INSTANCE.getBoolean("添加提醒", false)) {
            // 没有设置提醒，开关为关闭状态
            getMDatabind().reminderSwitch.setChecked(false);
        } else {
            // 已设置提醒，开关为开启状态
            getMDatabind().reminderSwitch.setChecked(true);
        }

        // KEY_TO_MAIN_ACTIVITY 为 1 时隐藏 tipsLayout
        if(AppPreferences.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY",1)==1){
            // With no stored value the default 1 applies, so the layout is hidden. It is never
            // made visible here, so other values leave it as the layout defines it.
            getMDatabind().tipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // finishActivity, clearHistory and initImmersionBar all read this field.
        activity = getActivity();
        getMDatabind().setViewModel(mViewModel);
        getMDatabind().setProxy(this);
        initImmersionBar();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_setting;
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
     * 清除短剧历史
     */
    public void clearHistory() {
        // Without an activity the method does nothing.
        if (activity != null) {
            ZXFragment zXFragment = new ZXFragment();
            zXFragment.setClearCallback(new ZXFragment.ClearCallback() {
                @Override
                public void onClear() {
                    // 清空短剧历史数据
                    TaskExecutor.execute(new UiTask() {
                        @Override
                        public void run() {
                            // The table is wiped through TaskExecutor.execute and not directly
                            // inside the callback.
                            DatabaseManager.Companion.getDatabase().getHistoryDao().clearAll();
                            Log.d("SettingFragment", "run() called清除短剧历史");
                        }
                    });
                }
            });

            // ZXFragment is hosted by BaseReplaceFragmentActivity, and onClear is called from
            // there.
            BaseReplaceFragmentActivity.launcher.start(zXFragment, activity);
        }
    }

    /**
     * 开启或者关闭提醒
     */
    public void onReminderToggle() {
        // Reads the switch after the user has changed it. The flag is saved after ReminderHelper
        // is called, so initData restores the switch to the last chosen state.
        if (getMDatabind().reminderSwitch.isChecked()) {
            // 开启提醒：添加提醒并持久化状态
            new ReminderHelper().setReminder(39321, this, true);
            AppPreferences.INSTANCE.putBoolean("添加提醒", true);
        } else {
            // 关闭提醒：移除提醒并持久化状态
            new ReminderHelper().setReminder(39321, this, false);
            AppPreferences.INSTANCE.putBoolean("添加提醒", false);
        }
    }


    /**
     * 初始化沉浸式状态栏
     * 使用 ImmersionBar 库实现状态栏颜色适配。
     */
    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this.activity);
        // reset clears earlier bar settings on this activity, and nothing applies until init runs.
        bar.reset();
        bar.statusBarDarkFont(true);
        bar.statusBarColor("#000000");
        bar.navigationBarColor("#000000");
        bar.navigationBarDarkIcon(true, 0.5f);
        bar.init();

    }
}
