/*
 * Fetches the app config, publishes it through five static fields and stores two of its values.
 * Each instance is built with either a ResultCallback or a MessageListener, and load (or refresh)
 * sends one request. A success overwrites all five statics with the new bean, writes its to_main
 * and tool_h5_url values to AppPreferences, and then reports the bean's action.
 */
package unnamed;

import com.garrilix.common.network.Api;

/**
 * Loads the app config from the backend and holds the last answer. The static fields are the
 * same bean under the names the callers use; a load replaces it. The loader reports the answer's
 * action to a ResultCallback (onFinish/onError) or a MessageListener (onMessage/onResultCode).
 */
public class AdSwitchConfig {
    /**
     * Until the first load succeeds this is an empty bean, so readers get its defaults rather than
     * null.
     */
    public static com.garrilix.common.bean.AppConfigBean INSTANCE = new com.garrilix.common.bean.AppConfigBean();
    /**
     * These aliases share INSTANCE's object only at start and after each success. Assigning one of
     * them alone leaves the others on the old bean.
     */
    public static com.garrilix.common.bean.AppConfigBean instance = INSTANCE;
    public static com.garrilix.common.bean.AppConfigBean config = INSTANCE;
    public static com.garrilix.common.bean.AppConfigBean appConfig = INSTANCE;
    public static com.garrilix.common.bean.AppConfigBean AppConfigBean = INSTANCE;

    private final ResultCallback<?, ?> callback;
    private final MessageListener listener;

    public AdSwitchConfig(ResultCallback<?, ?> callback) {
        this.callback = callback;
        this.listener = null;
    }

    public AdSwitchConfig(MessageListener listener) {
        this.callback = null;
        this.listener = listener;
    }

    /**
     * Reads INSTANCE at call time, so the result reflects the latest successful load.
     */
    public static boolean isDialog_bottom_ad_switch() {
        return INSTANCE.isDialog_bottom_ad_switch();
    }

    public void load() {
        Api.get("app/config", null, com.garrilix.common.bean.AppConfigBean.class,
                new Api.Callback<com.garrilix.common.bean.AppConfigBean>() {
                    @Override
                    public void onSuccess(com.garrilix.common.bean.AppConfigBean bean) {
                        // The chained assignment keeps all five names pointing at the same bean.
                        INSTANCE = instance = config = appConfig = AppConfigBean = bean;
                        AppPreferences.putInt("KEY_TO_MAIN_ACTIVITY", bean.getTo_main());
                        AppPreferences.putString("KEY_TOOL_H5_URL", bean.getTool_h5_url());
                        // Each constructor sets only one of the two fields, so at most one of them
                        // hears the outcome.
                        if (callback != null) callback.onFinish(bean.getAction());
                        if (listener != null) listener.onMessage(bean.getAction());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the statics and preferences keep their previous values.
                        if (callback != null) callback.onError(code, msg);
                        if (listener != null) listener.onResultCode(code, msg);
                    }
                });
    }

    public void refresh() {
        load();
    }
}
