/*
 * Sets one compound drawable on a TextView by side, loading it through ContextCompat or using null
 * for -1.
 */
package com.ixvitix.lovechat.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Puts one icon beside a TextView's text.
 */
public class TextViewDrawableUtils {

    /**
     * Only left, top and bottom can be chosen; no value places an icon at the end.
     */
    public enum TextViewDrawableDirection {
        DIRECTION_LEFT,
        DIRECTION_TOP,
        DIRECTION_BOTTOM
    }

    /**
     * drawableRes -1 removes the icon. Icons on the other sides are cleared.
     */
    public static void changeTextViewIcon(TextView textView, int drawableRes, TextViewDrawableDirection direction) {
        Drawable drawable = drawableRes == -1 ? null : ContextCompat.getDrawable(textView.getContext(), drawableRes);
        // Each case passes all four sides, so the three sides not chosen are set to null in the
        // same call.
        switch (direction) {
            case DIRECTION_LEFT:
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case DIRECTION_TOP:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
            case DIRECTION_BOTTOM:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                break;
        }
    }
}
