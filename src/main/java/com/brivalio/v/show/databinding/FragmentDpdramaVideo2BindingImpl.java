/*
 * Binds fragment_dpdrama_video2, which has no variables, by splitting its views into twelve slots:
 * the root FrameLayout at 0, the included layout_home_add_money binding at 1, and ten id-tagged
 * views at 2 to 11 that go to the superclass constructor. Its only state is one dirty-flag word
 * guarded by synchronized(this). invalidateAll, hasPendingBindings and executeBindings also act on
 * the included binding addMoneyAnim, so the include's work is scheduled and run through this
 * binding.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

/**
 * This layout has no bound values; executeBindings only runs the included overlay's bindings.
 */
public class FragmentDpdramaVideo2BindingImpl extends FragmentDpdramaVideo2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the twelve slots. The include is registered under parent slot 0, the root, and
        // its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"layout_home_add_money"}, new int[] {1}, new int[] {R.layout.layout_home_add_money});
        // Maps each view id to its slot in the bindings array. The constructor's casts depend on
        // these numbers, so changing one without its cast reads the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gold_text, 2);
        sViewsWithIds.put(R.id.yb_target, 3);
        sViewsWithIds.put(R.id.yb_text, 4);
        sViewsWithIds.put(R.id.iv_customservice, 5);
        sViewsWithIds.put(R.id.primary_button, 6);
        sViewsWithIds.put(R.id.sign_icon_view, 7);
        sViewsWithIds.put(R.id.sign_target, 8);
        sViewsWithIds.put(R.id.sign_total_money_text, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDpdramaVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDpdramaVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brivalio.v.show.databinding.LayoutHomeAddMoneyBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (unnamed.PullRefreshLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout-assigned tag on the root frame; setRootTag then stores this binding on
        // root so later lookups on that view find it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses. Overwriting the word, which starts as all
                // ones, marks one full pass as pending.
                mDirtyFlags = 0x1L;
        }
        addMoneyAnim.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because it runs from this binding's
        // executeBindings.
        if (addMoneyAnim.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is refused and false is returned.
        variableSet = false;
            return variableSet;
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
            // Clearing the word under the lock lets a flag set during this pass survive for the
            // next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addMoneyAnim);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
