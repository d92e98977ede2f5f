// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: the recorder view,
// built in code. Camera and encoder are a device, so nothing is captured: record and pause count the recorded time up
// to the config's maximum, and done writes the (empty) video file and hands its path on in the result. The editor
// picks the last recording up through getLastOutputPath.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import java.io.File;
import java.io.IOException;

/**
 * Recorded time is mRecordedMs, the sum of closed segments, plus the uptime since mSegmentStart
 * while recording. mTick redraws the seconds and waits at most 1000 ms, so at 59400 ms of a 60000
 * ms maximum it waits only 600 ms and then finishes. Finishing pauses first. It gives error -1
 * when nothing was recorded and -2 when the file cannot be created. Otherwise it keeps the path in
 * a static field shared by every instance.
 */
public class UGCKitVideoRecord extends LinearLayout implements IVideoRecordKit {
    private static String sLastOutputPath;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TitleBarLayout mTitleBar;
    private final TextView mDurationTv;
    private final TextView mMusicTv;
    private final TextView mRecordTv;
    private UGCKitRecordConfig mConfig = UGCKitRecordConfig.getInstance();
    private OnRecordListener mOnRecordListener;
    private OnMusicChooseListener mOnMusicChooseListener;
    private int mMusicPosition = -1;
    private boolean mRecording;
    private long mRecordedMs;
    private long mSegmentStart;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long recorded = recordedMs();
            mDurationTv.setText(recorded / 1000 + " s");
            if (recorded >= mConfig.mMaxDuration) {
                finishRecord();
            } else {
                mHandler.postDelayed(this, Math.min(1000, mConfig.mMaxDuration - recorded));
            }
        }
    };

    public UGCKitVideoRecord(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.DKGRAY);
        mTitleBar = new TitleBarLayout(context, "Record");
        addView(mTitleBar);
        mDurationTv = button("0 s");
        mMusicTv = button("Music");
        mMusicTv.setOnClickListener(v -> {
            if (mOnMusicChooseListener != null) {
                mOnMusicChooseListener.onChooseMusic(mMusicPosition);
            }
        });
        mRecordTv = button("Record");
        mRecordTv.setOnClickListener(v -> {
            if (mRecording) {
                pauseRecord();
            } else {
                startRecord();
            }
        });
        button("Done").setOnClickListener(v -> finishRecord());
    }

    public static String getLastOutputPath() {
        return sLastOutputPath;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setConfig(UGCKitRecordConfig config) {
        mConfig = config;
    }

    @Override
    public void setOnRecordListener(OnRecordListener listener) {
        mOnRecordListener = listener;
    }

    @Override
    public void setOnMusicChooseListener(OnMusicChooseListener listener) {
        mOnMusicChooseListener = listener;
    }

    /** The background music chosen in the music screen; it is shown, and would be mixed in by the encoder. */
    public void setMusic(int position, String name) {
        mMusicPosition = position;
        mMusicTv.setText(name);
    }

    private TextView button(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 32, 24, 32);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private long recordedMs() {
        return mRecordedMs + (mRecording ? SystemClock.uptimeMillis() - mSegmentStart : 0);
    }

    private void startRecord() {
        if (recordedMs() >= mConfig.mMaxDuration) {
            return;
        }
        mRecording = true;
        mSegmentStart = SystemClock.uptimeMillis();
        mRecordTv.setText("Pause");
        mHandler.post(mTick);
    }

    private void pauseRecord() {
        mRecordedMs = recordedMs();
        mRecording = false;
        mHandler.removeCallbacks(mTick);
        mRecordTv.setText("Record");
    }

    private void finishRecord() {
        if (mRecording) {
            pauseRecord();
        }
        UGCKitResult result = new UGCKitResult();
        if (mRecordedMs == 0) {
            result.errorCode = -1;
            result.descMsg = "nothing recorded";
        } else {
            File dir = new File(getContext().getFilesDir(), "ugc");
            File video = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
            try {
                if (!dir.isDirectory() && !dir.mkdirs() || !video.createNewFile()) {
                    throw new IOException("cannot create " + video);
                }
                result.outputPath = video.getAbsolutePath();
                sLastOutputPath = result.outputPath;
            } catch (IOException e) {
                result.errorCode = -2;
                result.descMsg = e.getMessage();
            }
        }
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordCompleted(result);
        }
    }
}
