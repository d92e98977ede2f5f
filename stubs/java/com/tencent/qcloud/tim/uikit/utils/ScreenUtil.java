// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): dp to pixels for the views it builds in code.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getPxByDp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
