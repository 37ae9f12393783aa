/*
 * Typed handle for the fragment_zx layout: it exposes three clickable views and a JLWebView, holds
 * the bindable ZXFragment that click handlers call, and offers static inflate and bind factories.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_zx, and
 * every bind overload ends in the base bind with the same id. DataBindingUtil's default component
 * is used when none is passed. Subclasses implement the two setters, which is how layout variables
 * reach the click logic.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.common.webview.JLWebView;

public abstract class FragmentZxBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final JLWebView webView;

  /**
   * Read at click time by the subclass, so clicks do nothing until setFragment supplies a non-null
   * value.
   */
  @Bindable
  protected ZXFragment fragment;

  protected FragmentZxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTextView, ImageView imageView, TextView secondaryTextView,
      TextView settingTextView, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTextView = actionTextView;
    this.imageView = imageView;
    this.secondaryTextView = secondaryTextView;
    this.webView = webView;
  }

  /**
   * Reached from setVariable when the id is BR.userMeSettingModel.
   */
  public abstract void setUserMeSettingModel(@Nullable UserMeSettingModel userMeSettingModel);

  /**
   * Reached from setVariable for BR.fragment or called directly; the implementation stores the
   * fragment, notifies observers and requests a rebind.
   */
  public abstract void setFragment(@Nullable ZXFragment fragment);

  @NonNull
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZxBinding>inflateInternal(inflater, R.layout.fragment_zx, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentZxBinding>inflateInternal(inflater, R.layout.fragment_zx, null, false, component);
  }

  public static FragmentZxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_zx layout.
    return (FragmentZxBinding)bind(component, view, R.layout.fragment_zx);
  }
}
