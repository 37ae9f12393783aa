/*
 * Exposes the views of the layout_home_add_money layout as final fields and offers static ways to
 * create or attach its binding. The constructor stores views that the generated subclass found by
 * id. The inflate overloads and bind all go through ViewDataBinding with the app's default binding
 * component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for R.layout.layout_home_add_money: the reward overlay of the drama home.
 */
public abstract class LayoutHomeAddMoneyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addAnimContentLay;

  @NonNull
  public final FrameLayout addAnimLay;

  @NonNull
  public final LinearLayout animRedLay;

  @NonNull
  public final LinearLayout animYbLay;

  @NonNull
  public final ImageView coinSource;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView ybText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view parameters
   * arrive already cast to their types.
   */
  protected LayoutHomeAddMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addAnimContentLay, FrameLayout addAnimLay, LinearLayout animRedLay, LinearLayout animYbLay, ImageView coinSource, TextView goldText, TextView ybText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimContentLay = addAnimContentLay;
    this.addAnimLay = addAnimLay;
    this.animRedLay = animRedLay;
    this.animYbLay = animYbLay;
    this.coinSource = coinSource;
    this.goldText = goldText;
    this.ybText = ybText;
  }

  @NonNull
  public static LayoutHomeAddMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutHomeAddMoneyBinding>inflateInternal(inflater, R.layout.layout_home_add_money, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a parent and without attaching them, so the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_home_add_money layout.
   */
  public static LayoutHomeAddMoneyBinding bind(@NonNull View view) {
    // Casts the base bind result to this type; the layout id tells the base call which layout's
    // binding to produce.
    return (LayoutHomeAddMoneyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_add_money);
  }
}
