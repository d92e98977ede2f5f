// Stand-in for Tencent LiteAV's TXVodPlayer (com.tencent.rtmp), served only as Android native code. It plays nothing:
// it keeps the play, pause and position state of a video taken to last DURATION_SECONDS, and reports the events the
// real player gives, on the main looper: prepared (2013), then on play begin (2004) and first frame (2003), progress
// (2005) each second, and end (2006). resume() after the end plays again from the start.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int DURATION_SECONDS = 60;

    private static final int EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_PROGRESS = 2005;
    private static final int EVT_PLAY_END = 2006;
    private static final int EVT_VOD_PLAY_PREPARED = 2013;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private boolean mAutoPlay = true;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mFirstFrameShown;
    private int mPosition;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition++;
            event(EVT_PLAY_PROGRESS);
            if (mPosition >= DURATION_SECONDS) {
                mPlaying = false;
                event(EVT_PLAY_END);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /** Returns -1 for an empty url, as nothing can be loaded. */
    public int startPlay(String url) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mHandler.post(() -> {
            mPrepared = true;
            event(EVT_VOD_PLAY_PREPARED);
            if (mAutoPlay) {
                resume();
            }
        });
        return 0;
    }

    /** A stopped player reports nothing more, not even events already queued. */
    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPlaying = false;
        mFirstFrameShown = false;
        mPosition = 0;
        return 0;
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (!mPrepared || mPlaying) {
            return;
        }
        if (mPosition >= DURATION_SECONDS) {
            mPosition = 0;
        }
        mPlaying = true;
        event(EVT_PLAY_BEGIN);
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            event(EVT_RCV_FIRST_I_FRAME);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Seconds. */
    public float getCurrentPlaybackTime() {
        return mPosition;
    }

    private void event(int event) {
        Bundle param = new Bundle();
        param.putFloat("EVT_PLAY_PROGRESS", mPosition);
        param.putFloat("EVT_PLAY_DURATION", DURATION_SECONDS);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onPlayEvent(this, event, param);
            }
        });
    }
}
