/*
 * Routes each ViewPager2 page transform call unchanged to onTransform, so a subclass supplies only
 * that method, with the page and its position.
 */
package com.ixvitix.lovechat.transforms;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer base: subclasses only write onTransform.
 */
public abstract class TransformAdapter implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        onTransform(page, position);
    }

    public abstract void onTransform(View view, float position);
}
