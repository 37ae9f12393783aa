/*
 * Wraps a layout whose only exposed view is one text view. The factory methods inflate the layout,
 * or attach to an existing root, through the default binding component. No bindable variables are
 * declared, so code holding the binding writes to stateText itself.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for R.layout.layout_drama_red_state: loading / error cover of the circle red-packet dialog.
 */
public abstract class LayoutDramaRedStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView stateText;

  /**
   * Receives the text view from slot 1 of the mapped views.
   */
  protected LayoutDramaRedStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateText = stateText;
  }

  @NonNull
  public static LayoutDramaRedStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutDramaRedStateBinding>inflateInternal(inflater, R.layout.layout_drama_red_state, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDramaRedStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_drama_red_state layout.
   */
  public static LayoutDramaRedStateBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate methods.
    return (LayoutDramaRedStateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_drama_red_state);
  }
}
