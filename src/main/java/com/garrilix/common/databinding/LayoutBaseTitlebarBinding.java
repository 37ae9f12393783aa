/*
 * Declares the title bar's binding. It keeps the toolbar and title views as final fields and holds
 * the mIsTransparent variable, while the subclass applies that variable to the views. The static
 * inflate and bind methods build the binding for R.layout.layout_base_titlebar through the
 * library's default binding component.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Binding for R.layout.layout_base_titlebar: the web pages' title bar, transparent or white.
 */
public abstract class LayoutBaseTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar tbTitleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setMIsTransparent is called; the subclass treats null as false.
   */
  @Bindable
  protected Boolean mIsTransparent;

  protected LayoutBaseTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar tbTitleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbTitleBar = tbTitleBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind.
   */
  public abstract void setMIsTransparent(@Nullable Boolean mIsTransparent);

  @Nullable
  public Boolean getMIsTransparent() {
    return mIsTransparent;
  }

  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutBaseTitlebarBinding>inflateInternal(inflater, R.layout.layout_base_titlebar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_base_titlebar layout.
   */
  public static LayoutBaseTitlebarBinding bind(@NonNull View view) {
    return (LayoutBaseTitlebarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_base_titlebar);
  }
}
