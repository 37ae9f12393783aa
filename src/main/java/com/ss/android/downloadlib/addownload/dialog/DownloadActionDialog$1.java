/*
 * Forwards a click in the download action dialog to the dialog's showDetail method. onClick makes
 * a join point from the static part prepared at class load and wraps it with the listener and view
 * in a closure. It passes that closure to AspectDispatcher, and the closure reaches the static
 * body that makes the outer call.
 */
package com.ss.android.downloadlib.addownload.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class DownloadActionDialog$1
    implements View.OnClickListener
{

    /**
     * Shared by every instance; set once by ajc$preClinit in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DownloadActionDialog this$0;

    static 
    {
        ajc$preClinit();
    }

    DownloadActionDialog$1(DownloadActionDialog dialog)
    {
        this$0 = dialog;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", DownloadActionDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.lo.f$1", "android.view.View", "arg0", "", "void"), 79);
    }

    /**
     * Adds no logic of its own: the view and join point are ignored, and all behaviour lives in
     * the dialog's showDetail.
     */
    static final void onClick_aroundBody0(DownloadActionDialog$1 listener, View view, JoinPoint joinpoint)
    {
        listener.this$0.showDetail();
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        AspectDispatcher.getInstance().dispatch((new DownloadActionDialog$1$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
