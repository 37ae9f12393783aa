// Stand-in for the app's backend server (not obtainable): a small in-memory server on 127.0.0.1
// answering the endpoints the app calls, with the config data from stubs/server/config.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers {"code":0,"msg":"ok","data":...}, or a non-zero code and message. Each device (header
 * X-Device-Id) gets a user on its first request; users live in memory until the server stops.
 */
public final class Backend {
    private static final Gson GSON = new Gson();
    private static final Map<String, User> USERS = new HashMap<>();
    static JsonObject config;
    /** The web tool's page of store mode (its address comes with the config). */
    private static final String TOOL_PAGE = "<html><head><title>工具箱</title></head><body><h1>工具箱</h1></body></html>";
    private static HttpServer server;

    static final class User {
        final int id;
        boolean isNew = true;
        /** Action the splash gets with the config: "ok", or "exit" after an account logout. */
        String action = "ok";
        double gold;
        String exitRedDay;
        /** Task id to status, of the tasks claimed today (2). */
        final Map<String, Integer> tasks = new HashMap<>();
        /** The day of did, what the user did that day by task type: 0 app starts, 1 episodes played, 3 quiz answers rewarded. */
        String day;
        int[] did;

        User(int id) {
            this.id = id;
        }

        /** Today's counts; a new day starts them and the task claims over. */
        int[] today() {
            if (!LocalDate.now().toString().equals(day)) {
                day = LocalDate.now().toString();
                did = new int[4];
                tasks.clear();
            }
            return did;
        }
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Endpoint {
        Object answer(User user, Map<String, String> params) throws Fail;
    }

    private Backend() {
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.config", "stubs/server/config.json")), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(in).getAsJsonObject();
        }
        USERS.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/app/config", Backend::appConfig);
        route("/app/update", Backend::update);
        route("/user/info", Backend::userInfo);
        route("/task/red_point", (u, p) -> Withdraw.claimable(u));
        route("/red/exit", Backend::exitRed);
        server.createContext("/tool/index.html", ex -> send(ex, "text/html; charset=utf-8", TOOL_PAGE.getBytes(StandardCharsets.UTF_8)));
        DramaEndpoints.register();
        Withdraw.register();
        Quiz.register();
        Tool.register();
        Envelope.register();
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend listening on 127.0.0.1:" + start(Integer.getInteger("backend.port", 8765)));
    }

    private static JsonObject appConfig(User u, Map<String, String> p) {
        u.today()[0]++;
        JsonObject c = config.getAsJsonObject("app").deepCopy();
        c.add("tab_list", config.get("tab_list"));
        JsonObject userData = config.getAsJsonObject("user_data").deepCopy();
        userData.addProperty("isNew", u.isNew ? 1 : 0);
        c.add("userData", userData);
        c.addProperty("action", u.action);
        c.addProperty("tool_h5_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/tool/index.html");
        return c;
    }

    /** The newest version, or null when the client's version (param "version") is not older. */
    private static JsonObject update(User u, Map<String, String> p) throws Fail {
        JsonObject latest = config.getAsJsonObject("update");
        return latest.get("version").getAsInt() > intParam(p, "version") ? latest : null;
    }

    private static Map<String, Object> userInfo(User u, Map<String, String> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("nickname", "用户" + u.id);
        m.put("is_new", u.isNew ? 1 : 0);
        m.put("gold", u.gold);
        return m;
    }

    /** Grants the configured gold once a day (param "ad_id" required). */
    private static Map<String, Object> exitRed(User u, Map<String, String> p) throws Fail {
        if (p.get("ad_id") == null) throw new Fail(400, "缺少参数 ad_id");
        String today = LocalDate.now().toString();
        if (today.equals(u.exitRedDay)) throw new Fail(1, "今日已领取");
        u.exitRedDay = today;
        double gold = config.get("exit_red_gold").getAsDouble();
        u.gold += gold;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold", gold);
        m.put("user_gold", u.gold);
        return m;
    }

    private static int intParam(Map<String, String> p, String name) throws Fail {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + name + " 无效");
        }
    }

    /** HMAC-SHA256 of text (32 hex digits) under a key the sign-in and captcha stand-ins share with this server. */
    public static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void route(String path, Endpoint endpoint) {
        server.createContext(path, ex -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                String device = ex.getRequestHeaders().getFirst("X-Device-Id");
                if (device == null || device.isEmpty()) throw new Fail(401, "缺少设备标识");
                User user = USERS.computeIfAbsent(device, d -> new User(10000 + USERS.size() + 1));
                Object data = endpoint.answer(user, params(ex));
                answer.put("code", 0);
                answer.put("msg", "ok");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            }
            send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters and, for a POST, the form-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String s : new String[]{query, body}) {
            if (s == null || s.isEmpty()) continue;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
