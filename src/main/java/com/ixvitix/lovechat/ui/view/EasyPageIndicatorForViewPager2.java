/*
 * Draws a page indicator for a ViewPager2: either a row of dot images or a single "current/total"
 * text label. XML attributes set the type, the spacing, and the checked and normal drawables, with
 * built-in circle drawables as fallbacks. setViewPager2 registers a page-change callback and
 * builds the child views from the adapter's item count. Each page selection then goes to
 * updateIndicator, which swaps drawables or rewrites the label. mActivePosition and
 * mIndicatorTypeChanged carry the last drawn state between calls.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;

/**
 * 配合ViewPager2使用的指示器
 */
public class EasyPageIndicatorForViewPager2 extends LinearLayout {
    /**
     * Drawable for the dot of the selected page; mNormalDrawable is used for every other dot.
     */
    private Drawable mCheckedDrawable;
    private Drawable mNormalDrawable;

    private int mIndicatorSpacing;

    private IndicatorType mIndicatorType;

    private ViewPager2 mViewPager2;

    //当前所在页
    private int mActivePosition = -1;
    /**
     * Forces the next updateIndicator call to redraw even when the position has not changed, which
     * is needed right after the children are rebuilt.
     */
    private boolean mIndicatorTypeChanged = false;

    /**
     * Every page selection is forwarded to updateIndicator, which skips a position that is already
     * shown unless a rebuild is pending.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateIndicator(position);
        }
    };

    public EasyPageIndicatorForViewPager2(Context context) {
        this(context, null);
    }

    public EasyPageIndicatorForViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPageIndicatorForViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set before the attributes are read, so a missing indicator_type attribute falls back to
        // CIRCLE's integer value.
        mIndicatorType = IndicatorType.CIRCLE;

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyPageIndicatorForViewPager2, 0, 0);
        try {
            // Spacing defaults to 5dp.
            mIndicatorSpacing = ta.getDimensionPixelSize(R.styleable.EasyPageIndicatorForViewPager2_indicator_spacing,
                    dp2px(context, DEFAULT_INDICATOR_SPACING));
            // Values other than 0 and 1 become UNKNOWN, for which addIndicator creates no child
            // views.
            mIndicatorType = IndicatorType
                    .of(ta.getInt(R.styleable.EasyPageIndicatorForViewPager2_indicator_type, mIndicatorType.type));
            mCheckedDrawable = ta.getDrawable(R.styleable.EasyPageIndicatorForViewPager2_indicator_checkedDrawable);
            mNormalDrawable = ta.getDrawable(R.styleable.EasyPageIndicatorForViewPager2_indicator_normalDrawable);

            if (mCheckedDrawable == null)
                mCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.circle_indicator_solid_bg);
            if (mNormalDrawable == null)
                mNormalDrawable = ContextCompat.getDrawable(context, R.drawable.circle_indicator_stroke_bg);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup throws.
            ta.recycle();
        }

        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        // During construction the view has no layout params yet, so this sets full-size
        // FrameLayout params with bottom-start gravity; params set by a parent during inflation
        // replace them.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) { // 原来的layout params
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * The pager must already have an adapter, because setIndicatorType reads its item count
     * straight away.
     */
    public void setViewPager2(ViewPager2 viewPager2) {
        this.mViewPager2 = viewPager2;
        mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        setIndicatorType(mIndicatorType);
    }

    /**
     * The item count is read only here, so calling this again is how the indicators are rebuilt
     * after the adapter's size changes.
     */
    public void setIndicatorType(IndicatorType indicatorType) {
        this.mIndicatorType = indicatorType;
        mIndicatorTypeChanged = true;
        if (mViewPager2 != null) {
            int count = mViewPager2.getAdapter().getItemCount();
            addIndicator(count);
        }
    }

    private void removeIndicator() {
        removeAllViews();
    }

