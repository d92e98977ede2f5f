/*
 * Plays one video full screen from a URL passed in the starting intent, using a TXVodPlayer bound
 * to the layout's player view. The same path is first loaded as a rounded cover image, and the
 * cover and progress bar are hidden at the first-frame event. Auto-play is off, so the prepared
 * event's resume call starts playback, and the play-end event resumes it again. onDestroy stops
 * the player and releases the view, and later calls then do nothing.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityMsgVideoBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.io.File;

public class MsgVideoActivity extends BaseActivity<BaseViewModel> implements ITXVodPlayListener {

    private ActivityMsgVideoBinding mBinding;

    private static final String VIDEO_PATH = "video_path";

    private TXVodPlayer mTXVodPlayer;

    public static void startMsgVideoActivity(Context context, String videoUrl) {
        Intent intent = new Intent(context, MsgVideoActivity.class);
        intent.putExtra(VIDEO_PATH, videoUrl);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMsgVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void initListener() {
        mBinding.videoViewBack.setOnClickListener(
                view -> onBackPressed()
        );
    }

    @Override
    protected void initData() {
        String videoPath = getIntent().getStringExtra(VIDEO_PATH);

        // The video path itself is passed as the cover image source, rounded by the qb_px_14
        // dimension converted to pixels.
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.coverIv, videoPath, R.drawable.icon_blur_img, (int) mContext.getResources().getDimension(R.dimen.qb_px_14));

        initVideo(videoPath);
    }

    private void initVideo(String videoUrl) {
        mTXVodPlayer = new TXVodPlayer(mContext);
        mTXVodPlayer.setRenderRotation(0);

        mTXVodPlayer.setRenderMode(1);
        mTXVodPlayer.setVodListener(this);

        // 配置缓存策略
        TXVodPlayConfig config = new TXVodPlayConfig();
        // getExternalFilesDir can return null when external storage is unavailable; then no cache
        // folder is set, and only the item limit is applied.
        File externalFilesDir = mContext.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            config.setCacheFolderPath(externalFilesDir.getAbsolutePath() + "/txcache");
        }
        config.setMaxCacheItems(5);
        mTXVodPlayer.setConfig(config);

        // With auto-play off, startPlay only loads the video; playback begins when onPlayEvent
        // receives the prepared event and calls resume.
        mTXVodPlayer.setAutoPlay(false);
        mTXVodPlayer.setPlayerView(mBinding.playerCloudView);

        mTXVodPlayer.startPlay(videoUrl);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before the base class tears the activity down.
        stopPlay(true);
        super.onDestroy();
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mBinding.playerCloudView != null) {
            mBinding.playerCloudView.onDestroy();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
            // Clearing the field makes restartPlay and any repeated stopPlay call skip the player
            // once it is stopped.
            mTXVodPlayer = null;
        }
    }

    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // 2009: resolution changed, 2006: play end, 2003: first frame, 2013: prepared
        if (event == 2009) {
            int videoWidth  = param.getInt("EVT_PARAM1");
            int videoHeight = param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            restartPlay();
        } else if (event == 2003) {
            // Both overlays stay visible until the first frame is shown, so the cover image fills
            // the screen while loading.
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.coverIv.setVisibility(View.GONE);
        } else if (event == 2013) {
            // Comparing with mTXVodPlayer skips a prepared event from a player that is no longer
            // current, including after stopPlay has cleared the field.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                player.resume();
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }
}
