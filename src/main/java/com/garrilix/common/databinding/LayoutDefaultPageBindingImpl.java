/*
 * Binds the error page: errorDes goes into the error TextView, and the retry view gets one click
 * listener that forwards to the callback. Changes set bits in mDirtyFlags (0x1 callback, 0x2
 * errorDes, 0x4 full rebind) and request a rebind. executeBindings takes and clears the bits under
 * the lock and updates only the views those bits touch.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BR;

import unnamed.BindingCallback;

/**
 * Shows errorDes and sends the retry button's click (source 1) to callback.reload().
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views are reached through binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvErrorDes.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to install.
        mCallback1 = new BindingCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit: it makes the next pass set both the text and the
                // listener.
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
        if (BR.callback == variableId) {
            setCallback((com.garrilix.common.network.Refreshable) variable);
        }
        else if (BR.errorDes == variableId) {
            setErrorDes((java.lang.String) variable);
        }
        else {
            // Ids other than callback and errorDes are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.garrilix.common.network.Refreshable Callback) {
        this.callback = Callback;
        synchronized(this) {
            // A callback change alone touches no view, since the listener reads the field at click
            // time rather than at bind time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setErrorDes(@Nullable java.lang.String ErrorDes) {
        this.errorDes = ErrorDes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorDes);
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
            mDirtyFlags = 0;
        }
        // 0x6 covers errorDes (0x2) or a full rebind (0x4); for example, setErrorDes alone leaves
        // 0x2, and 0x2 & 0x6 is non-zero, so the text is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvErrorDes.setText(errorDes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full rebind, which here happens once from the constructor unless
            // invalidateAll is called again.
            this.tvRetry.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback is read when the click happens; with none set the click does nothing.
        com.garrilix.common.network.Refreshable callback = this.callback;
        if (callback != null) {
            callback.reload();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
