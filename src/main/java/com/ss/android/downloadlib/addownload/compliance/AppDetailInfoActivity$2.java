/*
 * Handles the download control on the app detail screen. It logs the click, stores the activity's
 * model in the DownloadController singleton, attaches the activity to AppDownloadHelper and starts
 * a download. The download uses the model read back from the controller rather than the activity
 * field. As in the other listeners, onClick routes the body through AspectDispatcher as an AspectJ
 * closure instead of calling it directly.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import com.ss.android.socialbase.appdownloader.AppDownloadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class AppDetailInfoActivity$2 implements View.OnClickListener
{

    /**
     * Static join point part built once in the class initializer, so onClick can use it without a
     * null check.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AppDetailInfoActivity this$0;

    static 
    {
        ajc$preClinit();
    }

    AppDetailInfoActivity$2(AppDetailInfoActivity activity)
    {
        this$0 = activity;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", AppDetailInfoActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity$2", "android.view.View", "arg0", "", "void"), 92);
    }

    /**
     * setAdModel must come before startDownload. Otherwise getAdModel would return whatever model
     * the controller held earlier, and the download would start for that model instead.
     * attachActivity is also called before the download starts.
     */
    static final void onClick_aroundBody0(AppDetailInfoActivity$2 listener, View view, JoinPoint joinpoint)
    {
        AdEventLogger.logEvent("lp_app_detail_click_download", listener.this$0.model);
        DownloadController.getInstance().setAdModel(listener.this$0.model);
        AppDownloadHelper.attachActivity(listener.this$0);
        AppDownloadHelper.startDownload(DownloadController.getInstance().getAdModel());
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        AspectDispatcher.getInstance().dispatch((new AppDetailInfoActivity$2$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
