/*
 * Declares the view fields and bindable variables of the dialog_drama_circle_red binding; the Impl
 * subclass supplies the setters and the binding logic. The constructor takes views already pulled
 * from the mapped layout and registers the included state layout as a contained binding. inflate
 * and bind both resolve through the default binding component and this layout's resource id. Each
 * getter returns whatever the last setter stored, and null before any call.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.LayoutDramaRedStateBinding;
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.ActionHandler;
import com.garrilix.common.network.Resource;

/**
 * Binding for R.layout.dialog_drama_circle_red: the circle red-packet dialog.
 */
public abstract class DialogDramaCircleRedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnOpen;

  /**
   * Typed as the included layout's own binding, so its views are reached through it and are not
   * fields here.
   */
  @Nullable
  public final LayoutDramaRedStateBinding contentBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMaxReward;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTapOne;

  @NonNull
  public final TextView tvTapTwo;

  @Bindable
  protected ActionHandler mHandler;

  @Bindable
  protected Boolean mShowAd;

  @Bindable
  protected Resource mResource;

  protected DialogDramaCircleRedBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout btnOpen, LayoutDramaRedStateBinding contentBinding, ProgressBar progressBar, TextView tvDesc, TextView tvMaxReward, TextView tvProgress, TextView tvTapOne, TextView tvTapTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.contentBinding = contentBinding;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvMaxReward = tvMaxReward;
    this.tvProgress = tvProgress;
    this.tvTapOne = tvTapOne;
    this.tvTapTwo = tvTapTwo;
    // Makes this binding the container of the included one; the Impl's invalidateAll and
    // executeBindings also forward to it.
    setContainedBinding(this.contentBinding);
  }

  public abstract void setHandler(@Nullable ActionHandler handler);

  @Nullable
  public ActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setShowAd(@Nullable Boolean showAd);

  @Nullable
  public Boolean getShowAd() {
    return mShowAd;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  @NonNull
  public static DialogDramaCircleRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogDramaCircleRedBinding>inflateInternal(inflater, R.layout.dialog_drama_circle_red, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDramaCircleRedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a dialog_drama_circle_red layout.
   */
  public static DialogDramaCircleRedBinding bind(@NonNull View view) {
    // Goes through the module's mapper, which throws if the view's tag is missing or isn't this
    // layout's.
    return (DialogDramaCircleRedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_drama_circle_red);
  }
}
