// Stand-in for the Alipay authorisation service: Alipay cannot be had here. authV2 answers at
// once with success (resultStatus 9000) and an authorisation code of this device's Alipay account, signed so
// that the backend stand-in (bind/alipay) accepts it.
package signin;

import android.app.Activity;
import android.provider.Settings;

import backend.Backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    /** Key shared by Alipay's open platform and the app's backend for checking authorisation codes. */
    static final String SECRET = "alipay-auth-secret";
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Result keys as Alipay's: resultStatus, result ("success=true&result_code=200&auth_code=…&user_id=…"), memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Ignores authInfo and showLoading; Alipay's SDK opens Alipay and blocks until the user
        // answers.
        String account = activity == null ? null : Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (account == null || account.isEmpty()) account = "device";
        String body = account + "." + UUID.randomUUID().toString().replace("-", "");
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "9000");
        m.put("result", "success=true&result_code=200&auth_code=ali." + body + "." + Backend.sign(SECRET, body) + "&user_id=2088" + account);
        m.put("memo", "");
        return m;
    }
}
