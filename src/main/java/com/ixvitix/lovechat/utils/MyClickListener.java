package com.ixvitix.lovechat.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a single tap from a double tap: a second tap within 300 ms is a double tap, and a single tap
 * is reported once that time has passed without one.
 */
public class MyClickListener implements View.OnTouchListener {
    private static final int DOUBLE_CLICK_TIMEOUT = 300;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MyClickCallBack mClickCallBack;
    private boolean mWaitingSecondClick;

    private final Runnable mOneClickRunnable = new Runnable() {
        @Override
        public void run() {
            mWaitingSecondClick = false;
            mClickCallBack.oneClick();
        }
    };

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public MyClickListener(MyClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mWaitingSecondClick) {
                mHandler.removeCallbacks(mOneClickRunnable);
                mWaitingSecondClick = false;
                mClickCallBack.doubleClick();
            } else {
                mWaitingSecondClick = true;
                mHandler.postDelayed(mOneClickRunnable, DOUBLE_CLICK_TIMEOUT);
            }
        }
        return true;
    }
}