    private void addIndicator(int count) {
        removeIndicator();
        // Reset to -1 so updateIndicator takes its first-selection path and does not try to
        // uncheck a dot from the removed views.
        mActivePosition = -1;
        if (count <= 0) {
            return;
        }

        if (mIndicatorType == IndicatorType.CIRCLE) {
            for (int i = 0; i < count; i++) {
                ImageView indicator = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Each dot gets the spacing on its right, and every dot but the first also gets it
                // on its left, so with 5 dp the dots sit 10 dp apart and 5 dp trails the last one.
                if (i != 0)
                    lp.leftMargin = mIndicatorSpacing;
                lp.rightMargin = mIndicatorSpacing;
                indicator.setImageDrawable(mNormalDrawable);
                addView(indicator, lp);
            }
        } else if (mIndicatorType == IndicatorType.FRACTION) {
            TextView indicator = new TextView(getContext());
            indicator.setTextColor(Color.WHITE);
            int paddingHorizontal = dp2px(getContext(), 10);
            // Vertical padding is half the horizontal, so 10 dp sides give 5 dp top and bottom.
            int paddingVertical = paddingHorizontal >> 1;
            indicator.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            indicator.setBackgroundResource(R.drawable.fraction_indicator_bg);

            // The page total is stored in the view's tag, and updateIndicator reads it back to
            // build the label.
            indicator.setTag(count);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(indicator, lp);
        }

        // Draws the initial state for the page the pager is already showing.
        updateIndicator(mViewPager2.getCurrentItem());
    }

    /**
     * 更新指示器
     */
    private void updateIndicator(int position) {
        if (mIndicatorTypeChanged || mActivePosition != position) {
            mIndicatorTypeChanged = false;

            if (mIndicatorType == IndicatorType.CIRCLE) {
                // With no previous dot, only the new one is checked, and the position is recorded
                // before returning.
                if (mActivePosition == -1) {
                    ImageView indicatorImg = (ImageView) getChildAt(position);
                    indicatorImg.setImageDrawable(mCheckedDrawable);
                    mActivePosition = position;
                    return;
                }

                ImageView indicatorImgOld = (ImageView) getChildAt(mActivePosition);
                indicatorImgOld.setImageDrawable(mNormalDrawable);
                ImageView indicatorImgCur = (ImageView) getChildAt(position);
                indicatorImgCur.setImageDrawable(mCheckedDrawable);
            } else if (mIndicatorType == IndicatorType.FRACTION) {
                TextView indicator = (TextView) getChildAt(0);
                // Positions are zero-based, so index 2 of five pages shows "3/5".
                String text = String.format("%d/%d", position + 1, (Integer) indicator.getTag());
                indicator.setText(text);
            }

            // Records the position for the FRACTION and UNKNOWN types and after a CIRCLE swap, so
            // the next call can uncheck the right dot.
            mActivePosition = position;
        }
    }

    private int dp2px(Context context, int dp) {
        // The fractional density is applied before rounding: at 2.75, 5dp gives about 14px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static final int INDICATOR_TYPE_CIRCLE = 0;
    public static final int INDICATOR_TYPE_FRACTION = 1;
    public static final int DEFAULT_INDICATOR_SPACING = 5; // 默认指示器项间距[单位:dp]

    public enum IndicatorType {
        CIRCLE(INDICATOR_TYPE_CIRCLE), FRACTION(INDICATOR_TYPE_FRACTION), UNKNOWN(-1);

        private int type;

        IndicatorType(int type) {
            this.type = type;
        }

        /**
         * Maps the integer from the indicator_type attribute to its constant; any other value
         * gives UNKNOWN.
         */
        public static IndicatorType of(int type) {
            switch (type) {
                case INDICATOR_TYPE_CIRCLE:
                    return CIRCLE;
                case INDICATOR_TYPE_FRACTION:
                    return FRACTION;
                default:
                    return UNKNOWN;
            }
        }
    }
}
