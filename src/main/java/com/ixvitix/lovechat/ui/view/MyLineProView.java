/*
 * Draws a horizontal progress bar and reports each change. setCurProgress clamps the value, stores
 * it, asks for a redraw and notifies the listener. onDraw paints the full-width track, then the
 * same rounded shape cut to the stored fraction of the width.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress line, 0 to 100, drawn as a rounded bar over a lighter track. Animated through
 * setCurProgress ("curProgress").
 */
public class MyLineProView extends View {
    /**
     * The track is the progress colour at low alpha, so the filled part stands out over it.
     */
    private static final int TRACK_COLOR = 0x33FF4B7B;
    private static final int PROGRESS_COLOR = 0xFFFF4B7B;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mCurProgress;
    private OnProgressChangeListener mOnProgressChangeListener;

    public interface OnProgressChangeListener {
        void onProgressChange(float progress);
    }

    public MyLineProView(Context context) {
        super(context);
        init();
    }

    public MyLineProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTrackPaint.setColor(TRACK_COLOR);
        mProgressPaint.setColor(PROGRESS_COLOR);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * Values outside 0..100 are clamped. The listener hears every change.
     */
    public void setCurProgress(float curProgress) {
        // For example 150 becomes 100 and -5 becomes 0; the listener gets the clamped value.
        mCurProgress = Math.max(0, Math.min(100, curProgress));
        invalidate();
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onProgressChange(mCurProgress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives both bars round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // The rectangle is reused and only its right edge moves: width 200 at progress 30 gives a
        // bar 60 wide.
        mRect.right = getWidth() * mCurProgress / 100f;
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
    }
}
