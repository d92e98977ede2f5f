// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a title bar with left, middle and right parts.
package com.tencent.qcloud.tim.uikit.base;

import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();
}
