// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: a title bar with a
// back button, built in code.
package com.tencent.qcloud.ugckit.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView mBackTv;

    public TitleBarLayout(Context context, String title) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.BLACK);
        mBackTv = new TextView(context);
        mBackTv.setText("<");
        mBackTv.setTextColor(Color.WHITE);
        mBackTv.setTextSize(22);
        mBackTv.setPadding(32, 16, 32, 16);
        addView(mBackTv);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setTextSize(18);
        addView(titleTv);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackTv.setOnClickListener(listener);
    }
}
