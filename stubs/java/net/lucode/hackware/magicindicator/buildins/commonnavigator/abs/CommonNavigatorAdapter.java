// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator, not served):
// supplies the number of titles, each title view, the indicator and each title's width weight.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null, in which case no indicator is drawn.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Share of the bar's width that a title gets in adjust mode.
     */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
