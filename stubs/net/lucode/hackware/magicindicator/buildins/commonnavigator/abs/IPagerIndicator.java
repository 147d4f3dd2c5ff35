// Stand-in for the MagicIndicator library (not the real one): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.animation.Interpolator;

/** The indicator of CommonNavigator (a View as large as the navigator). */
public interface IPagerIndicator {

    /**
     * Title index, whose edges are at left and right in the navigator, is now selected: move to it
     * over duration ms (at once for 0).
     */
    void onPageSelected(int index, int left, int right, int duration, Interpolator interpolator);
}
