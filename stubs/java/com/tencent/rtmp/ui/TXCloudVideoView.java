// Stand-in for Tencent LiteAV (com.tencent.rtmp), served only as Android native code: the view a video would be
// rendered into. It stays an empty frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
