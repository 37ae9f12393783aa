/*
 * Declares the views and the single click variable of the unlock result dialog layout. The
 * concrete subclass stores the variable and wires the clicks. The static factories inflate or bind
 * dialog_unlock_success through the default DataBindingComponent and return this type. getClicks
 * returns whatever setClicks last stored, or null before the first call.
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
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.ResultClicks;

/**
 * Binding for R.layout.dialog_unlock_success: the unlock result dialog.
 */
public abstract class DialogUnlockSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout confirmButton;

  /**
   * executeBindings never writes to the text and progress views, so callers set their content
   * directly through these fields.
   */
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ybText;

  /**
   * The subclass reads this at click time, so both the close icon and the confirm button do
   * nothing while it is null.
   */
  @Bindable
  protected ResultClicks mClicks;

  /**
   * The subclass invokes this with the seven views taken from its mapped array.
   */
  protected DialogUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout confirmButton, TextView descText, TextView goldText, ProgressBar progressBar, TextView progressText, TextView titleText, TextView ybText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.goldText = goldText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.titleText = titleText;
    this.ybText = ybText;
  }

  public abstract void setClicks(@Nullable ResultClicks clicks);

  @Nullable
  public ResultClicks getClicks() {
    return mClicks;
  }

  @NonNull
  public static DialogUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUnlockSuccessBinding>inflateInternal(inflater, R.layout.dialog_unlock_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a dialog_unlock_success layout.
   */
  public static DialogUnlockSuccessBinding bind(@NonNull View view) {
    return (DialogUnlockSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unlock_success);
  }
}
