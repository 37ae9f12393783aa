/*
 * Fills the reward-overlay binding from an inflated layout and tracks whether it needs a rebind.
 * mapBindings collects the root and six id-tagged views into a seven-slot array, and the private
 * constructor passes them to the parent. The root, in slot 0, becomes the addAnimLay field rather
 * than a separate private field. With no variables accepted and no fields observed, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty flags.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class LayoutHomeAddMoneyBindingImpl extends LayoutHomeAddMoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The add_gold_text and add_yb_text ids land in slots 4 and 6, which the constructor
        // passes on as goldText and ybText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_anim_content_lay, 1);
        sViewsWithIds.put(R.id.anim_red_lay, 2);
        sViewsWithIds.put(R.id.coin_source, 3);
        sViewsWithIds.put(R.id.add_gold_text, 4);
        sViewsWithIds.put(R.id.anim_yb_lay, 5);
        sViewsWithIds.put(R.id.add_yb_text, 6);
    }

    public LayoutHomeAddMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutHomeAddMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // addAnimLay is the root, so its layout tag is cleared here before setRootTag stores this
        // binding on the same view.
        this.addAnimLay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the pending flags under the lock; no view is written, because nothing is
     * bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
