/*
 * Declares the error page's binding. It holds the error text and retry views as final fields, plus
 * two variables, the Refreshable callback and the errorDes text, which the subclass applies.
 * inflate and bind build it for R.layout.layout_default_page with the default binding component.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.Refreshable;

/**
 * Binding for R.layout.layout_default_page: the error page with the error text and a retry button.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvErrorDes;

  @NonNull
  public final TextView tvRetry;

  /**
   * Null until setCallback is called; until then a retry click does nothing.
   */
  @Bindable
  protected Refreshable callback;

  /**
   * Null until setErrorDes is called; the subclass passes it straight to the error TextView.
   */
  @Bindable
  protected String errorDes;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvErrorDes, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorDes = tvErrorDes;
    this.tvRetry = tvRetry;
  }

  /**
   * Both setters are implemented by the subclass, which records a dirty bit and asks for a rebind.
   */
  public abstract void setCallback(@Nullable Refreshable callback);

  public abstract void setErrorDes(@Nullable String errorDes);

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller adds the returned root view.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a layout_default_page layout.
   */
  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return (LayoutDefaultPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_default_page);
  }
}
