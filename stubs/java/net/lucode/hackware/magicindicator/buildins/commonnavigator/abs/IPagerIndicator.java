// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served): a
// View drawn over the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Bounds of every title, in the coordinates of the indicator's parent, after each layout.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
