/*
 * The abstract binding for dialog_new_user_red_packet holds its five views with ids and the click
 * variable, a ClickHandler from NewUserRedPacketDialog. The concrete subclass that the mapper
 * builds sets that variable. inflate and bind use the default binding component.
 */
package com.garrilix.splash.databinding;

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

import com.garrilix.splash.R;
import com.garrilix.splash.dialog.NewUserRedPacketDialog;

/** Binding for dialog_new_user_red_packet; the click variable handles the take and close taps. */
public abstract class DialogNewUserRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView autoTakeTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView downTimeTv;

  @NonNull
  public final TextView moneyTv;

  /**
   * Null until setClick is called; getClick returns this field.
   */
  @Bindable
  protected NewUserRedPacketDialog.ClickHandler mClick;

  protected DialogNewUserRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIv, TextView autoTakeTv, ImageView closeIv, TextView downTimeTv, TextView moneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIv = actionIv;
    this.autoTakeTv = autoTakeTv;
    this.closeIv = closeIv;
    this.downTimeTv = downTimeTv;
    this.moneyTv = moneyTv;
  }

  public abstract void setClick(@Nullable NewUserRedPacketDialog.ClickHandler click);

  @Nullable
  public NewUserRedPacketDialog.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static DialogNewUserRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when the root is returned from onCreateView, since the fragment
    // attaches it itself.
    return (DialogNewUserRedPacketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_user_red_packet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNewUserRedPacketBinding bind(@NonNull View view) {
    // The view must carry the layout/dialog_new_user_red_packet_0 root tag, or the mapper throws.
    return (DialogNewUserRedPacketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_red_packet);
  }
}
