/*
 * Exposes the eight id-tagged views of fragment_nine_lottery as final fields, so a caller reaches
 * them straight from the binding. There are no bindable variables, and the static inflate and bind
 * methods create the generated Impl through ViewDataBinding with the default binding component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for R.layout.fragment_nine_lottery: the nine-grid lottery board, its start and leave buttons, countdown and bottom ad.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final FrameLayout grid;

  @NonNull
  public final LottieAnimationView lavShouzhi;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The ConstraintLayout at slot 1, inside the FrameLayout root that the Impl keeps privately.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final TextView withdrawButton;

  /**
   * The constructor only stores references; the Impl supplies them from its slot array in this
   * parameter order.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, TextView countDownTv, FrameLayout grid, LottieAnimationView lavShouzhi, RecyclerView recyclerView, ConstraintLayout rootLayout, ImageView startButton, TextView withdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.countDownTv = countDownTv;
    this.grid = grid;
    this.lavShouzhi = lavShouzhi;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.startButton = startButton;
    this.withdrawButton = withdrawButton;
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the tree is returned unattached; a non-null root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent: the tree is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a fragment_nine_lottery layout.
   */
  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    return (FragmentNineLotteryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nine_lottery);
  }
}
