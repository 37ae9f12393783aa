/*
 * Builds the quiz-fragment binding from an inflated layout and keeps a dirty-flag record of
 * whether a rebind is pending. The public constructor has mapBindings gather the root FrameLayout
 * and six id-tagged views into a seven-slot array. The private one casts each slot for the parent,
 * keeps the root in mboundView0 and stores this binding on it. Because setVariable accepts nothing
 * and onFieldChange reports no change, executeBindings only clears the flags.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class ToolFragmentQuizBindingImpl extends ToolFragmentQuizBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draw_style1_frame, 1);
        sViewsWithIds.put(R.id.layout_top_redpaper_yuanbao, 2);
        sViewsWithIds.put(R.id.answer_interval_view, 3);
        sViewsWithIds.put(R.id.reward_small_redpaper, 4);
        sViewsWithIds.put(R.id.reward_fb, 5);
        sViewsWithIds.put(R.id.fl_anim, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ToolFragmentQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: answer_interval_view, in slot 3,
        // goes first, and draw_style1_frame, in slot 1, goes second.
        super(bindingComponent, root, 0
            , (com.brivalio.reward.show.ui.view.AnswerIntervalView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (com.brivalio.reward.show.ui.view.DoubleRedPaperView) bindings[5]
            , (com.brivalio.reward.show.ui.view.SingleRedPaperView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        mboundView0.setTag(null);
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
     * Resets the flags to 0 without first copying them into a local, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
