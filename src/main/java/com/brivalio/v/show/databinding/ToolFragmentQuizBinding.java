/*
 * Exposes the six views of the tool_fragment_quiz layout as final fields, three of them custom
 * answer and reward views, and offers static ways to create or attach the binding. The constructor
 * stores the views that the generated subclass found by id. inflate and bind both go through
 * ViewDataBinding with the default binding component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.brivalio.reward.show.ui.view.AnswerIntervalView;
import com.brivalio.reward.show.ui.view.DoubleRedPaperView;
import com.brivalio.reward.show.ui.view.SingleRedPaperView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for R.layout.tool_fragment_quiz: the quiz feed with its top bar, lottery progress and reward animations.
 */
public abstract class ToolFragmentQuizBinding extends ViewDataBinding {
  @NonNull
  public final AnswerIntervalView answerIntervalView;

  @NonNull
  public final FrameLayout drawStyle1Frame;

  @NonNull
  public final FrameLayout flAnim;

  /**
   * Typed as a plain View. The subclass loads no included layouts, so this part of the screen has
   * no binding object of its own.
   */
  @NonNull
  public final View layoutTopRedpaperYuanbao;

  @NonNull
  public final DoubleRedPaperView rewardFb;

  @NonNull
  public final SingleRedPaperView rewardSmallRedpaper;

  protected ToolFragmentQuizBinding(Object _bindingComponent, View _root, int _localFieldCount, AnswerIntervalView answerIntervalView, FrameLayout drawStyle1Frame, FrameLayout flAnim, View layoutTopRedpaperYuanbao, DoubleRedPaperView rewardFb, SingleRedPaperView rewardSmallRedpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerIntervalView = answerIntervalView;
    this.drawStyle1Frame = drawStyle1Frame;
    this.flAnim = flAnim;
    this.layoutTopRedpaperYuanbao = layoutTopRedpaperYuanbao;
    this.rewardFb = rewardFb;
    this.rewardSmallRedpaper = rewardSmallRedpaper;
  }

  @NonNull
  public static ToolFragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and the attach flag on to the inflater, so with attachToRoot set to true
    // the new views are also added to root.
    return ViewDataBinding.<ToolFragmentQuizBinding>inflateInternal(inflater, R.layout.tool_fragment_quiz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tool_fragment_quiz layout.
   */
  public static ToolFragmentQuizBinding bind(@NonNull View view) {
    return (ToolFragmentQuizBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_quiz);
  }
}
