// Stand-in for the main screen of Tencent's short-video demo (com.tencent.qcloud.xiaoshipin), which is not published.
// The app only names it; it shows nothing of its own.
package com.tencent.qcloud.xiaoshipin.mainui;

import android.app.Activity;

public class TCMainActivity extends Activity {
}
