// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): the download action dialog; the
// SDK's dialog supplies the three actions its buttons trigger.
package com.ss.android.downloadlib.addownload.dialog;

public abstract class DownloadActionDialog {
    abstract void showDetail();

    abstract void download();

    abstract void delete();
}
