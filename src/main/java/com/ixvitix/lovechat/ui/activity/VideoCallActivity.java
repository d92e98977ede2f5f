/*
 * Runs one video call screen from ringing to hang-up. Intent extras pick an incoming or outgoing
 * call and show a ringing layout guarded by timers. A Zego Express room is joined and the local
 * stream published: outgoing calls do this at once, incoming calls when the user accepts. When
 * Zego reports the peer's stream, a main-thread handler message swaps in the video layout, asks
 * the view model to start billing and starts a one-second call clock; a peer with role value 3
 * instead gets a prerecorded clip in a Tencent VOD player. Buttons, Tencent IM signalling events
 * on LiveDataBus, timers and Zego room callbacks all end the call through guarded leaveRoom,
 * leaveChannel and exitVideoCallActivity, so each runs its work once. Chat text, emoji and gifts
 * travel as IM messages and appear in a chat list and as slide-in banners.
 */
package com.ixvitix.lovechat.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.fading_entrances.FadeInAnimator;
import com.daimajia.androidanimations.library.fading_exits.FadeOutAnimator;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.VideoCallChatAdapter;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.CallEndBean;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.bean.SendGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.VideoCallChatBean;
import com.ixvitix.lovechat.databinding.ActivityVideoCallBinding;
import com.ixvitix.lovechat.databinding.LayoutVideoCallGiftBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.service.ForgroundService;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.GiftListDialog;
import com.ixvitix.lovechat.ui.dialog.NormalCommonDialog;
import com.ixvitix.lovechat.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.lovechat.ui.dialog.VideoCallCoinsTipDialog;
import com.ixvitix.lovechat.ui.view.MyLineBottomProView;
import com.ixvitix.lovechat.ui.view.ViewHelper;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.KeyboardUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.utils.TUIKitUtils;
import com.ixvitix.lovechat.viewmodel.VideoCallViewModel;
import com.ixvitix.lovechat.yoyoanimator.CallAcceptProgressAnimator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Besides the screen itself, the class is the callback target for the gift list, permission,
 * hang-up confirmation and coins tip dialogs, and it listens to the VOD player that plays
 * prerecorded clips.
 */
