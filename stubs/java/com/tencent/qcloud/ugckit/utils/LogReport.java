// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: its error report,
// which goes to the log here rather than to Tencent.
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

public class LogReport {
    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void reportVodPlayFail(int errorCode) {
        Log.w("LogReport", "vod play failed: " + errorCode);
    }
}
