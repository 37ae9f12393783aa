/*
 * Connects fragment_gold_coin's views to a WithdrawClickHandler and a RedPaperViewModel. The dirty
 * word holds four bits: 0x1 click, 0x2 vm, 0x4 a change in one of vm's LiveData, and 0x8 full
 * rebind. setVm registers observers on five of vm's LiveData; each observer sets 0x4 and requests
 * a rebind, and executeBindings then copies the current values into the views. setLifecycleOwner
 * has to be called before setVm, or no observer is registered.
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
 * Sends the withdraw button to click.onWithdrawClick (source 1) and the pay choices to selectWechat/selectAlipay (2, 3); shows vm's gold ingots, yuan value, rule and pay choice.
 */
public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets slot i + 1, so rvRedPaper is 1 and tvYbRule is 7. The constructor's
        // bindings[] casts follow this order, so reordering the array hands the wrong view to a
        // field.
        int[] ids = {R.id.rvRedPaper, R.id.tvYbNum, R.id.tvYbToYuan, R.id.tvSelectWechat, R.id.tvSelectAlipay, R.id.tvGoldWithdraw, R.id.tvYbRule};
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    @NonNull
    private final android.widget.TextView ybNum;
    @NonNull
    private final android.widget.TextView ybToYuan;
    @NonNull
    private final android.widget.TextView selectWechat;
    @NonNull
    private final android.widget.TextView selectAlipay;
    @NonNull
    private final android.widget.TextView withdraw;
    @NonNull
    private final android.widget.TextView ybRule;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;

    public FragmentGoldCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGoldCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.ybNum = (android.widget.TextView) bindings[2];
        this.ybToYuan = (android.widget.TextView) bindings[3];
        this.selectWechat = (android.widget.TextView) bindings[4];
        this.selectAlipay = (android.widget.TextView) bindings[5];
        this.withdraw = (android.widget.TextView) bindings[6];
        this.ybRule = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Source ids 1 to 3 select the onWithdrawClick, selectWechat and selectAlipay branches in
        // _internalCallbackOnClick.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        mCallback3 = new BindingCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It makes executeBindings attach the listeners and
                // also refresh the texts, since 0xe includes it.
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
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.GoldCoinFragment.WithdrawClickHandler) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.RedPaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.GoldCoinFragment.WithdrawClickHandler click) {
        this.click = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel vm) {
        this.vm = vm;
        // Observers are registered before the flag is set. With a null vm nothing is observed, and
        // the pass leaves the views as they were.
        if (vm != null) follow(vm.getUserYbNum(), vm.getYbToYuanText(), vm.getYbGuiZeUrl(), vm.getWechatSelected(), vm.getCanWithdraw());
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /** A change of a followed LiveData rebinds (0x4). */
    private void follow(LiveData<?>... data) {
        // Without a lifecycle owner there is nothing to observe with, so this returns silently and
        // later LiveData changes never set 0x4.
        if (getLifecycleOwner() == null) return;
        for (LiveData<?> d : data) {
            // The emitted value is ignored. The observer only marks 0x4, and executeBindings reads
            // every value fresh from vm.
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.withdraw.setOnClickListener(mCallback1);
            this.selectWechat.setOnClickListener(mCallback2);
            this.selectAlipay.setOnClickListener(mCallback3);
        }
        com.brivalio.v.show.viewmodel.RedPaperViewModel vm = this.vm;
        // 0xe is 0x2 | 0x4 | 0x8. Example: setClick alone leaves 0x1, and 0x1 & 0xe is 0, so no
        // text is rewritten; a LiveData emission leaves 0x4, which passes.
        if ((dirtyFlags & 0xeL) != 0 && vm != null) {
            this.ybNum.setText(vm.getUserYbNum().getValue());
            this.ybToYuan.setText(vm.getYbToYuanText().getValue());
            this.ybRule.setText(vm.getYbGuiZeUrl().getValue());
            // safeUnbox turns a null value into false, so with no selection selectWechat is dimmed
            // to 0.4 and selectAlipay is shown at full alpha.
            boolean wechat = safeUnbox(vm.getWechatSelected().getValue());
            this.selectWechat.setAlpha(wechat ? 1f : 0.4f);
            this.selectAlipay.setAlpha(wechat ? 0.4f : 1f);
            // Only an explicit FALSE disables withdraw; a null value leaves it enabled.
            this.withdraw.setEnabled(!Boolean.FALSE.equals(vm.getCanWithdraw().getValue()));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brivalio.v.show.ui.fragment.GoldCoinFragment.WithdrawClickHandler click = this.click;
        // With no handler every tap is dropped, and a source id outside 1 to 3 matches no case.
        if (click == null) return;
        switch(sourceId) {
            case 1: click.onWithdrawClick(); break;
            case 2: click.selectWechat(); break;
            case 3: click.selectAlipay(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