public class VideoCallActivity extends BaseActivity<VideoCallViewModel> implements GiftListDialog.GiftListDialogCallback,
        PermissionRequiredDialog.PermissionRequiredDialogCallback, ITXVodPlayListener, NormalCommonDialog.NormalCommonDialogCallback,
        VideoCallCoinsTipDialog.VideoCallCoinsTipDialogCallback{

    /**
     * Values of the "intent_call_type" extra; parseIntentData falls back to outgoing when the
     * extra is absent.
     */
    public static final int CALL_TYPE_INCOMING = 0;
    public static final int CALL_TYPE_OUTGOING = 1;
    /**
     * Busy-state codes handed to leaveRoom and then to the view model's leaveRoom request, telling
     * the server how the call ended.
     */
    private static final int CALL_HUNGUP_TYPE_NORMAL = 0;
    private static final int CALL_HUNGUP_TYPE_CANCEL = 1;
    private static final int CALL_HUNGUP_TYPE_REFUSED = 2;
    private static final int CALL_HUNGUP_TYPE_MISSED = 3;
    private static final int CALL_HUNGUP_TYPE_SYSTEM = 4;

    /**
     * Credentials passed to ZegoExpressEngine.createEngine in createZegoEngine.
     */
    private static final long ZEGE_APPID = 0L;
    private static final String ZEGE_APPSIGN = "YOUR_ZEGO_APP_SIGN";

    protected ActivityVideoCallBinding mBinding;
    /**
     * True only after every runtime permission is granted. While false, each IM call-event
     * observer ignores its event and onDestroy skips teardown, because parseIntentData and the
     * engine setup never ran.
     */
    private boolean mHasAllSystemPermission;

    /**
     * Stays outgoing until parseIntentData reads the extra; ringtone choice, title text and
     * whether the room is joined at once depend on it.
     */
    private int mCallType = CALL_TYPE_OUTGOING;
    private String mInviteId;
    private String mRoomName;
    /**
     * Set once the peer's stream appears, or the clip starts. The leave-room observer only toasts
     * and exits when this is true, so unconnected calls must exit through their own paths.
     */
    private boolean mSuccessCall;
    /**
     * Flags that record who or what ended the call. They pick which toast is shown and stop a late
     * peer refuse or cancel from being handled after the local user has already declined.
     */
    private boolean mSelfHangup;
    private boolean mUserDecline;
    private boolean mOtherRefuse;
    private boolean mIMHungup;
    private boolean mSystemOut;

    private UserDetailsBean mVideoCallUser;
    /**
     * Seconds shown on the call clock, raised by each CODE_CALL_TIMER tick; startLocalCallTime
     * starts the clock only while this is 0.
     */
    private int mCallTime;
    private int mCallWaitting;
    /**
     * mClearScreen is true while the overlay controls are faded out. mClearScreenAniming blocks
     * new toggles until all five fades of the current toggle have ended.
     */
    private boolean mClearScreen;
    private boolean mClearScreenAniming;

    /**
     * Touch-down point on the chat list, compared on touch-up to tell a tap from a scroll.
     */
    private float mDownX, mDownY;

    private boolean mFaceViewShow;

    /**
     * Text before each edit, kept so afterTextChanged can skip re-rendering emoji when the content
     * has not really changed.
     */
    private String mInputContent;
    private int mLastMsgLineCount;

    private boolean mMuted = true;
    private int mMuteButtonClickCount;

    private VideoCallChatAdapter mVideoCallChatAdapter;
    /**
     * Three timers: mTimer is the 45-second ringing timeout, mMoneyTimer the 90-second paid window
     * renewed by wallet events, and mAcceptClickedTimer the 15-second wait for the peer's stream
     * after accepting.
     */
    private CountDownTimer mTimer;
    private CountDownTimer mMoneyTimer;
    private CountDownTimer mAcceptClickedTimer;
    private YoYo.YoYoString mProgressYOYOString;

    /**
     * Guard so leaveChannel logs out of the Zego room only once.
     */
    private boolean mLeavedChannel;

    /**
     * Request id given to the hang-up confirmation dialog; onYesClick acts only when the returned
     * index matches it.
     */
    private int mHangUpDialogId = 10030;

    /**
     * Guard so finish is called only once, however many end paths fire.
     */
    private boolean mExited;
    private boolean mAcceptedInvited;
    /**
     * Wall-clock time of the first billed moment; 0 until startLocalCallTime runs, and
     * hangUpByUser then reports a duration of 0.
     */
    private long mCallStartTimestamp;

    /**
     * Once set, showVideoCallCoinsTipDialog does nothing, so at most one coins tip dialog is shown
     * per activity.
     */
    private boolean mShowRechargeDialog;
    /**
     * Match-call flags from the intent. An accepted match skips the ringing layout entirely.
     */
    private boolean mIsMatchVideo;
    private boolean mMatchedVideoAccepted;

    /**
     * Counts finished fade animations during a clear-screen toggle; clearScreenToggle animates
     * five views, so reaching 5 marks the toggle complete.
     */
    private AtomicInteger mAnimCount = new AtomicInteger(0);
    /**
     * Guard so the server leave-room request is sent once; the leave-room observer clears it again
     * when a response arrives.
     */
    private boolean mLeavedRoomed;

    /**
     * Message codes for mHandler, so work triggered from SDK callbacks, timers and setup runs
     * through one switch on the handler's thread.
     */
    private static final int CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS = 10000;
    private static final int CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS = 10001;
    private static final int CODE_ON_CONNECTION_LOST = 10002;
    private static final int CODE_ON_REMOTE_VIDEO_STATE_STARTING = 10003;
    private static final int CODE_ON_REMOTE_USER_OFFLINE = 10004;
    private static final int CODE_ON_ERROR = 10005;
    private static final int CODE_ON_CONNECTION_STATE_CHANGED = 10006;
    private static final int CODE_ON_HANGUP_BY_LOCAL = 10007;
    private static final int CODE_ON_HANGUP_BY_REMOTE = 10008;
    private static final int CODE_ON_LEAVE_CHANNEL_REJECTED = 10009;
    private static final int CODE_ON_PLAY_RINGTONE_START = 10010;
    private static final int CODE_CALL_TIMER = 10011;
    private static final int CODE_OTHER_ERROR = 10012;
    /**
     * Camera state mirrored locally because the engine calls only take the new value.
     */
    private boolean mZegeUseFrontCamera = true;
    private boolean mZegoEnableCamera = true;
    private ZegoExpressEngine mZegoEngine;
    /**
     * Guard so endCallZego runs once even when several Zego callbacks report the end.
     */
    private boolean mEndCallZego;

    private TXVodPlayer mTXVodPlayer;
    /**
     * Time the clip started loading; onPlayEvent uses it to keep the ringing screen up for at
     * least three seconds.
     */
    private long mMJVideoStartLoadingTimestamp;
    /**
     * True once initMJVideo runs; hang-up, accept, timeout and charge-close paths switch to clip
     * handling when set.
     */
    private boolean mMJVideo;
    private boolean mEnableCamera;
    private boolean mRemoteVideoEnable;
    /**
     * The handler is built while the activity is constructed on the main thread, so every posted
     * code runs on the main thread and may touch views.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // The flag is true for incoming calls and tells the foreground service which tone
                // to play.
                case CODE_ON_PLAY_RINGTONE_START:
                    //播放来电或去电提示音
                    EventBus.getDefault().post(new ForgroundService.StartRingtoneEvent(mCallType == CALL_TYPE_INCOMING));
                    break;

                // Self-rescheduling one-second tick: for example mCallTime 64 becomes 65 and is
                // formatted by DateTimeUtil.formatSecondsTo00, then the next tick is queued.
                // stopLocalCallTime removes the pending tick to stop it.
                case CODE_CALL_TIMER:
                    mCallTime++;
                    mBinding.videoLayout.videoDurationTv.setText(DateTimeUtil.formatSecondsTo00(mCallTime));
                    mHandler.sendEmptyMessageDelayed(CODE_CALL_TIMER, 1000);
                    break;

                // parseIntentData posts this code for every call that shows the ringing layout, so
                // it arms the 45-second ringing timeout.
                case CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS:
                    startCountDown(45);
                    break;

                case CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS:
                    if (mSuccessCall) {
                        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
                    }
                    break;

                // msg.obj must hold the text to toast; the Zego room is then left.
                case CODE_ON_CONNECTION_LOST:
                case CODE_ON_ERROR:
                case CODE_ON_CONNECTION_STATE_CHANGED:
                    toast(msg.obj.toString());
                    leaveChannel();
                    break;

                case CODE_OTHER_ERROR:
                    leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);
                    exitVideoCallActivity();
                    break;

                // Posted by endCallZego. The "you hung up" toast is skipped when the local user
                // declined or the peer refused, and the Zego room is left in every case.
                case CODE_ON_HANGUP_BY_LOCAL:
                    if (!mUserDecline && !mOtherRefuse) {
                        toast(getString(R.string.wink_local_hang_up));//你已挂断
                    }
                    leaveChannel();
                    break;

                case CODE_ON_LEAVE_CHANNEL_REJECTED:
                    exitVideoCallActivity();
                    break;

                // The peer's stream has arrived. Mark the call connected, stop both ringing-stage
                // timers and the tone, swap the layouts, then ask the server to start billing.
                // showVideoLayout also creates the chat adapter that later messages need.
                case CODE_ON_REMOTE_VIDEO_STATE_STARTING:
                    if (mIsMatchVideo) {
                        LiveDataBus.get().with("live_data_bus_match_user_call_success").setValue(true);
                    }
                    mSuccessCall = true;
                    cancelAcceptClickedCountDown();
                    cancelCountDown();
                    //停止来电或去电提示音
                    EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());

                    hideIncomingOutgoingLayout();
                    showVideoLayout();
                    startCallDuration();
                    break;
            }
        }
    };

    /**
     * 开始视频通话
     */
    public static void startVideoCallActivity(boolean isMatchVideo, Context context, int type, String inviteeId, String channelName,
                                              UserDetailsBean userDetailsBean, String fromSource) {
        // Every call screen is started with these extras; a match call started here still shows
        // the ringing layout because the accepted flag is false.
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("intent_match_video", isMatchVideo);
        intent.putExtra("intent_match_video_accepted", false);
        intent.putExtra("intent_call_type", type);
        intent.putExtra("intent_invite_id", inviteeId);
        intent.putExtra("intent_room_name", channelName);
        intent.putExtra("intent_video_call_user", userDetailsBean);
        intent.putExtra("intent_video_call_user_from_source", fromSource);
        context.startActivity(intent);
    }

    public static void startVideoCallActivity(Context context, int type, String inviteeId, String channelName,
                                              UserDetailsBean userDetailsBean, String fromSource) {
        // Same as the match variant with the match flag off.
        startVideoCallActivity(false, context, type, inviteeId, channelName, userDetailsBean, fromSource);
    }

    public static void startVideoCallActivityWithAccepted(Context context, int type, String inviteeId, String channelName,
                                                          UserDetailsBean userDetailsBean, String fromSource) {
        // Both match flags are true, so parseIntentData hides the ringing layout, shows no tone or
        // timeout and creates the engine directly.
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("intent_match_video_accepted", true);
        intent.putExtra("intent_match_video", true);
        intent.putExtra("intent_call_type", type);
        intent.putExtra("intent_invite_id", inviteeId);
        intent.putExtra("intent_room_name", channelName);
        intent.putExtra("intent_video_call_user", userDetailsBean);
        intent.putExtra("intent_video_call_user_from_source", fromSource);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        // Dark status-bar text, following dark mode, with keyboardEnable so the layout adjusts
        // when the soft keyboard opens.
        ImmersionBar.with(this).statusBarDarkFont(true).autoDarkModeEnable(true).keyboardEnable(true).init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // A failed continue-call response with code 503 opens the charge flow tagged with the
        // continue source.
        mViewModel.getContinueCallLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> baseResp) {
                if (baseResp != null && !baseResp.isSuccess() && baseResp.getCode() == 503) {
                    getChargeData(true, "FreeCountdown.Continue");
                }
            }
        });
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                updateBalanceView();
            }
        });

        // Result of the server leave-room request. A null result exits at once. Otherwise the
        // guard is cleared so a later leaveRoom can send again, and a connected call shows the
        // peer-hung-up toast unless this side, the system or the user ended it, logs the record,
        // and exits.
        mViewModel.getLeaveRoomLiveData().observe(this, new Observer<CallEndBean>() {
            @Override
            public void onChanged(CallEndBean leaveData) {
                if (leaveData == null) {
                    exitVideoCallActivity();
                    return;
                }
                mLeavedRoomed = false;
                if (mSuccessCall) {
                    //对方已挂断
                    if (!mSelfHangup && !mSystemOut && !mUserDecline) {
                        toast(getString(R.string.other_side_hang_up));
                    }

                    LoggerManager.getInstance().e("退出房间成功 recordId = " + leaveData.recordId);
                    LoggerManager.getInstance().e("退出房间成功 video = " + leaveData.video);
                    LoggerManager.getInstance().e("退出房间成功 gift = " + leaveData.gift);
                    exitVideoCallActivity();
                }
            }
        });
        //开始计费
        mViewModel.getStartCallDurationLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCallSuccess) {

                // For match calls, every billing response, success or not, lowers the locally
                // stored free-call count by one; for example 3 becomes 2.
                if (mIsMatchVideo) {
                    int leftCount = MMKVManager.getInstance().getInt("user_free_call_key");
                    leftCount -= 1;
                    MMKVManager.getInstance().putInt("user_free_call_key", leftCount);
                }

                // Success starts the on-screen clock; failure closes the call screen.
                if (isCallSuccess) {
                    LoggerManager.getInstance().e("startCallDuration 计费开始");
                    startLocalCallTime();
                } else {
                    LoggerManager.getInstance().e("startCallDuration 计费失败");
                    exitVideoCallActivity();
                }
            }
        });

        mViewModel.getSendGiftLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean giftBean) {
                // On success the gift is echoed into the chat with the local user's avatar and
                // name, and the banner is filled with the sender's details before it animates. On
                // failure the server message is toasted, and code 503 opens the charge flow.
                if (giftBean.response.isSuccess()) {
                    trackEvent("Gift.send.success");
                    UserDetailsBean user = UserManager.getUserFormLocal();
                    VideoCallChatBean videoCallChatBean = new VideoCallChatBean(user.userBaseInfoVo.avatar, user.userBaseInfoVo.name, "",
                            giftBean.giftData.image);
                    mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                    scrollToEnd();
                    giftBean.giftData.userName = user.userBaseInfoVo.name;
                    giftBean.giftData.userAvatar = user.userBaseInfoVo.avatar;
                    giftBean.giftData.userId = user.userBaseInfoVo.id;
                    showGiftAnimation(giftBean.giftData);
                } else {
                    toast(giftBean.response.getMsg());
                    if (giftBean.response.getCode() == 503) {
                        getChargeData(true);
                    }
                }
            }
        });
        //接受
        LiveDataBus.get().with("live_data_bus_video_accept_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {

                if (!mHasAllSystemPermission) {
                    return;
                }

                mAcceptedInvited = true;
            }
        });

        //挂断
        LiveDataBus.get().with("live_data_bus_video_hungup_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {

                if (!mHasAllSystemPermission) {
                    return;
                }

                LoggerManager.getInstance().e("电话被挂断");
                mIMHungup = true;
                leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
                leaveChannel();
            }
        });

        //拒绝
        LiveDataBus.get().with("live_data_bus_video_refuse_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {

                if (!mHasAllSystemPermission) {
                    return;
                }

                if (mUserDecline) {
                    return;
                }

                mOtherRefuse = true;
                endUpCallingByRejected();
            }
        });

        //取消
        LiveDataBus.get().with("live_data_bus_video_cancle_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {

                if (!mHasAllSystemPermission) {
                    return;
                }

                if (mUserDecline) {
                    return;
                }

                endUpCallingByCanceled();
            }
        });

        //超时
        LiveDataBus.get().with("live_data_bus_video_timeout_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {

                if (!mHasAllSystemPermission) {
                    return;
                }

                endUpCallingByTimeOut();
            }
        });

        // Only text messages from the current peer are shown. Text with content is sent for
        // translation first and added to the list by the translate observer; empty text is added
        // directly.
        LiveDataBus.get().with("live_data_im_receive_new_message_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                //收到消息
                LoggerManager.getInstance().e("收到消息... " + v2TIMMessage);
                if (mVideoCallUser == null) {
                    return;
                }
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && //收到文字消息
                        v2TIMMessage.getSender().equals(mVideoCallUser.userBaseInfoVo.imUserMark)) {//发送者正好是对方
                    VideoCallChatBean videoCallChatBean = createVideoCallChatBean(v2TIMMessage);
                    if (TextUtils.isEmpty(videoCallChatBean.textMessage)) {
                        mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                        scrollToEnd();
                    } else {
                        mViewModel.translate(videoCallChatBean);
                    }
                }
            }
        });

        // Earnings notice: the clock starts if needed, the royaltyCoins value from the custom
        // payload's nested "data" JSON drives the bonus animation, the balance is refreshed and
        // the 90-second paid window restarts. A parse failure is only printed, so the refresh and
        // timer restart still run.
        LiveDataBus.get().with("live_data_bus_anchor_income_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                startLocalCallTime();

                try {
                    String ext = new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
                    JSONObject jsonObject = new JSONObject(ext);
                    if (jsonObject.has("data")) {
                        String dataExt = jsonObject.getString("data");
                        JSONObject dataJSONObj = new JSONObject(dataExt);
                        dataJSONObj.getString("totalCoins");
                        String royaltyCoins = dataJSONObj.getString("royaltyCoins");
                        showBounsView(royaltyCoins);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getSelfInfo();
                cancelMoneyTimer();
                startMoneyTimer(90);
            }
        });

        // Wallet update: same renewal as an earnings notice without the bonus animation; each
        // event pushes the automatic hang-up another 90 seconds out.
        LiveDataBus.get().with("live_data_bus_wallet_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                startLocalCallTime();
                getSelfInfo();
                cancelMoneyTimer();
                startMoneyTimer(90);
            }
        });

        // Low or remaining-balance notices both open the charge flow with the continue source.
        LiveDataBus.get().with("live_data_bus_video_coins_not_enough_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                getChargeData(true, "Countdown.Continue");
            }
        });

        LiveDataBus.get().with("live_data_bus_video_call_remain_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                getChargeData(true, "Countdown.Continue");
            }
        });

        // Gift custom messages with payload version 103 become a chat row with the gift image and
        // a banner showing the peer as sender; JSON or null failures are caught and only printed.
        LiveDataBus.get().with("live_data_bus_gift_vo_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                try {
                    String ext = new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
                    JSONObject jsonObject = new JSONObject(ext);
                    LoggerManager.getInstance().e("自定义消息 data = " + ext);
                    if (jsonObject.has("version") && jsonObject.getInt("version") == 103) {
                        String dataStr = jsonObject.getString("data");
                        GiftDataBean giftDataBean = new Gson().fromJson(dataStr, GiftDataBean.class);
                        VideoCallChatBean videoCallChatBean = createVideoCallChatBean(v2TIMMessage);
                        videoCallChatBean.giftUrl = giftDataBean.image;
                        mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                        scrollToEnd();
                        giftDataBean.userName = mVideoCallUser.userBaseInfoVo.name;
                        giftDataBean.userAvatar = mVideoCallUser.userBaseInfoVo.avatar;
                        giftDataBean.userId = mVideoCallUser.userBaseInfoVo.id;
                        showGiftAnimation(giftDataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveDataBus.get().with("live_data_bus_pay_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage v2TIMMessage) {
                getSelfInfo();
            }
        });

        // When the charge screen closes during a clip call, the screen finishes after 200 ms.
        LiveDataBus.get().with("live_data_bus_video_call_charge_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (mMJVideo) {
                    mBinding.getRoot().postDelayed(() -> finish(), 200);
                }
            }
        });

        // Violation notices carry title and content in a map, and both are passed to the violation
        // dialog activity.
        LiveDataBus.get().with("live_data_bus_video_violations").observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> datas) {
                String title = datas.get("title");
                String content = datas.get("content");
                VideoViolationsDialogActivity.startVideoViolationsDialogActivity(VideoCallActivity.this, title, content);
            }
        });

        // Translated messages can arrive before showVideoLayout creates the adapter, hence the
        // null check.
        mViewModel.getTranslateLiveData().observe(this, new Observer<VideoCallChatBean>() {
            @Override
            public void onChanged(VideoCallChatBean videoCallChatBean) {
                if (mVideoCallChatAdapter == null) {
                    return;
                }
                mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                scrollToEnd();
            }
        });
    }

    /**
     * The paid window: nothing happens per tick, and at the end the call is marked as a self
     * hang-up, the end button is disabled and the Zego call ends. Callers cancel the old timer
     * first, so only one window runs.
     */
    private void startMoneyTimer(long second) {
        mMoneyTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mUserDecline = true;
                mBinding.videoLayout.endVideoCallIv.setEnabled(false);
                mSelfHangup = true;
                endCallZego();
            }
        };
        mMoneyTimer.start();
    }

    private void cancelMoneyTimer() {
        if (mMoneyTimer != null) {
            mMoneyTimer.cancel();
            mMoneyTimer = null;
        }
    }

    @Override
    protected void initListener() {
        initIncomingOutgoingListeners();
        initVideoLayoutListeners();
    }

    @Override
    protected void initData() {
        // The call setup in parseIntentData runs only once every permission is granted, either now
        // or from the permission callback.
        if (hasAppAllPermission()) {
            mHasAllSystemPermission = true;
            parseIntentData();
        } else {
            requestAppAllPermission();
        }
    }

    @Override
    protected void doAppAllPermission() {
        mHasAllSystemPermission = true;
        parseIntentData();
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedPermission) {
        mHasAllSystemPermission = false;
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", deniedPermission);
    }

    /**
     * parseIntentData never ran on this path, so the invite id, room and peer are read from the
     * intent here. The invite is rejected over IM, the server is told the call was refused, and
     * the screen closes.
     */
    private void noPermissionClose() {
        mInviteId = getIntent().getStringExtra("intent_invite_id");

        mRoomName = getIntent().getStringExtra("intent_room_name");

        mVideoCallUser = getIntent().getParcelableExtra("intent_video_call_user");

        TUIKitUtils.rejectVideoCall(mVideoCallUser.userBaseInfoVo.imUserMark, mInviteId,
                new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
        leaveRoom(CALL_HUNGUP_TYPE_REFUSED);
        finish();
    }

    @Override
    public void onPermissionRequiredDialogOpenPermissionClick() {
        noPermissionClose();
    }

    @Override
    public void onPermissionRequiredDialogCloseClick() {
        noPermissionClose();
    }

    @Override
    public void onBackPressed() {
        if (mFaceViewShow) {
            mFaceViewShow = false;
            resetInputAndEmoji();
        }
    }

    private void initChatRecyclerview() {
        // Vertical chat list with 10 dp spacing between rows; it is set up only when the video
        // layout is first shown.
        mBinding.videoLayout.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpacingDecoration spacingDecoration = new SpacingDecoration(0, UIUtil.dip2px(mContext, 10), false);
        mBinding.videoLayout.recyclerview.addItemDecoration(spacingDecoration);
        mVideoCallChatAdapter = new VideoCallChatAdapter();
        mBinding.videoLayout.recyclerview.setAdapter(mVideoCallChatAdapter);
    }

    private void initIncomingOutgoingListeners() {
        // Decline on an incoming call rejects it, and on an outgoing call cancels it. Peers with
        // role value 3 use the clip paths, which send no IM signal. The tone is stopped in every
        // case.
        mBinding.incomingOutgoingLayout.declineLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            mUserDecline = true;

            if (mCallType == CALL_TYPE_INCOMING) {//接听方拒绝
                trackEvent("VideoCallin.Skip");
                if (mVideoCallUser.userBaseInfoVo.userRole == 3) {
                    rejectMJVideoCall();
                } else {
                    rejectVideoCall();
                }
            } else {//打电话方取消
                trackEvent("VideoCall.Skip");
                if (mVideoCallUser.userBaseInfoVo.userRole == 3) {
                    cancelMJCalling();
                } else {
                    cancelVideoCall();
                }
            }
            EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
        });
        // The accept button is disabled at once so it cannot fire twice. For clip calls, a local
        // user whose role is not 1 and who is flagged new sees the purchase screen; anyone else is
        // told the peer cancelled and the screen closes. Real calls send the accept signal, join
        // the room, show the progress bar and start the 15-second wait.
        mBinding.incomingOutgoingLayout.acceptLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Videochating", "Videochating.Soure", "Call.Accept");
            trackEvent("Call.Accept");

            mBinding.incomingOutgoingLayout.acceptLayout.setEnabled(false);
            mBinding.incomingOutgoingLayout.diffuseView.stop();
            if (mMJVideo) {
                UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
                if (userDetailsBean.userBaseInfoVo.userRole != 1 && userDetailsBean.userExtraInfo.isNewOne == 1) {
                    NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(this, "chat");
                } else {
                    toast(getString(R.string.other_side_cancelled));
                    rejectMJVideoCall();
                }
            } else {
                accpetVideoCall();
                showWaitingProgress();
                startAcceptClickedCountDown();
            }
        });
    }

    /**
     * Replaces the buttons with a progress bar whose caption follows its value. Since the bands
     * are checked in order, 30 reads "creating room", exactly 50 still matches the second band and
     * exactly 75 the third; 0 matches none and keeps the first caption.
     */
    private void showWaitingProgress() {
        mBinding.incomingOutgoingLayout.declineAcceptLayout.setVisibility(View.GONE);
        mBinding.incomingOutgoingLayout.progressLayout.setVisibility(View.VISIBLE);
        mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_pareparing));
        mBinding.incomingOutgoingLayout.lineProgress.setCurProgress(1);
        mBinding.incomingOutgoingLayout.lineProgress.setOnProgressChangeListener(new MyLineBottomProView.OnProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                if (progress > 0 && progress <= 25) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_pareparing));
                } else if (progress > 25 && progress <= 50) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_creating_room));
                } else if (progress >= 50 && progress <= 75) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_establishing_connection));
                } else if (progress >= 75 && progress <= 100) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_joining_room));
                }
            }
        });
        // One 1200 ms run of the custom progress animator on the bar; the handle is kept so
        // onDestroy can stop it.
        mProgressYOYOString = YoYo.with(new CallAcceptProgressAnimator()).duration(1200).repeat(0).pivot(Float.MAX_VALUE,
                        Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator()).playOn(mBinding.incomingOutgoingLayout.lineProgress);
    }

    /**
     * Toggles the overlay controls with fades while the soft keyboard is hidden. The five views
     * here must match the count of 5 checked in clearScreenAnimation, or the toggle lock never
     * releases.
     */
    private void clearScreenToggle() {
        if (mClearScreenAniming) {//同步
            return;
        }

        mClearScreenAniming = true;
        //关闭软键盘
        KeyboardUtils.hideSoftInput(this);

        if (mClearScreen) {//显示
            mClearScreen = false;
            clearScreenAnimation(mBinding.videoLayout.localVideoRootLayout, true);
            clearScreenAnimation(mBinding.videoLayout.bottomAreaLayout, true);
            clearScreenAnimation(mBinding.videoLayout.balanceLayout, true);
            clearScreenAnimation(mBinding.videoLayout.declineNameTimeLayout, true);
            clearScreenAnimation(mBinding.videoLayout.protectLayout, true);
        } else {
            mClearScreen = true;
            clearScreenAnimation(mBinding.videoLayout.localVideoRootLayout, false);
            clearScreenAnimation(mBinding.videoLayout.bottomAreaLayout, false);
            clearScreenAnimation(mBinding.videoLayout.balanceLayout, false);
            clearScreenAnimation(mBinding.videoLayout.declineNameTimeLayout, false);
            clearScreenAnimation(mBinding.videoLayout.protectLayout, false);
        }
    }

    /**
     * Fading in makes the view visible first so the fade shows. Fading out hides the view with
     * INVISIBLE only at the end, keeping its layout space. Each end callback bumps the shared
     * counter, and the fifth clears the lock and resets it.
     */
    private void clearScreenAnimation(View view, boolean isShow) {
        BaseViewAnimator mViewAnimator;
        if (isShow) {
            view.setVisibility(View.VISIBLE);
            mViewAnimator = new FadeInAnimator();
        } else {
            mViewAnimator = new FadeOutAnimator();
        }

        YoYo.with(mViewAnimator).duration(500).repeat(0).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new LinearInterpolator())
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        if (!isShow) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        if (mAnimCount.incrementAndGet() == 5) {
                            mClearScreenAniming = false;
                            mAnimCount.set(0);
                        }
                    }
                })
                .playOn(view);
    }

    private void initVideoLayoutListeners() {
        // A touch-up within 1 px of the touch-down counts as a tap and toggles the overlays.
        // Returning false leaves scrolling and clicks to the list.
        mBinding.videoLayout.recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float newPositionX = event.getX();
                    float newPositionY = event.getY();

                    float distanceX = Math.abs(newPositionX - mDownX);
                    float distanceY = Math.abs(newPositionY - mDownY);
                    if (distanceX < 1 && distanceY < 1) {//点击屏幕
                        clearScreenToggle();
                    }
                }
                return false;
            }
        });

        mBinding.videoLayout.getRoot().setOnClickListener(view -> {
            clearScreenToggle();
        });

        mBinding.videoLayout.switchCameraIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            switchCamera();
        });

        mBinding.videoLayout.balanceLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            getChargeData(true);
        });

        mBinding.videoLayout.showEmojiIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            showFaceViewGroup();
        });

        mBinding.videoLayout.showGiftIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            trackEvent("Videochating.Send gift");
            KeyboardUtils.hideSoftInput(mBinding.videoLayout.showGiftIv);
            showGiftDialog("Videochating.Send gift");
        });

        mBinding.videoLayout.videoCallCameraToggleIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            cameraToggle();
        });

        mBinding.videoLayout.videoCallMicToggleIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            micToggle();
        });

        // Ending the call always goes through a confirmation dialog; hangUpByUser runs from
        // onYesClick.
        mBinding.videoLayout.endVideoCallIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Videochating.Close");
            showHangUpDialog();
        });

        mBinding.videoLayout.sendTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            sendMessageContent(mBinding.videoLayout.chatMessageEt.getText().toString());
        });

        // The send button is enabled only for non-blank text. Growing or shrinking the input by a
        // line scrolls the chat to the end, and changed text is re-rendered so emoji codes show as
        // images.
        mBinding.videoLayout.chatMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mInputContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mBinding.videoLayout.sendTv.setEnabled(false);
                } else {
                    mBinding.videoLayout.sendTv.setEnabled(true);

                    if (mBinding.videoLayout.chatMessageEt.getLineCount() != mLastMsgLineCount) {
                        mLastMsgLineCount = mBinding.videoLayout.chatMessageEt.getLineCount();
                        scrollToEnd();
                    }

                    if (!TextUtils.equals(mInputContent, mBinding.videoLayout.chatMessageEt.getText().toString())) {
                        FaceManager.handlerEmojiText(mBinding.videoLayout.chatMessageEt, mBinding.videoLayout.chatMessageEt.getText().toString(),
                                true);
                    }
                }
            }
        });

        // Touching the input hides the emoji panel and scrolls to the end after 250 ms, giving the
        // keyboard time to resize the layout. Returning false keeps normal editing.
        mBinding.videoLayout.chatMessageEt.setOnTouchListener((v, event) -> {
            mBinding.videoLayout.emojiContent.setVisibility(View.GONE);
            mBinding.videoLayout.chatMessageEt.requestFocus();
            mBinding.videoLayout.chatMessageEt.postDelayed(() -> scrollToEnd(), 250);
            return false;
        });

        mBinding.videoLayout.chatMessageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends the text and consumes the event; other actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessageContent(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends the call length over IM before teardown. The duration is whole seconds since billing
     * began, for example 125400 ms elapsed gives 125, and 0 when billing never started. Clip calls
     * take the clip ending instead.
     */
    private void hangUpByUser() {
        int duration = mCallStartTimestamp == 0 ? 0 : (int) ((System.currentTimeMillis() - mCallStartTimestamp) / 1000);
        sendVideoDuration(duration);
        if (mMJVideo) {
            endUpMJCalling();
            return;
        }
        mUserDecline = true;
        mBinding.videoLayout.endVideoCallIv.setEnabled(false);
        mSelfHangup = true;
        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
        leaveChannel();
    }

    private void showHangUpDialog() {
        NormalCommonDialog.showDialogInActivity(getString(R.string.video_call_hangup_dialog_title), "",
                getString(R.string.video_call_hangup_yes), getString(R.string.app_cancel), false, mHangUpDialogId,
                getSupportFragmentManager(), "hang_up_dialog");
    }

    @Override
    public void onYesClick(int dialogIndex) {
        if (mHangUpDialogId == dialogIndex) {
            hangUpByUser();
        }
    }

    @Override
    public void onCancelClick() {
    }

    /**
     * Reads all call extras into fields. The source is tracked unless it is "Call.Accept", because
     * the accept button tracks that source itself. An accepted match hides the ringing layout,
     * while every other call shows it, starts the tone and arms the ringing timeout;
     * createZegoEngine joins the room at once only for outgoing calls. A peer with role value 3
     * also starts the clip player.
     */
    private void parseIntentData() {
        mCallType = getIntent().getIntExtra("intent_call_type", CALL_TYPE_OUTGOING);

        mInviteId = getIntent().getStringExtra("intent_invite_id");

        mRoomName = getIntent().getStringExtra("intent_room_name");

        mVideoCallUser = getIntent().getParcelableExtra("intent_video_call_user");

        mIsMatchVideo = getIntent().getBooleanExtra("intent_match_video", false);

        mMatchedVideoAccepted = getIntent().getBooleanExtra("intent_match_video_accepted", false);

        String fromSource = getIntent().getStringExtra("intent_video_call_user_from_source");

        if(!TextUtils.isEmpty(fromSource) && !"Call.Accept".equals(fromSource)) {
            trackEvent("Videochating","Videochating.Soure",fromSource);
        }

        if (mMatchedVideoAccepted) {
            hideIncomingOutgoingLayout();
            createZegoEngine();
        } else {
            showIncomingOutgoingLayout();
            createZegoEngine();
            mHandler.obtainMessage(CODE_ON_PLAY_RINGTONE_START).sendToTarget();
            mHandler.obtainMessage(CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS).sendToTarget();

            if (mVideoCallUser.userBaseInfoVo.userRole == 3) {
                mMJVideoStartLoadingTimestamp = System.currentTimeMillis();
                initMJVideo();
            }
        }
    }

    /**
     * Sets up the clip player with no rotation and render mode 0, caching up to five items under
     * "txcache" in the app's external files folder when that folder exists. Autoplay is off, so
     * the prepared event in onPlayEvent decides when to resume; only outgoing calls start loading
     * the peer's video URL here.
     */
    private void initMJVideo() {
        mMJVideo = true;
        TXVodPlayer txVodPlayer = new TXVodPlayer(mContext);

        // 设置渲染顺时针旋转角度
        txVodPlayer.setRenderRotation(0);
        // 设置渲染方式
        txVodPlayer.setRenderMode(0);
        txVodPlayer.setVodListener(this);

        TXVodPlayConfig config = new TXVodPlayConfig();
        File cacheFile = mContext.getExternalFilesDir(null);

        if (cacheFile != null) {
            config.setCacheFolderPath(cacheFile.getAbsolutePath() + "/txcache");
        }
        config.setMaxCacheItems(5);
        txVodPlayer.setConfig(config);

        txVodPlayer.setAutoPlay(false);

        txVodPlayer.setPlayerView(mBinding.videoLayout.playerCloudView);
        mTXVodPlayer = txVodPlayer;
        if (mCallType == CALL_TYPE_OUTGOING) {
            txVodPlayer.startPlay(mVideoCallUser.userBaseInfoVo.videoUrl);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Same UI switch as when the peer's stream arrives, but the local clock starts directly, since
     * no server wallet event starts it for a clip.
     */
    private void startMJVideo() {
        cancelAcceptClickedCountDown();
        cancelCountDown();
        //停止来电或去电提示音
        EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
        hideIncomingOutgoingLayout();
        showVideoLayout();
        startLocalCallTime();
        startCallDuration();

        if (mIsMatchVideo) {
            LiveDataBus.get().with("live_data_bus_match_user_call_success").setValue(true);
        }
    }

    /**
     * Clip player events. End of playback and any negative code end the call. The prepared event
     * is handled only for the current player, and the progress event enforces the clip's time
     * limits.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        if (i == 2009) {
            bundle.getInt("EVT_PARAM1");
            bundle.getInt("EVT_PARAM2");
        } else if (i == 2006) {
            // 播放结束
            endUpMJCalling();
        } else {
            if (i == 2003 || i == 2004) {
                // 不处理
            } else if (i == 2013) {
                // 播放器准备完成
                if (mTXVodPlayer == txVodPlayer) {
                    TXLog.i(TAG, "onPlayEvent, event prepared, player = " + txVodPlayer);
                    long now = System.currentTimeMillis();
                    // Whole seconds since loading began, rounded down. For example, ready after
                    // 1.2 s gives 1, so startMJVideo runs after another 2000 ms, and the ringing
                    // screen stays up about 3 s in total.
                    long delay = (now - mMJVideoStartLoadingTimestamp) / 1000;
                    if (delay >= 3) {
                        startMJVideo();
                        mTXVodPlayer.resume();
                    } else {
                        mBinding.getRoot().postDelayed(() -> {
                            // The delayed start is skipped if the screen is already closing, since
                            // the player may have been stopped.
                            if(isFinishing()) return;
                            startMJVideo();
                            mTXVodPlayer.resume();
                        }, (3 - delay) * 1000);
                    }
                }
            } else if (i < 0) {
                endUpMJCalling();
            } else if (i == 2005) {
                // 播放进度

                if (mTXVodPlayer == null) {
                    return;
                }

                // Playback time in seconds. At 35 or more the clip call ends. Between 20 and 35,
                // each progress event calls getChargeData, so the charge prompt is requested
                // repeatedly until the user pays or the clip ends.
                float currentTime = mTXVodPlayer.getCurrentPlaybackTime();
                if (currentTime >= 35 && mVideoCallUser.userBaseInfoVo.userRole == 3) {
                    endUpMJCalling();
                } else if (currentTime >= 20 && mVideoCallUser.userBaseInfoVo.userRole == 3) {
                    getChargeData(true, "Countdown.Continue");
                }
            }
        }
    }

    @Override
    public void onVideoCallCoinsTipSkip(boolean fromCoins, int from) {

    }

    /**
     * Continue on the coins tip: clip peers always go to the charge flow. Real calls continue on
     * the server when the tip came from coins, and otherwise open the charge flow.
     */
    @Override
    public void onVideoCallCoinsTipContinue(boolean fromCoins, int from) {
        if (mVideoCallUser.userBaseInfoVo.userRole == 3) {
            getChargeData(true);
        } else {
            if (fromCoins) {
                continueCall();
            } else {
                getChargeData(true, "Countdown.Continue");
            }
        }
    }

    /**
     * Fills the ringing layout with the peer's avatar and name and starts the ripple. The per-call
     * price is shown only when the local user's role is not 1. Incoming calls show the accept
     * button and start the tone; outgoing calls relabel decline as cancel.
     */
    protected void showIncomingOutgoingLayout() {
        ImageLoaderManager.getInstance().displayImageForView(mBinding.incomingOutgoingLayout.civAvatar, mVideoCallUser.userBaseInfoVo.avatar,
                R.drawable.picture_image_placeholder);
        mBinding.incomingOutgoingLayout.nameTv.setText(mVideoCallUser.userBaseInfoVo.name);
        mBinding.incomingOutgoingLayout.diffuseView.start();

        UserDetailsBean user = UserManager.getUserFormLocal();
        if (user.userBaseInfoVo.userRole != 1) {
            mBinding.incomingOutgoingLayout.priceTv.setText(String.format(getString(R.string.call_select_price), "" + mVideoCallUser.userBaseInfoVo.videoPrice));
            mBinding.incomingOutgoingLayout.priceTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.incomingOutgoingLayout.priceTv.setVisibility(View.INVISIBLE);
        }


        if (mCallType == CALL_TYPE_INCOMING) {
            trackEvent("VideoCallin");
            mBinding.incomingOutgoingLayout.callTitleTv.setText(getText(R.string.video_calling_incoming_title));

            mBinding.incomingOutgoingLayout.acceptLayout.setVisibility(View.VISIBLE);

            //播放来电或去电提示音
            mHandler.obtainMessage(CODE_ON_PLAY_RINGTONE_START).sendToTarget();
        } else {
            trackEvent("VideoCall");
            mBinding.incomingOutgoingLayout.callTitleTv.setText(getText(R.string.video_calling_title));

            mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.VISIBLE);

            mBinding.incomingOutgoingLayout.declineTv.setText(getString(R.string.app_cancel));
        }
    }

    /**
     * Shows the in-call layout and the clip view for clip calls, refreshes the balance, and
     * creates the chat list, which must exist before messages are added.
     */
    protected void showVideoLayout() {
        mBinding.videoLayout.getRoot().setVisibility(View.VISIBLE);
        if (mMJVideo) {
            mBinding.videoLayout.playerCloudView.setVisibility(View.VISIBLE);
        }
        updateBalanceView();
        mBinding.videoLayout.videoCallNicknameTv.setText(mVideoCallUser.userBaseInfoVo.name);
        initChatRecyclerview();
    }

    /**
     * Plays the bonus coins overlay: the label fades in over 1800 ms and reverses once, so it
     * lasts about 3.6 s, with the GIF playing only while the animation runs. The image view's
     * drawable must be a GifDrawable or the cast fails.
     */
    private void showBounsView(String bouns) {
        GifDrawable gifDrawable = (GifDrawable) mBinding.videoLayout.bounsIv.getDrawable();
        gifDrawable.stop();
        mBinding.videoLayout.bounsCoinsTv.setText("+" + bouns);
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1f));
                target.setVisibility(View.VISIBLE);
            }
        }).duration(1800).repeat(1).repeatMode(ValueAnimator.REVERSE).pivot(Float.MAX_VALUE, Float.MAX_VALUE).onStart(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                gifDrawable.start();
                mBinding.videoLayout.bounsLayout.setVisibility(View.VISIBLE);
            }
        }).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                gifDrawable.stop();
                mBinding.videoLayout.bounsLayout.setVisibility(View.GONE);
            }
        }).interpolate(new LinearInterpolator()).playOn(mBinding.videoLayout.bounsCoinsTv);
    }

    private void updateBalanceView() {
        // The balance is read from the locally cached user; a null user leaves the old text.
        UserDetailsBean user = UserManager.getUserFormLocal();
        if (user != null) {
            mBinding.videoLayout.coinsTv.setText("" + user.userBaseInfoVo.coins);
        }
    }

    /**
     * Incoming calls hide the ringing layout after a 100 ms delay; outgoing calls also stop the
     * ripple and hide it at once.
     */
    private void hideIncomingOutgoingLayout() {
        if (mCallType == CALL_TYPE_INCOMING) {
            mBinding.incomingOutgoingLayout.getRoot().postDelayed(() -> {
                mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE);
            }, 100);
        } else {
            mBinding.incomingOutgoingLayout.diffuseView.stop();
            mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBalanceView();
    }

    /**
     * Releases the clip view and player; the player field is cleared so repeated calls do nothing.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mBinding.videoLayout.playerCloudView != null) {
            mBinding.videoLayout.playerCloudView.onDestroy();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
            mTXVodPlayer = null;
        }
    }

    /**
     * Teardown runs only if setup ran. It stops the clip, all three timers, the progress
     * animation, the clock and the tone, leaves the Zego room if still joined, and destroys the
     * engine last, since leaving needs a live engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mHasAllSystemPermission) {
            return;
        }

        stopPlay(true);
        cancelMoneyTimer();
        cancelCountDown();
        cancelAcceptClickedCountDown();
        if (mProgressYOYOString != null && mProgressYOYOString.isRunning()) {
            mProgressYOYOString.stop();
        }
        stopLocalCallTime();
        //停止来电或去电提示音
        EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());

        leaveChannel();

        destroyZegoEngine();
    }

    /**
     * Ringing timeout: after time seconds a clip call ends via the clip path and any other call
     * ends as missed.
     */
    private void startCountDown(long time) {
        mTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mMJVideo) {
                    endUpMJCalling();
                } else {
                    endUpCallingByTimeOut();
                }
            }
        };
        mTimer.start();
    }

    private void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * After accepting, the peer's stream must appear within 15 seconds; the remote-stream handler
     * cancels this timer when it does.
     */
    private void startAcceptClickedCountDown() {
        mAcceptClickedTimer = new CountDownTimer(15 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                endUpAcceptClickedTimeOut();
            }
        };
        mAcceptClickedTimer.start();
    }

    private void cancelAcceptClickedCountDown() {
        if (mAcceptClickedTimer != null) {
            mAcceptClickedTimer.cancel();
            mAcceptClickedTimer = null;
        }
    }

    /**
     * The accept signal is sent and the room joined without waiting for the result; if the signal
     * fails, the call is treated as cancelled by the peer.
     */
    private void accpetVideoCall() {
        mAcceptedInvited = true;
        TUIKitUtils.accpetVideoCall(mInviteId,
                new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {
                        //接受失败
                        endUpCallingByCanceled();
                        LoggerManager.getInstance().e("接受信令失败 i = " + i + ", s = " + s);
                    }

                    @Override
                    public void onSuccess() {
                        //接受成功
                        LoggerManager.getInstance().e("接受信令成功");
                    }
                });

        joinZegoRoom();
        startPublishStream();
    }

    private void rejectMJVideoCall() {
        exitVideoCallActivity();
    }

    /**
     * Tells the peer over IM and the server as refused, then closes without waiting for either
     * result.
     */
    private void rejectVideoCall() {
        TUIKitUtils.rejectVideoCall(mVideoCallUser.userBaseInfoVo.imUserMark, mInviteId,
                new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
        leaveRoom(CALL_HUNGUP_TYPE_REFUSED);

        exitVideoCallActivity();
    }

    /**
     * Outgoing cancel: IM cancel, Zego logout, then the server is told the call was cancelled
     * before closing.
     */
    private void cancelVideoCall() {
        TUIKitUtils.cancelVideoCall(mVideoCallUser.userBaseInfoVo.imUserMark, mInviteId,
                new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
        leaveChannel();
        leaveRoom(CALL_HUNGUP_TYPE_CANCEL);
        exitVideoCallActivity();
    }

    /**
     * The toast is shown first and the teardown delayed one second so it can be read. The second
     * leaveRoom returns at once unless the leave-room observer has already cleared the guard.
     */
    private void endUpCallingByRejected() {
        toast(getString(R.string.the_other_side_decline));
        mBinding.getRoot().postDelayed(() -> {
            leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
            leaveChannel();
            leaveRoom(CALL_HUNGUP_TYPE_NORMAL);

            exitVideoCallActivity();

        }, 1000);
    }

    /**
     * Cancelling a clip call needs no IM signal; the server is told the call ended normally.
     */
    private void cancelMJCalling() {
        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
        leaveChannel();
        exitVideoCallActivity();
    }

    private void endUpMJCalling() {
        toast(getString(R.string.wink_local_hang_up));
        mBinding.getRoot().postDelayed(() -> {
            leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
            leaveChannel();

            exitVideoCallActivity();

        }, 1000);
    }

    private void endUpCallingByCanceled() {
        toast(getString(R.string.other_side_cancelled));
        mBinding.getRoot().postDelayed(() -> {
            leaveRoom(CALL_HUNGUP_TYPE_CANCEL);

            exitVideoCallActivity();

        }, 1000);
    }

    /**
     * Missed call: outgoing calls are in the Zego room from the start, so only they leave it here.
     */
    private void endUpCallingByTimeOut() {
        leaveRoom(CALL_HUNGUP_TYPE_MISSED);
        if (mCallType == CALL_TYPE_OUTGOING) {
            leaveChannel();
        }
        leaveRoom(CALL_HUNGUP_TYPE_MISSED);
        exitVideoCallActivity();
    }

    /**
     * The peer's stream never arrived within 15 s of accepting. The user is told the peer hung up,
     * and the server gets the system busy state.
     */
    private void endUpAcceptClickedTimeOut() {
        toast(getString(R.string.other_side_hang_up));

        mBinding.getRoot().postDelayed(() -> {
            leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);
            leaveChannel();
            leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);

            exitVideoCallActivity();

        }, 1000);
    }

    private void exitVideoCallActivity() {
        if (mExited) {
            return;
        }

        mExited = true;
        finish();
    }

    /**
     * The guard is set before the request so repeated end paths send one notice. The first busy
     * state wins; for example, a cancel followed by a timeout reports cancel.
     */
    private void leaveRoom(int busyState) {

        if (mLeavedRoomed) {
            return;
        }

        mLeavedRoomed = true;
        mViewModel.leaveRoom(mRoomName, busyState);
    }

    private void startCallDuration() {
        mViewModel.startCallDuration(mRoomName, "1");
    }

    /**
     * Safe to call from several events. The start timestamp is set once, and the tick chain starts
     * only while the clock is at 0 with no tick pending, so repeated wallet events never run two
     * chains.
     */
    private void startLocalCallTime() {
        if (mCallStartTimestamp == 0) {
            mCallStartTimestamp = System.currentTimeMillis();
        }
        if (mCallTime > 0) {
            return;
        }
        mBinding.videoLayout.videoDurationTv.setText(DateTimeUtil.formatSecondsTo00(mCallTime));
        if (!mHandler.hasMessages(CODE_CALL_TIMER)) {
            mHandler.sendEmptyMessageDelayed(CODE_CALL_TIMER, 1000);
        }
    }

    private void stopLocalCallTime() {
        if (mHandler != null) {
            if (mHandler.hasMessages(CODE_CALL_TIMER)) {
                mHandler.removeMessages(CODE_CALL_TIMER);
            }
        }
    }

    private void switchCamera() {
        // The flag is flipped first, so each tap alternates between front and rear camera on the
        // engine.
        mZegeUseFrontCamera = !mZegeUseFrontCamera;
        mZegoEngine.useFrontCamera(mZegeUseFrontCamera);
    }

    private void cameraToggle() {
        mZegoEnableCamera = !mZegoEnableCamera;
        mZegoEngine.enableCamera(mZegoEnableCamera);
        int iconRes = mZegoEnableCamera ? R.drawable.video_call_opening_camera : R.drawable.video_call_closing_camera;
        mBinding.videoLayout.videoCallCameraToggleIv.setImageResource(iconRes);
    }

    private void micToggle() {
        // The icon is chosen from the engine's state after the change, so it always matches the
        // real microphone.
        mZegoEngine.muteMicrophone(!mZegoEngine.isMicrophoneMuted());
        int iconRes = mZegoEngine.isMicrophoneMuted() ? R.drawable.video_call_closing_mic : R.drawable.video_call_opening_mic;
        mBinding.videoLayout.videoCallMicToggleIv.setImageResource(iconRes);
    }

    /**
     * Does nothing before the adapter exists or while the list is empty.
     */
    public void scrollToEnd() {
        if (mVideoCallChatAdapter == null || mVideoCallChatAdapter.getItemCount() <= 0) {
            return;
        }
        mBinding.videoLayout.recyclerview.scrollToPosition(mVideoCallChatAdapter.getItemCount() - 1);
    }

    private void sendMessageContent(String content) {
        // The tap is tracked even when the text is empty.
        trackEvent("Videochating.Send messages");
        if (TextUtils.isEmpty(content)) {
            return;
        }

        sendMessage(content);
    }

    private void sendMessage(String message) {
        // The input and emoji panel are reset even for empty text.
        resetInputAndEmoji();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(message);
        sendV2TIMMessage(v2TIMMessage);
    }

    /**
     * Sends to the peer's IM id as a one-to-one message; the true argument is the SDK's
     * online-only flag. A row is added only after the server confirms, and failures are silent.
     */
    private void sendV2TIMMessage(V2TIMMessage v2TIMMessage) {
        String id = mVideoCallUser.userBaseInfoVo.imUserMark;
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, true, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        VideoCallChatBean videoCallChatBean = createVideoCallChatBean(v2TIMMessage);
                        mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                        scrollToEnd();
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    /**
     * The sender's avatar and nickname come from the message. Messages without a text element,
     * such as gifts and custom faces, get empty text.
     */
    private VideoCallChatBean createVideoCallChatBean(V2TIMMessage v2TIMMessage) {
        String avatarUrl = "";
        avatarUrl = v2TIMMessage.getFaceUrl();
        String nickname = v2TIMMessage.getNickName();
        String msg_txt = "";
        if (v2TIMMessage.getTextElem() != null) {
            msg_txt = v2TIMMessage.getTextElem().getText();
        }
        return new VideoCallChatBean(avatarUrl, nickname, msg_txt, "");
    }

    private void resetInputAndEmoji() {
        mBinding.videoLayout.chatMessageEt.setText("");
        KeyboardUtils.hideSoftInput(mBinding.videoLayout.chatMessageEt);
        mBinding.videoLayout.emojiContent.setVisibility(View.GONE);
        mBinding.videoLayout.chatMessageEt.postDelayed(() -> scrollToEnd(), 250);
    }

    /**
     * Shows or hides a loading panel with the given icon and the gift loading tip.
     */
    private void showGiftLoadingView(boolean show, String loadingIconUrl) {
        if (show) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.videoLayout.giftLoadingIv, loadingIconUrl,
                    R.drawable.picture_image_placeholder);
            mBinding.videoLayout.giftLoadingTv.setText(getString(R.string.gif_loading_tip));
            mBinding.videoLayout.giftLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.videoLayout.giftLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a fresh 245×85 dimension banner, centered vertically on the root, kept hidden until
     * Glide loads the gift image. Load failure removes the banner after 100 ms. On success it
     * slides in from one banner width off the start edge, from the right in RTL locales, over 2000
     * ms, reverses once to slide out, and removes itself at the end. Both listeners return false
     * so Glide still sets the drawable.
     */
    private void showGiftAnimation(GiftDataBean giftDataBean) {
        RelativeLayout videoRoot = mBinding.getRoot();
        LayoutVideoCallGiftBinding layoutVideoCallGiftBinding = LayoutVideoCallGiftBinding.inflate(LayoutInflater.from(mContext), null, false);
        View giftView = layoutVideoCallGiftBinding.getRoot();
        final int width = (int) mContext.getResources().getDimension(R.dimen.qb_px_245);
        int height = (int) mContext.getResources().getDimension(R.dimen.qb_px_85);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        giftView.setLayoutParams(layoutParams);
        giftView.setVisibility(View.GONE);
        videoRoot.addView(giftView);

        String imageUrl = giftDataBean.image;
        ImageLoaderManager.getInstance().displayImageForView(layoutVideoCallGiftBinding.avatarIv, giftDataBean.userAvatar,
                R.drawable.picture_image_placeholder);
        layoutVideoCallGiftBinding.userNameTv.setText(giftDataBean.userName);
        Glide.with(mContext).load(imageUrl).apply(new RequestOptions()
                        .placeholder(R.drawable.video_call_gift_load_place_holder_bg)
                        .error(R.drawable.video_call_gift_load_place_holder_bg))
                .optionalTransform(new CenterInside())
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        videoRoot.postDelayed(() -> {
                            if (giftView != null) {
                                ((ViewGroup) giftView.getParent()).removeView(giftView);
                            }
                        }, 100);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        System.out.println("glide onResourceReady");
                        YoYo.with(new BaseViewAnimator() {
                            @Override
                            protected void prepare(View target) {
                                boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                                if (isRtl) {
                                    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", width, 0, 0));
                                } else {
                                    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", -width, 0, 0));
                                }
                                target.setVisibility(View.VISIBLE);
                            }
                        }).duration(2000).repeat(1).repeatMode(ValueAnimator.REVERSE).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        if (giftView != null) {
                                            ((ViewGroup) giftView.getParent()).removeView(giftView);
                                        }
                                    }
                                }).interpolate(new AccelerateDecelerateInterpolator()).playOn(giftView);
                        return false;
                    }
                }).skipMemoryCache(false)
                .into(layoutVideoCallGiftBinding.giftIv);
    }

    /**
     * Each open makes a new emoji fragment in the panel, hides the keyboard and keeps focus on the
     * input so inserts land at the cursor.
     */
    private void showFaceViewGroup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FaceFragment faceFragment = new FaceFragment();
        mFaceViewShow = true;
        KeyboardUtils.hideSoftInput(mBinding.videoLayout.showEmojiIv);
        mBinding.videoLayout.emojiContent.setVisibility(View.VISIBLE);
        mBinding.videoLayout.chatMessageEt.requestFocus();
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Deleting just after ']' scans back to the nearest '['. If FaceManager recognises
                // that bracketed code, the whole code is removed; otherwise one character is. For
                // example, "hi[ab]" with the cursor at 6 finds '[' at 2 and removes "[ab]" when it
                // is a known face. A cursor at 0 does nothing.
                int index = mBinding.videoLayout.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.videoLayout.chatMessageEt.getText();
                if (index <= 0) {
                    return;
                }
                boolean localFace;

                if (editable.charAt(index - 1) == ']') {
                    localFace = false;
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            if (FaceManager.isFaceChar(editable.subSequence(i, index).toString())) {
                                editable.delete(i, index);
                                localFace = true;
                            }
                            break;
                        }
                    }
                } else {
                    localFace = false;
                }
                if (!localFace) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts the emoji's code at the cursor and re-renders the whole text so codes
                // show as images.
                int index = mBinding.videoLayout.chatMessageEt.getSelectionStart();
                Editable mEditable = mBinding.videoLayout.chatMessageEt.getText();
                mEditable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(mBinding.videoLayout.chatMessageEt, mEditable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int faceGroupIndex, Emoji customFace) {
                // Custom faces are sent immediately as their own IM message instead of being
                // inserted into the input.
                V2TIMMessage v2TIMMessage = MessageInfoUtil.buildCustomFaceMessage(faceGroupIndex, customFace.getFilter()).getTimMessage();
                sendV2TIMMessage(v2TIMMessage);
            }
        });
        fragmentManager.beginTransaction().replace(R.id.emoji_content, faceFragment).commitAllowingStateLoss();
        mBinding.videoLayout.emojiContent.postDelayed(() -> scrollToEnd(), 250);
    }

    /**
     * Reports the call length in seconds to the peer over IM; the result is ignored.
     */
    private void sendVideoDuration(int duration) {
        TUIKitUtils.videoCallHungup(mVideoCallUser.userBaseInfoVo.imUserMark, duration,
                new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }

    @Override
    public void onGiftItemClick(GiftDataBean giftDataBean) {
        sendGift(giftDataBean);
    }

    @Override
    public void onGetCoinsClick() {
        getChargeData(true);
    }

    private void sendGift(GiftDataBean giftDataBean) {
        mViewModel.sendGiftVideoCall(giftDataBean, "" + mVideoCallUser.userBaseInfoVo.id, mRoomName);
    }

    private void getSelfInfo() {
        mViewModel.getSelfUserInfo();
    }

    private void continueCall() {
        mViewModel.continueCall(mRoomName);
    }

    /**
     * The tip dialog uses the state-loss-allowing show, so it can open from callbacks that arrive
     * after the activity state was saved.
     */
    private void showVideoCallCoinsTipDialog(boolean isCoinsEnough) {

        if (mShowRechargeDialog) {
            return;
        }

        mShowRechargeDialog = true;
        VideoCallCoinsTipDialog.showDialogInActivityAllowingStateLoss(getSupportFragmentManager(), "video_call_coins_tip_dialog", mVideoCallUser,
                isCoinsEnough, 0);
    }

    /**
     * Creates the engine and one event handler. The handler turns the peer's stream being added
     * into the connected state plus playback, and a removed stream or a disconnected room into
     * endCallZego. Outgoing calls join and publish at once; incoming ones wait for accept.
     */
    protected void createZegoEngine() {
        // 初始化ZegoExpressEngine
        mZegoEngine = ZegoExpressEngine.createEngine(ZEGE_APPID, ZEGE_APPSIGN, false, ZegoScenario.GENERAL, App.getApp(), null);
        // 添加事件回调
        ZegoExpressEngine.getEngine().setEventHandler(new IZegoEventHandler() {
            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                // 该回调为推流的网络状态
                LoggerManager.getInstance().e("ZEGO onPublisherStateUpdate streamID = " + streamID + ", state = " + state + ", extendedData" + extendedData.toString());
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                LoggerManager.getInstance().e("ZEGO onRoomStreamUpdate roomID = " + roomID + ", updateType = " + updateType + ", extendedData" + extendedData.toString());
                if (updateType == ZegoUpdateType.ADD) {
                    // The handler posts the connected message and starts playing the peer's
                    // stream, whose id is the peer's user id.
                    mHandler.obtainMessage(CODE_ON_REMOTE_VIDEO_STATE_STARTING, mVideoCallUser.userBaseInfoVo.id).sendToTarget();
                    startPlayStream();
                } else if (updateType == ZegoUpdateType.DELETE) {//挂断
                    endCallZego();
                }
            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                // 该回调为拉流的网络状态
                LoggerManager.getInstance().e("ZEGO onPlayerStateUpdate streamID = " + streamID + ", state = " + state + ", extendedData" + extendedData.toString());
            }

            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                // 该回调为与服务器的房间连接状态
                LoggerManager.getInstance().e("ZEGO onRoomStateUpdate roomID = " + roomID + ", state = " + state + ", extendedData" + extendedData.toString());
                if (state == ZegoRoomState.DISCONNECTED) {//离开房间
                    endCallZego();
                }
            }

            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
                // 该回调为房间内的用户增删
                LoggerManager.getInstance().e("ZEGO onRoomUserUpdate roomID = " + roomID + ", updateType = " + updateType);
                for (ZegoUser zegoUser : userList) {
                    LoggerManager.getInstance().e("zegoUser.id = " + zegoUser.userID + ", zegoUser.name = " + zegoUser.userName);
                }
            }
        });

        if (mCallType == CALL_TYPE_OUTGOING) {//打出
            joinZegoRoom();
            startPublishStream();
        }
    }

    /**
     * Runs once. It marks the end as system-caused, posts the local hang-up message, which leaves
     * the Zego room, and sends the server a normal leave.
     */
    private void endCallZego() {
        if (mEndCallZego) {
            return;
        }
        mEndCallZego = true;
        mSystemOut = true;
        mHandler.obtainMessage(CODE_ON_HANGUP_BY_LOCAL, CALL_HUNGUP_TYPE_SYSTEM).sendToTarget();
        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
    }

    private void joinZegoRoom() {
        UserDetailsBean user = UserManager.getUserFormLocal();
        // The room user id is the local user id as text, the same id used for the published
        // stream.
        ZegoUser zegoUser = new ZegoUser("" + user.userBaseInfoVo.id, user.userBaseInfoVo.name);
        mZegoEngine.loginRoom(mRoomName, zegoUser);
    }

    private void startLocalPreview() {
        // Rounds the local preview's corners to 14 dp, then renders the camera into it with aspect
        // fill.
        ViewHelper.setViewOutline(mBinding.videoLayout.localTextureView, UIUtil.dip2px(mContext, 14), 0);
        // 创建ZegoCanvas，设置渲染视图模式，并绑定本地预览视图
        ZegoCanvas previewCanvas = new ZegoCanvas(mBinding.videoLayout.localTextureView);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        // 开始本地预览
        mZegoEngine.startPreview(previewCanvas);
    }

    private void stopLocalPreview() {
        mZegoEngine.stopPreview();
    }

    /**
     * Stops both streams before logging out of the room.
     */
    private void exitZegoRoom() {
        stopPublishStream();
        stopPlayStream();
        mZegoEngine.logoutRoom(mRoomName);
    }

    private void startPublishStream() {
        UserDetailsBean user = UserManager.getUserFormLocal();
        // The stream id is the local user id, and startPlayStream plays the peer's user id, so the
        // two sides find each other's streams by user id.
        mZegoEngine.startPublishingStream("" + user.userBaseInfoVo.id);
        startLocalPreview();
    }

    private void stopPublishStream() {
        mZegoEngine.stopPublishingStream();
        mZegoEngine.stopPreview();
    }

    private void startPlayStream() {
        // 创建ZegoCanvas，设置渲染视图模式，并绑定远端视图
        ZegoCanvas playCanvas = new ZegoCanvas(mBinding.videoLayout.remoteTextureView);
        playCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        // 开始拉流
        mZegoEngine.startPlayingStream("" + mVideoCallUser.userBaseInfoVo.id, playCanvas);
    }

    private void stopPlayStream() {
        mZegoEngine.stopPlayingStream("" + mVideoCallUser.userBaseInfoVo.id);
    }

    private void destroyZegoEngine() {
        // Destroys the shared engine instance; the null argument means no completion callback.
        ZegoExpressEngine.destroyEngine(null);
    }

    private void leaveChannel() {
        // Only once and only if an engine was created, so end paths that run before setup or run
        // twice are harmless.
        if (mZegoEngine != null && !mLeavedChannel) {
            mLeavedChannel = true;
            exitZegoRoom();
        }
    }
}
