// Stand-in for Tencent LiteAV (com.tencent.rtmp), served only as Android native code: the player's listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
