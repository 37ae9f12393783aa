// Stand-in for the app's backend server (not obtainable): the drama endpoints (home tab, player,
// reward red packets, episode unlocks, sign-in, RTA withdrawal), registered by Backend.start.
package backend;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * A watched reward video opens a red packet (drama/red with red_id "0"); claiming it (drama/red with
 * its red_id, or drama/unlock) grants gold and yuanbao once, and drama/unlock also unlocks episodes.
 */
final class DramaEndpoints {
    static final int FREE_EPISODES = 3, UNLOCK_EPISODES = 2, CIRCLE_SECONDS = 15, RED_GOLD = 100, RED_YB = 10, WITHDRAW_YB = 100;
    static final String[] SIGN_MONEY = {"0.3", "0.5", "0.5", "0.8", "0.8", "1", "2"};

    /** Drama state of one user. */
    static final class State {
        int yb, nextRed = 1, signDay = 1;
        String signedDay;
        boolean redPacketTaken, rtaTaken;
        /** Open red packets (id to opening ecpm) and the unlocked episodes of each drama. */
        final Map<String, String> reds = new HashMap<>();
        final Map<Long, TreeSet<Integer>> unlocked = new HashMap<>();
    }

    private static final Map<Integer, State> STATES = new HashMap<>();

    private DramaEndpoints() {
    }

    static void register() {
        STATES.clear();
        Backend.route("/drama/home", (u, p) -> map("gold", gold(u), "gold_dan_wei", "金币", "ybgold", String.valueOf(state(u).yb),
                "ybgold_dan_wei", "个", "sign_icon_switch", true, "sign_total_money", sum(SIGN_MONEY.length),
                "frequency_back_drama_play", 3, "qidong_chaping_switch", 1, "sign_pop_switch", true));
        Backend.route("/drama/page", (u, p) -> map("gold", gold(u), "gold_dan_wei", "金币", "ybgold", state(u).yb, "ybgold_dan_wei", "个",
                "zqj_time", CIRCLE_SECONDS, "zqj_num", 1, "circles_num", 0, "zj_kai_guan", 1, "duanju_mianfei_num", FREE_EPISODES,
                "ji_shu", unlocked(u, longParam(p, "drama_id")), "lock_num", UNLOCK_EPISODES,
                "lock_num_str", "看一段视频解锁<font color='#FF4B2B'>" + UNLOCK_EPISODES + "</font>集",
                "ling_qu_red", "解锁同时领取红包奖励"));
        Backend.route("/drama/circle_red", (u, p) -> progress(u, map("sp_tap_text_one", "恭喜获得看剧红包",
                "sp_tap_text_two", "看完视频即可领取", "zui_gao", Withdraw.money(RED_GOLD / Withdraw.num("gold_per_yuan")))));
        Backend.route("/drama/red", (u, p) -> {
            String redId = p.getOrDefault("red_id", "0");
            return "0".equals(redId) || redId.isEmpty() ? open(u, p.get("ad_ecpm")) : claim(u, redId);
        });
        Backend.route("/drama/unlock", DramaEndpoints::unlock);
        Backend.route("/drama/play", (u, p) -> {
            longParam(p, "drama_id");
            u.today()[1]++;
            return null;
        });
        Backend.route("/drama/rta", (u, p) -> map("is_rta_target", Backend.config.getAsJsonObject("app").get("is_rta_target").getAsBoolean()
                && !state(u).rtaTaken));
        Backend.route("/drama/rta/withdraw", (u, p) -> {
            if (state(u).rtaTaken) throw new Backend.Fail(1, "已提现");
            state(u).rtaTaken = true;
            return map("money", "0.3");
        });
        Backend.route("/drama/sign", (u, p) -> {
            State s = state(u);
            return LocalDate.now().toString().equals(s.signedDay) || s.signDay > SIGN_MONEY.length ? null : sign(s);
        });
        Backend.route("/drama/sign/do", (u, p) -> {
            State s = state(u);
            if (LocalDate.now().toString().equals(s.signedDay) || s.signDay > SIGN_MONEY.length) throw new Backend.Fail(1, "今日已签到");
            Map<String, Object> answer = sign(s);
            s.signedDay = LocalDate.now().toString();
            s.signDay++;
            answer.put("signed_today", true);
            return answer;
        });
        Backend.route("/drama/red_packet", (u, p) -> {
            State s = state(u);
            if (s.redPacketTaken) throw new Backend.Fail(1, "已领取");
            s.redPacketTaken = true;
            u.isNew = false;
            u.gold += RED_GOLD * 3;
            return map("hongbao_gold", String.valueOf(RED_GOLD * 3));
        });
    }

