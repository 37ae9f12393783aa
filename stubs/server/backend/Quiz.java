// Part of the backend stand-in (see Backend): the quiz page (answer rewards, red packets, progress towards the
// nine-grid lottery) and the lottery itself, whose cash prizes are paid out through Withdraw's gold options
// (data in stubs/server/quiz.json).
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Quiz {
    /** Per user: answered videos, right answers since the last lottery, and red packets offered. */
    static final class State {
        final Set<String> rewarded = new HashSet<>(), answered = new HashSet<>();
        int right, rewardNum, draws;
        /** Red id to {gold, yb}. */
        final Map<String, int[]> reds = new HashMap<>();
    }

    private static final Map<Backend.User, State> STATES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static JsonObject data;

    private Quiz() {
    }

    static void register() throws IOException {
        Path file = Paths.get(System.getProperty("backend.config", "stubs/server/config.json")).resolveSibling("quiz.json");
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        STATES.clear();
        Backend.route("/caige/home", (u, p) -> home(u));
        Backend.route("/caige/answer_reward", Quiz::answerReward);
        Backend.route("/caige/answer", Quiz::answer);
        Backend.route("/caige/red_info", (u, p) -> redInfo(u));
        Backend.route("/caige/red_receive", Quiz::redReceive);
        Backend.route("/lottery/data", (u, p) -> lotteryData(u));
        Backend.route("/lottery/draw", Quiz::draw);
    }

    /** The user's quiz state; their wallet is opened first, so balances include the new-user gold. */
    private static State state(Backend.User u) {
        Withdraw.wallet(u);
        return STATES.computeIfAbsent(u, k -> {
            State s = new State();
            s.rewardNum = data.get("reward_num").getAsInt();
            s.draws = data.get("lottery_draws").getAsInt();
            return s;
        });
    }

    private static Map<String, Object> home(Backend.User u) {
        State s = state(u);
        int end = data.get("answer_interval").getAsInt();
        Map<String, Object> interval = new LinkedHashMap<>();
        interval.put("status", s.right >= end && s.draws > 0);
        interval.put("start", Math.min(s.right, end));
        interval.put("end", end);
        interval.put("str", s.right >= end ? "抽奖已开启" : "再答对" + (end - s.right) + "题可抽奖");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gold", u.gold / Withdraw.num("gold_per_yuan"));
        m.put("gold_dan_wei", "元");
        m.put("ybgold", (int) Withdraw.wallet(u).yb);
        m.put("ybgold_dan_wei", "元宝");
        m.put("answer_interval", interval);
        m.put("reward_num", s.rewardNum);
        for (String key : new String[]{"countdown", "hand_delay", "tips_interval"}) m.put(key, data.get(key).getAsInt());
        return m;
    }

    /** The reward of a right answer, once per video (group_id); paid in gold at the withdraw rate. */
    private static Map<String, Object> answerReward(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String group = p.get("group_id");
        if (group == null || group.isEmpty()) throw new Backend.Fail(400, "缺少参数 group_id");
        if (!state(u).rewarded.add(group)) throw new Backend.Fail(1, "本题奖励已领取");
        u.today()[3]++;
        double min = data.getAsJsonArray("answer_red").get(0).getAsDouble(), max = data.getAsJsonArray("answer_red").get(1).getAsDouble();
        double red = Math.round((min + RANDOM.nextDouble() * (max - min)) * 100) / 100.0;
        long gold = Math.round(red * Withdraw.num("gold_per_yuan"));
        u.gold += gold;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("red", red);
        m.put("gold", gold + "金币");
        return m;
    }

    /** Counts a right answer (once per video) towards the lottery. */
    private static Map<String, Object> answer(Backend.User u, Map<String, String> p) throws Backend.Fail {
        State s = state(u);
        String group = p.get("group_id");
        if (group == null || group.isEmpty()) throw new Backend.Fail(400, "缺少参数 group_id");
        if (s.answered.add(group) && "true".equals(p.get("right"))) s.right++;
        return Map.of("right", s.right);
    }

    private static Map<String, Object> redInfo(Backend.User u) throws Backend.Fail {
        State s = state(u);
        if (s.rewardNum <= 0) throw new Backend.Fail(1, "今日红包已领完，明天再来吧～");
        s.rewardNum--;
        return offerRed(s);
    }

    private static Map<String, Object> offerRed(State s) {
        int gold = between("red_gold"), yb = between("red_yb");
        String redId = "q" + System.nanoTime();
        s.reds.put(redId, new int[]{gold, yb});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("red_id", redId);
        m.put("gold", gold);
        m.put("yb", yb);
        return m;
    }

    private static Map<String, Object> redReceive(Backend.User u, Map<String, String> p) throws Backend.Fail {
        int[] red = state(u).reds.remove(String.valueOf(p.get("red_id")));
        if (red == null) throw new Backend.Fail(10, "红包不存在");
        u.gold += red[0];
        Withdraw.wallet(u).yb += red[1];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("red_id", p.get("red_id"));
        m.put("gold", red[0]);
        m.put("yb", red[1]);
        return m;
    }

    private static Map<String, Object> lotteryData(Backend.User u) {
        List<Map<String, Object>> cells = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("lottery")) {
            JsonObject o = e.getAsJsonObject();
            cells.add(Map.of("title", o.get("title").getAsString(), "money", o.has("money") ? o.get("money").getAsString() : ""));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jlspNum", String.valueOf(state(u).draws));
        m.put("cjData", cells);
        return m;
    }

    /**
     * step "1": the payout accounts ahead of the draw (index -1). step "2": draws a cell by weight, once the right
     * answers reached the interval; cash is added to the gold balance and comes with the withdraw option paying
     * it out (and the checks it still needs), a red packet is offered for claiming.
     */
    private static Map<String, Object> draw(Backend.User u, Map<String, String> p) throws Backend.Fail {
        State s = state(u);
        Withdraw.Wallet w = Withdraw.wallet(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("index", -1);
        m.put("bindZfb", w.alipayUserId != null);
        m.put("bindWx", w.wxOpenId != null);
        if (!"2".equals(p.get("step"))) return m;
        if (s.draws <= 0) throw new Backend.Fail(1, "今日抽奖次数已用完");
        if (s.right < data.get("answer_interval").getAsInt()) throw new Backend.Fail(2, "答对" + data.get("answer_interval").getAsInt() + "题才能抽奖");
        s.draws--;
        s.right = 0;
        List<JsonObject> cells = new ArrayList<>();
        int total = 0;
        for (JsonElement e : data.getAsJsonArray("lottery")) {
            cells.add(e.getAsJsonObject());
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int roll = RANDOM.nextInt(total), index = 0;
        while ((roll -= cells.get(index).get("weight").getAsInt()) >= 0) index++;
        JsonObject cell = cells.get(index);
        m.put("index", index);
        if (!cell.has("money")) {
            m.put("red", offerRed(s));
            return m;
        }
        JsonObject option = null;
        for (JsonElement e : Withdraw.data.getAsJsonArray("gold_options")) {
            if (e.getAsJsonObject().get("withdrawId").getAsString().equals(cell.get("withdrawId").getAsString())) option = e.getAsJsonObject();
        }
        if (option == null) throw new Backend.Fail(400, "提现档位不存在");
        u.gold += cell.get("money").getAsDouble() * Withdraw.num("gold_per_yuan");
        m.put("money", cell.get("money").getAsString());
        m.put("withdrawId", cell.get("withdrawId").getAsString());
        m.put("type", 1);
        m.put("isVerifyCaptcha", option.get("verifyCaptcha").getAsBoolean() && !w.captchaPassed.contains(option.get("captchaId").getAsString()));
        m.put("isVerifyPhone", option.get("isVerifyPhone").getAsInt() == 1 && w.phoneToken == null);
        m.put("captchaId", option.get("captchaId").getAsString());
        m.put("verifyMode", option.get("verifyMode").getAsString());
        return m;
    }

    private static int between(String key) {
        int min = data.getAsJsonArray(key).get(0).getAsInt(), max = data.getAsJsonArray(key).get(1).getAsInt();
        return min + RANDOM.nextInt(max - min + 1);
    }
}
