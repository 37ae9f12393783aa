// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): holds the model of the download
// being confirmed and attaches the clicking activity for it.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ss.android.socialbase.appdownloader.AppDownloadHelper;

final class DownloadController {
    private static final DownloadController INSTANCE = new DownloadController();
    private Uri adModel;

    static DownloadController getInstance() {
        return INSTANCE;
    }

    void setAdModel(Uri model) {
        adModel = model;
    }

    Uri getAdModel() {
        return adModel;
    }

    void handleClick(Context context) {
        if (context instanceof Activity) AppDownloadHelper.attachActivity((Activity) context);
    }
}
