// Replacement of the MagicIndicator library, written for this app from its callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator passes on from its ViewPager to the navigator it holds.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
