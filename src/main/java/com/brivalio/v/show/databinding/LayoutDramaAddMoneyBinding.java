/*
 * Gives typed access to eight views of the layout: a frame container, three linear groups, two
 * images and two texts. No bindable variables are declared. The views are passed in through the
 * constructor in its parameter order. Callers get a binding by inflating the layout or by binding
 * an already inflated root, both through the default binding component.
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
 * Binding for R.layout.layout_drama_add_money: the reward overlay of the player.
 */
public abstract class LayoutDramaAddMoneyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addAnimContentLay;

  /**
   * Filled from slot 0 of the mapped views, so it is the layout root rather than a child.
   */
  @NonNull
  public final FrameLayout addAnimLay;

  @NonNull
  public final LinearLayout animRedLay;

  @NonNull
  public final LinearLayout animYbLay;

  /**
   * Filled from the view with id add_gold_value_text.
   */
  @NonNull
  public final TextView goldValueText;

  @NonNull
  public final ImageView ivAnimRed;

  @NonNull
  public final ImageView ivAnimYb;

  /**
   * Filled from the view with id add_ybgold_value_text.
   */
  @NonNull
  public final TextView ybgoldValueText;

  /**
   * Arguments are matched only by position, and the three LinearLayouts share a type, so swapping
   * two of them still compiles but binds the wrong views.
   */
  protected LayoutDramaAddMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addAnimContentLay, FrameLayout addAnimLay, LinearLayout animRedLay, LinearLayout animYbLay, TextView goldValueText, ImageView ivAnimRed, ImageView ivAnimYb, TextView ybgoldValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimContentLay = addAnimContentLay;
    this.addAnimLay = addAnimLay;
    this.animRedLay = animRedLay;
    this.animYbLay = animYbLay;
    this.goldValueText = goldValueText;
    this.ivAnimRed = ivAnimRed;
    this.ivAnimYb = ivAnimYb;
    this.ybgoldValueText = ybgoldValueText;
  }

  @NonNull
  public static LayoutDramaAddMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutDramaAddMoneyBinding>inflateInternal(inflater, R.layout.layout_drama_add_money, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDramaAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_drama_add_money layout.
   */
  public static LayoutDramaAddMoneyBinding bind(@NonNull View view) {
    return (LayoutDramaAddMoneyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_drama_add_money);
  }
}
