/*
 * Wires fragment_drama_detail into eight binding slots: root frame 0, two LinearLayouts at 1 and 3
 * that host the top-gold and drama-info includes at 5 and 6, ivPause at 2, the status-bar view at
 * 4, and the add-money include at 7 under the root. Each setter stores its variable, sets its
 * dirty bit (click 0x1, vm 0x2) and asks for a rebind. executeBindings acts only on the 0x4
 * full-rebind bit and then runs the three includes. The two BindingCallback listeners carry source
 * ids that pick the branch in _internalCallbackOnClick, which reads mClick when the click happens.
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
 * Sends the pause icon's click to click.onEnergyBadgeClick (source 1) and the bottom bar's to click.showEpisodeSheet (source 2).
 */
public class FragmentDramaDetailBindingImpl extends FragmentDramaDetailBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // setIncludes takes the parent slot, the include names, their slots and their layout ids:
        // parent 0 hosts slot 7, parent 1 hosts slot 5 and parent 3 hosts slot 6.
        sIncludes.setIncludes(0, new String[] {"layout_drama_add_money"}, new int[] {7}, new int[] {R.layout.layout_drama_add_money});
        sIncludes.setIncludes(1, new String[] {"layout_drama_top_gold"}, new int[] {5}, new int[] {R.layout.layout_drama_top_gold});
        sIncludes.setIncludes(3, new String[] {"layout_drama_info"}, new int[] {6}, new int[] {R.layout.layout_drama_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    public FragmentDramaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDramaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.brivalio.v.show.databinding.LayoutDramaAddMoneyBinding) bindings[7]
            , (com.brivalio.v.show.databinding.LayoutDramaInfoBinding) bindings[6]
            , (com.brivalio.v.show.databinding.LayoutDramaTopGoldBinding) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        this.ivPause.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values switched on in _internalCallbackOnClick. The
        // listeners are built once and reused across passes.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the variable bits 0x1 and 0x2 stay clear until a
                // setter runs.
                mDirtyFlags = 0x4L;
        }
        includeTopGold.invalidateAll();
        includeDramaInfo.invalidateAll();
        includeAddMoney.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work makes this whole binding pending, since executeBindings
        // runs all three.
        if (includeTopGold.hasPendingBindings()) {
            return true;
        }
        if (includeDramaInfo.hasPendingBindings()) {
            return true;
        }
        if (includeAddMoney.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.ClickProxy) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.DPDramaDetailViewModel) variable);
        }
        else {
            // An id other than click or vm is left unset and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.ClickProxy click) {
        this.mClick = click;
        synchronized(this) {
            // Only records that click changed. No view reads it during binding, so this bit alone
            // changes nothing on screen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.DPDramaDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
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
        // Listeners are attached only on a full rebind because the callbacks fetch mClick at click
        // time. Example: the constructor leaves 0x4, so both listeners attach. A later setClick
        // sets 0x1; 0x1 & 0x4 is 0, so the listeners stay and the next tap reaches the new click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivPause.setOnClickListener(mCallback1);
            mboundView3.setOnClickListener(mCallback2);
        }
        // Each include's pending bindings run in this same pass, whatever this binding's own flags
        // were.
        executeBindingsOn(includeTopGold);
        executeBindingsOn(includeDramaInfo);
        executeBindingsOn(includeAddMoney);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // Copying the field once means the null check and the call see the same object,
                // even if setClick runs between them.
                com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.ClickProxy click = this.mClick;
                if (click != null) {
                    click.onEnergyBadgeClick();
                }
                break;
            }
            case 2: {
                com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.ClickProxy click = this.mClick;
                if (click != null) {
                    click.showEpisodeSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
