/*
 * Handles the detail link in the app download dialog. It reports the click to DownloadController
 * with the dialog's context, opens AppDetailInfoActivity with the dialog's extras, and logs a
 * detail-click event with the dialog's model. onClick does not run these steps itself. It wraps
 * them in an AspectJ closure, built from the join point part prepared at class load, and passes it
 * to AspectDispatcher.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class AppDownloadDialog$3
    implements View.OnClickListener
{

    /**
     * Shared by all instances and set once by ajc$preClinit from the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AppDownloadDialog this$0;

    static 
    {
        ajc$preClinit();
    }

    AppDownloadDialog$3(AppDownloadDialog dialog)
    {
        this$0 = dialog;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", AppDownloadDialog$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.compliance.lo$3", "android.view.View", "arg0", "", "void"), 107);
    }

    /**
     * Context, extras and model are all read from the outer dialog at click time. The controller
     * is told of the click first, then the detail screen starts, and the event is logged last.
     */
    static final void onClick_aroundBody0(AppDownloadDialog$3 listener, View view, JoinPoint joinpoint)
    {
        DownloadController.getInstance().handleClick(listener.this$0.context);
        AppDetailInfoActivity.start(listener.this$0.context, listener.this$0.extras);
        AdEventLogger.logEvent("lp_app_dialog_click_detail", listener.this$0.model);
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        AspectDispatcher.getInstance().dispatch((new AppDownloadDialog$3$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
