/*
 * Binds the dialog's views to three variables using one dirty bit each plus a full-refresh bit.
 * The constructor maps the inflated layout into 11 slots, keeps the views it needs, creates two
 * click callbacks and marks everything for refresh. Each setter stores its value, sets its bit and
 * requests a rebind. executeBindings then takes the bits under the lock, updates only the views
 * fed by those bits and runs the included layout's binding last.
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
 * Sends the close icon's click to handler.closeDialog (source 1) and the open button's to handler.openRewardVideo (source 2); shows the ad mark with showAd and covers the dialog until resource succeeds.
 */
public class DialogDramaCircleRedBindingImpl extends DialogDramaCircleRedBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the close icon, 2 the open button and 3 the ad mark; slots 4 to 9
        // are the views found by id below, and 10 is the included state layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_drama_red_state"}, new int[] {10}, new int[] {R.layout.layout_drama_red_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tap_one, 4);
        sViewsWithIds.put(R.id.tv_tap_two, 5);
        sViewsWithIds.put(R.id.tv_max_reward, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    public DialogDramaCircleRedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogDramaCircleRedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.brivalio.v.show.databinding.LayoutDramaRedStateBinding) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView1.setTag(null);
        this.btnOpen.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // The 1 and 2 passed here are the source ids that _internalCallbackOnClick switches on,
        // and they must match its cases.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        // Replaces the all-ones initial flags with 0x8 alone, the full-refresh bit that every
        // check in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 handler, 0x2 showAd, 0x4 resource, 0x8 everything; the included
                // binding is invalidated too.
                mDirtyFlags = 0x8L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, so a caller waiting on this binding
        // also waits for it.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller knows this layout lacks that variable; a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.ActionHandler) variable);
        }
        else if (BR.showAd == variableId) {
            setShowAd((java.lang.Boolean) variable);
        }
        else if (BR.resource == variableId) {
            setResource((com.garrilix.common.network.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.ActionHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            // No view reads handler during binding, because the clicks read mHandler when they
            // fire; this bit only triggers a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
    public void setResource(@Nullable com.garrilix.common.network.Resource resource) {
        this.mResource = resource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.resource);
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
            // Taking and clearing the bits together under the lock means a setter that runs
            // mid-binding leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are set only on full refresh; they never need changing, because the
            // handler is looked up at click time.
            mboundView1.setOnClickListener(mCallback1);
            this.btnOpen.setOnClickListener(mCallback2);
        }
        // showAd (0x2) shows the ad mark; resource (0x4) covers the dialog with its state until SUCCESS.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox maps null to false, so the mark stays hidden until showAd is set to true.
            mboundView3.setVisibility(safeUnbox(mShowAd) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0 && contentBinding != null) {
            com.garrilix.common.network.Resource resource = this.mResource;
            // A null resource counts as LOADING. Example: ERROR shows the cover with
            // drama_load_failed, while SUCCESS hides it, though its text is still set to
            // drama_loading.
            com.garrilix.common.network.Status status = resource == null ? com.garrilix.common.network.Status.LOADING : resource.getStatus();
            contentBinding.getRoot().setVisibility(status == com.garrilix.common.network.Status.SUCCESS ? View.GONE : View.VISIBLE);
            contentBinding.stateText.setText(status == com.garrilix.common.network.Status.ERROR ? R.string.drama_load_failed : R.string.drama_loading);
        }
        // Runs the included layout's pending bindings after this layout's own.
        executeBindingsOn(contentBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local once; a null handler makes the click do nothing.
                com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.ActionHandler handler = this.mHandler;
                if (handler != null) {
                    handler.closeDialog();
                }
                break;
            }
            case 2: {
                com.brivalio.v.show.ui.dialog.DramaCircleRedDialog.ActionHandler handler = this.mHandler;
                if (handler != null) {
                    handler.openRewardVideo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
