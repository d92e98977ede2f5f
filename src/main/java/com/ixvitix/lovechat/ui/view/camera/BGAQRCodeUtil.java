/*
 * Writes debug log lines under the tag "BGAQRCode", only after setDebug(true); logging starts off.
 */
package com.ixvitix.lovechat.ui.view.camera;

import android.util.Log;

/**
 * The camera view's log switch.
 */
public class BGAQRCodeUtil {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    static void d(String msg) {
        if (sDebug) {
            Log.d("BGAQRCode", msg);
        }
    }
}
