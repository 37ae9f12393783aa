// Stand-in for the NetEase (YiDun) one-tap phone check service: the carrier check cannot be
// had here. Both calls answer at once, on the main thread: the masked number of this device's SIM, and a
// YiDun token with its access code, signed so that the backend stand-in (yidun/oneclick) accepts them.
package signin;

import android.os.Handler;
import android.os.Looper;

import backend.Backend;

import java.util.UUID;

public class QuickLogin {
    /** Key shared by the one-tap service and the app's backend for checking tokens. */
    static final String SECRET = "yidun-quicklogin-secret";
    private static final QuickLogin INSTANCE = new QuickLogin();

    public interface PreMobileListener {
        void onGetMobileNumberSuccess(String YDToken, String mobileNumber);
    }

    public interface TokenListener {
        void onGetTokenSuccess(String YDToken, String accessCode);

        void onGetTokenError(String YDToken, int code, String msg);
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void prefetchMobileNumber(PreMobileListener listener) {
        // The number is fixed here; YiDun returns the masked number of the device's SIM.
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetMobileNumberSuccess(newToken(), "138****0000"));
    }

    public void onePass(TokenListener listener) {
        String token = newToken();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenSuccess(token, Backend.sign(SECRET, "access." + token)));
    }

    private static String newToken() {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return "yd." + nonce + "." + Backend.sign(SECRET, nonce);
    }
}
