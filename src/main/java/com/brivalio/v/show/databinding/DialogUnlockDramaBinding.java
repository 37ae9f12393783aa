/*
 * Declares the view fields and the two variables of the episode unlock dialog layout. The concrete
 * subclass supplies the setters, which store the values and refresh the views. The static methods
 * inflate or bind dialog_unlock_drama through the default DataBindingComponent. The getters return
 * the last values set, or null until a setter runs.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog.UnlockClickHandler;

/**
 * Binding for R.layout.dialog_unlock_drama: the episode unlock dialog.
 */
public abstract class DialogUnlockDramaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout btnUnlock;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnlockCountDes;

  /**
   * The subclass reads this at click time, so clicks on the close icon or the unlock button do
   * nothing while it is null.
   */
  @Bindable
  protected UnlockClickHandler mClickHandler;

  /**
   * Declared as a Boolean object, so it can be null. The subclass treats null like false and hides
   * the ad container.
   */
  @Bindable
  protected Boolean mShowAd;

  /**
   * Only the subclass calls this, passing views it has already found in the inflated layout.
   */
  protected DialogUnlockDramaBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, FrameLayout btnUnlock, TextView tvTip, TextView tvUnlockCountDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnUnlock = btnUnlock;
    this.tvTip = tvTip;
    this.tvUnlockCountDes = tvUnlockCountDes;
  }

  public abstract void setClickHandler(@Nullable UnlockClickHandler clickHandler);

  @Nullable
  public UnlockClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setShowAd(@Nullable Boolean showAd);

  @Nullable
  public Boolean getShowAd() {
    return mShowAd;
  }

  @NonNull
  public static DialogUnlockDramaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUnlockDramaBinding>inflateInternal(inflater, R.layout.dialog_unlock_drama, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnlockDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a dialog_unlock_drama layout.
   */
  public static DialogUnlockDramaBinding bind(@NonNull View view) {
    return (DialogUnlockDramaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unlock_drama);
  }
}
