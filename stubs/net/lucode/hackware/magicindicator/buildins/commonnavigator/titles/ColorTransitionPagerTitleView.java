// Stand-in for the MagicIndicator library (not the real one): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** The same title as SimplePagerTitleView: its colour changes when its page is selected. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * This stub switches colour at once, while the library's version blends between the two
     * colours as pages scroll.
     */
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
