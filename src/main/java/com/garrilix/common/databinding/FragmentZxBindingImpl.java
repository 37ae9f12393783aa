/*
 * Concrete binding for fragment_zx that wires three views to ZXFragment click methods. The
 * constructor resolves views from six slots, creates one click callback for each source id 1 to 3,
 * and calls invalidateAll, whose 0x4 flag makes the first executeBindings attach those callbacks.
 * setFragment only stores the fragment and marks 0x2. The callbacks read the field at click time,
 * so swapping fragments never requires reattaching listeners. _internalCallbackOnClick routes each
 * source id to the fragment and does nothing while it is null.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BR;
import com.garrilix.common.R;

import unnamed.BindingCallback;

public class FragmentZxBindingImpl extends FragmentZxBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only two views carry ids here; slots 1 to 3 are the views with click expressions, which
        // mapBindings finds by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.webview_id, 4);
        sViewsWithIds.put(R.id.usersetting_top, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentZxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentZxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: actionTextView 1, secondaryTextView 2, imageView 3, webView 4,
        // settingTextView 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.garrilix.common.webview.JLWebView) bindings[4]
            );
        // Clears the tags mapBindings relied on; setRootTag then attaches this binding to root.
        this.actionTextView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingCallback(this, 3);
        // Together with mCallback3 above, these ids match the cases in _internalCallbackOnClick
        // and are attached in executeBindings: 1 to actionTextView, 2 to secondaryTextView, 3 to
        // imageView.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit that executeBindings checks before attaching
                // listeners; it also replaces the all-ones initializer, which runs right after
                // super() returns.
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

    /**
     * Returns false only for ids other than the two variables; a value of the wrong type for a
     * matched id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userMeSettingModel == variableId) {
            setUserMeSettingModel((com.garrilix.common.destroy.UserMeSettingModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.garrilix.common.destroy.ZXFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserMeSettingModel(@Nullable com.garrilix.common.destroy.UserMeSettingModel UserMeSettingModel) {
    }

    @Override
    public void setFragment(@Nullable com.garrilix.common.destroy.ZXFragment Fragment) {
        this.fragment = Fragment;
        // 0x2 marks a fragment change, but executeBindings acts only on 0x4, so this rebind
        // attaches nothing; the new value takes effect because clicks read this.fragment.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the bindable fragment property before scheduling the rebind.
        notifyPropertyChanged(BR.fragment);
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
            // Copy and clear under the lock, so a flag set while binding runs is kept for the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x4, so the three listeners are attached; a
        // later setFragment leaves only 0x2, this test fails and nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionTextView.setOnClickListener(mCallback1);
            this.imageView.setOnClickListener(mCallback3);
            this.secondaryTextView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 (actionTextView) calls onSettingClick, while sources 2 and 3
            // (secondaryTextView and imageView) both call onBackClick; a null fragment turns any
            // click into a no-op.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.common.destroy.ZXFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onSettingClick();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.common.destroy.ZXFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onBackClick();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.common.destroy.ZXFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
