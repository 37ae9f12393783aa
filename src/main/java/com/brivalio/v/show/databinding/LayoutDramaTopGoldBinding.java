/*
 * Holds seven views of the layout: two linear groups, two text views, an image view and two
 * ShapeTextView instances. No variables are declared, so callers set texts and listeners on these
 * fields themselves. Instances come from the inflate overloads or from binding an inflated root,
 * each through the default binding component.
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
import com.brivalio.v.show.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for R.layout.layout_drama_top_gold: back button and balances of the player.
 */
public abstract class LayoutDramaTopGoldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout coinBadge;

  @NonNull
  public final LinearLayout energyBadge;

  @NonNull
  public final TextView goldValueText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeTextView stvGoWithdraw;

  @NonNull
  public final ShapeTextView stvYbGoWithdraw;

  @NonNull
  public final TextView ybgoldValueText;

  /**
   * Arguments are matched by position. Both ShapeTextViews share a type, as do both TextViews and
   * both LinearLayouts, so a caller that swaps them still compiles but binds the wrong views.
   */
  protected LayoutDramaTopGoldBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout coinBadge, LinearLayout energyBadge, TextView goldValueText, ImageView ivBack, ShapeTextView stvGoWithdraw, ShapeTextView stvYbGoWithdraw, TextView ybgoldValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinBadge = coinBadge;
    this.energyBadge = energyBadge;
    this.goldValueText = goldValueText;
    this.ivBack = ivBack;
    this.stvGoWithdraw = stvGoWithdraw;
    this.stvYbGoWithdraw = stvYbGoWithdraw;
    this.ybgoldValueText = ybgoldValueText;
  }

  @NonNull
  public static LayoutDramaTopGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout params.
    return ViewDataBinding.<LayoutDramaTopGoldBinding>inflateInternal(inflater, R.layout.layout_drama_top_gold, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDramaTopGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is created detached.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_drama_top_gold layout.
   */
  public static LayoutDramaTopGoldBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate methods.
    return (LayoutDramaTopGoldBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_drama_top_gold);
  }
}
