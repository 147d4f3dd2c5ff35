// Stand-in for the MagicIndicator library (not the real one): only what this app calls.
package net.lucode.hackware.magicindicator;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/** Tells a MagicIndicator's navigator which page is selected, moving its line with an animation. */
public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void handlePageSelected(int position) {
        magicIndicator.getNavigator().onPageSelected(position, duration, interpolator);
    }
}
