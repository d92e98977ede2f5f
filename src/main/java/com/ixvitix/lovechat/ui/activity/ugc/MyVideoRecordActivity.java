/*
 * Configures the library recorder screen and logs analytics events as the user moves through it.
 * After the superclass builds the screen, onCreate finds the record view, caps clips at 15 seconds
 * and attaches three listeners. Back-press logs and closes the screen, and cancel closes it. A
 * finished recording either opens the editor or shows the error code. Choosing music opens the
 * music picker with the chosen slot index.
 */
package com.ixvitix.lovechat.ui.activity.ugc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicActivity;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.xiaoshipin.videoeditor.TCVideoEditerActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Map;

public class MyVideoRecordActivity extends TCVideoRecordActivity {

    private UGCKitVideoRecord mUGCKitVideoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LoggerManager.getInstance().e("record onCreate");
        trackEvent("Video-camera");
        // The layout is inflated by the superclass onCreate, so this lookup must come after
        // super.onCreate.
        mUGCKitVideoRecord = (UGCKitVideoRecord) findViewById(R.id.video_record_layout);
        // 录制配置
        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
        // The duration is in milliseconds: 15 * 1000 = 15000 ms, a 15-second cap. The config
        // object from getInstance is changed before it is handed to setConfig.
        config.mMaxDuration = 15 * 1000;
        mUGCKitVideoRecord.setConfig(config);

        mUGCKitVideoRecord.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Video-camera.close");
                finish();
            }
        });
        mUGCKitVideoRecord.setOnRecordListener(new IVideoRecordKit.OnRecordListener() {
            @Override
            public void onRecordCanceled() {
                finish();
            }

            @Override
            public void onRecordCompleted(UGCKitResult result) {
                // An errorCode of 0 means success. Any other code leaves the user on the recorder
                // with a toast showing the code and its description.
                if (result.errorCode == 0) {
                    // 录制成功，跳转到编辑页面
                    trackEvent("Video-camera.Finish");
                    startEditActivity();
                } else {
                    ToastUtil.toastShortMessage("record video failed. error code:" + result.errorCode + ",desc msg:" + result.descMsg);
                }
            }
        });

        mUGCKitVideoRecord.setOnMusicChooseListener(new IVideoRecordKit.OnMusicChooseListener() {
            @Override
            public void onChooseMusic(int position) {
                Intent musicIntent = new Intent(MyVideoRecordActivity.this, TCMusicActivity.class);
                musicIntent.putExtra("bgm_position", position);
                // Request code 1 identifies the music-picker result, and the "bgm_position" extra
                // carries the slot the user tapped.
                startActivityForResult(musicIntent, 1);
            }
        });

    }

    /**
     * Opens the editor with no extras, then finishes, so Back from the editor does not return to
     * the recorder.
     */
    private void startEditActivity() {
        Intent pickIntent = new Intent(this, TCVideoEditerActivity.class);
        startActivity(pickIntent);
        finish();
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
