// Stand-in for MagicIndicator's ClipPagerTitleView (net.lucode.hackware.magicindicator, not served): a
// title drawn in the text colour, with the part the pager's position covers drawn in the clip colour.
// The text size is that of mPaint, which callers may set by reflection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    /**
     * Part of the width drawn in the clip colour, from mClipStart to mClipEnd (0 to 1).
     */
    private float mClipStart;
    private float mClipEnd;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        float y = (getHeight() - metrics.descent - metrics.ascent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        if (mClipEnd > mClipStart) {
            canvas.save();
            canvas.clipRect(getWidth() * mClipStart, 0, getWidth() * mClipEnd, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(0, 1);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The covered part slides out to the right, toward the next title.
        setClip(leavePercent, 1);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setClip(0, enterPercent);
    }

    private void setClip(float start, float end) {
        mClipStart = start;
        mClipEnd = end;
        invalidate();
    }
}
