/*
 * Declares the typed handle to the activity_web_tool layout: final references to its container,
 * progress bar, web view and two included layout bindings, plus three bindable variables (error
 * text, transparency flag, refresh callback). Static inflate and bind factories pass the layout id
 * to ViewDataBinding, which returns the concrete subclass. The setters are abstract so the
 * subclass can mark its own dirty state and schedule a rebind, while the getters here only return
 * the last stored value.
 */
package com.garrilix.mtls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ad.msdk.view.SplashView;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Refreshable;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.mtls.R;

public abstract class ActivityWebToolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Binding of an included layout rather than a plain view; its variables are fed from this
   * binding.
   */
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final LayoutBaseTitlebarBinding titleBar;

  @NonNull
  public final JLWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Each bindable field stays null until its setter runs, and the matching getter returns it
   * unchanged.
   */
  @Bindable
  protected String errorDes;

  @Bindable
  protected Boolean isTransparent;

  @Bindable
  protected Refreshable callback;

  protected ActivityWebToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, LayoutDefaultPageBinding defaultPage,
      LayoutBaseTitlebarBinding titleBar, JLWebView webView, ProgressBar progressBar,
      RelativeLayout containerLayout, SplashView splashView) {
    // _localFieldCount is the number of observable slots the base class tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.defaultPage = defaultPage;
    this.titleBar = titleBar;
    this.webView = webView;
    this.progressBar = progressBar;
    this.containerLayout = containerLayout;
  }

  public abstract void setErrorDes(@Nullable String errorDes);

  public abstract void setIsTransparent(@Nullable Boolean isTransparent);

  public abstract void setCallback(@Nullable Refreshable callback);

  @Nullable
  public String getErrorDes() {
    return errorDes;
  }

  @Nullable
  public Boolean getIsTransparent() {
    return isTransparent;
  }

  @Nullable
  public Refreshable getCallback() {
    return callback;
  }

  @NonNull
  public static ActivityWebToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the cast holds because this
    // layout id resolves to a subclass of this type.
    return (ActivityWebToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return (ActivityWebToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_tool, null, false, component);
  }

  public static ActivityWebToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebToolBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view's layout tag through the registered mapper, so a view
    // from another layout fails there.
    return (ActivityWebToolBinding)bind(component, view, R.layout.activity_web_tool);
  }
}
