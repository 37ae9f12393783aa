/*
 * Every request goes from get or post into request. Request builds the query or form body with
 * encode and runs on the shared cached thread pool. It then checks the HTTP status and the code in
 * the JSON envelope, converts data with Gson to the caller's type, and posts one callback to the
 * main looper through post(Runnable). baseUrl and deviceId are volatile statics, so a change
 * reaches all later requests. deviceId is filled on first use and then reused.
 */
package com.garrilix.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one HTTP client. Requests run on a background thread; the answer
 * {@code {"code":0,"msg":"...","data":...}} is parsed with Gson and handed to the callback on the
 * main thread. A non-zero code, an HTTP error or an exception arrive as {@link Callback#onError}.
 */
public final class Api {
    /** Backend address; system property {@code backend.url}, by default this machine. */
    public static volatile String baseUrl = System.getProperty("backend.url", "http://127.0.0.1:8765");
    /** Identifies this device to the backend (header X-Device-Id); ANDROID_ID unless set. */
    public static volatile String deviceId = System.getProperty("backend.device");
    private static final Gson GSON = new Gson();
    /**
     * A cached pool gives each concurrent request its own thread and reuses idle ones, so many
     * parallel calls mean many threads.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(int code, String msg);
    }

    private Api() {
    }

    public static <T> void get(String path, Map<String, String> params, Type type, Callback<T> callback) {
        request("GET", path, params, type, callback);
    }

    public static <T> void post(String path, Map<String, String> params, Type type, Callback<T> callback) {
        request("POST", path, params, type, callback);
    }

    private static <T> void request(String method, String path, Map<String, String> params, Type type, Callback<T> callback) {
        IO.execute(() -> {
            try {
                // For example, {a=1, b=x y} encodes to a=1&b=x+y. GET appends it after "?", while
                // POST sends it as the form body instead.
                String query = encode(params);
                boolean get = "GET".equals(method);
                HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "/" + path
                        + (get && !query.isEmpty() ? "?" + query : "")).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                // This header is sent on every request. The first call may wait on the
                // synchronized lookup.
                conn.setRequestProperty("X-Device-Id", deviceId());
                if (!get) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(query.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = conn.getResponseCode();
                // Any status other than 200, other 2xx codes included, becomes onError(status,
                // "HTTP " + status) without the body being read.
                if (status != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    post(() -> callback.onError(status, "HTTP " + status));
                    return;
                }
                JsonObject root;
                try (InputStreamReader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                    root = JsonParser.parseReader(in).getAsJsonObject();
                }
                // A missing code field, or a body that is not a JSON object, throws here and ends
                // in the catch with code -1.
                int code = root.get("code").getAsInt();
                String msg = root.has("msg") ? root.get("msg").getAsString() : "";
                if (code != 0) {
                    post(() -> callback.onError(code, msg));
                    return;
                }
                JsonElement data = root.get("data");
                // The result is cast to T unchecked, so type must describe T.
                T value = GSON.fromJson(data, type);
                post(() -> callback.onSuccess(value));
            } catch (Exception e) {
                // Network failures, timeouts and parse errors all report code -1 with the
                // exception message.
                post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }
        });
    }

    /**
     * A null or empty map gives an empty string, which adds no "?" to a GET and sends an empty
     * body with a POST.
     */
    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Synchronized so that concurrent first requests settle on one id. ANDROID_ID is read through
     * the current Application, which is found by reflection. If that fails or yields null, a
     * random UUID is used, and it is kept only for this process.
     */
    private static synchronized String deviceId() {
        if (deviceId == null) {
            String id = null;
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            deviceId = id != null ? id : UUID.randomUUID().toString();
        }
        return deviceId;
    }
}
