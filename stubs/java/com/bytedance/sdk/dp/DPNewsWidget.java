// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): the news widget, a list of one
// channel's articles (channel "__all__": every article). A tap opens the article; like and favour are
// toggles whose state is kept for the process.
package com.bytedance.sdk.dp;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class DPNewsWidget extends Fragment implements IDPWidget {
    private static final Set<Long> LIKED = new HashSet<>(), FAVORED = new HashSet<>();

    private DPWidgetNewsParams params;
    private IDPNewsListener listener;
    private LinearLayout list;

    /** An article as handed to onDPNewsLike / onDPNewsFavor; equal by group id. */
    static final class Item implements IDPNativeData {
        final long id;
        final String title;

        Item(long id, String title) {
            this.id = id;
            this.title = title;
        }

        @Override public boolean isLike() { return LIKED.contains(id); }
        @Override public boolean isFavor() { return FAVORED.contains(id); }
        @Override public boolean equals(Object o) { return o instanceof Item && ((Item) o).id == id; }
        @Override public int hashCode() { return Long.hashCode(id); }
        @Override public String toString() { return "Item{" + id + ", " + title + ", like=" + isLike() + ", favor=" + isFavor() + "}"; }
    }

    static DPNewsWidget create(DPWidgetNewsParams params) {
        DPNewsWidget w = new DPNewsWidget();
        w.params = params;
        w.listener = params.listener != null ? params.listener : new IDPNewsListener() {};
        return w;
    }

    @Override public Fragment getFragment() { return this; }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        if (params != null) DPSdk.MAIN.post(this::load);
        return scroll;
    }

    private void load() {
        if (getContext() == null) return;
        list.removeAllViews();
        Map<String, Object> request = new HashMap<>();
        request.put("category", params.channelCategory);
        listener.onDPRequestStart(request);
        if (!DPSdk.isInitSuccess()) {
            listener.onDPRequestFail(-1, "DPSdk is not started", request);
            return;
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < DPSdk.news.length(); i++) {
            JSONObject o = DPSdk.news.optJSONObject(i);
            if (!"__all__".equals(params.channelCategory) && !o.optString("category").equals(params.channelCategory)) continue;
            Map<String, Object> m = new HashMap<>();
            m.put("group_id", o.optLong("group_id"));
            m.put("title", o.optString("title"));
            m.put("source", o.optString("source"));
            m.put("category", o.optString("category"));
            maps.add(m);
            items.add(o);
        }
        List<Long> dropped = listener.onDPNewsFilter(maps);
        for (int i = maps.size() - 1; dropped != null && i >= 0; i--) {
            if (dropped.contains((Long) maps.get(i).get("group_id"))) {
                maps.remove(i);
                items.remove(i);
            }
        }
        listener.onDPRequestSuccess(maps);
        for (int i = 0; i < maps.size(); i++) list.addView(row(maps.get(i), items.get(i)));
        listener.onDPRefreshFinish();
    }

    private View row(Map<String, Object> m, JSONObject o) {
        Context c = requireContext();
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        Item item = new Item(o.optLong("group_id"), o.optString("title"));
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(c);
        title.setTextSize(16);
        title.setText(item.title);
        row.addView(title);
        LinearLayout bar = new LinearLayout(c);
        TextView source = new TextView(c);
        source.setText(o.optString("source"));
        bar.addView(source, new LinearLayout.LayoutParams(0, -2, 1));
        TextView like = new TextView(c), favor = new TextView(c);
        like.setPadding(pad, 0, pad, 0);
        Runnable states = () -> {
            like.setText(item.isLike() ? "已赞" : "赞");
            favor.setText(item.isFavor() ? "已收藏" : "收藏");
        };
        states.run();
        like.setOnClickListener(v -> {
            if (!LIKED.remove(item.id)) LIKED.add(item.id);
            states.run();
            listener.onDPNewsLike(m, item);
        });
        favor.setOnClickListener(v -> {
            if (!FAVORED.remove(item.id)) FAVORED.add(item.id);
            states.run();
            listener.onDPNewsFavor(m, item);
        });
        bar.addView(like);
        bar.addView(favor);
        row.addView(bar);
        row.setOnClickListener(v -> {
            listener.onDPNewsItemClick(m);
            listener.onDPNewsDetailEnter(m);
            new AlertDialog.Builder(c).setTitle(item.title).setMessage(o.optString("content"))
                    .setOnDismissListener(d -> listener.onDPNewsDetailExit(m)).show();
        });
        return row;
    }

    @Override public void destroy() {}
}
