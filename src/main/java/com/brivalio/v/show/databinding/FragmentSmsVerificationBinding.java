/*
 * Exposes the phone and code fields, the two buttons and the title bar of the SMS verification
 * screen. It also holds two bindable variables, a click handler and a view model, each with an
 * abstract setter for the subclass and a plain getter. inflate and bind both go through the
 * default data binding component for fragment_sms_verification.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;
import com.hjq.bar.TitleBar;

/**
 * Binding for R.layout.fragment_sms_verification: phone and code fields, send-code and bind buttons.
 */
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  /**
   * getClick returns whatever setClick last stored, including null.
   */
  @Bindable
  protected SMSVerificationFragment.ClickHandler click;

  /**
   * getVm returns the value last passed to setVm; the concrete setter stores it without notifying
   * observers.
   */
  @Bindable
  protected SMSVerificationViewModel vm;

  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSendCode, TextView btnSubmit, EditText etCode, EditText etPhone, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable SMSVerificationFragment.ClickHandler click);

  @Nullable
  public SMSVerificationFragment.ClickHandler getClick() {
    return click;
  }

  public abstract void setVm(@Nullable SMSVerificationViewModel vm);

  @Nullable
  public SMSVerificationViewModel getVm() {
    return vm;
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Each call inflates a new view tree with its own binding; root may be null when the caller
    // attaches the view itself.
    return ViewDataBinding.<FragmentSmsVerificationBinding>inflateInternal(inflater, R.layout.fragment_sms_verification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_sms_verification layout.
   */
  public static FragmentSmsVerificationBinding bind(@NonNull View view) {
    return (FragmentSmsVerificationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sms_verification);
  }
}
