/*
 * Declares the views of the drama home tab layout: a refreshable list, header icons and buttons,
 * several text fields, and a nested add-money binding. It has no variables, so it only gives typed
 * access to the views. The static methods inflate or bind fragment_dpdrama_video2 through the
 * default DataBindingComponent and return this type. The constructor stores each view once and
 * registers the nested binding with this one.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.LayoutHomeAddMoneyBinding;
import unnamed.PullRefreshLayout;

/**
 * Binding for R.layout.fragment_dpdrama_video2: the drama home tab.
 */
public abstract class FragmentDpdramaVideo2Binding extends ViewDataBinding {
  /**
   * This is a binding object for an included layout, not a View. Its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutHomeAddMoneyBinding addMoneyAnim;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final ImageView ivCustomservice;

  @NonNull
  public final LinearLayout primaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final ImageView signIconView;

  @NonNull
  public final TextView signTarget;

  @NonNull
  public final TextView signTotalMoneyText;

  @NonNull
  public final ImageView ybTarget;

  @NonNull
  public final TextView ybText;

  protected FragmentDpdramaVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount, LayoutHomeAddMoneyBinding addMoneyAnim, TextView goldText, ImageView ivCustomservice, LinearLayout primaryButton, RecyclerView recyclerView, PullRefreshLayout refreshLayout, ImageView signIconView, TextView signTarget, TextView signTotalMoneyText, ImageView ybTarget, TextView ybText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoneyAnim = addMoneyAnim;
    this.goldText = goldText;
    this.ivCustomservice = ivCustomservice;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.signIconView = signIconView;
    this.signTarget = signTarget;
    this.signTotalMoneyText = signTotalMoneyText;
    this.ybTarget = ybTarget;
    this.ybText = ybText;
    // Registers the included binding with this one, so a rebind it requests is forwarded here and
    // runs as part of this binding's pass.
    setContainedBinding(this.addMoneyAnim);
  }

  @NonNull
  public static FragmentDpdramaVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDpdramaVideo2Binding>inflateInternal(inflater, R.layout.fragment_dpdrama_video2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDpdramaVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root unattached, without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a fragment_dpdrama_video2 layout.
   */
  public static FragmentDpdramaVideo2Binding bind(@NonNull View view) {
    return (FragmentDpdramaVideo2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dpdrama_video2);
  }
}
