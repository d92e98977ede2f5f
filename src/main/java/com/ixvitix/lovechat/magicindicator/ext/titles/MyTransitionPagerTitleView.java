package com.ixvitix.lovechat.magicindicator.ext.titles;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that blends its colour and scale as the pager moves, and switches typeface when its page
 * is selected or left.
 */
public class MyTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;
    private Typeface mSelectedTypeface;
    private Typeface mNormalTypeface;

    public MyTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Scale of a title whose page is not shown; 1 keeps every title full size.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setSelectedTypeface(Typeface selectedTypeface) {
        mSelectedTypeface = selectedTypeface;
    }

    public void setNormalTypeface(Typeface normalTypeface) {
        mNormalTypeface = normalTypeface;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(mSelectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(mNormalTypeface);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
