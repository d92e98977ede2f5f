// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: recording settings.
package com.tencent.qcloud.ugckit.module.record;

public class UGCKitRecordConfig {
    private static UGCKitRecordConfig sInstance;

    /** Milliseconds; the recording stops by itself there. */
    public int mMaxDuration = 60 * 1000;

    public static UGCKitRecordConfig getInstance() {
        if (sInstance == null) {
            sInstance = new UGCKitRecordConfig();
        }
        return sInstance;
    }
}
