/*
 * Checks that AdSwitchConfig.load fetches the app configuration over HTTP from Api.baseUrl and
 * reports the outcome through a ResultCallback. One test starts a local Backend, waits for the
 * callback, then compares the loaded AppConfigBean field by field with the
 * stubs/server/config.json fixture. The other test points at a closed port and expects an error,
 * with the previously held config left in place. Both tests share the result reference: the
 * callback fills it, and loadAndWait polls it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.TabBean;
import com.garrilix.common.network.Api;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdSwitchConfigTest {
    /**
     * Holds the callback outcome as text. It stays null until either callback method runs, which
     * is the condition loadAndWait polls for.
     */
    private final AtomicReference<String> result = new AtomicReference<>();
    private final ResultCallback<Object, Object> callback = new ResultCallback<Object, Object>() {
        @Override
        public void onFinish(String action) {
            // A successful load is expected to arrive here with action "ok", giving "finish ok".
            result.set("finish " + action);
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // Only the code is recorded, so the assertions do not depend on message text.
            result.set("error " + errCode);
        }
    };

    private void loadAndWait() throws InterruptedException {
        new AdSwitchConfig(callback).load();
        // Polls at most 1000 times, 10 ms apart (about 10 seconds). Each pass idles Robolectric's
        // main looper, so callbacks posted to the main thread actually run.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadFillsConfigFromBackend() throws Exception {
        // Port 0 is passed to start, and the value it returns is used as the port in the base URL.
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0);
        try {
            loadAndWait();
        } finally {
            // Stopping in finally keeps a failed or timed-out load from leaving the server
            // running.
            Backend.stop();
        }
        JsonObject file = JsonParser.parseReader(new FileReader("stubs/server/config.json")).getAsJsonObject();
        JsonObject app = file.getAsJsonObject("app");
        assertEquals("finish ok", result.get());
        AppConfigBean bean = AdSwitchConfig.instance;
        assertEquals(app.get("xjhb_switch").getAsBoolean(), bean.isXjhb_switch());
        assertEquals(app.get("is_show_qhb_tab").getAsInt(), bean.getIs_show_qhb_tab());
        // The same values are also read through INSTANCE and a static accessor, not just through
        // instance.
        assertEquals(app.get("liuliang_group_key").getAsString(), AdSwitchConfig.INSTANCE.getLiuliang_group_key());
        assertEquals(app.get("dialog_bottom_ad_switch").getAsBoolean(), AdSwitchConfig.isDialog_bottom_ad_switch());
        JsonArray tabs = file.getAsJsonArray("tab_list");
        assertEquals(tabs.size(), bean.getTab_list().size());
        for (int i = 0; i < tabs.size(); i++) {
            TabBean tab = bean.getTab_list().get(i);
            JsonObject expected = tabs.get(i).getAsJsonObject();
            assertEquals(expected.get("id").getAsString(), tab.getId());
            assertEquals(expected.get("title").getAsString(), tab.getTitle());
            assertEquals(expected.get("type").getAsInt(), tab.getType());
        }
        // isNew is checked against a literal 1 rather than a value from the file.
        assertEquals(1, bean.getUserData().getIsNew());
        assertEquals(file.getAsJsonObject("user_data").get("money_text").getAsString(), bean.getUserData().getMoney_text());
    }

    @Test
    public void unreachableBackendReportsError() throws Exception {
        int port;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so the connection fails.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Api.baseUrl = "http://127.0.0.1:" + port;
        AppConfigBean before = AdSwitchConfig.instance;
        loadAndWait();
        assertEquals("error -1", result.get());
        // assertSame requires the failed load to leave the exact same instance object in place.
        assertSame(before, AdSwitchConfig.instance);
    }
}
