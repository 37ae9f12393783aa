/*
 * Binds the red-paper withdraw layout to a view model of eight LiveData values and forwards clicks
 * on five views to the proxy's four handlers. setProxy and setViewModel store their variable and
 * set bit 0x1 or 0x2, each LiveData observer sets 0x4, and invalidateAll sets 0x8. executeBindings
 * takes and clears the bits. It attaches click listeners only on 0x8, and it reloads every text,
 * enabled state, alpha and visibility whenever any of 0x2, 0x4 or 0x8 is set. Clicks read the
 * proxy at that moment, so a later setProxy takes effect without a rebind.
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
 * Sends the withdraw button to proxy.onWithdrawClick (source 1), the random-withdraw text and image to onSjtxClick (2),
 * the WeChat/Alipay icons to onSwitchOn/onSwitchOff (3, 4); shows viewModel's balance, counts and pay choice.
 */
public class FragmentRedPaperBindingImpl extends FragmentRedPaperBinding implements BindingCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        int[] ids = {R.id.shapeLayout, R.id.contentLayout, R.id.firstImage, R.id.secondImage, R.id.thirdImage, R.id.leftImage, R.id.rightImage,
                R.id.linearLayout, R.id.scrollView, R.id.progressBar, R.id.recyclerView, R.id.firstText, R.id.secondText, R.id.thirdText,
                R.id.titleText, R.id.subtitleText, R.id.actionButton, R.id.amountText, R.id.statusText, R.id.hintText, R.id.lastText};
        // Each id's position plus one is its slot: shapeLayout is 1, thirdImage 5, firstText 12
        // and lastText 21. The casts in the private constructor depend on this order.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;

    public FragmentRedPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 22 slots: the root in slot 0 plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentRedPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the plain tag on mainLayout, which served only to locate it.
        this.mainLayout.setTag(null);
        // Slots 5, 12 and 21 hold the thirdImage, firstText and lastText views, which the super
        // constructor also receives; these fields keep extra references to them for the click and
        // text bindings.
        this.thirdImageView = (android.widget.ImageView) bindings[5];
        this.firstTextView = (android.widget.TextView) bindings[12];
        this.lastTextView = (android.widget.TextView) bindings[21];
        setRootTag(root);
        // Source ids 1 to 4 are the cases _internalCallbackOnClick switches on; mCallback2 is
        // shared by two views.
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        mCallback3 = new BindingCallback(this, 3);
        mCallback4 = new BindingCallback(this, 4);
        invalidateAll();
    }

    @NonNull
    private final android.widget.ImageView thirdImageView;
    @NonNull
    private final android.widget.TextView firstTextView;
    @NonNull
    private final android.widget.TextView lastTextView;

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.proxy == variableId) {
            setProxy((com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickProxy) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.brivalio.v.show.viewmodel.RedPaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxy(@Nullable com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickProxy proxy) {
        this.proxy = proxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    /** The view model's LiveData are followed with the binding's lifecycle owner; a change rebinds (0x4). */
    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel viewModel) {
        this.viewModel = viewModel;
        // Nothing is observed while no lifecycle owner is set, so setLifecycleOwner must come
        // before this call for later LiveData changes to show up.
        if (viewModel != null && getLifecycleOwner() != null) {
            for (LiveData<?> data : new LiveData<?>[]{viewModel.getGoldToYuan(), viewModel.getUserGoldNum(), viewModel.getTiXianTodayText(),
                    viewModel.getWithdrawButtonText(), viewModel.isWeChatWithdraw(), viewModel.getCanWithdrawLive(), viewModel.getSjtxSwitch(), viewModel.getGlGuiZeUrl()}) {
                data.observe(getLifecycleOwner(), value -> {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    requestRebind();
                });
            }
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        if ((dirtyFlags & 0x8L) != 0) {
            // thirdImageView and firstTextView both use mCallback2, so a click on either one calls
            // onSjtxClick.
            this.actionButton.setOnClickListener(mCallback1);
            this.thirdImageView.setOnClickListener(mCallback2);
            this.firstTextView.setOnClickListener(mCallback2);
            this.leftImage.setOnClickListener(mCallback3);
            this.rightImage.setOnClickListener(mCallback4);
        }
        com.brivalio.v.show.viewmodel.RedPaperViewModel viewModel = this.viewModel;
        // 0xe covers the viewModel, LiveData and full-refresh bits. setProxy alone gives 0x1,
        // which fails the mask and leaves every view as it was. A null view model also skips the
        // block.
        if ((dirtyFlags & 0xeL) != 0 && viewModel != null) {
            this.amountText.setText(viewModel.getGoldToYuan().getValue());
            this.subtitleText.setText(viewModel.getUserGoldNum().getValue());
            this.statusText.setText(viewModel.getTiXianTodayText().getValue());
            this.actionButton.setText(viewModel.getWithdrawButtonText().getValue());
            // Only an explicit FALSE disables the button; TRUE and a null value (no value posted
            // yet) both leave it enabled.
            this.actionButton.setEnabled(!Boolean.FALSE.equals(viewModel.getCanWithdrawLive().getValue()));
            // safeUnbox turns a null Boolean into false, so before any value arrives leftImage is
            // dimmed to 0.4 and rightImage shows at full alpha.
            boolean wechat = safeUnbox(viewModel.isWeChatWithdraw().getValue());
            // Example: wechat true gives leftImage 1.0 and rightImage 0.4, and false swaps them,
            // so exactly one of the two icons is dimmed.
            this.leftImage.setAlpha(wechat ? 1f : 0.4f);
            this.rightImage.setAlpha(wechat ? 0.4f : 1f);
            // A null switch value also unboxes to false, which hides firstTextView and with it one
            // of the two onSjtxClick targets.
            this.firstTextView.setVisibility(safeUnbox(viewModel.getSjtxSwitch().getValue()) ? View.VISIBLE : View.GONE);
            this.lastTextView.setText(viewModel.getGlGuiZeUrl().getValue());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickProxy proxy = this.proxy;
        // Without a proxy every click is dropped, and an id outside 1 to 4 falls through the
        // switch and does nothing.
        if (proxy == null) return;
        switch(sourceId) {
            case 1: proxy.onWithdrawClick(); break;
            case 2: proxy.onSjtxClick(); break;
            case 3: proxy.onSwitchOn(); break;
            case 4: proxy.onSwitchOff(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
