/*
 * Posts the exit red-packet claim to red/exit with the ad id sent as text. The GoldBean answer
 * goes to the callback as success type 0, and an error goes with its code.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.Api;

import java.util.Collections;

/** Claims the exit red packet (gold) from the backend for the given ad config id. */
public class ExitRedPacketPresenter {
    private final RedEnvelopeCallback<Object> callback;

    public ExitRedPacketPresenter(RedEnvelopeCallback<Object> callback) {
        this.callback = callback;
    }

    public void requestData(Object adConfigId) {
        // String.valueOf turns a null id into the text null rather than failing.
        Api.post("red/exit", Collections.singletonMap("ad_id", String.valueOf(adConfigId)), GoldBean.class,
                new Api.Callback<GoldBean>() {
                    @Override
                    public void onSuccess(GoldBean data) {
                        callback.onSuccess(data, 0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The order flips here: the callback takes the message first, then the
                        // code.
                        callback.onError(msg, code);
                    }
                });
    }
}
