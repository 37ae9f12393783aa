/*
 * Declares the three views of the permission settings screen as public fields and offers two ways
 * to get the concrete binding: inflating the layout, or attaching to a root view that is already
 * inflated. Both go through the default data binding component, and the layout declares no
 * variables.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;
import com.hjq.bar.TitleBar;

/**
 * Binding for R.layout.fragment_permission_setting: status-bar spacer, title bar and the permission list.
 */
public abstract class FragmentPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final TitleBar titleBar;

  protected FragmentPermissionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flStatusBar, RecyclerView rvPermission, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.rvPermission = rvPermission;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPermissionSettingBinding>inflateInternal(inflater, R.layout.fragment_permission_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_permission_setting layout.
   */
  public static FragmentPermissionSettingBinding bind(@NonNull View view) {
    // The cast relies on the fragment_permission_setting layout id resolving to a subclass of this
    // type.
    return (FragmentPermissionSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_permission_setting);
  }
}
