/*
 * Exposes fragment_news_type_list's newsFrame FrameLayout as a final field. It creates the
 * generated Impl through ViewDataBinding's inflate and bind helpers with the default binding
 * component, and declares no variables.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for R.layout.fragment_news_type_list: the frame that holds one channel's news widget.
 */
public abstract class FragmentNewsTypeListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout newsFrame;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0 because nothing is
   * observed.
   */
  protected FragmentNewsTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout newsFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsFrame = newsFrame;
  }

  @NonNull
  public static FragmentNewsTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the tree is returned unattached; a non-null root then only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentNewsTypeListBinding>inflateInternal(inflater, R.layout.fragment_news_type_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_news_type_list layout.
   */
  public static FragmentNewsTypeListBinding bind(@NonNull View view) {
    return (FragmentNewsTypeListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_news_type_list);
  }
}
