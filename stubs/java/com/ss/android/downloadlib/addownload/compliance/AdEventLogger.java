// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): ad event logging, to logcat.
package com.ss.android.downloadlib.addownload.compliance;

import android.util.Log;

final class AdEventLogger {
    private AdEventLogger() {
    }

    static void logEvent(String event, Object model) {
        Log.i("AdEventLogger", event + " " + model);
    }
}
