/*
 * Runs a full-screen screen that publishes one finished video, with its path, cover path and cache
 * flag read from the launching intent. Those values go to the MyUGCKitVideoPublish view, which
 * does the publishing and reports back through a listener. Success logs an event, shows a toast
 * and closes the screen. Failure only logs an event, and cancel closes the screen. The event tag
 * is chosen from Constants.sVideoSource, and the view is released when the activity is destroyed.
 */
package com.ixvitix.lovechat.ui.activity.ugc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.ui.view.ugc.MyUGCKitVideoPublish;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.tencent.qcloud.xiaoshipin.mainui.TCMainActivity;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class MyTCVideoPublisherActivity extends Activity {

    private MyUGCKitVideoPublish mUGCKitVideoPublish;
    private String mVideoPath = null;
    private String mCoverPath = null;
    private boolean mDisableCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been set.
        initWindowParam();
        setContentView(R.layout.activity_my_video_publisher);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        // The "nocache" extra defaults to false when absent and is passed unchanged to
        // setCacheEnable below.
        mDisableCache = getIntent().getBooleanExtra("nocache",false);
        // The view comes from the layout just set, so this lookup has to follow setContentView.
        mUGCKitVideoPublish = (MyUGCKitVideoPublish) findViewById(R.id.video_publish_layout);
        mUGCKitVideoPublish.setPublishPath(mVideoPath, mCoverPath);
        mUGCKitVideoPublish.setCacheEnable(mDisableCache);

        mUGCKitVideoPublish.setOnPublishListener(new MyUGCKitVideoPublish.OnPublishListener() {
            @Override
            public void onPublishComplete() {
                // A source value of 1 counts as a local-file video; any other value, including the
                // default, is logged as a camera video.
                if (Constants.sVideoSource == 1) {
                    trackEvent("Video-local.success");
                } else {
                    trackEvent("Video-camera.success");
                }
                ToastManager.getInstance().show(getString(R.string.video_publish_success));
                finish();
            }

            @Override
            public void onPublishFailed(Exception e) {
                // On failure only the event is logged: no toast is shown and the screen stays
                // open, so the user can retry or cancel.
                if (Constants.sVideoSource == 1) {
                    trackEvent("Video-local.failed");
                } else {
                    trackEvent("Video-camera.failed");
                }
            }

            @Override
            public void onPublishCancel() {
                finish();
            }
        });
    }

    /**
     * 全屏
     */
    private void initWindowParam() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Starts the main activity and then finishes this one, so the publish screen is not left on
     * the back stack.
     */
    private void backToMainActivity() {
        Intent intent = new Intent(this, TCMainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the publish view free its resources; the view was bound in onCreate, so it is
        // non-null here.
        mUGCKitVideoPublish.release();
    }

    /**
     * Sends the tag with a one-entry map whose key is action and whose value is target.
     */
    protected void trackEvent(String tag, String action, String target) {
        Map<String, Object> JSON = new HashMap<>();
        JSON.put(action, target);
        AppUploadEventUtils.trackEvent(tag, JSON);
    }

    protected void trackEvent(String tag) {
        AppUploadEventUtils.trackEvent(tag);
    }

}
