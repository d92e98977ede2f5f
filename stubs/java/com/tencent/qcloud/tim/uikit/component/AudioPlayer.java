// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): records voice with Android's MediaRecorder
// (AAC in an .m4a file under the record folder) and plays a file or URL with MediaPlayer. One
// recording and one playback at a time; a new playback stops the one before.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private Callback mRecordCallback;
    private Callback mPlayCallback;
    private String mAudioRecordPath;
    private long mStartRecordTime;
    private int mDuration;

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void startRecord(Callback callback) {
        stopPlay();
        mRecordCallback = callback;
        mDuration = 0;
        try {
            File dir = new File(TUIKit.getConfigs().getGeneralConfig().getRecordDir());
            dir.mkdirs();
            mAudioRecordPath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mAudioRecordPath);
            mRecorder.prepare();
            mRecorder.start();
            mStartRecordTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
            finishRecord(false);
        }
    }

    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        boolean success = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            success = false;
        }
        mDuration = (int) (SystemClock.elapsedRealtime() - mStartRecordTime);
        finishRecord(success);
    }

    private void finishRecord(boolean success) {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        Callback callback = mRecordCallback;
        mRecordCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        mPlayCallback = callback;
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(filePath);
            mPlayer.setOnCompletionListener(mp -> finishPlay(true));
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                finishPlay(false);
                return true;
            });
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            finishPlay(false);
        }
    }

    /** Stops playback; its callback hears false. */
    public void stopPlay() {
        finishPlay(false);
    }

    private void finishPlay(boolean success) {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        Callback callback = mPlayCallback;
        mPlayCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null;
    }

    /** The last recording's length in milliseconds. */
    public int getDuration() {
        return mDuration;
    }

    /** The last recording's file. */
    public String getPath() {
        return mAudioRecordPath;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
