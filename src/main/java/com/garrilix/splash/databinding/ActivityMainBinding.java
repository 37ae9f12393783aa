/*
 * The abstract binding for activity_main holds the three views with ids and the viewModel
 * variable, which a subclass sets. inflate and bind build it with the default binding component,
 * and the module's mapper picks the concrete class by the root tag.
 */
package com.garrilix.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.splash.R;
import com.garrilix.splash.viewmodel.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Binding for activity_main. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LottieAnimationView logo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setViewModel is called; getViewModel returns this field.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, LottieAnimationView logo, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.logo = logo;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates a new view tree; pass attachToRoot false when the caller attaches the root itself.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must carry the activity_main root tag or the mapper
    // throws.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
