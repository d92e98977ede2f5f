/*
 * Extends the library video picker only to send analytics events: one when it opens, one on every
 * finish and one when a file is chosen for cutting.
 */
package com.ixvitix.lovechat.ui.activity.ugc;

import android.os.Bundle;

import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.xiaoshipin.videochoose.TCVideoPickerActivity;

import java.util.HashMap;
import java.util.Map;

public class MyVideoPickerActivity extends TCVideoPickerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent("Video-local");
    }

    @Override
    public void finish() {
        // Every call to finish logs the close event, whatever caused the close.
        trackEvent("Video-local.close");
        super.finish();

    }

    @Override
    public void startVideoCutActivity(TCVideoFileInfo fileInfo) {
        // The event is sent before the superclass opens the cut screen for the chosen file.
        trackEvent("Video-local.Finish");
        super.startVideoCutActivity(fileInfo);
    }

    protected void trackEvent(String tag, String action, String target) {
        Map<String, Object> JSON = new HashMap<>();
        JSON.put(action, target);
        AppUploadEventUtils.trackEvent(tag, JSON);
    }

    protected void trackEvent(String tag) {
        AppUploadEventUtils.trackEvent(tag);
    }
}
