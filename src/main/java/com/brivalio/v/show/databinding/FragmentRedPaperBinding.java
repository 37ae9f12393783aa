/*
 * Holds typed references to views of the fragment_red_paper layout plus two bindable variables, a
 * click proxy and a view model, and offers static factories that inflate that layout or attach to
 * an already inflated view. Each factory delegates to ViewDataBinding with the layout id and casts
 * the returned binding to this type. The no-component overloads pass DataBindingUtil's default
 * component to the overloads that take one explicitly.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public abstract class FragmentRedPaperBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView actionButton;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected RedPaperFragment.ClickProxy proxy;

    /**
     * Screen state read by the layout's binding expressions; may be null, as setViewModel accepts
     * null.
     */
    @Bindable
    protected RedPaperViewModel viewModel;

    /**
     * Receives every view the layout exposes, but only the twelve with public fields are kept; the
     * rest, such as shapeLayout, scrollView and firstText, are dropped after this call.
     */
    protected FragmentRedPaperBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mainLayout, ShapeConstraintLayout shapeLayout, ConstraintLayout contentLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView leftImage, ImageView rightImage, LinearLayout linearLayout, NestedScrollView scrollView, ProgressBar progressBar, RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText, TextView titleText, TextView subtitleText, ShapeTextView actionButton, TextView amountText, TextView statusText, TextView hintText, TextView lastText) {
        // _localFieldCount tells ViewDataBinding how many observable locals to track for
        // rebinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.leftImage = leftImage;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rightImage = rightImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Binds an existing root view using the default component; the view must come from
     * fragment_red_paper for the cast to succeed.
     */
    public static FragmentRedPaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Standard fragment path: with attachToRoot false, root only supplies layout params and the
     * caller adds the view itself.
     */
    @NonNull
    public static FragmentRedPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedPaperBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding registered for this layout id, so passing a
        // view from another layout fails.
        return (FragmentRedPaperBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_red_paper);
    }

    @NonNull
    @Deprecated
    public static FragmentRedPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through unchanged, so a null root means no parent layout
        // params are applied.
        return (FragmentRedPaperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_paper, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, for callers that add the root view themselves.
     */
    @NonNull
    public static FragmentRedPaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRedPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null root and false attach mean the inflated root gets no parent layout params until it
        // is added somewhere.
        return (FragmentRedPaperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_paper, null, false, bindingComponent);
    }

    /**
     * Accepts null.
     */
    public abstract void setProxy(@Nullable RedPaperFragment.ClickProxy clickProxy);

    public abstract void setViewModel(@Nullable RedPaperViewModel redPaperViewModel);
}
