/*
 * Turns a DpRewardDramaView click into an AspectJ around-closure: run unpacks the state array
 * (view, clicked View, join point), passes it to handleRewardClick and returns null.
 */
package com.brivalio.reward.show.ui.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DpRewardClickClosure extends AroundClosure{

    public DpRewardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DpRewardDramaView.handleRewardClick((DpRewardDramaView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
