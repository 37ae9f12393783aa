/*
 * Maps fourteen id-bearing views into slots 1-14 behind the root at slot 0. Five of them are kept
 * as tap targets and five as text views for the model's values. Dirty bits drive executeBindings:
 * 0x1 click, 0x2 vm, 0x4 a LiveData update, 0x8 full refresh. When a lifecycle owner is present,
 * setVm subscribes to five LiveData values; each update raises 0x4 and requests a rebind, and
 * executeBindings then copies their current values into the text views. Tap listeners are attached
 * only on a full refresh and all route through one dispatch method by source id.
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
 * Sends the settings, mode, income-statement and withdraw taps to click (sources 1-5); shows vm's profile and balance.
 */
public class FragmentWithdrawDepositBindingImpl extends FragmentWithdrawDepositBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Order matters: the constructor reads views by these positions, so inserting an id shifts
        // every index after it.
        int[] ids = {R.id.ivBg, R.id.ivHead, R.id.switchBg, R.id.tvNickname, R.id.tvUserId, R.id.tvSetting, R.id.tvModeRed, R.id.tvModeGold, R.id.tvBalanceTitle, R.id.tvBalanceValue, R.id.tvBalanceText, R.id.tvIncome, R.id.tvWithdraw, R.id.flFragment};
        // Slot equals list position plus one: ivBg 1, tvSetting 6, tvWithdraw 13, flFragment 14.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    @NonNull
    private final android.widget.TextView nickname;
    @NonNull
    private final android.widget.TextView userId;
    @NonNull
    private final android.widget.TextView balanceTitle;
    @NonNull
    private final android.widget.TextView balanceValue;
    @NonNull
    private final android.widget.TextView balanceText;
    @NonNull
    private final View[] clickViews;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;

    public FragmentWithdrawDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (unnamed.PullRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (View) bindings[3]
            );
        // Slots 4, 5 and 9-11 hold the nickname, the user id and the three balance texts, in the
        // order of the ids array.
        this.nickname = (android.widget.TextView) bindings[4];
        this.userId = (android.widget.TextView) bindings[5];
        this.balanceTitle = (android.widget.TextView) bindings[9];
        this.balanceValue = (android.widget.TextView) bindings[10];
        this.balanceText = (android.widget.TextView) bindings[11];
        // Settings, red mode, gold mode, income and withdraw views (slots 6, 7, 8, 12, 13).
        // Position i here gets callback i+1, which matches the switch in _internalCallbackOnClick.
        this.clickViews = new View[]{(View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[12], (View) bindings[13]};
        setRootTag(root);
        // Each callback carries its source id, which the dispatch switch maps to a ProxyClick
        // method, so these ids must stay in step with the clickViews order.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        mCallback3 = new BindingCallback(this, 3);
        mCallback4 = new BindingCallback(this, 4);
        mCallback5 = new BindingCallback(this, 5);
        // Called last, so the callbacks exist before the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8 alone. Since 0x8 lies inside mask 0xe,
                // executeBindings then both reattaches the listeners and rewrites the texts.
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

    /**
     * Returns false for any id other than click and vm, leaving both fields untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.WithdrawDepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick click) {
        this.click = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // No view depends on click: the dispatch reads the field at tap time, so a new handler
        // takes effect on the next tap without any listener being reattached.
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.WithdrawDepositViewModel vm) {
        this.vm = vm;
        // A null vm subscribes nothing, and executeBindings then leaves the texts as they were.
        if (vm != null) follow(vm.getNickname(), vm.getIdText(), vm.getBalanceTitle(), vm.getBalanceValue(), vm.getBalanceText());
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /** A change of a followed LiveData rebinds (0x4). */
    private void follow(LiveData<?>... data) {
        // Without a lifecycle owner nothing is observed, and later LiveData changes show only when
        // a setter or invalidateAll triggers a rebind. The owner must therefore be set before
        // setVm.
        if (getLifecycleOwner() == null) return;
        for (LiveData<?> d : data) {
            // LiveData calls the observer on the main thread while the owner is at least started,
            // and again with the latest value when the owner becomes active. The value itself is
            // unused, because executeBindings rereads every LiveData.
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
            // Copying and clearing under the lock means bits set during the view updates below
            // wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches listeners. The callback objects are final, so attaching
        // them once per refresh is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            View.OnClickListener[] callbacks = {mCallback1, mCallback2, mCallback3, mCallback4, mCallback5};
            for (int i = 0; i < callbacks.length; i++) clickViews[i].setOnClickListener(callbacks[i]);
        }
        com.brivalio.v.show.viewmodel.WithdrawDepositViewModel vm = this.vm;
        // Mask 0xe covers the vm, LiveData and full-refresh bits. For example, a LiveData update
        // leaves 0x4, and 0x4 & 0xe = 0x4, so all five texts are rewritten; a click-only change
        // (0x1) writes nothing.
        if ((dirtyFlags & 0xeL) != 0 && vm != null) {
            // Each getValue is read at bind time, so the text shows the latest value, and the
            // value is null before the LiveData receives one.
            this.nickname.setText(vm.getNickname().getValue());
            this.userId.setText(vm.getIdText().getValue());
            this.balanceTitle.setText(vm.getBalanceTitle().getValue());
            this.balanceValue.setText(vm.getBalanceValue().getValue());
            this.balanceText.setText(vm.getBalanceText().getValue());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so a setClick in between cannot swap the handler between the null
        // check and the call.
        com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick click = this.click;
        // Taps before setClick, or after setClick(null), are dropped.
        if (click == null) return;
        // Source ids 1-5 follow the clickViews order; any other id does nothing.
        switch(sourceId) {
            case 1: click.openUserSetting(); break;
            case 2: click.selectRedPaperMode(); break;
            case 3: click.selectGoldMode(); break;
            case 4: click.openIncomeStatement(); break;
            case 5: click.showWithdrawDialog(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
