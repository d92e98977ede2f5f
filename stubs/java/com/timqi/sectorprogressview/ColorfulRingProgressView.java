// Stand-in for ColorfulRingProgressView (com.timqi.sectorprogressview, not served by any registry): a
// ring whose coloured arc, starting at the top and running clockwise, shows the percentage (0 to 100).
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {
    private float mPercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    /**
     * The view reads none of its own attributes and draws a fixed grey track with a fixed pink
     * arc. The library instead takes its track colour, gradient arc colours, stroke width and
     * start angle from XML or setters.
     */
    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setPercent(float percent) {
        mPercent = Math.max(0, Math.min(percent, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        mPaint.setColor(Color.parseColor("#40808080"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FFFF4E8C"));
        canvas.drawArc(mOval, -90, 360 * mPercent / 100, false, mPaint);
    }
}
