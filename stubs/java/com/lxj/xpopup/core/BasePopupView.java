// Stand-in for XPopup (com.lxj.xpopup): a popup laid over the activity's content view on a shadow
// background; it inflates getImplLayoutId() on first show and is its own lifecycle owner.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Adds itself full-size to the activity's content view on show and removes itself on dismiss, both
 * at once: unlike the library, there are no show or dismiss animations, so onShow and onDismiss
 * run before the call returns.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private View implView;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width and height given to the content; 0 keeps the layout's own size. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null || activity.isFinishing() || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        setBackgroundColor(popupInfo.shadowBgColor);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        showing = true;
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) implView.getLayoutParams();
            if (getPopupWidth() != 0) lp.width = getPopupWidth();
            if (getPopupHeight() != 0) lp.height = getPopupHeight();
            lp.gravity = Gravity.CENTER;
            addView(implView, lp);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        destroy();
                    }
                });
            }
            initPopupContent();
            if (!showing) return this;
            onCreate();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    /** Runs once after the content is inflated, before onCreate. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) return;
        int w = implView.getMeasuredWidth(), h = implView.getMeasuredHeight();
        int cw = popupInfo.maxWidth > 0 ? Math.min(w, popupInfo.maxWidth) : w;
        int ch = popupInfo.maxHeight > 0 ? Math.min(h, popupInfo.maxHeight) : h;
        if (cw != w || ch != h) {
            implView.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }

    /** Touches never reach the screen below; a tap outside the content dismisses when allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && implView != null
                && (e.getX() < implView.getLeft() || e.getX() > implView.getRight()
                || e.getY() < implView.getTop() || e.getY() > implView.getBottom())) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
