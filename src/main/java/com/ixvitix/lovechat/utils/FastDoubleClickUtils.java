package com.ixvitix.lovechat.utils;

import android.os.SystemClock;

/**
 * App-wide guard against double taps, with the delay of NoFastClickListener.
 */
public class FastDoubleClickUtils {
    private static long sLastClickTime = -NoFastClickListener.MIN_CLICK_DELAY_TIME;

    /**
     * True for a tap within 800 ms of the last accepted tap anywhere in the app; only accepted taps
     * move the timestamp.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - sLastClickTime < NoFastClickListener.MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
