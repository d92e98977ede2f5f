// Stand-in for the editor of Tencent's short-video demo (com.tencent.qcloud.xiaoshipin), which is not published. The
// editor is a renderer, so it applies no effect: it takes the picked video (extra key_video_editer_path) or else the
// last recording, makes its cover (the first frame, or a plain one where none can be decoded) and hands both on to the
// project's publisher, as the project's copy of the demo does.
package com.tencent.qcloud.xiaoshipin.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.io.FileOutputStream;
import java.io.IOException;

public class TCVideoEditerActivity extends Activity {
    public static final String KEY_VIDEO_PATH = "key_video_editer_path";
    /** The publisher of the project's copy of the demo. */
    private static final String PUBLISHER = "com.ixvitix.lovechat.ui.activity.ugc.MyTCVideoPublisherActivity";

    private String mVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);
        if (mVideoPath == null) {
            mVideoPath = UGCKitVideoRecord.getLastOutputPath();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this, "Edit");
        titleBar.setOnBackClickListener(v -> finish());
        root.addView(titleBar);
        TextView publishTv = new TextView(this);
        publishTv.setText("Publish");
        publishTv.setTextSize(20);
        publishTv.setPadding(24, 32, 24, 32);
        publishTv.setOnClickListener(v -> publish());
        root.addView(publishTv);
        setContentView(root);
    }

    private void publish() {
        if (mVideoPath == null) {
            ToastUtil.toastShortMessage("no video");
            return;
        }
        String coverPath = mVideoPath + ".jpg";
        try (FileOutputStream out = new FileOutputStream(coverPath)) {
            cover().compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            coverPath = null;
        }
        startActivity(new Intent().setClassName(this, PUBLISHER)
                .putExtra(KEY_VIDEO_PATH, mVideoPath).putExtra("coverpath", coverPath));
        finish();
    }

    private Bitmap cover() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(mVideoPath);
            frame = retriever.getFrameAtTime();
            retriever.release();
        } catch (RuntimeException | IOException e) {
            // An empty or undecodable file has no frame.
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
        }
        return frame;
    }
}
