package com.ixvitix.lovechat.magicindicator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The library's line indicator, painted with a left-to-right gradient in place of flat colours.
 */
public class MyLinePagerIndicator extends LinePagerIndicator {
    private static final int START_COLOR = 0xFFFF4B7B;
    private static final int END_COLOR = 0xFF7B5BFF;

    public MyLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line moves and stretches with the pager, so the gradient follows its current bounds.
        RectF lineRect = getLineRect();
        getPaint().setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
