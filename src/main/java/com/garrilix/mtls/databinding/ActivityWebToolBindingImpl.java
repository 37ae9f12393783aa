/*
 * Keeps the activity_web_tool views in step with the error text, transparency flag and refresh
 * callback. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits under the object lock, updates only the views
 * whose inputs changed, then runs the two included bindings. Bits: 0x1 title bar, 0x2 default
 * page, 0x4 errorDes, 0x8 callback, 0x10 isTransparent, 0x20 full refresh. Every access to
 * mDirtyFlags synchronizes on this.
 */
package com.garrilix.mtls.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.common.R;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Refreshable;
import com.garrilix.mtls.BR;

import unnamed.ErrorViewHelper;

public class ActivityWebToolBindingImpl extends ActivityWebToolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 root, 1 content frame, 2 container, 3 progress bar, 4 default
        // page, 5 title bar, 6 web view, 7 splash view; slot 0 includes the title bar into slot 5
        // and slot 2 includes the default page into slot 4, both from the common module's R.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_titlebar"},
            new int[] {5},
            new int[] {R.layout.layout_base_titlebar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_default_page"},
            new int[] {4},
            new int[] {R.layout.layout_default_page});
        // Views located by id rather than by binding tag, placed in slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.mtls.R.id.jl_web_view, 6);
        sViewsWithIds.put(com.garrilix.mtls.R.id.splash_view, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    // dirty bits of the bindings still to be executed
    private long mDirtyFlags = -1L;
    // 构造函数
    public ActivityWebToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the eight slots before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
     //三个参数
    private ActivityWebToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the title bar and slot 1 the default page, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
            , (com.garrilix.common.databinding.LayoutBaseTitlebarBinding) bindings[5]
            , (com.garrilix.common.webview.JLWebView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.garrilix.ad.msdk.view.SplashView) bindings[7]
            );
        // The tags were only needed for mapBindings to locate these views, so they are cleared
        // after mapping.
        this.contentFrame.setTag(null);
        // Registering the included bindings routes their rebind requests through this binding.
        setContainedBinding(this.defaultPage);
        setContainedBinding(this.titleBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.containerLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Forces the first executeBindings to apply every value, including the initial nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since 0x20 is part of every mask tested in
                // executeBindings and so covers all the per-variable bits.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too so they redraw in the same pass.
        defaultPage.invalidateAll();
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; pending work in either included binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, e.g. BR id 2 or 9.
        boolean variableSet = true;
        if (BR.errorDes == variableId) {
            // The cast throws ClassCastException if the value has the wrong type.
            setErrorDes((String) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((Refreshable) variable);
        }
        else if (BR.isTransparent == variableId) {
            setIsTransparent((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorDes(@Nullable String ErrorDes) {
        this.errorDes = ErrorDes;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind so the scheduled pass sees
            // it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorDes);
        super.requestRebind();
    }
    @Override
    public void setIsTransparent(@Nullable Boolean IsTransparent) {
        this.isTransparent = IsTransparent;
        synchronized(this) {
            // 0x10 drives both the content background color and the title bar transparency.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isTransparent);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable Refreshable Callback) {
        this.callback = Callback;
        synchronized(this) {
            // 0x8 only affects the callback handed to the default page.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Propagated so the included layouts observe LiveData under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        defaultPage.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.garrilix.common.databinding.LayoutBaseTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutBaseTitlebarBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; other field ids return
        // false and are left to the included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter running during this pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorDes = this.errorDes;
        com.garrilix.common.network.Refreshable callback = this.callback;
        java.lang.Boolean isTransparent = this.isTransparent;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTransparent = false;
        boolean textUtilsEqualserrorDesNetErrInternetDisconnected = false;
        int colorToolSecondAccentColorSecondAccentContentFrameAndroidColorTransparent = 0;

        // 0x24 is errorDes changed or a full refresh; TextUtils.equals treats a null errorDes as
        // unequal, so no-network mode is off when there is no error text.
        if ((dirtyFlags & 0x24L) != 0) {
            textUtilsEqualserrorDesNetErrInternetDisconnected = android.text.TextUtils.equals(errorDes, "net::ERR_INTERNET_DISCONNECTED");
        }
        if ((dirtyFlags & 0x20L) != 0) {
            dirtyFlags |= AppKT.isToolApp() ? 0x80L : 0x40L;
            if ((dirtyFlags & 0x20L) != 0) {
                dirtyFlags |= AppKT.isToolApp() ? 0x800L : 0x400L;
            }
        }
        // 0x30 is isTransparent changed or a full refresh; safeUnbox turns null into false.
        // Example: null in a tool app gives colorToolSecondAccent, while true gives transparent
        // whatever the app type.
        if ((dirtyFlags & 0x30L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxIsTransparent = androidx.databinding.ViewDataBinding.safeUnbox(isTransparent);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsTransparent) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if (androidxDatabindingViewDataBindingSafeUnboxIsTransparent) {
                colorToolSecondAccentColorSecondAccentContentFrameAndroidColorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(contentFrame, com.garrilix.mtls.R.color.transparent);
            } else if (AppKT.isToolApp()) {
                colorToolSecondAccentColorSecondAccentContentFrameAndroidColorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(contentFrame, com.garrilix.mtls.R.color.colorToolSecondAccent);
            } else {
                colorToolSecondAccentColorSecondAccentContentFrameAndroidColorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(contentFrame, com.garrilix.mtls.R.color.colorSecondAccent);
            }
        }
        // 0x28 is callback changed or a full refresh.
        if ((dirtyFlags & 0x28L) != 0) {
            this.defaultPage.setCallback(callback);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.defaultPage.setErrorDes(errorDes);
            ErrorViewHelper.bindNoNetwork(this.defaultPage.getRoot(), textUtilsEqualserrorDesNetErrInternetDisconnected);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The chosen color becomes a ColorDrawable background, while the title bar gets the
            // raw Boolean, null included.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentFrame, androidx.databinding.adapters.Converters.convertColorToDrawable(colorToolSecondAccentColorSecondAccentContentFrameAndroidColorTransparent));
            this.titleBar.setMIsTransparent(isTransparent);
        }
        // The progress drawable depends only on AppKT.isToolApp, so it is set on full refreshes
        // only.
        if ((dirtyFlags & 0x20L) != 0) {
            Context context = this.progressBar.getContext();
            int progressDrawableId = AppKT.isToolApp() ? com.garrilix.mtls.R.drawable.tool_progressbar_style : com.garrilix.mtls.R.drawable.progressbar_style;
            this.progressBar.setProgressDrawable(AppCompatResources.getDrawable(context, progressDrawableId));
        }
        // The included bindings run last so they apply the values pushed into them earlier in this
        // same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(defaultPage);
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
}
