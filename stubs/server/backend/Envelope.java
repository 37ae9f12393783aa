// Part of the backend stand-in (see Backend): the red-envelope group. Senders drop envelopes into the group;
// a gold envelope is opened (and may be doubled once), a cash envelope is paid to Alipay in two steps with the
// Alipay / phone / captcha checks of Withdraw (data: "envelope" in stubs/server/withdraw.json).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Envelope {
    private static final String[] SENDERS = {"小王", "李姐", "老张", "阿强", "小美"};
    /** Every third envelope holds cash; the others 100-250 gold. */
    static final class Red {
        final int n;
        final boolean cash;
        final int gold;
        boolean opened, doubled, received, infoLoaded, applied, paid;

        Red(int n) {
            this.n = n;
            cash = n % 3 == 0;
            gold = 100 + 50 * (n % 4);
        }
    }

    private static final Map<Backend.User, List<Red>> GROUPS = new HashMap<>();

    private Envelope() {
    }

    static void register() {
        GROUPS.clear();
        Backend.route("/envelope/list", (u, p) -> group(u));
        Backend.route("/envelope/award", (u, p) -> Map.of("hongbao_type", red(u, p).cash ? 1 : 0));
        Backend.route("/envelope/open", (u, p) -> open(u, red(u, p), false));
        Backend.route("/envelope/double", (u, p) -> open(u, red(u, p), true));
        Backend.route("/envelope/receive", (u, p) -> {
            Red r = red(u, p);
            if (!r.opened && !r.infoLoaded) throw new Backend.Fail(1, "红包未打开");
            r.received = true;
            return group(u);
        });
        Backend.route("/envelope/withdraw_info", (u, p) -> {
            Red r = cash(u, p);
            r.infoLoaded = true;
            Withdraw.Wallet w = Withdraw.wallet(u);
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("captcha_id", cfg().get("captcha_id").getAsString());
            rule.put("is_verify_captcha", true);
            rule.put("is_verify_phone", w.phoneToken == null);
            rule.put("type", "2");
            return Map.of("money", cfg().get("money").getAsString(), "bind_zfb", w.alipayUserId != null, "tixian_gui_ze", rule);
        });
        Backend.route("/envelope/withdraw", Envelope::withdraw);
    }

    private static JsonObject cfg() {
        return Withdraw.data.getAsJsonObject("envelope");
    }

    /** The user's gold and the latest eight envelopes, topped up so that two are always waiting. */
    private static Map<String, Object> group(Backend.User u) {
        List<Red> reds = GROUPS.computeIfAbsent(u, k -> new ArrayList<>());
        while (reds.stream().filter(r -> !r.received).count() < 2) reds.add(new Red(reds.size() + 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Red r : reds.subList(Math.max(0, reds.size() - 8), reds.size())) {
            list.add(Map.of("hongbao_id", "hb" + r.n, "name", SENDERS[r.n % SENDERS.length], "received", r.received));
        }
        Withdraw.wallet(u); // a new user's starting gold
        return Map.of("gold", (long) u.gold, "list", list);
    }

    private static Red red(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String id = String.valueOf(p.get("hongbao_id"));
        for (Red r : GROUPS.getOrDefault(u, List.of())) if (id.equals("hb" + r.n)) return r;
        throw new Backend.Fail(404, "红包不存在");
    }

    private static Red cash(Backend.User u, Map<String, String> p) throws Backend.Fail {
        Red r = red(u, p);
        if (!r.cash) throw new Backend.Fail(400, "不是现金红包");
        return r;
    }

    private static Map<String, Object> open(Backend.User u, Red r, boolean twice) throws Backend.Fail {
        if (r.cash) throw new Backend.Fail(400, "现金红包请提现");
        if (twice ? !r.opened || r.doubled : r.opened) throw new Backend.Fail(1, twice ? "不能翻倍" : "红包已领取");
        if (twice) r.doubled = true;
        else r.opened = true;
        u.gold += r.gold;
        Map<String, Object> coupon = Map.of("gold", twice ? 2 * r.gold : r.gold, "user_gold", (long) u.gold);
        return Map.of("list", coupon, "continue_close_coupon_count", cfg().get("close_coupon_count").getAsInt());
    }

    /** step "1" applies (Alipay bound, phone checked), step "2" pays after a passed captcha. */
    private static Map<String, Object> withdraw(Backend.User u, Map<String, String> p) throws Backend.Fail {
        Red r = cash(u, p);
        Withdraw.Wallet w = Withdraw.wallet(u);
        if (!r.infoLoaded) throw new Backend.Fail(400, "红包未打开");
        if (r.paid) throw new Backend.Fail(1, "已提现");
        if (w.alipayUserId == null) throw new Backend.Fail(2, "请先绑定支付宝");
        if (w.phoneToken == null) throw new Backend.Fail(4, "请先完成手机号验证");
        if ("2".equals(p.get("step"))) {
            if (!r.applied) throw new Backend.Fail(400, "请先申请提现");
            if (!w.captchaPassed.remove(cfg().get("captcha_id").getAsString())) throw new Backend.Fail(3, "请先完成安全验证");
            r.paid = true;
        } else {
            r.applied = true;
        }
        return Map.of("money", cfg().get("money").getAsString());
    }
}
