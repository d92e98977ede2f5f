package com.yeahlead.lib_logger.manager;

import android.util.Log;

/**
 * Stand-in for the maker's private lib_logger: one tag over android.util.Log.
 */
public class LoggerManager {
    private static final LoggerManager INSTANCE = new LoggerManager();
    private String mTag = "LoggerManager";

    public static LoggerManager getInstance() {
        return INSTANCE;
    }

    public void init(String tag) {
        mTag = tag;
    }

    public void d(String msg) {
        Log.d(mTag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(mTag, String.valueOf(msg));
    }
}
