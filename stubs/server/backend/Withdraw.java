// Part of the backend stand-in (see Backend): balances and withdraw options, withdrawals with balance and
// daily-count checks, the daily task list and its rewards, WeChat/Alipay binding, and the checks of the
// captcha validate tokens and one-tap phone tokens (also playing the WeChat/Alipay/YiDun servers that would
// check them; data in stubs/server/withdraw.json).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Withdraw {
    /** Per user: what the withdraw screens keep beside the gold balance of Backend.User. */
    static final class Wallet {
        double yb;
        String wxOpenId, alipayUserId, phoneToken;
        String day = "";
        int withdrawsToday, ybToday, captchaErrors;
        boolean randomToday;
        /** Locked withdraw options whose unlock video was watched. */
        final Set<String> unlocked = new HashSet<>();
        /** Captcha ids whose check passed and is not yet spent by a withdrawal. */
        final Set<String> captchaPassed = new HashSet<>();
        /** Red packets handed out and not yet claimed: red id to task id. */
        final Map<String, String> reds = new HashMap<>();
    }

    private static final Map<Backend.User, Wallet> WALLETS = new HashMap<>();
    /** Authorisation codes and tokens already used once. */
    private static final Set<String> USED = new HashSet<>();
    /** WeChat access tokens handed out by wx/access_token: token to openid. */
    private static final Map<String, String> WX_TOKENS = new HashMap<>();
    private static final Random RANDOM = new Random();
    static JsonObject data;

    private Withdraw() {
    }

    static void register() throws IOException {
        Path file = Paths.get(System.getProperty("backend.config", "stubs/server/config.json")).resolveSibling("withdraw.json");
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        WALLETS.clear();
        Backend.route("/withdraw/info", (u, p) -> info(u));
        Backend.route("/withdraw/submit", Withdraw::submit);
        Backend.route("/withdraw/unlock", (u, p) -> Map.of("unlocked", wallet(u).unlocked.add(option(false, p.get("withdraw_id")).get("withdrawId").getAsString())));
        Backend.route("/wx/access_token", Withdraw::wxAccessToken);
        Backend.route("/bind/wx", Withdraw::bindWx);
        Backend.route("/bind/alipay", Withdraw::bindAlipay);
        Backend.route("/yidun/verify", Withdraw::captchaVerify);
        Backend.route("/yidun/oneclick", Withdraw::oneClick);
        Backend.route("/yidun/err_record", Withdraw::errRecord);
        Backend.route("/task/list", (u, p) -> taskList(u));
        Backend.route("/task/claim", Withdraw::taskClaim);
        Backend.route("/task/claim_small", Withdraw::taskClaimSmall);
        Backend.route("/task/yuanbao", (u, p) -> yuanbao(u));
        Backend.route("/red/video", (u, p) -> videoRed(u));
        Backend.route("/red/circle", (u, p) -> circleRed(u));
    }

    static Wallet wallet(Backend.User u) {
        Wallet w = WALLETS.computeIfAbsent(u, k -> {
            k.gold += num("new_user_gold");
            return new Wallet();
        });
        String today = LocalDate.now().toString();
        if (!today.equals(w.day)) {
            w.day = today;
            w.withdrawsToday = 0;
            w.ybToday = 0;
            w.randomToday = false;
        }
        return w;
    }

    private static Map<String, Object> info(Backend.User u) {
        Wallet w = wallet(u);
        int left = Math.max(0, (int) num("day_limit") - w.withdrawsToday);
        List<Map<String, Object>> gold = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("gold_options")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = copy(o);
            int need = o.get("needVideo").getAsInt();
            boolean locked = locked(w, o);
            m.put("dayVideo", 0);
            m.put("showMoney", !locked);
            m.put("explText", locked ? "看视频解锁" : need > 0 ? "看" + need + "个视频解锁" : "");
            gold.add(m);
        }
        List<Map<String, Object>> yb = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("yb_options")) yb.add(copy(e.getAsJsonObject()));
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("userGoldList", gold);
        lists.put("userYbList", yb);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lList", lists);
        m.put("isVerifyCaptcha", true);
        m.put("goldToYuan", money(u.gold / num("gold_per_yuan")));
        m.put("userGoldNum", String.valueOf((long) u.gold));
        m.put("userYbNum", String.valueOf((long) w.yb));
        m.put("ybToYuan", money(w.yb / num("yb_per_yuan")));
        m.put("glGuiZeUrl", data.get("rule_url").getAsString());
        m.put("ybGuiZeUrl", data.get("rule_url").getAsString());
        m.put("tiXianTaDayNum", 100 + WALLETS.values().stream().mapToInt(x -> x.withdrawsToday).sum());
        m.put("sjtxSwitch", true);
        m.put("sjtxToday", w.randomToday);
        m.put("payNum1", left);
        m.put("payNum2", left);
        m.put("yzsm", data.get("yzsm").getAsString());
        m.put("bindWx", w.wxOpenId != null);
        m.put("bindZfb", w.alipayUserId != null);
        return m;
    }

    /**
     * type "1" red paper (paid from gold) or "2" gold ingots (yb); pay_type "1" WeChat or "2" Alipay; random
     * "random" (once a day) pays a random amount up to the option's.
     */
    private static Map<String, Object> submit(Backend.User u, Map<String, String> p) throws Backend.Fail {
        Wallet w = wallet(u);
        boolean ingots = "2".equals(p.get("type"));
        boolean random = "random".equals(p.get("random"));
        JsonObject option = option(ingots, p.get("withdraw_id"));
        if (locked(w, option)) throw new Backend.Fail(14, "请先看视频解锁");
        if (random && w.randomToday) throw new Backend.Fail(15, "今日已参与随机提现");
        boolean wechat = "1".equals(p.get("pay_type"));
        if (wechat ? w.wxOpenId == null : w.alipayUserId == null) throw new Backend.Fail(2, wechat ? "请先绑定微信" : "请先绑定支付宝");
        String captchaId = option.get("captchaId").getAsString();
        if (option.get("verifyCaptcha").getAsBoolean() && !w.captchaPassed.contains(captchaId)) throw new Backend.Fail(3, "请先完成安全验证");
        if (option.get("isVerifyPhone").getAsInt() == 1 && w.phoneToken == null) throw new Backend.Fail(4, "请先完成手机号验证");
        if (w.withdrawsToday >= num("day_limit")) throw new Backend.Fail(5, "今日付款次数超过限制，请明日再来！");
        double money = option.get("money").getAsDouble();
        if (random) money = (1 + RANDOM.nextInt((int) Math.round(money * 100))) / 100.0;
        double cost = money * num(ingots ? "yb_per_yuan" : "gold_per_yuan");
        if ((ingots ? w.yb : u.gold) < cost) throw new Backend.Fail(6, ingots ? "元宝不足" : "红包不足");
        if (ingots) w.yb -= cost;
        else u.gold -= cost;
        w.withdrawsToday++;
        w.randomToday |= random;
        w.captchaPassed.remove(captchaId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("money", money(money));
        m.put("payType", wechat ? 1 : 0);
        m.put("is_big", option.get("isBig").getAsBoolean());
        m.put("withdrawTips", "预计24小时内到账");
        m.put("detx_btn_text", "联系客服");
        m.put("waiter_url", data.get("waiter_url").getAsString());
        return m;
    }

    private static JsonObject option(boolean ingots, String id) throws Backend.Fail {
        for (JsonElement e : data.getAsJsonArray(ingots ? "yb_options" : "gold_options")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(ingots ? "id" : "withdrawId").getAsString().equals(id)) return o;
        }
        throw new Backend.Fail(400, "提现档位不存在");
    }

    private static boolean locked(Wallet w, JsonObject option) {
        return option.has("locked") && option.get("locked").getAsBoolean() && !w.unlocked.contains(option.get("withdrawId").getAsString());
    }

    /** Plays WeChat's OAuth server: a signed, unused code of the WeChat stand-in gives the account's tokens. */
    private static Map<String, Object> wxAccessToken(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String account = signed(p.get("code"), "wx.", "wechat-oauth-secret", 2);
        String openId = "o" + account;
        String token = "at" + Long.toHexString(System.nanoTime());
        WX_TOKENS.put(token, openId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openid", openId);
        m.put("access_token", token);
        m.put("unionid", "u" + account);
        m.put("nickname", "微信用户" + account.substring(0, Math.min(4, account.length())));
        return m;
    }

    private static Map<String, Object> bindWx(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String openId = p.get("openid");
        if (openId == null || !WX_TOKENS.containsValue(openId)) throw new Backend.Fail(7, "微信授权无效");
        wallet(u).wxOpenId = openId;
        return Map.of("bind_wx", true);
    }

    private static Map<String, Object> bindAlipay(Backend.User u, Map<String, String> p) throws Backend.Fail {
        wallet(u).alipayUserId = "2088" + signed(p.get("auth_code"), "ali.", "alipay-auth-secret", 2);
        return Map.of("bind_zfb", true);
    }

    /** A validate token of the captcha stand-in for a captcha id of the withdraw options. */
    private static Map<String, Object> captchaVerify(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String captchaId = String.valueOf(p.get("captcha_id"));
        String validate = String.valueOf(p.get("validate"));
        if (!data.toString().contains("\"" + captchaId + "\"") || !validate.startsWith(captchaId + ".")) throw new Backend.Fail(8, "验证失败");
        signed(validate.substring(captchaId.length() + 1), "", "yidun-captcha-secret", 1, captchaId + ".");
        wallet(u).captchaPassed.add(captchaId);
        return Map.of("result", true);
    }

    private static Map<String, Object> oneClick(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String token = String.valueOf(p.get("token"));
        Wallet w = wallet(u);
        if (!token.equals(w.phoneToken)) {
            signed(token, "yd.", "yidun-quicklogin-secret", 1);
            if (!Backend.sign("yidun-quicklogin-secret", "access." + token).equals(p.get("access_token"))) throw new Backend.Fail(9, "一键验证失败！");
            w.phoneToken = token;
        }
        // Any token that passes is answered with the same fixed masked number, whereas YiDun's
        // real one-click check answers with the phone number the token was issued for.
        return Map.of("phone", "138****0000");
    }

    private static Map<String, Object> errRecord(Backend.User u, Map<String, String> p) {
        Wallet w = wallet(u);
        w.captchaErrors++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("captcha_verify_out", w.captchaErrors >= 3);
        m.put("captcha_verify_out_text", w.captchaErrors >= 3 ? "验证失败次数过多，请明日再试" : "");
        return m;
    }

    private static Map<String, Object> taskList(Backend.User u) {
        Wallet w = wallet(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = copy(o);
            m.put("status", status(u, o));
            list.add(m);
        }
        int count = (int) num("yb_day_count");
        Map<String, Object> yb = new LinkedHashMap<>();
        yb.put("msg_max", "最高" + (int) num("yb_reward") + "元宝");
        yb.put("msg_min", "每次" + (int) num("yb_reward") + "元宝");
        yb.put("yb_num", count - w.ybToday);
        yb.put("yb_len_num", count);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ren_wu", list);
        m.put("yb", yb);
        return m;
    }

    /** red_id "0" opens the task's red packet; the red id it gives then claims it in full (after a video). */
    private static Map<String, Object> taskClaim(Backend.User u, Map<String, String> p) throws Backend.Fail {
        Wallet w = wallet(u);
        JsonObject task = doneTask(u, p.get("tid"));
        Map<String, Object> m = new LinkedHashMap<>();
        String redId = p.get("red_id");
        if (redId == null || "0".equals(redId) || redId.isEmpty()) {
            redId = "r" + task.get("tid").getAsString() + "-" + System.nanoTime();
            w.reds.put(redId, task.get("tid").getAsString());
            m.put("gold", task.get("gold").getAsInt());
            m.put("yb", task.get("yb").getAsInt());
        } else {
            if (!task.get("tid").getAsString().equals(w.reds.remove(redId))) throw new Backend.Fail(10, "红包不存在");
            u.gold += task.get("gold").getAsInt();
            w.yb += task.get("yb").getAsInt();
            u.tasks.put(task.get("tid").getAsString(), 2);
            m.put("gold", task.get("gold").getAsInt());
            m.put("yb", task.get("yb").getAsInt());
        }
        m.put("xiao_gold", task.get("small_gold").getAsInt());
        m.put("red_id", redId);
        return m;
    }

    private static Map<String, Object> taskClaimSmall(Backend.User u, Map<String, String> p) throws Backend.Fail {
        JsonObject task = doneTask(u, p.get("tid"));
        u.gold += task.get("small_gold").getAsInt();
        u.tasks.put(task.get("tid").getAsString(), 2);
        return Map.of("gold", String.valueOf(task.get("small_gold").getAsInt()));
    }

    private static Map<String, Object> yuanbao(Backend.User u) throws Backend.Fail {
        Wallet w = wallet(u);
        if (w.ybToday >= num("yb_day_count")) throw new Backend.Fail(11, "元宝已领完，明天再来吧～");
        w.ybToday++;
        w.yb += num("yb_reward");
        return Map.of("gold", 0, "yb", (int) num("yb_reward"), "red_id", "yb" + w.ybToday);
    }

    private static Map<String, Object> videoRed(Backend.User u) {
        Wallet w = wallet(u);
        int gold = (int) num("video_red_gold");
        u.gold += gold;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("str", "恭喜获得<font color='#FF3B30'>现金红包</font>");
        m.put("gold", gold);
        m.put("red", money(gold / num("gold_per_yuan")));
        m.put("userGold", (long) u.gold);
        m.put("userRed", money(u.gold / num("gold_per_yuan")) + "元");
        return m;
    }

    private static Map<String, Object> circleRed(Backend.User u) {
        Wallet w = wallet(u);
        w.yb += num("circle_red_yb");
        return Map.of("gold", 0, "yb", (int) num("circle_red_yb"), "xiao_gold", 0, "red_id", "c" + System.nanoTime());
    }

    /** Claimed today, else done when what the user did today of the task's type reaches its target. */
    private static int status(Backend.User u, JsonObject task) {
        int did = u.today()[task.get("type").getAsInt()];
        Integer s = u.tasks.get(task.get("tid").getAsString());
        return s != null ? s : did >= task.get("target").getAsInt() ? 1 : 0;
    }

    /** How many tasks are done and not claimed yet. */
    static long claimable(Backend.User u) {
        long n = 0;
        for (JsonElement e : data.getAsJsonArray("tasks")) if (status(u, e.getAsJsonObject()) == 1) n++;
        return n;
    }

    private static JsonObject doneTask(Backend.User u, String tid) throws Backend.Fail {
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("tid").getAsString().equals(tid)) continue;
            int s = status(u, o);
            if (s == 0) throw new Backend.Fail(12, "任务未完成");
            if (s == 2) throw new Backend.Fail(13, "已领取");
            return o;
        }
        throw new Backend.Fail(400, "任务不存在");
    }

    /** Checks "prefix + part[.part…] + .signature" (signed over prefix-less parts) is genuine and unused; returns its first part. */
    private static String signed(String value, String prefix, String secret, int parts) throws Backend.Fail {
        return signed(value, prefix, secret, parts, "");
    }

    private static String signed(String value, String prefix, String secret, int parts, String signedPrefix) throws Backend.Fail {
        if (value == null || !value.startsWith(prefix)) throw new Backend.Fail(8, "验证失败");
        String body = value.substring(prefix.length());
        int dot = body.lastIndexOf('.');
        if (dot < 0 || body.substring(0, dot).split("\\.").length != parts
                || !Backend.sign(secret, signedPrefix + body.substring(0, dot)).equals(body.substring(dot + 1))) throw new Backend.Fail(8, "验证失败");
        synchronized (USED) {
            if (!USED.add(value)) throw new Backend.Fail(8, "验证失败");
        }
        return body.split("\\.")[0];
    }

    private static Map<String, Object> copy(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue());
        return m;
    }

    static double num(String key) {
        return data.get(key).getAsDouble();
    }

    static String money(double yuan) {
        return String.format("%.2f", yuan);
    }
}
