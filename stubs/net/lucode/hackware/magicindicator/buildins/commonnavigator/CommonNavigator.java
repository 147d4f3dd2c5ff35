// Stand-in for the MagicIndicator library (not the real one): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A centred row of the adapter's titles, with the adapter's indicator drawn over it. Title 0 is
 * selected at first; onPageSelected selects another.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        // Here the titles sit in a fixed, centred row that never scrolls, while the real navigator
        // holds its titles in a horizontal scroll view.
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        if (indicator != null) removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0, 0, null);
    }

    /** The row holding the titles. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Shows title position as selected and moves the indicator under it over duration ms. */
    public void onPageSelected(int position, int duration, Interpolator interpolator) {
        selected = position;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        moveIndicator(duration, interpolator);
    }

    private void moveIndicator(int duration, Interpolator interpolator) {
        View title = titleContainer.getChildAt(selected);
        int left = titleContainer.getLeft() + title.getLeft();
        indicator.onPageSelected(selected, left, left + title.getWidth(), duration, interpolator);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && indicator != null) moveIndicator(0, null);
    }
}
