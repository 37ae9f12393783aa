// Stand-in for the WeChat sign-in service: WeChat cannot be had here. An auth request
// answers at once, on the main thread, with an authorisation code of this device's WeChat account, signed so
// that the backend stand-in (which also plays WeChat's OAuth server, wx/access_token) accepts it.
package signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import backend.Backend;

import java.util.UUID;

public final class WXAPIFactory {
    /** Key shared by WeChat's OAuth service and the app's backend for checking authorisation codes. */
    static final String SECRET = "wechat-oauth-secret";

    public interface AuthHandler {
        /** errCode 0 and the authorisation code, or a negative errCode and null. */
        void onResp(int errCode, String code);
    }

    public static final class IWXAPI {
        private final Context context;

        IWXAPI(Context context) {
            this.context = context;
        }

        public boolean sendAuthReq(String scope, String state, AuthHandler handler) {
            String account = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (account == null || account.isEmpty()) account = "device";
            String body = account + "." + UUID.randomUUID().toString().replace("-", "");
            String code = "wx." + body + "." + Backend.sign(SECRET, body);
            new Handler(Looper.getMainLooper()).post(() -> handler.onResp(0, code));
            return true;
        }
    }

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored here; WeChat's SDK ties the API to that registered app.
        return new IWXAPI(context.getApplicationContext());
    }
}
