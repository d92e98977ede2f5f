/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with adjustable
 * speed. calculateSpeedPerPixel divides MILLISECONDS_PER_INCH by screen density, so a larger value
 * makes scrolling slower. setSpeedSlow changes that value, and the change applies to scrolls
 * started after the call, because each smoothScrollToPosition builds a new scroller that reads the
 * field.
 */
package com.ixvitix.lovechat.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    private float MILLISECONDS_PER_INCH = 25f;
    /**
     * Used only to read display density in setSpeedSlow.
     */
    private Context mContext;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    public ScollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    public ScollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) { 
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView
                .getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so that orientation and reverseLayout decide the
                // scroll direction.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // With the default 25 at density 2.0, each pixel takes 12.5 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow(float mSpeed) {
        // Adds density × 0.3 to the given value, so mSpeed 10 at density 3.0 gives 10.9.
        MILLISECONDS_PER_INCH = mSpeed + mContext.getResources().getDisplayMetrics().density * 0.3f;
    }
}
