// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): settings of the draw (video feed)
// widget. quizMode 1 shows the listener's quiz view under each video.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    int adOffset, quizMode;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;
    IDPAdListener adListener;

    public static DPWidgetDrawParams obtain() { return new DPWidgetDrawParams(); }

    public DPWidgetDrawParams adOffset(int offset) { adOffset = offset; return this; }
    public DPWidgetDrawParams quizMode(int mode) { quizMode = mode; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }
    public DPWidgetDrawParams listener(IDPDrawListener listener) { this.listener = listener; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener listener) { adListener = listener; return this; }
}
