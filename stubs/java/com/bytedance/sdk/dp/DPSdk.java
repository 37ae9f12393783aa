// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): entry point. init reads the content
// shipped in assets/dp/ (dramas.json, quiz.json, news.json); factory() serves it as widgets and drama
// lists.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static JSONArray dramas, quiz, news;
    private static Context context;
    private static boolean initSuccess;
    private static final IDPWidgetFactory FACTORY = new Factory();

    private DPSdk() {}

    /** Loads the content; the listener hears the outcome on the main thread. */
    public static void init(Context ctx, StartListener listener) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        String msg = "ok";
        try {
            dramas = new JSONArray(asset("dp/dramas.json"));
            quiz = new JSONArray(asset("dp/quiz.json"));
            news = new JSONArray(asset("dp/news.json"));
            initSuccess = true;
        } catch (IOException | JSONException e) {
            msg = e.toString();
        }
        boolean ok = initSuccess;
        String result = msg;
        if (listener != null) MAIN.post(() -> listener.onStartComplete(ok, result));
    }

    public static boolean isInitSuccess() { return initSuccess; }

    public static IDPWidgetFactory factory() { return FACTORY; }

    private static String asset(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** The catalogue entry of this id at episode 1, or null. */
    static DPDrama findDrama(long id) {
        for (int i = 0; i < dramas.length(); i++) {
            JSONObject o = dramas.optJSONObject(i);
            if (o.optLong("id") == id) return toDrama(o);
        }
        return null;
    }

    private static DPDrama toDrama(JSONObject o) {
        DPDrama d = new DPDrama().id(o.optLong("id")).title(o.optString("title"))
                .coverImage("file:///android_asset/dp/" + o.optString("cover")).status(o.optInt("status")).current(1);
        d.total = o.optInt("total");
        return d;
    }

    private static List<DPDrama> page(List<DPDrama> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(Math.max(from, page * count), all.size())));
    }

    private static final class Factory implements IDPWidgetFactory {
        @Override public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) { return DPDramaDetailWidget.create(params); }

        @Override public IDPWidget createDrawWidget(DPWidgetDrawParams params) { return DPDrawWidget.create(params); }

        @Override public IDPWidget createNewsWidget(DPWidgetNewsParams params) { return DPNewsWidget.create(params); }

        @Override public void requestDrama(List<Long> ids, DramaCallback callback) {
            answer(callback, () -> {
                List<DPDrama> list = new ArrayList<>();
                for (Long id : ids) {
                    DPDrama d = id == null ? null : findDrama(id);
                    if (d != null) list.add(d);
                }
                return list;
            });
        }

        @Override public void requestAllDrama(int page, int count, DramaCallback callback) {
            answer(callback, () -> {
                List<DPDrama> all = new ArrayList<>();
                for (int i = 0; i < dramas.length(); i++) all.add(toDrama(dramas.optJSONObject(i)));
                return page(all, page, count);
            });
        }

        private static void answer(DramaCallback callback, Supplier<List<DPDrama>> query) {
            MAIN.post(() -> {
                if (initSuccess) callback.onSuccess(query.get());
                else callback.onError(-1, "DPSdk is not started");
            });
        }
    }
}
