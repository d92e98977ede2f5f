// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, not served by any registry): draws its
// text; a new text rolls in character by character over the animation duration, each character
// stepping through the char order as the Strategy says. Attributes come through the app's own
// com.yy.mobile.rollingtextview.R.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.yy.mobile.rollingtextview.strategy.Strategy;

public class RollingTextView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final StringBuilder mCharOrder = new StringBuilder();
    private Strategy mStrategy = Strategy.NormalAnimation();
    private int mGravity;
    private CharSequence mText = "";
    private String mFromText = "";
    private String mShownText = "";

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView);
        try {
            mPaint.setTextSize(ta.getDimension(R.styleable.RollingTextView_android_textSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
            mPaint.setColor(ta.getColor(R.styleable.RollingTextView_android_textColor, Color.BLACK));
            mPaint.setTypeface(Typeface.defaultFromStyle(ta.getInt(R.styleable.RollingTextView_android_textStyle, Typeface.NORMAL)));
            mGravity = ta.getInt(R.styleable.RollingTextView_android_gravity, Gravity.START | Gravity.CENTER_VERTICAL);
            mAnimator.setDuration(ta.getInt(R.styleable.RollingTextView_duration, 750));
            CharSequence text = ta.getText(R.styleable.RollingTextView_android_text);
            setText(text == null ? "" : text, false);
        } finally {
            ta.recycle();
        }
        mAnimator.addUpdateListener(animation -> {
            // Each animation frame swaps whole characters in place through the char order, and
            // nothing moves between frames. The library instead draws each character column
            // sliding vertically while it rolls.
            mShownText = rollText(animation.getAnimatedFraction());
            requestLayout();
            invalidate();
        });
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence text) {
        setText(text, true);
    }

    public void setText(CharSequence text, boolean animate) {
        mAnimator.cancel();
        mFromText = mShownText;
        mText = text;
        if (animate && !mFromText.contentEquals(text)) {
            mAnimator.start();
        } else {
            mShownText = text.toString();
            requestLayout();
            invalidate();
        }
    }

    public void setAnimationDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    /**
     * Characters that roll through each other, in rolling order.
     */
    public void addCharOrder(CharSequence charOrder) {
        mCharOrder.append(charOrder);
    }

    public void setCharStrategy(Strategy strategy) {
        mStrategy = strategy;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        mAnimator.removeListener(listener);
    }

    /**
     * The text part way through the roll; the old and the new text are lined up at their right ends.
     */
    private String rollText(float fraction) {
        String to = mText.toString();
        int length = Math.max(mFromText.length(), to.length());
        StringBuilder shown = new StringBuilder();
        for (int i = length - 1; i >= 0; i--) {
            char from = i < mFromText.length() ? mFromText.charAt(mFromText.length() - 1 - i) : 0;
            char next = i < to.length() ? to.charAt(to.length() - 1 - i) : 0;
            char c = fraction >= 1 ? next : mStrategy.charAt(from, next, fraction, mCharOrder);
            if (c != 0) {
                shown.append(c);
            }
        }
        return shown.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int width = (int) Math.ceil(Math.max(mPaint.measureText(mShownText), mPaint.measureText(mText.toString())))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float textWidth = mPaint.measureText(mShownText);
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = getPaddingLeft();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (space - textWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x += space - textWidth;
        }
        float y = (getHeight() + getPaddingTop() - getPaddingBottom() - metrics.descent - metrics.ascent) / 2;
        canvas.drawText(mShownText, x, y, mPaint);
    }
}
