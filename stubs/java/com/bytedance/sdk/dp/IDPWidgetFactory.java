// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): makes the widgets and answers drama
// requests from the shipped catalogue. Callbacks arrive on the main thread; before DPSdk.init
// succeeded, requests end in onError.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPWidgetFactory {
    interface DramaCallback {
        void onError(int code, String msg);
        void onSuccess(List<DPDrama> list);
    }

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
    IDPWidget createDrawWidget(DPWidgetDrawParams params);
    IDPWidget createNewsWidget(DPWidgetNewsParams params);
    /** The dramas of these ids, in that order (unknown ids are left out), at episode 1. */
    void requestDrama(List<Long> ids, DramaCallback callback);
    /** Page (1-based) of count dramas of the whole catalogue. */
    void requestAllDrama(int page, int count, DramaCallback callback);
}
