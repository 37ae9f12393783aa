/*
 * Handles the privacy link in the app download dialog. It reports the click to DownloadController
 * with the dialog's context, opens AppPrivacyPolicyActivity with the dialog's extras, and logs a
 * privacy-click event with the dialog's model. The same AspectJ route applies: onClick builds a
 * closure around a fresh join point and lets AspectDispatcher run the static body.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class AppDownloadDialog$4
    implements View.OnClickListener
{

    /**
     * Set once by ajc$preClinit when the class is initialised and read on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AppDownloadDialog this$0;

    static 
    {
        ajc$preClinit();
    }

    AppDownloadDialog$4(AppDownloadDialog dialog)
    {
        this$0 = dialog;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", AppDownloadDialog$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.compliance.lo$4", "android.view.View", "arg0", "", "void"), 116);
    }

    /**
     * Same steps and order as the dialog's detail handler; only the activity started and the event
     * name differ. All values are read from the dialog when the click happens.
     */
    static final void onClick_aroundBody0(AppDownloadDialog$4 listener, View view, JoinPoint joinpoint)
    {
        DownloadController.getInstance().handleClick(listener.this$0.context);
        AppPrivacyPolicyActivity.start(listener.this$0.context, listener.this$0.extras);
        AdEventLogger.logEvent("lp_app_dialog_click_privacy", listener.this$0.model);
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        AspectDispatcher.getInstance().dispatch((new AppDownloadDialog$4$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
