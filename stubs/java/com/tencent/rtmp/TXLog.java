// Stand-in for Tencent LiteAV (com.tencent.rtmp), served only as Android native code: its log, on android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
