/*
 * Shows a matched user's profile (photo banner, voice intro, name, age, gender, city, online
 * state) and lets the viewer connect by video or voice, chosen by the type extra. Tapping connect
 * asks the view model for a room name; its LiveData reply invites the target into that room, and
 * the accept, refuse and timeout results arrive over LiveDataBus keys. An accept opens the call
 * screen, while a refusal, timeout or failed request switches to the failure layout. The flags
 * isConnecting, isRefused and isTimeout decide what the close button does: cancel the pending
 * invitation, or leave the room with a matching hang-up type. The mLeavedRoomed guard makes sure
 * the room is left at most once.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.daimajia.androidanimations.library.YoYo;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.UserPhotoBannerAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMatchResultBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.view.MyLineProView;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.TUIKitUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.ixvitix.lovechat.yoyoanimator.MatchResultProgressAnimator;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class MatchResultActivity extends BaseActivity<BaseViewModel> {
    /**
     * Created in initView; every view access below goes through it.
     */
    ActivityMatchResultBinding mBinding;

    /**
     * Kept so onDestroy can stop the progress animation if it is still running.
     */
    private YoYo.YoYoString mProgressYOYOString;

    /**
     * True from the connect tap until an accept, refusal, timeout, room-name failure or invite
     * error. While true, close cancels the invitation instead of just leaving.
     */
    private boolean isConnecting;

    private String mRoomName;
    private UserDetailsBean mTargetUser;
    /**
     * A value of 0 selects video; any other value selects voice. It defaults to 0 when the extra
     * is absent.
     */
    private int mType;
    /**
     * Set by leaveRoom on its first call, so the view model is asked to leave only once.
     */
    private boolean mLeavedRoomed;

    /**
     * Timeout and refusal are set as a pair by their observers, so at most one of them is true.
     * The close button reads them to choose the hang-up type.
     */
    private boolean isTimeout;
    private boolean isRefused;

    public static final String PARAM_USER_DATA = "param_user_data";
    public static final String PARAM_TYPE = "param_type";

    /**
     * Hang-up types passed to leaveRoom: close while connecting, close after a refusal, and close
     * after a timeout.
     */
    private static final int CALL_HUNGUP_TYPE_CANCEL = 1;
    private static final int CALL_HUNGUP_TYPE_REFUSED = 2;
    private static final int CALL_HUNGUP_TYPE_MISSED = 3;

    /**
     * Sends the bean as a parcelable extra along with the type, sets the bean's class loader on
     * the extras so it can be read back, and slides the screen in from the bottom.
     */
    public static void startMatchResultActivity(Activity fromActivity, UserDetailsBean targetUserDetailsBean, int type) {
        Intent intent = new Intent(fromActivity, MatchResultActivity.class);
        intent.putExtra(PARAM_USER_DATA, targetUserDetailsBean);
        intent.putExtra(PARAM_TYPE, type);
        intent.setExtrasClassLoader(UserDetailsBean.class.getClassLoader());
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the matching slide-out replaces the default exit transition.
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out);
    }

    /**
     * Back presses do nothing because super is not called. The screen closes only through its
     * buttons or the accept result.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initView() {
        mBinding = ActivityMatchResultBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested on every API level except 26, and it is set before super.onCreate
        // builds the screen.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // On accept, opens the video or voice call screen for mType. It passes the room name
        // stored by the room-name observer, then closes this screen.
        LiveDataBus.get().with("live_data_bus_match_accept_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAcceptd) {
                isConnecting = false;
                trackEvent("event_videomatching_connectsuccess");
                if (mType == 0) {
                    VideoCallActivity.startVideoCallActivityWithAccepted(mContext, VideoCallActivity.CALL_TYPE_OUTGOING,
                            mInviteID, mRoomName, mTargetUser, mFromSource);
                } else {
                    VoiceCallActivity.startVoiceCallActivityWithAccepted(mContext, VideoCallActivity.CALL_TYPE_OUTGOING,
                            mInviteID, mRoomName, mTargetUser, mFromSource);
                }
                finish();
            }
        });
        // On refusal, records the outcome so a later close leaves the room with the refused type.
        LiveDataBus.get().with("live_data_bus_match_refuse_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRejected) {
                trackEvent("event_videomatching_connectfail");
                isConnecting = false;
                isTimeout = false;
                isRefused = true;
                showConnectFailed(getString(R.string.connect_faiure_tip));
            }
        });
        // On timeout, records the outcome so a later close leaves the room with the missed type.
        LiveDataBus.get().with("live_data_bus_match_timeout_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean timedOut) {
                trackEvent("event_videomatching_connectfail");
                isConnecting = false;
                isRefused = false;
                isTimeout = true;
                showConnectFailed(getString(R.string.connect_faiure_tip));
            }
        });

        // A null response is ignored. On success, the room name is stored before the invite so the
        // accept path and leaveRoom can use it. On failure, the connecting state is reset and the
        // failure layout is shown; code 503 opens the coins dialog, and any other code toasts the
        // server message.
        mViewModel.getRoomNameLiveData().observe(this, response -> {
            if(response == null) {
                return;
            }
            if(response.isSuccess()) {
                String roomName = response.getData().get("roomName");
                mRoomName = roomName;
                if (mType == 0) {
                    // Invites the target's IM id into the new room, again picking video or voice
                    // from mType.
                    inviteUser(mTargetUser.userBaseInfoVo.imUserMark, roomName, mTargetUser, "Profile.VideoChat");
                } else {
                    inviteVoiceUser(mTargetUser.userBaseInfoVo.imUserMark, roomName, mTargetUser, "Profile.VideoChat");
                }
            } else {
                dismssLoading();
                isConnecting = false;
                showConnectFailed(getString(R.string.connect_faiure_tip));
                if(response.getCode() == 503) {
                    showCoinsNotEnoughDialog("");
                } else {
                    toast(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // While connecting, close cancels the invitation; cancelVideoCall also leaves the room and
        // finishes. Otherwise it leaves the room with the refused or missed type if either outcome
        // happened. If neither happened, it finishes without leaving any room.
        mBinding.closeIv.setOnClickListener(v-> {
            if(FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if (isConnecting) {
                trackEvent("event_videomatched_clickgiveup");
                cancelVideoCall();
            } else {
                if (isRefused) {
                    endUpCallingByRejected();
                } else if (isTimeout) {
                    endUpCallingByTimeout();
                }
                finish();
            }
        });
        // Give up only finishes and does not call leaveRoom.
        mBinding.giveUpBtn.setOnClickListener(v-> finish());
        // isConnecting is set before the room request, so a close during the wait takes the cancel
        // path.
        mBinding.connectBtn.setOnClickListener(v->{
            if(FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("event_videomatched_clickconnect");
            isConnecting = true;
            showWaitingProgress();
            if (mType == 0) {
                getVideoMatchRoomName(mTargetUser);
            } else {
                getVoiceMatchRoomName(mTargetUser);
            }
        });
        // Toggles the voice intro; an empty audio URL does nothing. AudioPlayer is a shared
        // instance, so isPlaying reflects any playback it is running. Stopping resets the icon and
        // the wave, and the completion callback does the same when playback ends by itself.
        mBinding.voiceLayout.setOnClickListener(v-> {
            if(FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("event_videomatched_clickplayvoice");
            if (TextUtils.isEmpty(mTargetUser.userBaseInfoVo.audioIntro)) {
                return;
            }

            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                stopWaterWave();
            } else {
                startWaterWave();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
                AudioPlayer.getInstance().startPlay(mTargetUser.userBaseInfoVo.audioIntro, new AudioPlayer.Callback() {

                    @Override
                    public void onCompletion(Boolean success) {
                        stopWaterWave();
                        mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The order matters because showUserInfo reads the mTargetUser that parseIntentData fills
        // in.
        parseIntentData();
        showUserInfo();
    }

    private void parseIntentData() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mTargetUser = args.getParcelable(PARAM_USER_DATA);
            mType = args.getInt(PARAM_TYPE, 0);
        } else {
            toast("data error");
            finish();
        }
    }

    private void showUserInfo() {
        // A missing profile passes null, which showBannerPhotos replaces with the avatar.
        showBannerPhotos(mTargetUser.meProfile == null ? null : mTargetUser.meProfile.photos);

        if (!TextUtils.isEmpty(mTargetUser.userBaseInfoVo.audioIntro)) {
            mBinding.voiceLayout.setVisibility(View.VISIBLE);
            // Shows the formatted length and keeps the wave GIF still until playback starts.
            mBinding.voiceTimeTv.setText(getRecordTime(mTargetUser.userBaseInfoVo.audioIntroSec));
            stopWaterWave();
        } else {
            mBinding.voiceLayout.setVisibility(View.GONE);
        }

        mBinding.nicknameTv.setText(mTargetUser.userBaseInfoVo.name);

        showUserOnlineState(mTargetUser.userBaseInfoVo.onlineState);

        // The age is concatenated into a String so setText receives text rather than an int, which
        // Android would treat as a resource id.
        mBinding.ageTv.setText(""+ mTargetUser.userBaseInfoVo.age);

        // Gender 0 gets the male styling; every other value gets the female styling.
        if(mTargetUser.userBaseInfoVo.gender == 0) {
            mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
            mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue));
            mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
        } else {
            mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
            mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
            mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
        }
        mBinding.cityTv.setText(mTargetUser.userBaseInfoVo.city);

        mBinding.signatureTv.setText(mTargetUser.userBaseInfoVo.intro);

    }

    /**
     * A null or empty photo list becomes a one-item list holding the avatar, so the banner always
     * has a page. The banner loops every 2000 ms and is tied to this activity's lifecycle.
     */
    private void showBannerPhotos(List<String> photos) {
        if(photos == null || photos.size() == 0) {
            photos = new ArrayList<>();
            photos.add(mTargetUser.userBaseInfoVo.avatar);
        }
        mBinding.banner
                .addBannerLifecycleObserver(this)
                .setLoopTime(2000)
                .setAdapter(new UserPhotoBannerAdapter(photos))
                .setIndicator(new RectangleIndicator(mContext));
    }

    /**
     * Relies on waterWaveIv holding a GifDrawable; the cast fails on any other drawable.
     */
    private void startWaterWave() {
        ((GifDrawable) mBinding.waterWaveIv.getDrawable()).start();
    }

    final void stopWaterWave() {
        ((GifDrawable) mBinding.waterWaveIv.getDrawable()).stop();
    }

    /**
     * Seconds become minute and second parts, minutes marked with one quote and seconds with two:
     * 45 -> 45'', 125 -> 2'5'', 120 -> 2'. 60 is not over 60 and stays 60''.
     */
    private String getRecordTime(int duration) {
        String recordTime = duration + "''";
        if (duration > 60) {
            recordTime = (duration / 60) + "'";
            int second = (duration % 60);
            if (second != 0) {
                recordTime += second + "''";
            }
        }
        return recordTime;
    }

    /**
     * State 1 shows online, 2 and 3 show busy, and 4 or any unknown value falls through to
     * offline.
     */
    private void showUserOnlineState(int onlineType) {
        switch (onlineType) {
            case 1:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_online_bg);
                break;
            case 2:
            case 3:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_busy_bg);
                break;
            case 4:
            default:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_offline_bg);
        }
    }

    /**
     * Hides the connect and failure layouts and shows the progress layout. The line progress is
     * set to 1f, and then a single 3500 ms accelerate-decelerate animation runs on it (repeat 0).
     * The listener is registered with an empty body.
     */
    private void showWaitingProgress() {
        mBinding.connectBtnLayout.setVisibility(View.GONE);
        mBinding.connectFailureLayout.setVisibility(View.GONE);
        mBinding.progressLayout.setVisibility(View.VISIBLE);
        mBinding.progressTextTv.setText(getString(R.string.match_result_connecting_text));

        mBinding.lineProgress.setCurProgress(1f);
        mBinding.lineProgress.setOnProgressChangeListener(new MyLineProView.OnProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
            }
        });
        mProgressYOYOString = YoYo.with(new MatchResultProgressAnimator()).duration(3500)
                .repeat(0).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(mBinding.lineProgress);
    }

    /**
     * Stops the shared audio player and any running progress animation so they do not continue
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        if(mProgressYOYOString != null && mProgressYOYOString.isRunning()) {
            mProgressYOYOString.stop();
        }
    }

    /**
     * Shared by the refusal, timeout, room-name failure and invite error paths; it hides both the
     * connect and progress layouts.
     */
    private void showConnectFailed(String text) {
        mBinding.connectBtnLayout.setVisibility(View.GONE);
        mBinding.progressLayout.setVisibility(View.GONE);
        mBinding.connectFailureLayout.setVisibility(View.VISIBLE);
        mBinding.connectFailureTv.setText(text);
    }

    /**
     * The cancel result is ignored in both callbacks. The room is left with the cancel type, and
     * finish is skipped if the screen is already finishing.
     */
    private void cancelVideoCall() {
        TUIKitUtils.cancelVideoCall(mTargetUser.userBaseInfoVo.imUserMark, mInviteID, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        leaveRoom(CALL_HUNGUP_TYPE_CANCEL);
        if(!isFinishing()) {
            finish();
        }
    }

    private void endUpCallingByRejected() {
        leaveRoom(CALL_HUNGUP_TYPE_REFUSED);
    }

    private void endUpCallingByTimeout() {
        leaveRoom(CALL_HUNGUP_TYPE_MISSED);
    }

    /**
     * Only the first call reaches the view model, whatever type later calls pass.
     */
    private void leaveRoom(int type) {
        if(mLeavedRoomed) {
            return;
        }
        mLeavedRoomed = true;
        mViewModel.leaveRoom(mRoomName, type);
    }


    /**
     * The numeric user id is sent as a String with a second argument of 0. The reply arrives
     * through the getRoomNameLiveData observer in initObserver.
     */
    private void getVideoMatchRoomName(UserDetailsBean bean) {
        showLoading();
        mViewModel.getVideoMatchRoomName(""+bean.userBaseInfoVo.id, 0);
    }
    private void getVoiceMatchRoomName(UserDetailsBean bean) {
        showLoading();
        mViewModel.getVoiceMatchRoomName(""+ bean.userBaseInfoVo.id, 0);
    }

    /**
     * Clears mInviteID, then stores the id returned by videoCallUser for cancelVideoCall and the
     * call screens. If success is reported with an empty id, a failure toast is shown. On error,
     * the connecting state is reset, the failure layout is shown and the SDK's description is
     * toasted.
     */
    @Override
    protected void inviteUser(int type, boolean abroad, String inviteID, String roomId, UserDetailsBean userDetails, String fromSource) {
        mInviteID = "";
        this.mFromSource = fromSource;
        mInviteID = TUIKitUtils.videoCallUser(type, inviteID, roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismssLoading();
                if(TextUtils.isEmpty(mInviteID)) {
                    toast("邀请用户失败");
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismssLoading();
                isConnecting = false;
                showConnectFailed(getString(R.string.connect_faiure_tip));
                toast(desc);
            }
        });
    }
}
