// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): an avatar image with rounded corners. C2C
// chats have one face per avatar, so it shows the first URL (by Glide), or the default image.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class SynthesizedImageView extends AppCompatImageView {
    private int mRadius;
    private int mDefaultImageResId;

    public SynthesizedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidateOutline();
    }

    public void setDefaultImageResId(int resId) {
        mDefaultImageResId = resId;
    }

    /**
     * Only the first URL is shown in this stub, whereas TUIKit's SynthesizedImageView joins
     * several images into one grid, as for group avatars.
     */
    public void displayImage(List<Object> urls) {
        Object url = urls == null || urls.isEmpty() ? null : urls.get(0);
        if (url == null || TextUtils.isEmpty(url.toString())) {
            Glide.with(getContext().getApplicationContext()).clear(this);
            if (mDefaultImageResId != 0) {
                setImageResource(mDefaultImageResId);
            } else {
                setImageDrawable(null);
            }
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(mDefaultImageResId).into(this);
    }
}
