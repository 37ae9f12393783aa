/*
 * Routes the about-us back button click to the proxy fragment. The constructor maps three views,
 * clears the tags on the root and the back icon, creates one callback and requests a full first
 * bind. executeBindings attaches that callback only when the full-invalidate bit 0x4 is pending.
 * Each click reads the current proxy, so a later setProxy, which marks 0x2 and rebinds, needs no
 * listener change.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;

import unnamed.BindingCallback;

/**
 * Sends the back button's click (source 1) to proxy.finishActivity().
 */
public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The version text is found by id and fills slot 2. Slots 0 and 1 are the root and the
        // back icon.
        sViewsWithIds.put(R.id.version_text, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;

    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        // This is the only callback, so _internalCallbackOnClick ignores the sourceId.
        mCallback1 = new BindingCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces a pending 0x2, which executeBindings does not test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.common.destroy.UserMeSettingModel) variable);
        }
        else if (BR.proxy == variableId) {
            setProxy((com.brivalio.v.show.ui.fragment.AboutUsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.common.destroy.UserMeSettingModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setProxy(@Nullable com.brivalio.v.show.ui.fragment.AboutUsFragment proxy) {
        this.proxy = proxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits under one lock keeps any bit set during the pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: after setProxy alone, dirtyFlags is 0x2, 0x2 & 0x4 is 0, and the listener
            // already attached is left as it is.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brivalio.v.show.ui.fragment.AboutUsFragment proxy = this.proxy;
        // A click while proxy is null does nothing.
        if (proxy != null) {
            proxy.finishActivity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
