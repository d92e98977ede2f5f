// Stand-in for Tencent LiteAV's short-video upload (com.tencent.ugc), served only as Android native code: its types.
package com.tencent.ugc;

public class TXUGCPublishTypeDef {
    public static class TXPublishParam {
        /** The upload signature from the app's backend. */
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 on success. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
