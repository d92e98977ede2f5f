/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 800 ms have passed
 * since the last forwarded click.
 */
package com.ixvitix.lovechat.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoFastClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click exactly 800 ms later is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
    abstract protected void onNoDoubleClick(View v);
}
