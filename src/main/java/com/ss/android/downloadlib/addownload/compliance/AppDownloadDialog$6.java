/*
 * Handles the download control in the app download dialog. It logs a download-click event, stores
 * the dialog's model in the DownloadController singleton, and dismisses the dialog. No download is
 * started here. onClick sends the body to AspectDispatcher inside an AspectJ closure built around
 * a fresh join point.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class AppDownloadDialog$6
    implements View.OnClickListener
{

    /**
     * Built once by ajc$preClinit at class load and used by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AppDownloadDialog this$0;

    static 
    {
        ajc$preClinit();
    }

    AppDownloadDialog$6(AppDownloadDialog dialog)
    {
        this$0 = dialog;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", AppDownloadDialog$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.compliance.lo$6", "android.view.View", "arg0", "", "void"), 131);
    }

    /**
     * setAdModel runs before dismiss, so by the time the dialog closes the controller already
     * holds this dialog's model for later getAdModel calls.
     */
    static final void onClick_aroundBody0(AppDownloadDialog$6 listener, View view, JoinPoint joinpoint)
    {
        AdEventLogger.logEvent("lp_app_dialog_click_download", listener.this$0.model);
        DownloadController.getInstance().setAdModel(listener.this$0.model);
        listener.this$0.dismiss();
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        AspectDispatcher.getInstance().dispatch((new AppDownloadDialog$6$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
