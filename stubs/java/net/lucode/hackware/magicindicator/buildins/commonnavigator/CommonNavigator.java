// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served): the
// adapter's titles in a row (shared by weight in adjust mode, else scrolling sideways), with the
// adapter's indicator drawn over them. Pager events move the indicator and recolour the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<Rect> mTitleBounds = new ArrayList<>();

    private int mSelectedIndex;
    private float mLastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * When set, titles between the old and the new page also change colour as a jump passes them.
     */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * The titles are rebuilt here only once attached, and nothing watches the adapter afterwards:
     * unlike the library, whose adapter's notifyDataSetChanged rebuilds the titles, a changed
     * adapter shows here only after another setAdapter or attach.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    private void init() {
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        mTitleBounds.clear();
        if (mAdapter == null) {
            return;
        }
        FrameLayout frame = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(getContext(), i))
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        frame.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            // Added after the title row, so the indicator is drawn over the titles; the library by
            // default draws its indicator behind them and puts it on top only when asked.
            frame.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(mSelectedIndex, Math.max(count - 1, 0)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
        }
        scrollToTitle(mLastScroll);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(scroll);
        // A jump across several pages passes others on the way; they light up only when skimming over.
        boolean involvesSelected = position == mSelectedIndex || position + 1 == mSelectedIndex;
        if (!mSkimOver && !involvesSelected) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, leftToRight);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    public void onPageSelected(int position) {
        mSelectedIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Outside adjust mode, keeps the title under the pager's position in the middle of the bar.
     */
    private void scrollToTitle(float scroll) {
        if (mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        int position = Math.min((int) scroll, mTitleBounds.size() - 1);
        int next = Math.min(position + 1, mTitleBounds.size() - 1);
        float fraction = scroll - (int) scroll;
        float center = mTitleBounds.get(position).exactCenterX()
                + (mTitleBounds.get(next).exactCenterX() - mTitleBounds.get(position).exactCenterX()) * fraction;
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
