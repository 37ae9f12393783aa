// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): the draw widget, a feed of short quiz
// videos, one page at a time, that starts over after the last item. There is no video: each page's clip
// "plays" for VIDEO_MS, reports its completion and loops. In quiz mode the listener's quiz view is bound
// to each item; answers reported through the IDPQuizHandler are kept for the process.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class DPDrawWidget extends Fragment implements IDPWidget {
    /**
     * Every clip here counts as this same fixed length, while the real widget reports a completion
     * when the actual video on the page ends, so the gap between completions varies with each
     * video.
     */
    static long VIDEO_MS = 8000;
    private static final Map<Long, Integer> ANSWERS = new HashMap<>();

    private DPWidgetDrawParams params;
    private IDPDrawListener listener;
    private int page = -1;
    private Map<String, Object> current;
    private boolean shown;
    private TextView titleView;
    private FrameLayout quizBox;
    private View quizView;

    private final Runnable completion = new Runnable() {
        @Override public void run() {
            listener.onDPVideoCompletion(current);
            DPSdk.MAIN.postDelayed(this, VIDEO_MS); // the clip plays again
        }
    };

    static DPDrawWidget create(DPWidgetDrawParams params) {
        DPDrawWidget w = new DPDrawWidget();
        w.params = params;
        w.listener = params.listener != null ? params.listener : new IDPDrawListener() {};
        return w;
    }

    @Override public Fragment getFragment() { return this; }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        if (params == null) return root; // recreated by the system without its widget
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        titleView = new TextView(c);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(-1, 0, 1));
        quizBox = new FrameLayout(c);
        root.addView(quizBox, new LinearLayout.LayoutParams(-1, -2));
        if (params.quizMode == 1) {
            quizView = listener.onCreateQuizView(quizBox);
            if (quizView != null) quizBox.addView(quizView);
        }
        Button next = new Button(c);
        next.setText("下一个");
        next.setOnClickListener(v -> showPage(page + 1));
        root.addView(next, new LinearLayout.LayoutParams(-2, -2, 0));
        DPSdk.MAIN.post(() -> showPage(Math.max(page, 0)));
        return root;
    }

    private void showPage(int index) {
        DPSdk.MAIN.removeCallbacks(completion);
        JSONArray items = DPSdk.isInitSuccess() ? DPSdk.quiz : new JSONArray();
        if (titleView == null || items.length() == 0) {
            if (titleView != null) titleView.setText("暂无内容");
            return;
        }
        page = Math.max(0, index);
        JSONObject item = items.optJSONObject(page % items.length());
        long groupId = item.optLong("group_id");
        current = new HashMap<>();
        current.put("group_id", groupId);
        current.put("is_cap", item.optInt("is_cap"));
        current.put("title", item.optString("title"));
        titleView.setText(item.optString("title"));
        if (quizView != null) {
            List<String> options = new ArrayList<>();
            JSONArray o = item.optJSONArray("options");
            for (int i = 0; o != null && i < o.length(); i++) options.add(o.optString(i));
            Integer last = ANSWERS.get(groupId);
            listener.onQuizBindData(quizView, options, item.optInt("answer"), last == null ? -1 : last,
                    option -> ANSWERS.put(groupId, option), current);
        }
        listener.onDPPageChange(page, current);
        if (shown) DPSdk.MAIN.postDelayed(completion, VIDEO_MS);
    }

    private void show(boolean visible) {
        shown = visible;
        DPSdk.MAIN.removeCallbacks(completion);
        if (visible && current != null) DPSdk.MAIN.postDelayed(completion, VIDEO_MS);
    }

    @Override public void onResume() {
        super.onResume();
        show(!isHidden());
    }

    @Override public void onPause() {
        super.onPause();
        show(false);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        show(!hidden);
    }

    @Override public void setCurrentPage(int page) { showPage(page); }

    /** Back in the feed starts it over from the first item. */
    @Override public void backRefresh() { showPage(0); }

    @Override public void destroy() { show(false); }

    @Override public void onDestroy() {
        super.onDestroy();
        DPSdk.MAIN.removeCallbacks(completion);
    }
}
