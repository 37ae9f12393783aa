/*
 * Declares the about-us screen's version text view and two variables, a settings model and the
 * fragment itself, for the concrete subclass to store. The static methods inflate or bind
 * fragment_about_us through the default DataBindingComponent. Neither variable has a getter, so
 * the values are reachable only through the protected fields.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.AboutUsFragment;
import com.garrilix.common.destroy.UserMeSettingModel;

/**
 * Binding for R.layout.fragment_about_us: back button and the version line.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  @Bindable
  protected UserMeSettingModel viewModel;

  /**
   * The subclass reads this when the back button is clicked, so the click does nothing while proxy
   * is null.
   */
  @Bindable
  protected AboutUsFragment proxy;

  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view field. The subclass never writes its text, so callers fill it in.
    this.versionText = versionText;
  }

  public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

  public abstract void setProxy(@Nullable AboutUsFragment proxy);

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_about_us layout.
   */
  public static FragmentAboutUsBinding bind(@NonNull View view) {
    return (FragmentAboutUsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about_us);
  }
}
