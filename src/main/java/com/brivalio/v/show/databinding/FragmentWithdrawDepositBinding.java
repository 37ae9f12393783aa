/*
 * Exposes four views of the layout to callers (the pull-refresh container, two images and the
 * switch background view) and declares two bindable variables, a click handler and a view model.
 * The static factories create a binding or attach one to an inflated root through the default
 * binding component. The setters are abstract; the implementation stores into the protected fields
 * that the getters return.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

/** Abstract binding for fragment_withdraw_deposit; FragmentWithdrawDepositBindingImpl applies the variables to the views. */
public abstract class FragmentWithdrawDepositBinding extends ViewDataBinding {
    /**
     * Filled from slot 0 of the mapped views, the slot of the layout root.
     */
    @NonNull
    public final unnamed.PullRefreshLayout smartRefresh;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final View switchBg;

    /**
     * Null until setClick runs, and taps that arrive while it is null are dropped by the click
     * dispatch.
     */
    @Bindable
    protected com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick click;

    /**
     * Null until setVm runs; while it is null, the profile and balance texts are not written.
     */
    @Bindable
    protected com.brivalio.v.show.viewmodel.WithdrawDepositViewModel vm;

    /**
     * The argument order must match the order in which the views are pulled from the bindings
     * array.
     */
    protected FragmentWithdrawDepositBinding(Object _bindingComponent, View _root, int _localFieldCount, unnamed.PullRefreshLayout smartRefresh, android.widget.ImageView ivBg, android.widget.ImageView ivHead, View switchBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefresh = smartRefresh;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.switchBg = switchBg;
    }

    public static FragmentWithdrawDepositBinding bind(@NonNull View view) {
        return (FragmentWithdrawDepositBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_withdraw_deposit);
    }

    @NonNull
    public static FragmentWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root at once; false only uses root for
        // layout params.
        return (FragmentWithdrawDepositBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_deposit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root element's layout params, so the caller
        // supplies them when adding the view.
        return inflate(inflater, null, false);
    }

    public abstract void setClick(@Nullable com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick click);

    public abstract void setVm(@Nullable com.brivalio.v.show.viewmodel.WithdrawDepositViewModel vm);

    @Nullable
    public com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick getClick() {
        return click;
    }

    @Nullable
    public com.brivalio.v.show.viewmodel.WithdrawDepositViewModel getVm() {
        return vm;
    }
}
