// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): events of the draw (quiz video) widget.
// Maps carry group_id (Long), is_cap (Integer) and title.
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPPageChange(int position, Map<String, Object> map) {}
    public void onDPVideoCompletion(Map<String, Object> map) {}
    /** The view the widget shows under each quiz video (quiz mode); null shows none. */
    public View onCreateQuizView(ViewGroup container) { return null; }
    /** lastAnswer is the option reported earlier for this item, or -1. */
    public void onQuizBindData(View view, List<String> options, int answer, int lastAnswer,
                               IDPQuizHandler handler, Map<String, Object> map) {}
}
