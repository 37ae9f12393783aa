/*
 * Gives typed access to the dialog_make_payment layout. The static factories inflate or bind that
 * layout through the default DataBindingComponent and cast the result to this type. The concrete
 * subclass receives the ad container view and applies the vip value to it. setVip stores a value
 * and getVip returns the last one stored, or null before any call.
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

/** Abstract binding for dialog_make_payment; DialogMakePaymentBindingImpl applies the variables to the views. */
public abstract class DialogMakePaymentBinding extends ViewDataBinding {
    /**
     * The subclass constructor passes this in from its mapped view array, so it refers to the same
     * view for the life of the binding.
     */
    @NonNull
    public final android.widget.FrameLayout adContainerFly;

    @Bindable
    protected Boolean vip;

    protected DialogMakePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainerFly) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainerFly = adContainerFly;
    }

    /**
     * Expects view to be the root of an inflated dialog_make_payment layout, since the result is
     * cast to this type.
     */
    public static DialogMakePaymentBinding bind(@NonNull View view) {
        return (DialogMakePaymentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_make_payment);
    }

    @NonNull
    public static DialogMakePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogMakePaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_make_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the inflated root unattached, without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public abstract void setVip(@Nullable Boolean vip);

    @Nullable
    public Boolean getVip() {
        return vip;
    }
}
