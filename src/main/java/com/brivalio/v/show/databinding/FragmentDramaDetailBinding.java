/*
 * Holds the views and included bindings of fragment_drama_detail as final fields and the click and
 * vm variables as protected fields; the generated Impl subclass supplies setClick and setVm. The
 * static inflate and bind methods return that Impl through ViewDataBinding with the default
 * binding component. The constructor links each include to this binding before any binding pass
 * runs.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.LayoutDramaAddMoneyBinding;
import com.brivalio.v.show.databinding.LayoutDramaInfoBinding;
import com.brivalio.v.show.databinding.LayoutDramaTopGoldBinding;
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.ClickProxy;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

/**
 * Binding for R.layout.fragment_drama_detail: the drama player around the content widget.
 */
public abstract class FragmentDramaDetailBinding extends ViewDataBinding {
  @NonNull
  public final View flStatusBar;

  @NonNull
  public final LayoutDramaAddMoneyBinding includeAddMoney;

  @NonNull
  public final LayoutDramaInfoBinding includeDramaInfo;

  @NonNull
  public final LayoutDramaTopGoldBinding includeTopGold;

  @NonNull
  public final ImageView ivPause;

  /**
   * The Impl's callbacks read this when a click happens, so it can be null until setClick runs.
   */
  @Bindable
  protected ClickProxy mClick;

  @Bindable
  protected DPDramaDetailViewModel mVm;

  protected FragmentDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View flStatusBar, LayoutDramaAddMoneyBinding includeAddMoney, LayoutDramaInfoBinding includeDramaInfo, LayoutDramaTopGoldBinding includeTopGold, ImageView ivPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.includeAddMoney = includeAddMoney;
    this.includeDramaInfo = includeDramaInfo;
    this.includeTopGold = includeTopGold;
    this.ivPause = ivPause;
    // Makes this binding the container of each include, so a rebind request raised inside an
    // include is routed through this binding's schedule.
    setContainedBinding(this.includeTopGold);
    setContainedBinding(this.includeDramaInfo);
    setContainedBinding(this.includeAddMoney);
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable DPDramaDetailViewModel vm);

  @Nullable
  public DPDramaDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated tree is returned unattached; a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentDramaDetailBinding>inflateInternal(inflater, R.layout.fragment_drama_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with false means no parent and no layout parameters taken from one.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a fragment_drama_detail layout.
   */
  public static FragmentDramaDetailBinding bind(@NonNull View view) {
    return (FragmentDramaDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_drama_detail);
  }
}
