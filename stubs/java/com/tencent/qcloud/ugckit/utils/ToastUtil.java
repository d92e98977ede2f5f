// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: a toast from anywhere.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext(), message, Toast.LENGTH_SHORT).show());
    }

    /** The application of this process; the app never hands UGCKit a context. */
    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
