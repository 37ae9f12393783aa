/*
 * Attaches two click callbacks to the SMS verification buttons, forwards them to the click handler
 * and applies no other expressions. The listeners are set on the full-refresh bit 0x4 that
 * invalidateAll sets. Each click reads the handler field at that moment, so setClick's bit 0x1
 * does not change what executeBindings does. setVm only stores the view model.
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
 * Sends the send-code button (source 1) to click.sendCode() and the bind button (source 2) to
 * click.submitBind(); the layout reads nothing from vm.
 */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar and both edit texts take slots 3 to 5 by id. Slots 1 and 2 are the two
        // buttons, found by their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_code, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    public FragmentSmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the send-code button, slot 2 the bind button, slot 5 the code field and slot 4
        // the phone field, passed in the base constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.btnSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select sendCode and submitBind in _internalCallbackOnClick.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment leaves only the full-refresh bit, which makes the next pass
                // attach both listeners.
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
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.SMSVerificationFragment.ClickHandler) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.SMSVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.SMSVerificationFragment.ClickHandler click) {
        this.click = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.SMSVerificationViewModel vm) {
        // Stores the view model without any dirty bit or rebind; no expression reads it.
        this.vm = vm;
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
        // After setClick alone the bits are 0x1, so this test fails and the listeners stay
        // attached; they find the new handler through the field when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSendCode.setOnClickListener(mCallback1);
            this.btnSubmit.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brivalio.v.show.ui.fragment.SMSVerificationFragment.ClickHandler click = this.click;
        // Without a handler the click is dropped.
        if (click == null) {
            return;
        }
        // Any id other than 1 goes to submitBind; the constructor only ever creates ids 1 and 2.
        if (sourceId == 1) {
            click.sendCode();
        } else {
            click.submitBind();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
