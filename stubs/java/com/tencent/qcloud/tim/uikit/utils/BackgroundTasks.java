// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): runs work on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

public class BackgroundTasks {
    private static final BackgroundTasks sInstance = new BackgroundTasks();

    public static BackgroundTasks getInstance() {
        return sInstance;
    }

    /** Runs at once on the main thread, else posts to it. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
