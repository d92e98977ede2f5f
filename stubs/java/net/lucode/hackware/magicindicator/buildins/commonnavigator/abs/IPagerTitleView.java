// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not served): a
// title View told when its page is selected, and how far the pager has moved off or onto its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The pager stands between this page and the next one: leavePercent is 0 on this page and 1 on the
     * next. leftToRight tells whether the last movement went toward the next page.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager stands between the previous page and this one: enterPercent is 0 on the previous page
     * and 1 on this one.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
