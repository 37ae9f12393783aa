// Stand-in for XPopup (com.lxj.xpopup): popup whose content fills the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class FullScreenPopupView extends CenterPopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return LayoutParams.MATCH_PARENT;
    }
}
