/*
 * Holds typed references to the two id-bearing views of the layout and a bindable view-model slot.
 * The static factories inflate or bind the layout through the default binding component and return
 * the concrete binding that ViewDataBinding picks for the layout id. The abstract setter is
 * implemented below this type, and that implementation keeps the protected field current.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.R;
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_tool_main: the news channel tabs over their pager.
 */
public abstract class FragmentToolMainBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * Written only by setViewModel and read back by getViewModel, so it stays null until a model is
   * set.
   */
  @Bindable
  protected ToolMainViewModel viewModel;

  /**
   * The views arrive in this order, already found in the layout. The local field count goes to the
   * base class, which uses it to size its list of observed fields.
   */
  protected FragmentToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  @Nullable
  public ToolMainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentToolMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<FragmentToolMainBinding>inflateInternal(inflater, R.layout.fragment_tool_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_tool_main layout.
   */
  public static FragmentToolMainBinding bind(@NonNull View view) {
    return (FragmentToolMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_main);
  }
}
