/*
 * Keeps the dialog_make_payment ad container's visibility in step with the vip variable. A call to
 * setVip, or to setVariable with BR.vip, sets a dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the object lock and updates the container when vip or a
 * full invalidation is pending. The constructor calls invalidateAll, so the first pass always
 * runs.
 */
package com.brivalio.v.show.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;

import unnamed.BindingCallback;

/**
 * Hides the bottom ad container for vip.
 */
public class DialogMakePaymentBindingImpl extends DialogMakePaymentBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids array is empty, so the loop adds nothing and the map stays empty.
        sViewsWithIds = new SparseIntArray();
        int[] ids = {};
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }


    public DialogMakePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots, and slot 1 holds the ad container passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogMakePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. Assigning it replaces any pending bits, and
                // executeBindings' mask 0xa still covers 0x8.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false. A value that is not a Boolean throws ClassCastException at
        // the cast.
        if (BR.vip == variableId) {
            setVip((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVip(@Nullable Boolean vip) {
        this.vip = vip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vip);
        super.requestRebind();
    }
    /** A change of a followed LiveData rebinds (0x4). */
    private void follow(LiveData<?>... data) {
        if (getLifecycleOwner() == null) return;
        for (LiveData<?> d : data) {
            d.observe(getLifecycleOwner(), value -> {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                requestRebind();
            });
        }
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
            // Copying and clearing the bits in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass and loses nothing.
            mDirtyFlags = 0;
        }
        // vip (0x2) hides the ad container.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns null into false, so a null vip leaves the container VISIBLE.
            // Example: setVip(true) sets 0x2, 0x2 & 0xa is nonzero, and the container becomes
            // INVISIBLE, which still takes its space.
            this.adContainerFly.setVisibility(safeUnbox(vip) ? View.INVISIBLE : View.VISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
