/*
 * Connects the unlock dialog's views to its two variables. The constructor takes six mapped views,
 * clears the tags on the four it handles, builds click callbacks numbered 1 and 2, and requests a
 * full first bind. executeBindings attaches the callbacks only on a full invalidation and updates
 * the ad container when showAd changes. Each click reads the current clickHandler, so replacing
 * the handler needs no rebind. The dirty bits are 0x1 for clickHandler, 0x2 for showAd and 0x4 for
 * a full invalidation.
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
 * Sends the close icon's click to clickHandler.onCloseClick (source 1) and the unlock button's to clickHandler.onUnlockClick (source 2); shows the ad container with showAd.
 */
public class DialogUnlockDramaBindingImpl extends DialogUnlockDramaBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two text views are found by id and fill slots 4 and 5. Slots 0 to 3 are the root,
        // the close icon, the unlock button and the ad container, which the constructor casts
        // below.
        sViewsWithIds.put(R.id.tv_unlock_count_des, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    public DialogUnlockDramaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, for indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogUnlockDramaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view carried for binding, once the view has been mapped.
        mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView1.setTag(null);
        this.btnUnlock.setTag(null);
        this.adContainer.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits. Both branches of executeBindings test
                // 0x4, so every bound view is refreshed anyway.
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
        // Unknown ids return false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.clickHandler == variableId) {
            setClickHandler((com.brivalio.v.show.ui.dialog.DramaUnlockDialog.UnlockClickHandler) variable);
        }
        else if (BR.showAd == variableId) {
            setShowAd((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.brivalio.v.show.ui.dialog.DramaUnlockDialog.UnlockClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // executeBindings does not test 0x1, so this rebind changes no view. The new handler
            // takes effect because clicks read mClickHandler when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setShowAd(@Nullable java.lang.Boolean showAd) {
        this.mShowAd = showAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showAd);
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
        // The callback objects never change, so the listeners are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            this.btnUnlock.setOnClickListener(mCallback2);
        }
        // showAd (0x2) shows the ad container under the dialog.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps null to false. Example: setShowAd(null) sets 0x2, 0x2 & 0x6 is
            // nonzero, and the container becomes GONE and takes no space.
            this.adContainer.setVisibility(safeUnbox(mShowAd) ? View.VISIBLE : View.GONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.brivalio.v.show.ui.dialog.DramaUnlockDialog.UnlockClickHandler clickHandler = this.mClickHandler;
                // A click before any handler is set does nothing.
                if (clickHandler != null) {
                    clickHandler.onCloseClick();
                }
                break;
            }
            case 2: {
                com.brivalio.v.show.ui.dialog.DramaUnlockDialog.UnlockClickHandler clickHandler = this.mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onUnlockClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
