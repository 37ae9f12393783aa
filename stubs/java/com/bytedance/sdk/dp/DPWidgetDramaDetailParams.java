// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): settings of the drama detail widget.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDramaDetailParams {
    DPDrama drama;
    int bottomOffset, scriptTipsTopMargin; // dp
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDramaListener listener;
    IDPAdListener adListener;

    public static DPWidgetDramaDetailParams obtain() { return new DPWidgetDramaDetailParams(); }

    public DPWidgetDramaDetailParams drama(DPDrama drama) { this.drama = drama; return this; }
    public DPWidgetDramaDetailParams bottomOffset(int dp) { bottomOffset = dp; return this; }
    public DPWidgetDramaDetailParams scriptTipsTopMargin(int dp) { scriptTipsTopMargin = dp; return this; }
    public DPWidgetDramaDetailParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }
    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) { this.listener = listener; return this; }
    public DPWidgetDramaDetailParams adListener(IDPAdListener listener) { adListener = listener; return this; }
}
