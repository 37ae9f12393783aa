// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): the app detail screen, with the
// members its click closures use. model is the download's address.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AppDetailInfoActivity extends Activity {
    Uri model;

    public static void start(Context context, Bundle extras) {
        context.startActivity(new Intent(context, AppDetailInfoActivity.class).putExtras(extras));
    }
}
