/*
 * Declares fragment_gold_coin's binding: the RecyclerView rvRedPaper as a final field, and click
 * and vm as protected bindable fields whose setters the Impl subclass implements. The static bind
 * and inflate methods obtain that Impl through ViewDataBinding with the default binding component.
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

/** Abstract binding for fragment_gold_coin; FragmentGoldCoinBindingImpl applies the variables to the views. */
public abstract class FragmentGoldCoinBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRedPaper;

    /**
     * The Impl's click callbacks read this when a tap happens; while it is null, taps do nothing.
     */
    @Bindable
    protected com.brivalio.v.show.ui.fragment.GoldCoinFragment.WithdrawClickHandler click;

    /**
     * Supplies the LiveData whose current values the Impl copies into the text views.
     */
    @Bindable
    protected com.brivalio.v.show.viewmodel.RedPaperViewModel vm;

    protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvRedPaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRedPaper = rvRedPaper;
    }

    public static FragmentGoldCoinBinding bind(@NonNull View view) {
        // The cast assumes view is the root of a fragment_gold_coin layout.
        return (FragmentGoldCoinBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gold_coin);
    }

    @NonNull
    public static FragmentGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentGoldCoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gold_coin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoldCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the tree is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public abstract void setClick(@Nullable com.brivalio.v.show.ui.fragment.GoldCoinFragment.WithdrawClickHandler click);

    public abstract void setVm(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel vm);

    @Nullable
    public com.brivalio.v.show.ui.fragment.GoldCoinFragment.WithdrawClickHandler getClick() {
        return click;
    }

    @Nullable
    public com.brivalio.v.show.viewmodel.RedPaperViewModel getVm() {
        return vm;
    }
}
