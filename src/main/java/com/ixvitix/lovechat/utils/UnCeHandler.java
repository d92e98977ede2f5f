/*
 * Handles uncaught exceptions by logging the crash, waiting two seconds, finishing every activity
 * the collector tracks and then passing the crash to the handler that was the default before it,
 * killing the process itself only when there was none. The constructor captures that earlier
 * handler, so it must run before this handler is installed.
 */
package com.ixvitix.lovechat.utils;

import android.app.Application;
import android.os.Process;
import android.util.Log;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    public final String TAG = "CatchExcep";
    protected Application application;
    //这是系统默认的异常捕获类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public UnCeHandler(Application application) {
        this.application = application;
        //获取系统默认的异常捕获类
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // 如果系统提供了默认的异常处理器，则交给系统去结束我们的程序，否则就由我们自己结束自己
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Pauses the crashing thread for 2000 ms before the activities are closed.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            ActivityCollectorUtils.finishAll();
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            } else {
                Process.killProcess(Process.myPid());
            }
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Log.e(TAG, "uncaught exception : ", ex);
        return true;
    }
}
