/*
 * Sets per-item offsets so that items in a linear list or a grid get even gaps. Each gap is worked
 * out on the axis across the scroll direction and the axis along it, then placed into left, top,
 * right and bottom by orientation.
 */
package com.ixvitix.lovechat.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a list or grid: horizontalSpace between columns (or between the items of
 * a horizontal list), verticalSpace between rows. includeEdge also puts them around the outside.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final boolean mIncludeEdge;

    public SpacingDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A plain linear layout counts as one span. A layout manager that is not a
        // LinearLayoutManager is treated as vertical, while GridLayoutManager extends
        // LinearLayoutManager and so keeps its own orientation.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        boolean vertical = !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        // "Across" runs along a row of spans, "along" in the scroll direction.
        int acrossSpace = vertical ? mHorizontalSpace : mVerticalSpace;
        int alongSpace = vertical ? mVerticalSpace : mHorizontalSpace;
        // The column is derived from position alone, so it matches the real span only when every
        // item takes one span.
        int span = position % spanCount;
        int acrossStart;
        int acrossEnd;
        int alongStart;
        int alongEnd;
        if (mIncludeEdge) {
            // Each span gives up a share so that every item's two across offsets add up to the
            // same total and all columns get the same width. For example, with 3 spans and space
            // 30, spans 0, 1 and 2 get start and end of 30/10, 20/20 and 10/30. Each inner gap is
            // then 10+20=30, and each edge is 30.
            acrossStart = acrossSpace - span * acrossSpace / spanCount;
            acrossEnd = (span + 1) * acrossSpace / spanCount;
            alongStart = position < spanCount ? alongSpace : 0;
            alongEnd = alongSpace;
        } else {
            acrossStart = span * acrossSpace / spanCount;
            acrossEnd = acrossSpace - (span + 1) * acrossSpace / spanCount;
            // Without edges, the same space 30 over 3 spans gives 0/20, 10/10 and 20/0, so inner
            // gaps are 30 and edges 0. Only rows after the first get a leading gap.
            alongStart = position >= spanCount ? alongSpace : 0;
            alongEnd = 0;
        }
        if (vertical) {
            outRect.set(acrossStart, alongStart, acrossEnd, alongEnd);
        } else {
            // In a horizontal list the along-axis values move to left and right and the
            // across-axis values to top and bottom.
            outRect.set(alongStart, acrossStart, alongEnd, acrossEnd);
        }
    }
}
