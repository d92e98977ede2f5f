// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a user's avatar, holding a
// SynthesizedImageView (mIconView).
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class UserIconView extends FrameLayout {
    private final SynthesizedImageView mIconView;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new SynthesizedImageView(context);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultImageResId(int resId) {
        mIconView.setDefaultImageResId(resId);
    }

    public void setIconUrls(List<Object> iconUrls) {
        mIconView.displayImage(iconUrls);
    }

    public void setRadius(int radius) {
        mIconView.setRadius(radius);
    }
}
