// Stand-in for the Alipay authorisation service: Alipay cannot be had here. authV2 answers at
// once with success (resultStatus 9000) and an authorisation code of this device's Alipay account, signed so
// that the backend stand-in (bind/alipay) accepts it.
package signin;

import android.app.Activity;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthTask {
    /** Key shared by Alipay's open platform and the app's backend for checking authorisation codes. */
    static final String SECRET = "alipay-auth-secret";
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Result keys as Alipay's: resultStatus, result ("success=true&result_code=200&auth_code=…&user_id=…"), memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String account = activity == null ? null : Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (account == null || account.isEmpty()) account = "device";
        String body = account + "." + UUID.randomUUID().toString().replace("-", "");
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "9000");
        m.put("result", "success=true&result_code=200&auth_code=ali." + body + "." + sign(body) + "&user_id=2088" + account);
        m.put("memo", "");
        return m;
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
