// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): supplies CommonNavigator's
// titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Makes the navigator that uses this adapter rebuild its titles. */
    public void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
