/*
 * Scales, shifts and fades a page as it moves off centre, where position 0 is centred and ±1 is a
 * full page away. The page shrinks to no less than 85% and fades to no less than half opacity. The
 * horizontal shift pulls it back toward the centre from either side.
 */
package com.ixvitix.lovechat.transforms;

import android.view.View;

public class CardSlideTransformer extends TransformAdapter {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void onTransform(View view, float position) {
        if (position >= -1f || position <= 1f) {
            final float height = view.getHeight();
            final float width = view.getWidth();
            // Scale falls linearly with distance but is floored at MIN_SCALE. For example,
            // position 0.1 gives 0.9, while 0.5 gives max(0.85, 0.5) = 0.85.
            final float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));

            final float vertMargin = height * (1 - scale) / 2;
            final float horzMargin = width * (1 - scale) / 2;

            view.setPivotY(0.5f * height);
            view.setPivotX(0.5f * width);
            if (position < 0f) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scale);
            view.setScaleY(scale);
            // Maps scale 0.85..1 onto alpha 0.5..1. For example, scale 0.9 gives 0.5 + 0.05 / 0.15
            // * 0.5 ≈ 0.67.
            view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
