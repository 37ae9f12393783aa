// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): AspectJ closure running AppDownloadDialog$3's click body.
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class AppDownloadDialog$3$AjcClosure1 extends AroundClosure {
    AppDownloadDialog$3$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppDownloadDialog$3.onClick_aroundBody0((AppDownloadDialog$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
