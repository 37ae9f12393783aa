package unnamed;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/** Build switches, and the screens' access to the content SDK. DEBUG shortens waits meant for users (e.g. the splash hold). */
public class BuildFlags {
    /**
     * Not final, so it can be switched at runtime and every read sees the current value.
     */
    public static boolean DEBUG = false;
    /** Whether the news feed (content SDK news widget) is part of this build. */
    public static boolean isNewsEnabled = true;
    private static final BuildFlags INSTANCE = new BuildFlags();

    public static BuildFlags getInstance() {
        return INSTANCE;
    }

    /**
     * A static route to the same factory that createDrawWidget uses; both call DPSdk.factory()
     * each time.
     */
    public static IDPWidgetFactory getDpSdk() {
        return DPSdk.factory();
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDrawWidget(params);
    }
}
