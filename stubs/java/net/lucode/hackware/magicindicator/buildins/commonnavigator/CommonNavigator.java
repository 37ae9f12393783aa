// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a horizontally scrolling row of
// the adapter's title views with its indicator drawn over them; the selected title is told so.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scroll;
    private final FrameLayout strip;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        strip = new FrameLayout(context);
        titles = new LinearLayout(context);
        strip.addView(titles, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        scroll.addView(strip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unlike MagicIndicator's CommonNavigator, this stub has no adjust mode, skim-over or scroll
     * pivot, so titles always keep their own width and the selected title is always scrolled to
     * the middle.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) this.adapter.setObserver(null);
        this.adapter = adapter;
        if (adapter != null) adapter.setObserver(this::notifyDataSetChanged);
        notifyDataSetChanged();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        titles.removeAllViews();
        if (indicator != null) strip.removeView((View) indicator);
        indicator = null;
        if (adapter == null) return;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            views.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            strip.addView((View) indicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            indicator.onPositionDataProvide(views);
        }
        selected = Math.max(0, Math.min(selected, views.size() - 1));
        onPageSelected(selected);
        onPageScrolled(selected, 0f);
    }

    /**
     * Only the indicator follows the scroll here; unlike the real navigator, titles get no enter
     * or leave progress while pages move.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
    }

    /** Marks the title at position as selected and scrolls it to the middle. */
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) title.onSelected(i, count); else title.onDeselected(i, count);
        }
        View title = titles.getChildAt(position);
        if (title != null) {
            scroll.post(() -> scroll.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scroll.getWidth() / 2, 0));
        }
    }
}
