/*
 * Holds the two text views found in the layout and offers the usual ways to obtain a binding:
 * inflate with or without a parent, or bind an existing root. No variables are declared, so
 * callers write to the text views directly.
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
 * Binding for R.layout.layout_drama_info: title and episode line of the player.
 */
public abstract class LayoutDramaInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView dramaTitleText;

  @NonNull
  public final TextView episodeProgressText;

  /**
   * The views come in this order, from mapped slots 1 and 2.
   */
  protected LayoutDramaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dramaTitleText, TextView episodeProgressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dramaTitleText = dramaTitleText;
    this.episodeProgressText = episodeProgressText;
  }

  @NonNull
  public static LayoutDramaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutDramaInfoBinding>inflateInternal(inflater, R.layout.layout_drama_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDramaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root still has to be added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_drama_info layout.
   */
  public static LayoutDramaInfoBinding bind(@NonNull View view) {
    // Goes through the default component, the same one the inflate methods use.
    return (LayoutDramaInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_drama_info);
  }
}
