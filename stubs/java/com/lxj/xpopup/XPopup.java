// Stand-in for XPopup (com.lxj.xpopup): the builder that hands options to a popup (asCustom) or
// makes a confirm popup from a bound layout (asConfirm).
package com.lxj.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Passes options to a popup through a PopupInfo; the library's builder has many more options than
 * these.
 */
public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        /** Upper bound of the content width in px; 0 means none. */
        public Builder maxWidth(int px) {
            info.maxWidth = px;
            return this;
        }

        public Builder maxHeight(int px) {
            info.maxHeight = px;
            return this;
        }

        /** The popup lies over the activity's content view, which already ends above the navigation bar. */
        public Builder hasNavigationBar(boolean value) {
            return this;
        }

        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        /** Texts left empty keep the bound layout's own; both buttons dismiss the popup first. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel, int bindLayoutId) {
            return asCustom(new CenterPopupView(context) {
                @Override
                protected int getImplLayoutId() {
                    // A bindLayoutId of 0 is returned as it is here, while the library then falls
                    // back to its own confirm layout.
                    return bindLayoutId;
                }

                @Override
                protected void onCreate() {
                    super.onCreate();
                    text(R.id.tv_title, title);
                    text(R.id.tv_content, content);
                    TextView cancel = text(R.id.tv_cancel, cancelText);
                    if (cancel != null) {
                        if (isHideCancel) cancel.setVisibility(GONE);
                        // Here both buttons dismiss before their listener runs; the library calls
                        // the listener first.
                        cancel.setOnClickListener(v -> {
                            dismiss();
                            if (cancelListener != null) cancelListener.onCancel();
                        });
                    }
                    TextView confirm = text(R.id.tv_confirm, confirmText);
                    if (confirm != null) {
                        confirm.setOnClickListener(v -> {
                            dismiss();
                            if (confirmListener != null) confirmListener.onConfirm();
                        });
                    }
                }

                private TextView text(int id, CharSequence value) {
                    TextView view = findViewById(id);
                    if (view != null && !TextUtils.isEmpty(value)) view.setText(value);
                    return view;
                }
            });
        }
    }
}
