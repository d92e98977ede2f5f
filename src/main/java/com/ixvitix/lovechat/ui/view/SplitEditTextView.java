/*
 * Draws a numeric code field as separate boxes. init takes the box count from the layout's length
 * filter, or installs one, so the text never outgrows the boxes. onDraw splits the width into
 * equal boxes with gaps and centres each typed character in its box; super.onDraw is not called,
 * so nothing else of the field is painted.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as one box per character. The box count is the android:maxLength of the layout,
 * or 4 without one; the box that takes the next character is drawn in the text colour.
 */
public class SplitEditTextView extends AppCompatEditText {
    private static final int DEFAULT_BOX_COUNT = 4;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private int mBoxCount = DEFAULT_BOX_COUNT;

    public SplitEditTextView(Context context) {
        super(context);
        init();
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        boolean hasLength = false;
        // android:maxLength arrives as a LengthFilter among the filters, so its max becomes the
        // box count.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                mBoxCount = ((InputFilter.LengthFilter) filter).getMax();
                hasLength = true;
            }
        }
        if (!hasLength) {
            // Without one, a LengthFilter of 4 limits input to the box count.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBoxCount)});
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBackground(null);
        // The highlighted box marks the input position, so the cursor is hidden.
        setCursorVisible(false);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // A stroke of 1dp, in pixels.
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 10 * density;
        float half = mBoxPaint.getStrokeWidth() / 2;
        // Gaps are 10dp each, one fewer than the boxes. Width 300px at density 2 with 4 boxes
        // gives (300 - 3 * 20) / 4 = 60px per box.
        float boxWidth = (getWidth() - gap * (mBoxCount - 1)) / mBoxCount;
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the glyphs vertically: the baseline sits half the ascent-plus-descent span below
        // the middle.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < mBoxCount; i++) {
            float left = i * (boxWidth + gap);
            // Inset by half the stroke so the line stays inside the view.
            mBox.set(left + half, half, left + boxWidth - half, getHeight() - half);
            // Only the box at index length is highlighted, and only while focused; with all boxes
            // filled, none is.
            mBoxPaint.setColor(i == length && isFocused() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawRoundRect(mBox, 4 * density, 4 * density, mBoxPaint);
            if (i < length) {
                String digit = String.valueOf(text.charAt(i));
                canvas.drawText(digit, mBox.centerX() - textPaint.measureText(digit) / 2, baseline, textPaint);
            }
        }
    }
}
