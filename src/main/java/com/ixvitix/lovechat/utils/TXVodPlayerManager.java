/*
 * Keeps one shared video player for the whole app and plays one clip at a time into whatever view
 * the caller passes in. startPlay stops the current clip, binds the new view and opens the URL,
 * and the player's events in onPlayEvent then start playback, hide the cover image and resume the
 * clip again when it ends. pause, resume and togglePlay set or clear mIsPause, show or hide the
 * play icon and report to the single registered callback. While mIsPause is set, the end, frame,
 * prepared and begin events are ignored. destory stops playback and drops the instance, so the
 * next getInstance builds a fresh player.
 */
package com.ixvitix.lovechat.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.VideoBean;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.lang.ref.SoftReference;

public class TXVodPlayerManager implements ITXVodPlayListener {
  private static final String                TAG = "TXVodPlayerManager";
  /**
   * Created on first use by getInstance; destory sets it back to null.
   */
  private static       TXVodPlayerManager    sInstance;
  private              TXVodPlayer           mVodPlayer;
  private              VideoBean             mVideoBean;
  private              OnPlayerManagerCallback mOnPlayerManagerCallback;
  /**
   * Held softly, so the views of a row may be collected; the update methods check get() for null
   * before touching them.
   */
  private              SoftReference<ImageView> mCoverIv;
  private              SoftReference<ImageView> mPlayIv;
  /**
   * Set by pause and cleared by resume and startPlay; onPlayEvent checks it so player events
   * cannot restart a clip the user paused.
   */
  private              boolean               mIsPause;

  public void setOnPlayerManagerCallback(OnPlayerManagerCallback onPlayerManagerCallback) {
      this.mOnPlayerManagerCallback = onPlayerManagerCallback;
  }

  private TXVodPlayerManager() {
    initTXVodPlayer();
  }

  /**
   * Creates the player on first use; after destory the next call builds a new one with a fresh
   * cache config.
   */
  public static TXVodPlayerManager getInstance() {
    if (sInstance == null) {
      sInstance = new TXVodPlayerManager();
    }
    return sInstance;
  }

  /**
   * 初始化腾讯播放器
   */
  private void initTXVodPlayer() {
    mVodPlayer = new TXVodPlayer(App.getApp());
    mVodPlayer.setRenderRotation(0);  //竖屏
    mVodPlayer.setRenderMode(0); //渲染模式
    mVodPlayer.setVodListener(this);

    //设置缓存相关信息
    TXVodPlayConfig config = new TXVodPlayConfig();
    // getExternalFilesDir can return null when external storage is unavailable; then no cache
    // folder is set and the config keeps its default.
    File sdCardDir = App.getApp().getExternalFilesDir(null);
    if (sdCardDir != null) {
      String sdcardPath = sdCardDir.getAbsolutePath();
      config.setCacheFolderPath(sdcardPath + "/txcache");
    }
    config.setMaxCacheItems(5);
    mVodPlayer.setConfig(config);
    // With auto play off, startPlay only prepares the clip; playback begins when the prepared
    // event in onPlayEvent calls resume().
    mVodPlayer.setAutoPlay(false);
  }

  /**
   * 播放视频
   */
  public void startPlay(TXCloudVideoView cloudVideoView, ImageView coverView, ImageView playView,
          VideoBean videoBean) {
    this.mIsPause = false;
    this.mVideoBean = videoBean;
    // Replaces the references from the previous clip, so later events update only the new row's
    // cover and play icon.
    mCoverIv = new SoftReference<>(coverView);
    mPlayIv = new SoftReference<>(playView);
    // Stops the previous clip and clears its last frame before rebinding, so the old video is not
    // left in the old view.
    mVodPlayer.stopPlay(true);
    mVodPlayer.setPlayerView(cloudVideoView);
    mVodPlayer.startPlay(videoBean.videoUrl);
  }

  /**
   * 停止播放
   */
  public void stopPlay(boolean clearLastFrame) {
    // true blanks the view; false leaves the last frame on screen.
    mVodPlayer.stopPlay(clearLastFrame);
  }

  /**
   * 重新播放
   */
  private void restartPlay() {
    // Resumes the same clip after it ended and reports onRestartPlay rather than onResume, leaving
    // the play icon as it was.
    mVodPlayer.resume();
    if (mOnPlayerManagerCallback != null) {
      mOnPlayerManagerCallback.onRestartPlay(mVideoBean);
    }
  }

  /**
   * Hides the cover once frames are showing; does nothing if the view has been collected.
   */
  private void updateCoverView() {
    if (mCoverIv.get() != null) {
      mCoverIv.get().setVisibility(View.GONE);
    }
  }

  private void updatePlayView(boolean isVisible) {
    if (mPlayIv.get() != null) {
      mPlayIv.get().setVisibility(isVisible? View.VISIBLE: View.GONE);
    }
  }

  public void resume() {
    this.mIsPause = false;
    mVodPlayer.resume();
    updatePlayView(false);
    if (mOnPlayerManagerCallback != null) {
      mOnPlayerManagerCallback.onResume(mVideoBean);
    }
  }

  public void pause() {
    this.mIsPause = true;
    mVodPlayer.pause();
    updatePlayView(true);
    if (mOnPlayerManagerCallback != null) {
      mOnPlayerManagerCallback.onPause(mVideoBean);
    }
  }

  /**
   * Decides by the player's own playing state, not by mIsPause, so a clip that is still preparing
   * counts as not playing and toggles to resume.
   */
  public void togglePlay() {
    if (mVodPlayer.isPlaying()) {
      pause();
    } else {
      resume();
    }
  }

  /**
   * Called on both the first-frame and begin events, and the prepared event calls resume, so
   * onResume can reach the callback more than once per clip.
   */
  private void onBegin() {
    updateCoverView();
    if (mOnPlayerManagerCallback != null) {
      mOnPlayerManagerCallback.onResume(mVideoBean);
    }
  }

  /**
   * After this the instance has no player; getInstance must be called again before playing.
   */
  public void destory() {
    stopPlay(true);
    mVodPlayer = null;
    sInstance = null;
  }

  @Override
  public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
    // Events are matched as raw codes; the comments and log text beside each branch name the
    // event.
    if (event == 2009) {
      //////获取到视频分辨率大小
      int width = param.getInt("EVT_PARAM1");
      int height = param.getInt("EVT_PARAM2");
    } else if (event == 2006) {
      ////////视频播放结束
      if (mIsPause) {
        return;
      }
      restartPlay();
    } else if (event == 2003) {
      TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
      if (mIsPause) {
        return;
      }
      onBegin();
    } else if (event == 2013) {
      TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
      if (mIsPause) {
        return;
      }
      // This is what starts playback after preparation, unless the user paused first.
      resume();
    } else if (event == 2004) {
      ///////开始播放
      if (mIsPause) {
        return;
      }
      onBegin();
    } else if (event < 0) {
      TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
      LogReport.getInstance().reportVodPlayFail(event);
      ToastUtil.toastShortMessage("event:" + event);
    }
  }

  @Override
  public void onNetStatus(TXVodPlayer player, Bundle param) {
  }

  /**
   * Each method receives the VideoBean of the current clip; onRestartPlay fires on replay after
   * the end, onPause and onResume on the matching state changes.
   */
  public interface OnPlayerManagerCallback {
    void onRestartPlay(VideoBean videoBean);

    void onPause(VideoBean videoBean);

    void onResume(VideoBean videoBean);
  }
}
