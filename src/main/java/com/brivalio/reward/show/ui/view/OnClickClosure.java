/*
 * Holds the state that DpRewardCircleView.onClick captures; run ignores its arguments and calls
 * handleClickAction with the stored view, clicked view and join point.
 */
package com.brivalio.reward.show.ui.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DpRewardCircleView.handleClickAction((DpRewardCircleView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
