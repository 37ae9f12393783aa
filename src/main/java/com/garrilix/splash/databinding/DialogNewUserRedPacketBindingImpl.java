/*
 * Data binding for the new-user red packet dialog: it finds the five views that have ids once,
 * then wires the two image views' clicks to the dialog's click handler. setClick and invalidateAll
 * mark dirty bits and ask for a rebind. executeBindings later takes and clears those bits under
 * the object lock, and when either bit is set it replaces both click listeners from the current
 * handler.
 */
package com.garrilix.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.splash.BR;
import com.garrilix.splash.R;
import com.garrilix.splash.dialog.NewUserRedPacketDialog;

/** Dirty bits: 0x1 click, 0x2 rebind everything. The take image calls click.onClick(), the close image click.onClose(). */
public class DialogNewUserRedPacketBindingImpl extends DialogNewUserRedPacketBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: root 0, actionIv 1, closeIv 2, moneyTv 3, downTimeTv 4, autoTakeTv 5.
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the bindings array that mapBindings fills. The
        // constructor casts those same slots to view types, so a slot number and its cast must
        // change together.
        sViewsWithIds.put(R.id.action_iv, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.money_tv, 3);
        sViewsWithIds.put(R.id.down_time_tv, 4);
        sViewsWithIds.put(R.id.auto_take_tv, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, which still
     * reads as pending.
     */
    private long mDirtyFlags = -1L;

    public DialogNewUserRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root and 1 to 5 for the views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogNewUserRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This schedules the first executeBindings, so the listeners get set (to null while no
        // handler is given) even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already passes the 0x3 test in
            // executeBindings; a pending 0x1 would add nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the click variable is known here; any other id returns false, so the caller can
        // tell it was not applied.
        if (BR.click == variableId) {
            setClick((NewUserRedPacketDialog.ClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable NewUserRedPacketDialog.ClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // ORs in 0x1 so that a pending full rebind (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setClick that arrives during this pass sets a
            // fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            final NewUserRedPacketDialog.ClickHandler click = mClick;
            // A null handler clears both listeners. The lambdas capture the local copy, so a later
            // setClick changes nothing until the next rebind.
            actionIv.setOnClickListener(click == null ? null : v -> click.onClick());
            closeIv.setOnClickListener(click == null ? null : v -> click.onClose());
        }
    }
}
