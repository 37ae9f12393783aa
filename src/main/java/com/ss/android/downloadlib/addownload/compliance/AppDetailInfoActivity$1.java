/*
 * Handles the close control on the app detail screen by logging a close event with the activity's
 * model and then finishing the activity. The click is not handled inline: onClick packs the
 * listener, the view and a join point into a closure and hands it to AspectDispatcher. The closure
 * then reaches the static body method.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;

class AppDetailInfoActivity$1 implements View.OnClickListener
{

    /**
     * Filled once by the static initializer before any instance exists, and shared by every click
     * on every instance of this listener.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AppDetailInfoActivity this$0;

    static 
    {
        ajc$preClinit();
    }

    AppDetailInfoActivity$1(AppDetailInfoActivity activity)
    {
        this$0 = activity;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("<Unknown>", AppDetailInfoActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity$1", "android.view.View", "arg0", "", "void"), 85);
    }

    /**
     * The model is read from the outer activity when the click happens, not captured when the
     * listener was built. The event is logged before finish is called.
     */
    static final void onClick_aroundBody0(AppDetailInfoActivity$1 listener, View view, JoinPoint joinpoint)
    {
        AdEventLogger.logEvent("lp_app_detail_click_close", listener.this$0.model);
        listener.this$0.finish();
    }

    // The click body runs through the dispatcher via the woven closure.
    @Override
    public void onClick(View view)
    {
        // The array order (listener, view, join point) matches the parameters of
        // onClick_aroundBody0, and a fresh join point is made on each click.
        AspectDispatcher.getInstance().dispatch((new AppDetailInfoActivity$1$AjcClosure1(new Object[] {
            this, view, Factory.makeJP(ajc$tjp_0, this, this, view)
        }).linkClosureAndJoinPoint(0x11010)));
    }

}
