// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: a finished recording.
package com.tencent.qcloud.ugckit.basic;

public class UGCKitResult {
    /** 0 on success. */
    public int errorCode;
    public String descMsg;
    public String outputPath;
}
