// Stand-in for the MagicIndicator library (not the real one): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of CommonNavigator (a View). */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
