// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): settings of the news widget.
// channelCategory "__all__" lists every channel.
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    boolean showRefreshAnim;
    String channelCategory = "__all__";
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() { return new DPWidgetNewsParams(); }

    public DPWidgetNewsParams showRefreshAnim(boolean show) { showRefreshAnim = show; return this; }
    public DPWidgetNewsParams channelCategory(String category) { channelCategory = category; return this; }
    public DPWidgetNewsParams listener(IDPNewsListener listener) { this.listener = listener; return this; }
}