    private static State state(Backend.User u) {
        return STATES.computeIfAbsent(u.id, id -> new State());
    }

    private static TreeSet<Integer> unlocked(Backend.User u, long dramaId) {
        return state(u).unlocked.computeIfAbsent(dramaId, id -> new TreeSet<>());
    }

    private static String gold(Backend.User u) {
        return String.valueOf((long) u.gold);
    }

    private static Map<String, Object> open(Backend.User u, String ecpm) {
        State s = state(u);
        String id = String.valueOf(s.nextRed++);
        s.reds.put(id, ecpm == null ? "" : ecpm);
        return map("getRedId", true, "red_id", id, "adEcpm", ecpm);
    }

    /** Grants red packet [redId] once. */
    private static Map<String, Object> claim(Backend.User u, String redId) throws Backend.Fail {
        State s = state(u);
        if (s.reds.remove(redId) == null) throw new Backend.Fail(1, "红包不存在或已领取");
        u.gold += RED_GOLD;
        s.yb += RED_YB;
        return progress(u, map("getRedId", false, "red_id", redId, "gold", String.valueOf(RED_GOLD), "yb", String.valueOf(RED_YB)));
    }

    /** Claims red packet red_id and unlocks the episodes ids (comma separated) of drama drama_id. */
    private static Map<String, Object> unlock(Backend.User u, Map<String, String> p) throws Backend.Fail {
        long dramaId = longParam(p, "drama_id");
        TreeSet<Integer> ids = new TreeSet<>();
        try {
            for (String id : p.getOrDefault("ids", "").split(",")) if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            throw new Backend.Fail(400, "参数 ids 无效");
        }
        if (ids.isEmpty()) throw new Backend.Fail(400, "缺少参数 ids");
        Map<String, Object> answer = claim(u, p.getOrDefault("red_id", ""));
        unlocked(u, dramaId).addAll(ids);
        answer.put("jiShu", new TreeSet<>(unlocked(u, dramaId)));
        return answer;
    }

    /** Adds the yuanbao progress towards a withdrawal: str, start, end. */
    private static Map<String, Object> progress(Backend.User u, Map<String, Object> m) {
        int yb = state(u).yb;
        m.put("str", "再攒<font color='#FF4B2B'>" + Math.max(0, WITHDRAW_YB - yb) + "</font>元宝即可提现");
        m.put("start", String.valueOf(Math.min(yb, WITHDRAW_YB)));
        m.put("end", WITHDRAW_YB);
        return m;
    }

    private static Map<String, Object> sign(State s) {
        return map("day", s.signDay, "signed_today", false, "money", SIGN_MONEY[Math.min(s.signDay, SIGN_MONEY.length) - 1],
                "moneys", SIGN_MONEY);
    }

    private static String sum(int days) {
        double total = 0;
        for (int i = 0; i < days; i++) total += Double.parseDouble(SIGN_MONEY[i]);
        return String.valueOf(total);
    }

    private static long longParam(Map<String, String> p, String name) throws Backend.Fail {
        try {
            return Long.parseLong(p.get(name));
        } catch (NumberFormatException e) {
            throw new Backend.Fail(400, "参数 " + name + " 无效");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
