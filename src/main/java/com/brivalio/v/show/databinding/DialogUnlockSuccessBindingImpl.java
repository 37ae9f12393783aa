/*
 * Wires the result dialog's close icon and confirm button to the clicks variable. The constructor
 * maps nine views, clears the tags on the three it handles, creates callbacks numbered 1 and 2,
 * and requests a full first bind. executeBindings attaches the two listeners only when the
 * full-invalidate bit 0x2 is pending. Each click looks up the current clicks object, so a
 * setClicks call, which sets bit 0x1, takes effect without a view update.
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
 * Sends the close icon's click to clicks.cancel (source 1) and the confirm button's to clicks.confirm (source 2).
 */
public class DialogUnlockSuccessBindingImpl extends DialogUnlockSuccessBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The six display views are found by id and fill slots 3 to 8. Slots 0 to 2 are the root,
        // the close icon and the confirm button, cast below.
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.gold_text, 4);
        sViewsWithIds.put(R.id.yb_text, 5);
        sViewsWithIds.put(R.id.desc_text, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.progress_text, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    public DialogUnlockSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogUnlockSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's field-name order, not slot order. For example,
        // descText is slot 6 but the second view argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView1.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on: 1 calls
        // cancel and 2 calls confirm.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces a pending 0x1, which executeBindings does not test.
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
        // Any other id returns false. A value of the wrong type throws ClassCastException.
        if (BR.clicks == variableId) {
            setClicks((com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.ResultClicks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClicks(@Nullable com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.ResultClicks clicks) {
        this.mClicks = clicks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clicks);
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
            // The bits are read and cleared together under the lock, so a setter that runs during
            // the pass schedules a new pass and keeps its bit.
            mDirtyFlags = 0;
        }
        // Example: after setClicks alone, dirtyFlags is 0x1, 0x1 & 0x2 is 0, and no view is
        // touched.
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.ResultClicks clicks = this.mClicks;
                // A click before setClicks, or after clicks is set to null, does nothing.
                if (clicks != null) {
                    clicks.cancel();
                }
                break;
            }
            case 2: {
                com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.ResultClicks clicks = this.mClicks;
                if (clicks != null) {
                    clicks.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
