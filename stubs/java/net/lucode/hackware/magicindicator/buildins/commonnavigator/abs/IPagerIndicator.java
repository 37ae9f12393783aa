// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a mark drawn under the tab
// titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;
import java.util.List;

/**
 * MagicIndicator's indicator gets PositionData and more pager callbacks.
 */
public interface IPagerIndicator {
    /** The title views, laid out side by side in the indicator's own coordinates. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}
