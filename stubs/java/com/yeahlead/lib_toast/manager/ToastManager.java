package com.yeahlead.lib_toast.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Stand-in for the maker's private lib_toast: a short Toast with the application context.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();
    private Context mContext;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
