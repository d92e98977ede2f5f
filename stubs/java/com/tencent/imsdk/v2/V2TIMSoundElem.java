// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a voice message's file and length in seconds.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
