// Stand-in for RoundedFrameLayout (com.quarkworks.roundedframelayout, not served by any registry): a
// FrameLayout that clips itself and its children to rounded corners. The radius comes from the layout's
// cornerRadius attribute (e.g. app:cornerRadius="8dp"); without it the corners stay square.
package com.quarkworks.roundedframelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RoundedFrameLayout extends FrameLayout {
    private float mCornerRadius;
    private final Path mClipPath = new Path();

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCornerRadius = readCornerRadius(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadius);
            }
        });
        setClipToOutline(mCornerRadius > 0);
    }

    /**
     * The outline clips on hardware layers; this clip also holds when drawing in software.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mCornerRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int saveCount = canvas.save();
        mClipPath.reset();
        mClipPath.addRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius, mCornerRadius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private static float readCornerRadius(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int attrId = attrs.getAttributeNameResource(i);
            if ("cornerRadius".equals(attrs.getAttributeName(i)) && attrId != 0) {
                TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrId});
                try {
                    return ta.getDimension(0, 0);
                } finally {
                    ta.recycle();
                }
            }
        }
        return 0;
    }
}
