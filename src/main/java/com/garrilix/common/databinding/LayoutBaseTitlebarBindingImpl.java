/*
 * Keeps the title bar's toolbar colour in step with mIsTransparent. Setters and invalidateAll only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then repaints the toolbar if any relevant bit was set.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BR;
import com.garrilix.common.R;

/**
 * Paints the toolbar transparent while mIsTransparent is true, white otherwise.
 */
public class LayoutBaseTitlebarBindingImpl extends LayoutBaseTitlebarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title has no binding expression, so it is found by its id and placed at slot 2 of
        // the three-slot bindings array; the root is slot 0 and the toolbar slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutBaseTitlebarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBaseTitlebarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tbTitleBar.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the toolbar colour is set on the first pass even if
        // mIsTransparent is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x2L;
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
        if (BR.mIsTransparent == variableId) {
            setMIsTransparent((java.lang.Boolean) variable);
        }
        else {
            // Any variable id other than BR.mIsTransparent is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMIsTransparent(@Nullable java.lang.Boolean MIsTransparent) {
        this.mIsTransparent = MIsTransparent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mIsTransparent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mIsTransparent (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null mIsTransparent into false, so null or false gives white and
            // only true gives transparent; for example, setMIsTransparent(true) sets 0x1 and the
            // next pass paints TRANSPARENT.
            this.tbTitleBar.setBackgroundColor(safeUnbox(mIsTransparent) ? android.graphics.Color.TRANSPARENT : android.graphics.Color.WHITE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
