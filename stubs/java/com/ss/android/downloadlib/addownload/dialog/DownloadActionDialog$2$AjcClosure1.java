// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): AspectJ closure running DownloadActionDialog$2's click body.
package com.ss.android.downloadlib.addownload.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class DownloadActionDialog$2$AjcClosure1 extends AroundClosure {
    DownloadActionDialog$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DownloadActionDialog$2.onClick_aroundBody0((DownloadActionDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
