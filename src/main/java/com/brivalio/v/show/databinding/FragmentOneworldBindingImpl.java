/*
 * Binds the one-day-world layout: it fills two text views from the view model's gold and yuanbao
 * LiveData and sends clicks on one text view to the proxy. Setters store a variable, set a dirty
 * bit and request a rebind, and LiveData observers set bit 0x4. executeBindings later takes and
 * clears all bits and applies only the parts they touch. The bits are 0x1 proxy, 0x2 viewModel,
 * 0x4 LiveData change and 0x8 full refresh. The proxy is read only when a click arrives, so
 * changing it needs no view update.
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
 * Sends the yuanbao button to proxy.onYuanbaoClick (source 1); shows viewModel's gold and yuanbao reward texts.
 */
public class FragmentOneworldBindingImpl extends FragmentOneworldBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's position plus one is its slot in the bindings array, so taskRecycler lands in
        // slot 1 and tvYuanbao in slot 12; the casts in the private constructor depend on this
        // order.
        int[] ids = {R.id.taskRecycler, R.id.ybMaxText, R.id.ybMinText, R.id.ybNumText, R.id.ybProgress, R.id.rewardLayout, R.id.loadingLayout, R.id.taskLayout, R.id.yuanbaoLayout, R.id.scrollView, R.id.titleText, R.id.tvYuanbao};
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    @NonNull
    private final android.widget.TextView yuanbaoButton;
    @NonNull
    private final View.OnClickListener mCallback1;

    public FragmentOneworldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: slot 0 is the root and slots 1 to 12 are the ids above, which
        // mapBindings fills by walking the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOneworldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.YuanbaoRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.yuanbaoButton = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick checks before it calls onYuanbaoClick.
        mCallback1 = new BindingCallback(this, 1);
        // Sets bit 0x8 so the first pass attaches the click listener and reads the view model if
        // one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR; 0x8 alone is enough because it
                // lies inside the 0xe text mask as well.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.brivalio.v.show.viewmodel.OneDayWorldViewModel) variable);
        }
        else if (BR.proxy == variableId) {
            setProxy((com.brivalio.v.show.ui.fragment.OneDayWorldFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.OneDayWorldViewModel viewModel) {
        this.viewModel = viewModel;
        // Observers are added only when a lifecycle owner is already set, so setLifecycleOwner
        // must come before setViewModel for LiveData changes to refresh the texts.
        if (viewModel != null) follow(viewModel.getGoldText(), viewModel.getYbText());
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setProxy(@Nullable com.brivalio.v.show.ui.fragment.OneDayWorldFragment proxy) {
        this.proxy = proxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }
    /** A change of a followed LiveData rebinds (0x4). */
    private void follow(LiveData<?>... data) {
        if (getLifecycleOwner() == null) return;
        for (LiveData<?> d : data) {
            // The emitted value is ignored; the observer only marks 0x4, and executeBindings
            // re-reads getValue() from both LiveData.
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
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.yuanbaoButton.setOnClickListener(mCallback1);
        }
        com.brivalio.v.show.viewmodel.OneDayWorldViewModel viewModel = this.viewModel;
        // 0xe covers the viewModel, LiveData and full-refresh bits. Example: after setProxy alone
        // the bits are 0x1, 0x1 & 0xe is 0 and the texts stay as they are; after a LiveData change
        // the bits are 0x4 and both texts reload. A null view model skips the block.
        if ((dirtyFlags & 0xeL) != 0 && viewModel != null) {
            this.taskLayout.setText(viewModel.getGoldText().getValue());
            this.yuanbaoLayout.setText(viewModel.getYbText().getValue());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brivalio.v.show.ui.fragment.OneDayWorldFragment proxy = this.proxy;
        // A click before any proxy is set does nothing.
        if (proxy != null && sourceId == 1) {
            proxy.onYuanbaoClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
