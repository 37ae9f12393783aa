// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): the download dialog, with the
// fields its click closures read.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class AppDownloadDialog extends Dialog {
    final Context context;
    final Bundle extras;
    final Uri model;

    public AppDownloadDialog(Context context, Bundle extras, Uri model) {
        super(context);
        this.context = context;
        this.extras = extras;
        this.model = model;
    }
}
