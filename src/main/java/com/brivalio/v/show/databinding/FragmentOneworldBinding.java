/*
 * Declares fragment_oneworld's binding: eleven views held as final fields and two bindable
 * protected fields, viewModel of type OneDayWorldViewModel and proxy of type OneDayWorldFragment,
 * whose setters an Impl subclass implements. The static bind and inflate methods obtain that Impl
 * through ViewDataBinding with the default binding component and cast the result to this type.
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

/** Abstract binding for fragment_oneworld; FragmentOneworldBindingImpl applies the variables to the views. */
public abstract class FragmentOneworldBinding extends ViewDataBinding {
    @NonNull
    public final com.garrilix.common.widget.YuanbaoRecyclerView taskRecycler;
    @NonNull
    public final android.widget.TextView ybMaxText;
    @NonNull
    public final android.widget.TextView ybMinText;
    @NonNull
    public final android.widget.TextView ybNumText;
    @NonNull
    public final android.widget.ProgressBar ybProgress;
    /**
     * Typed as plain View, so callers can change visibility or listeners but need a cast for
     * anything layout-specific.
     */
    @NonNull
    public final View rewardLayout;
    @NonNull
    public final View loadingLayout;
    /**
     * taskLayout and yuanbaoLayout are declared as TextView, so only TextView members are
     * available without a cast.
     */
    @NonNull
    public final android.widget.TextView taskLayout;
    @NonNull
    public final android.widget.TextView yuanbaoLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Stored by the Impl's setViewModel; it stays null until that runs.
     */
    @Bindable
    protected com.brivalio.v.show.viewmodel.OneDayWorldViewModel viewModel;

    /**
     * The bound variable here is a fragment instance, not an interface; it stays null until
     * setProxy runs.
     */
    @Bindable
    protected com.brivalio.v.show.ui.fragment.OneDayWorldFragment proxy;

    protected FragmentOneworldBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrilix.common.widget.YuanbaoRecyclerView taskRecycler, android.widget.TextView ybMaxText, android.widget.TextView ybMinText, android.widget.TextView ybNumText, android.widget.ProgressBar ybProgress, View rewardLayout, View loadingLayout, android.widget.TextView taskLayout, android.widget.TextView yuanbaoLayout, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView titleText) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.taskRecycler = taskRecycler;
        this.ybMaxText = ybMaxText;
        this.ybMinText = ybMinText;
        this.ybNumText = ybNumText;
        this.ybProgress = ybProgress;
        this.rewardLayout = rewardLayout;
        this.loadingLayout = loadingLayout;
        this.taskLayout = taskLayout;
        this.yuanbaoLayout = yuanbaoLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    public static FragmentOneworldBinding bind(@NonNull View view) {
        // The cast assumes view is the root of a fragment_oneworld layout.
        return (FragmentOneworldBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_oneworld);
    }

    @NonNull
    public static FragmentOneworldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentOneworldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_oneworld, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOneworldBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tree is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    public abstract void setViewModel(@Nullable com.brivalio.v.show.viewmodel.OneDayWorldViewModel viewModel);

    public abstract void setProxy(@Nullable com.brivalio.v.show.ui.fragment.OneDayWorldFragment proxy);

    @Nullable
    public com.brivalio.v.show.viewmodel.OneDayWorldViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public com.brivalio.v.show.ui.fragment.OneDayWorldFragment getProxy() {
        return proxy;
    }
}
