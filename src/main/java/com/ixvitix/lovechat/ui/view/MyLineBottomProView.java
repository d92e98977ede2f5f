package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress line under the call screen's accept button. It draws and reports like MyLineProView, whose
 * OnProgressChangeListener it shares.
 */
public class MyLineBottomProView extends MyLineProView {

    public MyLineBottomProView(Context context) {
        super(context);
    }

    public MyLineBottomProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
