/*
 * Handles the give-up control in the app download dialog. It dismisses the dialog, then logs a
 * give-up event with the dialog's model. Unlike the download handler, it does not touch
 * DownloadController's stored model. onClick routes the body through AspectDispatcher as an
 * AspectJ closure carrying the listener, the view and a new join point.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class AppDownloadDialog$5
    implements View.OnClickListener
{

    /**
     * Static join point part filled by the class initializer and shared across instances.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AppDownloadDialog this$0;

    static 
    {
        ajc$preClinit();
    }

    AppDownloadDialog$5(AppDownloadDialog dialog)
    {
        this$0 = dialog;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", AppDownloadDialog$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.compliance.lo$5", "android.view.View", "arg0", "", "void"), 124);
    }

    /**
     * Here dismiss runs before the event is logged, the reverse of the download handler. The model
     * is still read from the dialog field after dismissing.
     */
    static final void onClick_aroundBody0(AppDownloadDialog$5 listener, View view, JoinPoint joinpoint)
    {
        listener.this$0.dismiss();
        AdEventLogger.logEvent("lp_app_dialog_click_giveup", listener.this$0.model);
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        AspectDispatcher.getInstance().dispatch((new AppDownloadDialog$5$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
