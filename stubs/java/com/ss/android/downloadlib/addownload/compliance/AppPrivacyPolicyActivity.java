// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): the privacy policy screen.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AppPrivacyPolicyActivity extends Activity {
    public static void start(Context context, Bundle extras) {
        context.startActivity(new Intent(context, AppPrivacyPolicyActivity.class).putExtras(extras));
    }
}
