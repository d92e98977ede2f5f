// Stand-in for Tencent LiteAV (com.tencent.rtmp), served only as Android native code: the player's cache settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String mCacheFolderPath;
    private int mMaxCacheItems;

    public void setCacheFolderPath(String path) {
        mCacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }
}
