// Part of the backend stand-in (see Backend): the news channel names, the permission page text, binding a
// phone number with an SMS code (the stand-in's "SMS" is kept in an inbox readable in-process), and deleting
// the account (the user's data starts over).
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Tool {
    private static final List<Map<String, String>> NEWS_TYPES = List.of(
            Map.of("name", "推荐", "key", "__all__"), Map.of("name", "热点", "key", "news_hot"),
            Map.of("name", "科技", "key", "news_tech"), Map.of("name", "健康", "key", "news_health"),
            Map.of("name", "美食", "key", "news_food"));
    private static final long CODE_INTERVAL_MS = 60_000, CODE_VALID_MS = 5 * 60_000;
    /** Phone to {code, time sent}. */
    private static final Map<String, String[]> CODES = new HashMap<>();
    /** Phone to the user id it is bound to. */
    private static final Map<String, Integer> PHONES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private Tool() {
    }

    static void register() {
        CODES.clear();
        PHONES.clear();
        Backend.route("/news/type_names", (u, p) -> Map.of("tap_list", NEWS_TYPES));
        Backend.route("/app/permission_setting", (u, p) -> Map.of("rs_text", "为了向您提供服务，我们会在您同意后使用以下权限，您可随时在系统设置中关闭"));
        Backend.route("/sms/send_code", Tool::sendCode);
        Backend.route("/user/bind_phone", Tool::bindPhone);
        Backend.route("/user/destroy", Tool::destroy);
    }

    /** The last SMS code sent to this phone (what the user would read on the phone), or null. */
    public static synchronized String sentCode(String phone) {
        String[] sent = CODES.get(phone);
        return sent == null ? null : sent[0];
    }

    private static synchronized Map<String, Object> sendCode(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String phone = phone(p);
        String[] last = CODES.get(phone);
        if (last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < CODE_INTERVAL_MS) {
            throw new Backend.Fail(1, "验证码已发送，请稍后再试");
        }
        // The code is only stored here and never delivered to a phone, unlike a real SMS gateway.
        // A new send replaces the previous code.
        CODES.put(phone, new String[]{String.format("%06d", RANDOM.nextInt(1_000_000)), String.valueOf(System.currentTimeMillis())});
        return Map.of("interval", CODE_INTERVAL_MS / 1000);
    }

    private static synchronized Map<String, Object> bindPhone(Backend.User u, Map<String, String> p) throws Backend.Fail {
        String phone = phone(p);
        String[] sent = CODES.get(phone);
        if (sent == null || !sent[0].equals(p.get("code")) || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_VALID_MS) {
            throw new Backend.Fail(1, "验证码错误或已过期");
        }
        Integer owner = PHONES.get(phone);
        if (owner != null && owner != u.id) throw new Backend.Fail(2, "该手机号已绑定其他账号");
        CODES.remove(phone);
        PHONES.values().removeIf(id -> id == u.id);
        PHONES.put(phone, u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        return m;
    }

    /** Deletes what the account holds: the device next gets a new user's data. */
    private static synchronized Map<String, Object> destroy(Backend.User u, Map<String, String> p) {
        PHONES.values().removeIf(id -> id == u.id);
        u.isNew = true;
        u.gold = 0;
        u.exitRedDay = null;
        u.day = null; // today's counts and claims start over
        return Map.of("user_id", u.id);
    }

    private static String phone(Map<String, String> p) throws Backend.Fail {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Backend.Fail(400, "手机号格式不正确");
        return phone;
    }
}
