/*
 * Gives typed access to the splash layout's ad container and skip text. inflate builds a new view
 * tree with the default binding component. bind wraps an existing view, which must come from
 * splash_view_layout. The concrete subclass fills the two fields.
 */
package com.garrilix.ad.msdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ad.msdk.R;

/**
 * Binding for R.layout.splash_view_layout: the splash ad container and the skip / countdown text.
 */
public abstract class SplashViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView skipTextView;

  /**
   * The fields are final and set once here, from the views the subclass looked up.
   */
  protected SplashViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView skipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.skipTextView = skipTextView;
  }

  @NonNull
  public static SplashViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SplashViewLayoutBinding>inflateInternal(inflater, R.layout.splash_view_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SplashViewLayoutBinding bind(@NonNull View view) {
    // The cast holds because the mapper builds SplashViewLayoutBindingImpl for this layout's tag.
    return (SplashViewLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.splash_view_layout);
  }
}
