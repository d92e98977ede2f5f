/*
 * Runs the video or voice matching screen: a user tap (or onResume when free calls remain or a
 * retry was paused) passes a permission check, then asks MatchUserViewModel for a match while a
 * looping raw video plays behind the start button. Each response arrives through LiveData
 * observers; a match leads to a room-name request and then an invite call, and an empty or null
 * answer posts a Handler message that repeats the request after three seconds. mMatching,
 * mStartByUser, mStopedByUser and mRetryPaused are shared by the click handlers, observers,
 * Handler and lifecycle callbacks to decide whether a response is used, dropped or retried.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityVideoMatchBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.viewmodel.MatchUserViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;

public class MatchUserActivity extends BaseActivity<MatchUserViewModel> {

    /**
     * Intent extra read by parseIntentData; when it is absent the screen falls back to video
     * matching.
     */
    private static final String PARAM_MATCH_TYPE = "param_match_type";

    public static final int MATCH_TYPE_VIDEO = 1;
    public static final int MATCH_TYPE_VOICE = 2;
    private int mType = MATCH_TYPE_VIDEO;

    /**
     * Delay in milliseconds before delayMatchMsg's retry message is handled, i.e. 3000.
     */
    private static final int DELAYED_MILLIS = 3 * 1000;
    /**
     * Handler message code; the same code is used to check for, cancel and handle a pending retry.
     */
    private static final int DELAYED_START_MATCHING_CODE = 10000;

    private ActivityVideoMatchBinding mBinding;
    private Uri mVideoUri;

    /**
     * Set by startMatch and by the Handler before a request and cleared by each response observer;
     * onPrepared and onInfo only play the video and hide the cover while it is true, and the click
     * handlers pick their tracking names from it.
     */
    private boolean mMatching;
    /**
     * Decides in startMatch whether the request goes out at once (true, after a tap) or after the
     * three-second delay; cleared once a match succeeds.
     */
    private boolean mStartByUser;
    /**
     * Cleared again only by doPreStartMatch; while true, match results are discarded and onResume
     * does not restart matching.
     */
    private boolean mStopedByUser;//是否用户手动关闭匹配
    /**
     * Set when onStop removes a pending retry so the next onResume starts matching again.
     */
    private boolean mRetryPaused;

    /**
     * Written by the match observer and read later by the room-name observer, so getRoomName must
     * only run after it is set.
     */
    private UserDetailsBean mTargetUser; //返回目标异性

    public static void startMatchUserActivity(Context context, int type) {
        Intent intent = new Intent(context, MatchUserActivity.class);
        intent.putExtra(PARAM_MATCH_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityVideoMatchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        // Runs here because the bar colour depends on mType; it also writes into mBinding, so
        // initView must already have inflated the layout.
        parseIntentData();
        int statusBarColor = mType == MATCH_TYPE_VIDEO ? com.ixvitix.lovechat.R.color.color_video_match_bg
                : com.ixvitix.lovechat.R.color.color_voice_match_bg;
        ImmersionBar.with(this)
                .statusBarColor(statusBarColor)
                .navigationBarColor(statusBarColor)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 手动停止匹配
     */
    public void stopMatchByUser() {
        // Makes repeated calls a no-op until doPreStartMatch clears the flag.
        if (mStopedByUser) {
            return;
        }
        mStopedByUser = true;
        mMatching = false;
        // Stops the preview video, cancels any queued retry and shows the start button and cover
        // again, returning the screen to its idle state.
        mBinding.videoView.pause();
        mBinding.videoView.stopPlayback();
        if (mHandler.hasMessages(DELAYED_START_MATCHING_CODE)) {
            mHandler.removeMessages(DELAYED_START_MATCHING_CODE);
        }
        showStartMatchView(true);
        mBinding.matchTipTv.setVisibility(View.GONE);
        mBinding.coverIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        //匹配接口回调
        mViewModel.getMatchUserLiveData().observe(this, new Observer<BaseResponse<UserDetailsBean>>() {
            @Override
            public void onChanged(BaseResponse<UserDetailsBean> response) {
                // Cleared first so a later delayMatchMsg call always posts a new retry instead of
                // seeing a match in progress.
                mMatching = false;
                if (mStopedByUser) {
                    // 手动提前结束标志为true 丢弃结果
                    return;
                }
                if (response != null) {
                    if (response.isSuccess()) {
                        mStartByUser = false;
                        //匹配成功，获取到imUserMark
                        mTargetUser = response.getData();

                        // A success with no user or no base info is treated like no match and
                        // retried after three seconds.
                        if (mTargetUser != null && mTargetUser.userBaseInfoVo != null) {
                            mBinding.videoView.pause();
                            mBinding.videoView.stopPlayback();
                            showStartMatchView(true);
                            mBinding.matchTipTv.setVisibility(View.GONE);
                            mBinding.coverIv.setVisibility(View.VISIBLE);
                            //获取双方房间号码 进行音视频通话
                            getRoomName();
                        } else {
                            delayMatchMsg();
                        }
                    } else {
                        if (mType == MATCH_TYPE_VIDEO) {
                            trackEvent("Videomatching.failed");
                        } else {
                            trackEvent("Voicematching.failed");
                        }
                        // A non-success code ends matching as if the user had stopped it, so no
                        // retry is queued; code 503 also opens the coins dialog.
                        stopMatchByUser();

                        if (response.getCode() == 503) {
                            if (mType == MATCH_TYPE_VIDEO) {
                                showCoinsNotEnoughDialog("Videomatch.Start");
                            } else {
                                showCoinsNotEnoughDialog("Voicematch.Start");
                            }
                        }
                    }
                } else {
                    // A null response is retried after three seconds.
                    delayMatchMsg();
                }
            }
        });

        //获取房间号码接口回调
        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {

            @Override
            public void onChanged(BaseResponse<Map<String, String>> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // Reads the room from the "roomName" key and invites the user saved in
                    // mTargetUser, with a tracking name chosen by mType.
                    String roomName = response.getData().get("roomName");
                    if (mType == MATCH_TYPE_VIDEO) {
                        inviteMatchUser(mTargetUser.userBaseInfoVo.imUserMark, roomName, mTargetUser, "Videomatching.success");
                    } else {
                        inviteVoiceMatchUser(mTargetUser.userBaseInfoVo.imUserMark, roomName, mTargetUser, "Voicematching.success");
                    }

                } else {
                    // On failure the loading indicator is closed; 503 only opens the coins dialog,
                    // while other codes show the server message and bring the start button back.
                    dismssLoading();
                    if (response.getCode() == 503) {
                        //次数不够
                        showCoinsNotEnoughDialog("");
                        return;
                    }
                    toast(response.getMsg());
                    showStartMatchView(true);
                    mBinding.matchTipTv.setVisibility(View.GONE);
                }
            }
        });

        //结束此页
        LiveDataBus.get().with("live_data_bus_match_user_call_success").observeForever(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                if (o) {
                    finish();
                }
            }
        });

        mViewModel.getFakeGirlLiveData().observe(this, new Observer<UserDetailsBean>() {

            @Override
            public void onChanged(UserDetailsBean fakeGirl) {
                mMatching = false;
                // A fake user is only used when its video URL is non-empty; otherwise matching is
                // retried after three seconds.
                if (fakeGirl != null && !TextUtils.isEmpty(fakeGirl.userBaseInfoVo.videoUrl)) {
                    mBinding.videoView.pause();
                    mBinding.videoView.stopPlayback();
                    showStartMatchView(true);
                    mBinding.matchTipTv.setVisibility(View.GONE);
                    mBinding.coverIv.setVisibility(View.VISIBLE);
                    startMJCall(mContext, fakeGirl);
                } else {
                    delayMatchMsg();
                }
            }
        });
    }

    @Override
    protected void initListener() {

        // Both title buttons choose a tracking name from the type and from whether a match is
        // running, then stop matching so late responses are dropped.
        mBinding.titlebar.setLeftIvClickListener(v -> {
            //返回
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if (mType == MATCH_TYPE_VIDEO) {
                if (mMatching) {
                    trackEvent("Videomatching.back");
                } else {
                    trackEvent("Videomatch.Back");
                }
            } else {
                if (mMatching) {
                    trackEvent("Voicematching.back");
                } else {
                    trackEvent("Voicematch.Back");
                }
            }
            stopMatchByUser();
            onBackPressed();
        });

        //历史匹配
        mBinding.titlebar.setRightIvClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if (mType == MATCH_TYPE_VIDEO) {
                if (mMatching) {
                    trackEvent("Videomatching.history");
                } else {
                    trackEvent("Videomatch.history");
                }
            } else {
                if (mMatching) {
                    trackEvent("Voicematching.history");
                } else {
                    trackEvent("Voicematch.history");
                }
            }
            stopMatchByUser();
            // Matching is stopped before leaving so a response arriving later is discarded.
            MatchHistoryActivity.startMatchHistoryActivity(mContext, mType, 2);
        });

        //开始匹配
        mBinding.startMatchLayout.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            if (mType == MATCH_TYPE_VIDEO) {
                trackEvent("Videomatch.Start");
            } else {
                trackEvent("Voicematch.Start");
            }
            // Marks the start as a tap, so startMatch sends the request immediately instead of
            // waiting three seconds.
            mStartByUser = true;
            doPreStartMatch();
        });
    }

    private void doPreStartMatch() {
        // Clears the manual-stop flag so responses are accepted again; if permissions must be
        // requested, doAppAllPermission continues later with the same mStartByUser value.
        mStopedByUser = false;
        if (!hasAppAllPermission()) {
            requestAppAllPermission();
        } else {
            startMatch(mStartByUser);
        }
    }

    @Override
    protected void doAppAllPermission() {
        startMatch(mStartByUser);
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedPermissions) {
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", deniedPermissions);
    }

    @Override
    protected void initData() {

        mBinding.titlebar.setRightIvImageResource(com.ixvitix.lovechat.R.drawable.match_history_ic);
        mBinding.titlebar.showRightIV();

        log("match initData ...");

        initVideoSet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //未被用户手动停止且有免费通话时自动启动匹配
        // Without free calls it starts again only where onStop dropped a pending retry.
        if (!mStopedByUser) {
            // With free calls left, every resume that was not preceded by a manual stop starts
            // matching; startMatch returns early if a match is already running.
            if (hasFreeCall() || mRetryPaused) {
                mRetryPaused = false;
                doPreStartMatch();
            }
        }
    }

    private void parseIntentData() {
        LoggerManager.getInstance().e("match parseIntentData");
        mType = getIntent().getIntExtra(PARAM_MATCH_TYPE, MATCH_TYPE_VIDEO);
        if (mType == MATCH_TYPE_VIDEO) {
            trackEvent("Videomatch");
            mBinding.getRoot().setBackgroundResource(com.ixvitix.lovechat.R.color.color_video_match_bg);
            // Points the VideoView at a raw resource of this package, chosen by match type.
            mVideoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/match_video");
            mBinding.coverIv.setImageResource(com.ixvitix.lovechat.R.drawable.match_user_video_cover_ic);
        } else {
            trackEvent("Voicematch");
            mBinding.getRoot().setBackgroundResource(com.ixvitix.lovechat.R.color.color_voice_match_bg);
            mVideoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/match_voice");
            mBinding.coverIv.setImageResource(com.ixvitix.lovechat.R.drawable.match_user_voice_cover_ic);
        }
    }

    private void initVideoSet() {
        LoggerManager.getInstance().e("match initVideoSet");

        mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                log("what = onPrepared");
                // Scales the view along one axis by the ratio of aspect ratios so the video fills
                // it: a 0.5625 video in a 0.45 view gives 1.25 and scaleX 1.25, while a 0.5 video
                // in a 0.6 view gives about 0.833 and scaleY 1.2.
                float videoProportion = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
                float screenProportion = (float) mBinding.videoView.getWidth() / mBinding.videoView.getHeight();
                float scale = videoProportion / screenProportion;
                if (scale >= 1.0f) {
                    mBinding.videoView.setScaleX(scale);
                } else {
                    mBinding.videoView.setScaleY(1.f / scale);
                }
                // Preparation can finish after matching has stopped; in that case the video is
                // scaled but not started.
                if (!mMatching) {
                    return;
                }
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        });

        mBinding.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                log("what = " + what + ", extra = " + extra);
                log("MEDIA_INFO_VIDEO_RENDERING_START = 3");

                if (!mMatching) {
                    return false;
                }
                // The cover image stays until the first video frame is drawn, so no blank frame
                // shows while the video starts.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (mBinding.coverIv.getVisibility() == View.VISIBLE) {
                        mBinding.coverIv.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    public static int getDelayedTimes() {
        return (int) (Math.random() * 9 + 2);
    }

    private void delayMatchMsg() {
        // Posts a retry unless a match is running and a retry is already queued; the observers
        // clear mMatching first, so after a response a message is always posted.
        if (!mMatching || !mHandler.hasMessages(DELAYED_START_MATCHING_CODE)) {
            mHandler.sendEmptyMessageDelayed(DELAYED_START_MATCHING_CODE, DELAYED_MILLIS);
        }
    }

    private void startMatch(boolean isUserClick) {
        if (mMatching) {
            return;
        }
        // Hides the start button, shows the tip and loads the video; onPrepared then starts
        // playback because mMatching is already true.
        mMatching = true;
        showStartMatchView(false);
        mBinding.matchTipTv.setVisibility(View.VISIBLE);
        mBinding.videoView.setVideoURI(mVideoUri);
        // Tap-driven starts request now; automatic starts from onResume wait three seconds through
        // the Handler.
        if (isUserClick) {
            dispatchMatch();
        } else {
            delayMatchMsg();
        }
    }

    private void dispatchMatch() {
        if (mType == MATCH_TYPE_VIDEO) {
            trackEvent("Videomatching");
            videoMatch();
        } else {
            trackEvent("Voicematching");
            voiceMatch();
        }
    }

    private void videoMatch() {
        mViewModel.videoMatch();
    }

    private void voiceMatch() {
        mViewModel.voiceMatch();
    }

    /**
     * Runs on the main looper, so retries touch the views and flags on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAYED_START_MATCHING_CODE:
                    // The observer cleared mMatching before queueing this retry, so it is set
                    // again before the request goes out.
                    mMatching = true;
                    dispatchMatch();
                    break;
            }
        }
    };

    //========================发起videoCall 开始=====================

    /***
     * 获取  双方都相同的房间号码
     */
    private void getRoomName() {
        // Shows loading and records success; the room-name observer later closes the loading
        // indicator on failure.
        showLoading();
        if (mType == MATCH_TYPE_VIDEO) {
            trackEvent("Videomatching.success");
            getVideoMatchRoomName(mTargetUser);
        } else {
            trackEvent("Voicematching.success");
            getVoiceMatchRoomName(mTargetUser);
        }
    }

    private void getVideoMatchRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        int chatType;
        // A target whose role is 3 gets chat type 2; every other role gets 0.
        if (userDetailsBean.userBaseInfoVo.userRole == 3) {
            chatType = 2;
        } else {
            chatType = 0;
        }
        // The target id is passed as a string built by concatenation.
        mViewModel.getVideoMatchRoomName("" + userDetailsBean.userBaseInfoVo.id, chatType);
    }

    private void getVoiceMatchRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        int chatType;
        if (userDetailsBean.userBaseInfoVo.userRole == 3) {
            chatType = 2;
        } else {
            chatType = 0;
        }
        mViewModel.getVoiceMatchRoomName("" + userDetailsBean.userBaseInfoVo.id, chatType);
    }

    //========================发起videoCall 结束=====================

    @Override
    protected void onStop() {
        super.onStop();
        //防止显示异常 强制停止
        if (mHandler.hasMessages(DELAYED_START_MATCHING_CODE)) {
            mHandler.removeMessages(DELAYED_START_MATCHING_CODE);
            mRetryPaused = true;
            if (mBinding.videoView.isPlaying()) {
                mBinding.videoView.pause();
                mBinding.videoView.stopPlayback();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler = null;
        super.onDestroy();
    }

    private void showStartMatchView(boolean show) {
        if (show) {
            mBinding.startMatchLayout.setVisibility(View.VISIBLE);
            // The free badge is shown only while the stored free-call count is above zero.
            if (hasFreeCall()) {
                mBinding.freeHiIv.setVisibility(View.VISIBLE);
            } else {
                mBinding.freeHiIv.setVisibility(View.GONE);
            }
        } else {
            mBinding.startMatchLayout.setVisibility(View.GONE);
        }
    }

    private boolean hasFreeCall() {
        // Reads the free-call count saved in MMKV; a missing or zero value means no free call.
        return MMKVManager.getInstance().getInt("user_free_call_key") > 0;
    }

    private void getMJUser() {
        mViewModel.getFakeGirl();
    }
}
