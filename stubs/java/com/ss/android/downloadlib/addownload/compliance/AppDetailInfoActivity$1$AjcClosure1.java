// Stand-in for the ByteDance downloader (com.ss.android.downloadlib): AspectJ closure running AppDetailInfoActivity$1's click body.
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class AppDetailInfoActivity$1$AjcClosure1 extends AroundClosure {
    AppDetailInfoActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppDetailInfoActivity$1.onClick_aroundBody0((AppDetailInfoActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
