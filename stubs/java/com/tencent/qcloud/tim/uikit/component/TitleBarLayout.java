// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a plain title bar built in code: a left
// group, a centred title and a right group.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout mLeftGroup;
    private final LinearLayout mRightGroup;
    private final TextView mLeftTitle;
    private final TextView mCenterTitle;
    private final TextView mRightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtil.getPxByDp(context, 48));
        mLeftGroup = new LinearLayout(context);
        mLeftTitle = new TextView(context);
        mLeftGroup.addView(mLeftTitle);
        mCenterTitle = new TextView(context);
        mCenterTitle.setGravity(Gravity.CENTER);
        mRightGroup = new LinearLayout(context);
        mRightTitle = new TextView(context);
        mRightGroup.addView(mRightTitle);
        addView(mLeftGroup);
        addView(mCenterTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightGroup);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        if (position == POSITION.LEFT) {
            mLeftTitle.setText(title);
        } else if (position == POSITION.RIGHT) {
            mRightTitle.setText(title);
        } else {
            mCenterTitle.setText(title);
        }
    }

    @Override
    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return mRightGroup;
    }
}
