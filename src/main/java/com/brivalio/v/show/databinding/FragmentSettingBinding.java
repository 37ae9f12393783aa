/*
 * Holds the settings-screen views that code outside the binding uses: the reminder switch, the
 * tips text and the clear-history row. It also holds two bindable variables that the concrete
 * subclass sets. inflate and bind both use the default data binding component and return that
 * subclass for the fragment_setting layout.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.SettingFragment;
import com.garrilix.common.destroy.UserMeSettingModel;

/**
 * Binding for R.layout.fragment_setting: back button, reminder switch with its tips, clear-history row.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final TextView tipsLayout;

  @NonNull
  public final TextView tvClearHistory;

  /**
   * Stored by setViewModel; no expression in executeBindings reads it.
   */
  @Bindable
  protected UserMeSettingModel viewModel;

  /**
   * The subclass's _internalCallbackOnClick reads this at click time.
   */
  @Bindable
  protected SettingFragment proxy;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch reminderSwitch, TextView tipsLayout, TextView tvClearHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reminderSwitch = reminderSwitch;
    this.tipsLayout = tipsLayout;
    this.tvClearHistory = tvClearHistory;
  }

  public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

  public abstract void setProxy(@Nullable SettingFragment proxy);

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_setting layout.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return (FragmentSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_setting);
  }
}
