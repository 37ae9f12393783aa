/*
 * Typed handle for the dialog_bind_pay layout: it exposes the layout's text, image and button
 * views as final fields and offers static factories that inflate or bind that layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_bind_pay, and
 * every bind overload ends in the base bind with the same layout id. DataBindingUtil's default
 * component is filled in where none is given. The concrete subclass resolves the views and passes
 * them through the protected constructor.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.R;

public abstract class DialogBindPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindDescTv;

  @NonNull
  public final ShapeTextView bindTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView payTypeIv;

  @NonNull
  public final TextView payTypeTv;

  /**
   * Views arrive already found by the subclass, which passes 0 for _localFieldCount.
   */
  protected DialogBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindDescTv, ShapeTextView bindTv, ImageView closeIv, ImageView payTypeIv,
      TextView payTypeTv, ShapeConstraintLayout shapeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDescTv = bindDescTv;
    this.bindTv = bindTv;
    this.closeIv = closeIv;
    this.payTypeIv = payTypeIv;
    this.payTypeTv = payTypeTv;
  }

  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBindPayBinding>inflateInternal(inflater, R.layout.dialog_bind_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBindPayBinding>inflateInternal(inflater, R.layout.dialog_bind_pay, null, false, component);
  }

  public static DialogBindPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_bind_pay layout.
    return (DialogBindPayBinding)bind(component, view, R.layout.dialog_bind_pay);
  }
}
