// Stand-in for the ByteDance downloader (com.ss.android.socialbase.appdownloader): hands the download to
// the system DownloadManager of the attached activity.
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;

public final class AppDownloadHelper {
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private AppDownloadHelper() {
    }

    public static void attachActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    /** Enqueues the download of uri; needs an attached activity that is still alive. */
    public static void startDownload(Uri uri) {
        Activity a = activity.get();
        if (a == null) throw new IllegalStateException("no activity attached");
        ((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(uri));
    }
}
