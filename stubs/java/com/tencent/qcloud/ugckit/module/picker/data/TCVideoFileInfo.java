// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: a video on the device.
package com.tencent.qcloud.ugckit.module.picker.data;

public class TCVideoFileInfo {
    private final String mFilePath;
    private final String mFileName;

    public TCVideoFileInfo(String filePath, String fileName) {
        mFilePath = filePath;
        mFileName = fileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }
}
