// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): general settings. TUIKit.init fills in
// the folder that voice recordings go to.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private String recordDir;

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
