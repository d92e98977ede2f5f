/*
 * Base screen for the app. It resolves each subclass's view model from its generic type argument,
 * runs a fixed setup sequence in onCreate, and wires the view model's loading, toast, report,
 * block, recharge and gift LiveData to shared dialogs. It also provides permission, call-invite,
 * report and recharge helpers that subclasses call or override. Statically it holds one IM event
 * listener and one signaling listener shared by every screen. onNewMessage fans incoming messages
 * out to LiveDataBus keys, shows an in-app banner or a system notification for text, and marks or
 * deletes call signaling messages. Banners attach to mRootView, the decor view of the last resumed
 * screen.
 */
package com.ixvitix.lovechat.ui.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.CommonRewardBean;
import com.ixvitix.lovechat.bean.ReportReasonBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.LayoutAppInMsgBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.VideoCallActivity;
import com.ixvitix.lovechat.ui.activity.VoiceCallActivity;
import com.ixvitix.lovechat.ui.activity.WalletActivity;
import com.ixvitix.lovechat.ui.activity.WalletDialogActivity;
import com.ixvitix.lovechat.ui.dialog.CoinsNotEnoughSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.GiftListDialog;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.utils.ActivityCollectorUtils;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.DialogLoadingUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.TUIKitUtils;
import com.ixvitix.lovechat.utils.TgSystem;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * ClassName:BaseActivity
 *
 * @Description: Activity基类
 */
public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity
        implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback,
        CoinsNotEnoughSheetBottomDialog.CoinsNotEnoughSheetBottomDialogCallback {
    /**
     * Dialog ids handed to NormalActionSheetBottomDialog and passed back to
     * actionSheetBottomDialogItemClick, which switches on them to tell the three action sheets
     * apart.
     */
    protected static final int REPORT_DIALOG_ID = 10000;
    protected static final int REPORT_LIST_DIALOG_ID = 10001;
    protected static final int ADD_BLOCK_LIST_DIALOG_ID = 10002;
    /**
     * Set in genericViewModel during onCreate, after initView and initStatusBar have run, so it is
     * still null inside those two methods.
     */
    protected T mViewModel;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Static and shared by all screens. onResume sets it to this screen's decor view. onDestroy
     * clears it only while it still points at this screen, so a later-resumed screen keeps
     * ownership. Message banners are attached here.
     */
    protected static ViewGroup mRootView;
    protected Context mContext;
    /**
     * Stored only when recharge data has to be fetched, so the LiveData observer can pass it to
     * handleRechargeData when the response arrives.
     */
    private boolean mSkipNewUserPurchase;
    /**
     * Stops showLoading from calling show twice. dismssLoading resets it, and onStop reads it.
     */
    private boolean mLoadingShow;
    private Dialog mLoadingDialog;
    /**
     * Written by the gift, invite and charge entry points and read later, when their asynchronous
     * results arrive, by showGiftDialog, startVideo and handleRechargeData.
     */
    protected String mFromSource;
    /**
     * Holds the id returned by TUIKitUtils.videoCallUser. It is reset to "" before each call, and
     * the invite callbacks treat an empty value as a failed invite.
     */
    protected String mInviteID;
    /**
     * One player for the whole process. startMessageVoice creates it on first use and
     * stopMessageVoice releases it.
     */
    private static MediaPlayer mMessageVoicePlayer;

    /**
     * the listener is for receiving v2 signaling event callback.
     * including call invitations, cancellation, rejection, timeout and other events
     */
    protected static V2TIMSignalingListener sV2TIMSignalingListener = new V2TIMSignalingListener() {
        /**
         * handle new call invitation
         */
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList,
                                           String data) {
            super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
            // Each signaling callback hands its raw arguments to the matching TUIKitUtils parser.
            // The listener itself keeps no state.
            TUIKitUtils.parseInviteData(inviteID, inviter, data);
        }

        /**
         * handle invitation accepted
         */
        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            super.onInviteeAccepted(inviteID, invitee, data);
            TUIKitUtils.parseInviteeAcceptedData(inviteID, invitee, data);
        }

        /**
         * handle invitation rejected
         */
        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            super.onInviteeRejected(inviteID, invitee, data);
            TUIKitUtils.parseInviteeRejectedData(inviteID, invitee, data);
        }

        /**
         * handle invitation cancellation
         */
        @Override
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
            super.onInvitationCancelled(inviteID, inviter, data);
            TUIKitUtils.parseInvitionCancelledData(inviteID, inviter, data);
        }

        /**
         * handle call timeout
         */
        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            super.onInvitationTimeout(inviteID, inviteeList);
            TUIKitUtils.parseInvitionTimeoutData(inviteID, inviteeList);
        }
    };

    /**
     * One static instance, added to TUIKit by addIMEventListener from every BaseActivity onCreate.
     * Only the offline, expiry and new-message callbacks do more than call super.
     */
    private static IMEventListener sIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            super.onForceOffline();
            // A forced offline and an expired user signature both end in the same toast-and-logout
            // path.
            loginExpired();
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            loginExpired();
        }

        @Override
        public void onConnected() {
            super.onConnected();
        }

        @Override
        public void onDisconnected(int code, String error) {
            super.onDisconnected(code, error);
        }

        @Override
        public void onWifiNeedAuth(String name) {
            super.onWifiNeedAuth(name);
        }

        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            super.onRefreshConversation(conversations);
        }

        /**
         * receive new message, text messages are shown, custom messages are dispatched by version
         */
        @Override
        public void onNewMessage(V2TIMMessage msg) {
            super.onNewMessage(msg);
            // While this flag is true nothing below runs: no bus post, banner, notification, read
            // marking or deletion.
            if (Constants.GOOGLE_PLAY_APPROVE) {
                return;
            }

            final String sender = msg.getSender();
            // Reads the locally stored user's IM mark, so a stored user with base info must exist.
            // Messages sent from the user's own account stop here, before any dispatch.
            final String selfUserMark = UserManager.getUserFormLocal().userBaseInfoVo.imUserMark;
            final boolean self = sender.equals(selfUserMark);
            if (self) {
                return;
            }

            // Every message from someone else is posted under this key, whatever its type, before
            // any type-specific handling.
            LiveDataBus.get().with("live_data_im_receive_new_message_key").setValue(msg);
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                // Text messages get the in-app banner and then the sound or system notification.
                // Each of those two checks its own conditions.
                showMessageNotificationView(msg);
                showChatMessageNotification(msg);
            }
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                try {
                    byte[] data = msg.getCustomElem().getData();
                    // The custom payload is decoded as UTF-8 JSON. A parse failure or a missing
                    // "version" field skips dispatch, but control still reaches the read marking
                    // and deletion below.
                    String jsonStr = new String(data, StandardCharsets.UTF_8);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    LoggerManager.getInstance().e("自定义消息 data = " + jsonStr);
                    if (jsonObject.has("version")) {
                        int version = jsonObject.getInt("version");
                        // Dispatch is by exact version value, and each branch posts the message,
                        // or a field taken from it, under its own key. Unlisted values, for
                        // example 106 or 110, fall through silently.
                        if (version == 100) {//加载钱包界面钻石等信息
                            LiveDataBus.get().with("live_data_bus_wallet_key").setValue(msg);
                            // After the wallet post, the stored user profile is refreshed from the
                            // server in the background.
                            getSelfData();
                        } else if (version == 101) {//充值余额不足
                            LiveDataBus.get().with("live_data_bus_video_coins_not_enough_key").setValue(msg);
                        } else if (version == 102) {// 视频通话剩余时间
                            LiveDataBus.get().with("live_data_bus_video_call_remain_key").setValue(msg);
                        } else if (version == 103) {// 礼物消息
                            LiveDataBus.get().with("live_data_bus_gift_vo_key").setValue(msg);
                        } else if (version == 104) {
                            LiveDataBus.get().with("live_data_bus_mj_key").setValue(msg);
                        } else if (version == 105) {
                            LiveDataBus.get().with("live_data_bus_pay_key").setValue(msg);
                        } else if (version == 108) {// 主播收益
                            LiveDataBus.get().with("live_data_bus_anchor_income_key").setValue(msg);
                        } else if (version == 109) {// 语音转视频
                            LiveDataBus.get().with("live_data_audio_change_video_key").setValue(msg);
                        } else if (version == 115) {
                            // This branch posts the fixed string "start" instead of the message.
                            LiveDataBus.get().with("live_data_bus_free_call_start").setValue("start");
                        } else if (version == 116) {// 礼花数目
                            try {
                                // "data" must be an integer here. If it is missing or not numeric,
                                // the inner catch logs it and nothing is posted.
                                int fireworksCount = jsonObject.getInt("data");
                                LiveDataBus.get().with("live_data_bus_flower_key").setValue(fireworksCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (version == 117) {// 违规记录
                            try {
                                // Here "data" holds a JSON string that is parsed a second time.
                                // Both "title" and "content" are required, otherwise nothing is
                                // posted.
                                String payloadJson = jsonObject.getString("data");
                                JSONObject payload = new JSONObject(payloadJson);
                                String title = payload.getString("title");
                                String content = payload.getString("content");
                                Map<String, String> map = new HashMap<>();
                                map.put("title", title);
                                map.put("content", content);
                                LiveDataBus.get().with("live_data_bus_video_violations").setValue(map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (version == 118) {// 通用奖励提示，并刷新用户信息
                            try {
                                // Versions 118 and 119 are handled identically. getSelfData sits
                                // outside the inner try, so the profile refresh runs even when
                                // reading "data" or "ext" fails.
                                int type = jsonObject.getInt("data");
                                String ext = jsonObject.getString("ext");
                                showCommonRewardDialog(type, ext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getSelfData();
                        } else if (version == 119) {// 通用奖励提示，并刷新用户信息
                            try {
                                int type = jsonObject.getInt("data");
                                String ext = jsonObject.getString("ext");
                                showCommonRewardDialog(type, ext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getSelfData();
                        } else if (version == 107) {
                            // 不做处理
                        } else if (version == 113) {// 每日奖励
                            try {
                                int rewardValue = jsonObject.getInt("data");
                                // The reward value goes to showDailyRewardDialog and then "Show"
                                // is posted. If the integer read fails, both steps are skipped.
                                showDailyRewardDialog(rewardValue);
                                LiveDataBus.get().with("live_data_bus_daily_reward")
                                        .setValue("Show");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Custom messages from "administrator" mark that whole conversation read. Other custom
            // messages are marked read only if they carry signaling fields (see
            // markInviterMsgReaded).
            if ("administrator".equals(sender) && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                markC2CMessageAsRead("administrator");
            } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                markInviterMsgReaded(msg);
            }

            // Runs for every message type, but only custom signaling payloads are ever deleted.
            deleteSignalMsg(msg);
        }
    };

    /**
     * Static because the static IM listener calls it. It uses the application context for the
     * toast string, since no screen is at hand.
     */
    private static void loginExpired() {
        //logout
        ToastManager.getInstance().show(App.getApp().getString(R.string.login_expired));
        UserManager.logout();
    }

    /**
     * Passes the integer list unchanged to RequestManager.getUserInfo. On success the stored user
     * is replaced. On failure nothing happens, so the previous stored user stays.
     */
    private static void getSelfData() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(5);
        RequestManager.getUserInfo("", "", 0, list, new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean data) {
                UserManager.saveUser(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {

            }
        });
    }

    private static void showDailyRewardDialog(int data) {
    }

    /**
     * Nothing is displayed here: the bean is only posted under the common-reward key for whatever
     * screen observes it.
     */
    private static void sendCommonRewardMsg(CommonRewardBean data) {
        LiveDataBus.get().with("live_data_bus_common_reward").setValue(data);
    }

    private static void showCommonRewardDialog(int type, String msg) {
        CommonRewardBean data = new CommonRewardBean(type, msg);
        sendCommonRewardMsg(data);
    }

    /**
     * Deletes call signaling messages from local storage: custom JSON carrying both "inviter" and
     * "actionType". actionType 2 is always removed. Otherwise the nested "data" JSON decides:
     * {"videoStatue":3} is removed, while 6 or a missing field is kept. Any parse error leaves the
     * message in place.
     */
    protected static void deleteSignalMsg(V2TIMMessage msg) {
        try {
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                byte[] data = msg.getCustomElem().getData();
                String jsonStr = new String(data);
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("inviter") && jsonObject.has("actionType")) {
                    int actionType = jsonObject.getInt("actionType");
                    if (actionType == 2) {
                        removeMsg(msg);
                        return;
                    }
                    if (jsonObject.has("data")) {
                        String payloadJson = jsonObject.getString("data");
                        JSONObject payload = new JSONObject(payloadJson);
                        if (payload.has("videoStatue")) {
                            int videoStatue = payload.getInt("videoStatue");
                            if (videoStatue != 6) {
                                removeMsg(msg);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void removeMsg(V2TIMMessage msg) {
        // Deletion is asynchronous, and both the success and error results are ignored.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(msg, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Marks the C2C conversation with msg.getUserID() as read, but only for payloads with both
     * "inviter" and "actionType". Parse errors are swallowed.
     */
    protected static void markInviterMsgReaded(V2TIMMessage msg) {
        try {
            byte[] data = msg.getCustomElem().getData();
            String jsonStr = new String(data);
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("inviter") && jsonObject.has("actionType")) {
                markC2CMessageAsRead(msg.getUserID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void markC2CMessageAsRead(String userId) {
        // Both callbacks are empty, so a failure to mark the conversation read goes unreported.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * add listener for receiving v2 signaling event callback.
     */
    protected static void addIMSignalingListener() {
        V2TIMManager.getSignalingManager().addSignalingListener(sV2TIMSignalingListener);
    }

    /**
     * remove listener for receiving v2 signaling event callback.
     */
    protected static void removeIMSignalingListener() {
        V2TIMManager.getSignalingManager().removeSignalingListener(sV2TIMSignalingListener);
    }

    /**
     * register IM event listener
     */
    protected static void addIMEventListener() {
        TUIKit.addIMEventListener(sIMEventListener);
    }

    /**
     * unregister IM event listener
     */
    protected static void removeIMEventListener() {
        TUIKit.removeIMEventListener(sIMEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The most recently resumed screen becomes the host for message banners.
        mRootView = (ViewGroup) getWindow().getDecorView();
    }

    /**
     * Messages whose banners are pending or on screen. Entries leave on animation end, on tap, on
     * avatar load failure, or when no root view exists.
     */
    private static final List<V2TIMMessage> sMsgLists = new ArrayList<>();

    private static void removeMsgFormList(V2TIMMessage msg) {
        try {
            // List.remove uses equals. A message not in the list is a no-op.
            sMsgLists.remove(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessageNotificationView(V2TIMMessage msg) {
        // At most ten banners are tracked at once; an eleventh message gets no banner. Its sound
        // or notification is decided separately in showChatMessageNotification.
        if (sMsgLists.size() >= 10) {
            return;
        }
        final Context context = App.getApp();
        // No banner while the chat screen is on top, and such a message is never added to the
        // list.
        final boolean show = TgSystem.isChatActivityTop(context);
        LoggerManager.getInstance().e("chatActivity top = " + show);
        if (show) {
            // 聊天界面在最顶层，不显示推送的消息提示框
            return;
        }
        sMsgLists.add(msg);
        // Inflated with mRootView only for layout params and not attached. Attachment waits until
        // the avatar has loaded.
        final LayoutAppInMsgBinding binding = LayoutAppInMsgBinding.inflate(LayoutInflater.from(context), mRootView, false);
        final View view = binding.getRoot();
        // Single-element arrays let the anonymous callbacks share and update these values.
        // removed[0] makes detaching happen once, whether the animation end or a tap comes first.
        final boolean removed[] = {false};
        final YoYo.AnimationComposer animComposerArr[] = new YoYo.AnimationComposer[1];
        final YoYo.YoYoString yoyo[] = new YoYo.YoYoString[1];
        // Four keyframes over 1400 ms place the slide-in in the first third, about 467 ms,
        // followed by a hold at 0. The single REVERSE repeat plays this backwards: about 933 ms
        // more rest, then a slide out of about 467 ms, for about 2800 ms in total.
        animComposerArr[0] = YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                float height = App.getApp().getResources().getDimension(R.dimen.qb_px_135);
                getAnimatorAgent()
                        .playTogether(
                                ObjectAnimator.ofFloat(target, "translationY", -height, 0f, 0f, 0f));
            }
        })
                .duration(1400)
                .repeat(1)
                .repeatMode(ValueAnimator.REVERSE)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(
                        new LinearInterpolator());
        // Fires after the reversed repeat has finished. It clears the shared references, detaches
        // the banner and frees its slot in sMsgLists.
        animComposerArr[0].onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                try {
                    if (!removed[0]) {
                        removed[0] = true;
                        if (yoyo[0] != null) {
                            yoyo[0] = null;
                        }
                        if (animComposerArr[0] != null) {
                            animComposerArr[0] = null;
                        }
                        ((ViewGroup) view.getParent()).removeView(view);
                        removeMsgFormList(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        String avatarUrl = msg.getFaceUrl();
        String userName = msg.getNickName();
        // Banners from the admin account use a fixed localized name and a fixed avatar instead of
        // the message's own.
        if ("administrator".equals(msg.getSender())) {
            userName = App.getApp().getResources().getString(com.ixvitix.lovechat.R.string.admin_nickname);
            avatarUrl = "https://static.example/admin_avatar.png";
        }
        // Both callbacks return false, so Glide still delivers the result to the image view. On
        // failure the banner is never shown, but its slot is freed.
        ImageLoaderManager.getInstance().displayImageForCircle(binding.avatarIv, avatarUrl, true
                , new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        removeMsgFormList(msg);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // onDestroy may clear mRootView between inflation and the image arriving.
                        // In that case the banner is dropped and its slot freed.
                        if (mRootView == null) {
                            removeMsgFormList(msg);
                            return false;
                        }
                        mRootView.addView(view);
                        // playOn returns the handle that the tap handler uses to stop a running
                        // animation.
                        yoyo[0] = animComposerArr[0].playOn(view);
                        return false;
                    }
                });

        binding.userNameTv.setText(userName);
        // Assumes a text element. onNewMessage only calls this method for text messages.
        binding.contentTv.setText(msg.getTextElem().getText());
        // A tap detaches the banner once, stopping the animation if it is still running, and then
        // always opens the chat for the message.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!removed[0]) {
                        removed[0] = true;
                        if (yoyo[0] != null) {
                            if (yoyo[0].isRunning()) {
                                yoyo[0].stop();
                                yoyo[0] = null;
                            }
                        }
                        if (animComposerArr[0] != null) {
                            animComposerArr[0] = null;
                        }
                        ((ViewGroup) view.getParent()).removeView(view);
                        removeMsgFormList(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChatActivity.startChatActivityWithMessage(context, msg);
            }
        });
    }

    /**
     * Foreground-only sound. It is skipped while the chat screen is on top and while the previous
     * notice is still playing, so quick messages do not overlap. The player is created once and
     * reused, and any exception is swallowed.
     */
    private static void startMessageVoice() {
        try {
            Application application = App.getApp();
            boolean top = TgSystem.isChatActivityTop(application);
            if (top) {
                return;
            }
            if (mMessageVoicePlayer == null) {
                mMessageVoicePlayer = MediaPlayer.create(application, R.raw.message_notice);
                mMessageVoicePlayer.setLooping(false);
            }
            if (mMessageVoicePlayer.isPlaying()) {
                return;
            }
            mMessageVoicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Called from every BaseActivity's onDestroy, so destroying any screen releases the shared
     * player. The next message creates a new one.
     */
    private static void stopMessageVoice() {
        if (mMessageVoicePlayer != null) {
            //销毁播放对象
            mMessageVoicePlayer.stop();
            mMessageVoicePlayer.reset();
            mMessageVoicePlayer.release();
            mMessageVoicePlayer = null;
        }
    }

    /**
     * Incremented before each notification, so the first one posted uses 2002. The same value is
     * both the notification id and the PendingIntent request code. Each notification therefore
     * keeps its own extras instead of FLAG_UPDATE_CURRENT overwriting an earlier one.
     */
    private static int sChatMessageNotificationId = 2001;

    private static void showChatMessageNotification(V2TIMMessage msg) {
        // While the app is in the foreground only the sound plays and no system notification is
        // posted.
        if (TgSystem.isRunningForeground(App.getApp())) {
            // 在前台显示
            startMessageVoice();
            return;
        }
        // 后台则显示通知栏推送到通知栏
        NotificationManager mNotificationManager = (NotificationManager)
                App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above the group and channel are created on every call. Android keeps an
        // existing channel's settings, apart from name and description, when the same id is
        // created again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//注意需要api26版本才有的功能
            NotificationChannelGroup channelGroup =
                    new NotificationChannelGroup("chat_message", "chat_message_group");
            mNotificationManager.createNotificationChannelGroup(channelGroup);
            NotificationChannel channel = new NotificationChannel("channel_chat_mesasge_id_01",
                    "chat_message_channel"
                    , NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channel.setDescription("chat message");
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            channel.enableVibration(true);
            channel.setGroup("chat_message");
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                App.getApp(), "channel_chat_mesasge_id_01");
        mBuilder.setSmallIcon(R.mipmap.launcher_icon);
        mBuilder.setContentTitle(msg.getNickName());
        mBuilder.setContentText(msg.getTextElem().getText());
        mBuilder.setWhen(System.currentTimeMillis());
        sChatMessageNotificationId++;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(msg.getUserID());
        chatInfo.setChatName(msg.getNickName());
        Intent resultIntent = new Intent(App.getApp(), ChatActivity.class);
        resultIntent.putExtra("intent_chat_notification_id", sChatMessageNotificationId);
        // ChatInfo describes a C2C chat with the sender and is passed with the sender's avatar to
        // ChatActivity through the PendingIntent.
        resultIntent.putExtra("intent_chat_info", chatInfo);
        resultIntent.putExtra("intent_user_avatar", msg.getFaceUrl());
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 这里要想通知栏 NotificationManager 间传递参数 ChatInfo ，需要使用 PendingIntent
        PendingIntent resultPendingIntent = PendingIntent.getActivity(App.getApp(),
                sChatMessageNotificationId
                , resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        String packageName = App.getApp().getPackageName();
        LoggerManager.getInstance().e("packageName = " + packageName);
        // On API 26 and above the channel governs the sound, so this builder setting affects older
        // versions.
        mBuilder.setSound(Uri.parse("android.resource://" + packageName + "/raw/message_notice"));

        Notification noti = mBuilder.build();
        // Plain assignments: flags becomes only FLAG_AUTO_CANCEL, and the defaults become
        // vibration plus lights.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        noti.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        mNotificationManager.notify(sChatMessageNotificationId, noti);

        // The screen is woken after posting, through TUIKitUtils.
        TUIKitUtils.wakeUpScreen(App.getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止截屏录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mContext = this;
        // Order matters. initView runs before genericViewModel, so subclasses must not touch
        // mViewModel there. initObserver must come after genericViewModel because it observes the
        // view model's LiveData. initData runs last, once views, observers and listeners exist.
        ActivityCollectorUtils.addActivity(this);
        addIMEventListener();
        addIMSignalingListener();
        initView();
        initStatusBar();
        setKeepScreenOn();
        genericViewModel();
        initObserver();
        initListener();
        initData();
    }

    /**
     * init activity view
     */
    protected abstract void initView();

    protected void initStatusBar() {
        // Default white status and navigation bars with dark icons. Subclasses override this for
        // other styles.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .navigationBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void setKeepScreenOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 构建ViewModel
     */
    private void genericViewModel() {
        //通过反射获取clazz
        // A screen that extends another one, as VoiceCallActivity extends VideoCallActivity, takes its view model.
        Type superclass = getClass().getGenericSuperclass();
        // Walks up the class chain until a parameterized superclass appears. For
        // VoiceCallActivity, VideoCallActivity is a plain Class, so the loop moves up to
        // BaseActivity<X> and takes X. A chain with no parameterized ancestor would fail the Class
        // cast.
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        // The first type argument must be a concrete class. A type variable would fail this cast.
        Class<T> clazz = (Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        // ViewModelProvider(this) scopes the instance to this activity, so a configuration change
        // gets the same view model back. asSubclass checks the type at runtime.
        mViewModel = (T) new ViewModelProvider(this).get(clazz.asSubclass(BaseViewModel.class));
    }

    /**
     * 初始化 ViewModel 监听
     */
    protected void initObserver() {
        initLoadingAndToastObserver();
    }

    /**
     * 初始化 Loading 与 Toast 的监听器
     */
    private void initLoadingAndToastObserver() {
        // Guards subclasses that override the setup order. The normal onCreate path has already
        // set the view model here.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getLoadingLiveData().observe(this, isShow -> {
            if (isShow) {
                showLoading();
            } else {
                dismssLoading();
            }
        });
        mViewModel.getToastLiveData().observe(this, msg -> {
            toast(msg);
        });
        mViewModel.getReportReasonLiveData().observe(this, sReportReasonBeanList -> {
            // The emitted list is not read here. showReportListDialog loads reasons from
            // mReportReasonLists or from the JSON stored under "report_type_list".
            showReportListDialog();
        });
        mViewModel.getSubmitReportLiveData().observe(this, msg -> {
            toast(msg);
        });
        mViewModel.getSubmitBlackLiveData().observe(this, msg -> {
            toast(msg);
        });
        mViewModel.getRechargeLiveDataV3().observe(this, sCoinsStoreBean -> {
            // Store data is cached statically, so later getChargeData calls skip the request. The
            // skip flag saved when the request started is applied now.
            Constants.sCoinsStoreBean = sCoinsStoreBean;
            handleRechargeData(mSkipNewUserPurchase, sCoinsStoreBean);
        });
        mViewModel.getGiftLiveData().observe(this, sGiftDataWrapBeans -> {
            // The gift list is cached statically, then the dialog opens with the source saved by
            // the showGiftDialog call that started the fetch.
            dismssLoading();
            Constants.sGiftDatas = sGiftDataWrapBeans;
            showGiftDialog(mFromSource);
        });
    }

    /**
     * show toast tips
     */
    public void toast(final String msg) {
        // Posting to the UI thread lets IM and network callbacks call toast from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().show(msg);
            }
        });
    }

    /**
     * init activity data
     */
    protected void initData() {

    }

    /**
     * printing log
     */
    protected void log(String logMsg) {
        LoggerManager.getInstance().d(logMsg);
    }

    protected void initListener() {

    }

    protected Dialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            // Created lazily once per screen and reused for every showLoading and dismssLoading.
            mLoadingDialog = DialogLoadingUtils.createLoadingDialog(mContext);
        }
        return mLoadingDialog;
    }

    @Override
    protected void onStop() {
        // Dismissing before stop keeps the dialog from being left open while the screen is in the
        // background.
        if (mLoadingShow) {
            dismssLoading();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopMessageVoice();
        // The static root is cleared only if it still belongs to this screen, so another resumed
        // screen's root stays.
        if (mRootView == getWindow().getDecorView()) {
            mRootView = null;
        }
        super.onDestroy();
        ActivityCollectorUtils.removeActivity(this);
    }

    protected void showLoading() {
        // 正在显示loading 不再显示
        if (mLoadingShow) {
            // Repeated calls while the dialog is up are ignored, so nested requests show one
            // dialog.
            return;
        }
        mLoadingShow = true;
        getLoadingDialog().show();
    }

    protected void dismssLoading() {
        // Always dismisses, even if the dialog was never shown, because getLoadingDialog creates
        // it on demand.
        mLoadingShow = false;
        getLoadingDialog().dismiss();
    }

    protected void requestAppAllPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The hook runs only when all five permissions are granted. A partial
                        // grant only shows the denial toast.
                        if (isAll) {
                            doAppAllPermission();
                        } else {
                            toast(getString(R.string.app_all_permission_denied_tip));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        toast(getString(R.string.app_all_permission_denied_tip));
                        // On denial, the toast is shown before the subclass hook receives the
                        // denied permissions.
                        deniedAppAllPermission(denied);
                    }
                });
    }

    protected void doAppAllPermission() {
    }

    protected void deniedAppAllPermission(List<String> denied) {
    }

    protected boolean hasAppAllPermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    protected boolean hasPermission(String... permission) {
        // Passes the permission array unchanged to XXPermissions.hasPermission.
        return XXPermissions.hasPermission(this, permission);
    }

    protected boolean hasCameraAndSDCardPermission() {
        return hasPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void requestCameraAndSDCardPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // The success hook runs only on a full grant. On denial only a toast
                            // is shown.
                            doCameraSDCardPermission();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        toast(getString(R.string.camera_and_permission_denied_tip));
                    }
                });
    }

    protected void doCameraSDCardPermission() {
    }

    protected void deniedCameraSDCardPermission(List<String> denied) {
    }

    protected boolean hasSDCardPermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void requestSDCardPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The success hook runs only when both storage permissions are granted. A
                        // denial shows a toast and then calls deniedSDCardPermission.
                        if (isAll) {
                            doSDCardPermission();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        toast(getString(R.string.sdcard_permission_denied_tip));
                        deniedSDCardPermission(denied);
                    }
                });
    }

    protected void doSDCardPermission() {
    }

    protected void deniedSDCardPermission(List<String> denied) {
    }

    protected boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void requestLocationPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Location success requires both coarse and fine location. Any denial goes
                        // straight to the failed hook without a toast.
                        if (isAll) {
                            doLocationPermissionSuccess();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        doLocationPermissionFailed();
                    }
                });
    }

    protected void doLocationPermissionSuccess() {
    }

    protected void doLocationPermissionFailed() {
    }

    protected void getGiftData() {
        // The loading shown here is dismissed by the gift LiveData observer, which then opens the
        // dialog.
        showLoading();
        mViewModel.getGiftList();
    }

    protected void showGiftDialog(String fromSource) {
        mFromSource = fromSource;
        // Uses the static cached gift list when present. Otherwise it fetches the list, and the
        // observer reopens this method once the data arrives.
        if (Constants.sGiftDatas != null) {
            GiftListDialog.showDialogInActivity(getSupportFragmentManager(),
                    "gift_dialog", Constants.sGiftDatas, mFromSource);
        } else {
            getGiftData();
        }
    }

    protected void matchResultInviteUser(final String userId, final String roomId) {
        // Unlike inviteUser, this never opens a call screen: success with an id just hides the
        // loading.
        mInviteID = "";
        mInviteID = TUIKitUtils.videoCallUser(userId, roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismssLoading();
                if (TextUtils.isEmpty(mInviteID)) {
                    toast("邀请用户失败");
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismssLoading();
                toast(desc);
            }
        });
    }

    protected void inviteUser(String userId, String roomId, UserDetailsBean presentUserBean
            , String fromSource) {
        // The wrappers map as follows: inviteUser uses (0, false), inviteVoiceUser (1, false),
        // inviteMatchUser (0, true) and inviteVoiceMatchUser (1, true).
        inviteUser(0, false, userId, roomId, presentUserBean
                , fromSource);
    }

    protected void inviteVoiceUser(String userId, String roomId, UserDetailsBean presentUserBean
            , String fromSource) {
        inviteUser(1, false, userId, roomId, presentUserBean
                , fromSource);
    }

    /**
     * Shared invite path for all four wrappers. callType 0 means video and any other value means
     * voice, as startVideo shows. isMatchUser is passed through to the call screen.
     */
    protected void inviteUser(int callType, final boolean isMatchUser, final String userId, final String roomId
            , final UserDetailsBean matchUserBean, String fromSource) {
        mInviteID = "";
        mFromSource = fromSource;
        mInviteID = TUIKitUtils.videoCallUser(callType, userId, roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismssLoading();
                // An empty invite id after a successful callback is treated as a failed invite.
                if (TextUtils.isEmpty(mInviteID)) {
                    toast("邀请用户失败");
                } else {
                    // startVideo reads the source from mFromSource, set above, rather than from a
                    // parameter.
                    startVideo(callType, BaseActivity.this, isMatchUser, mInviteID, roomId, matchUserBean);
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismssLoading();
                toast(desc);
            }
        });
    }

    protected void inviteMatchUser(String userId, String roomId, UserDetailsBean matchUserBean
            , String fromSource) {
        inviteUser(0, true, userId, roomId, matchUserBean
                , fromSource);
    }

    protected void inviteVoiceMatchUser(String userId, String roomId, UserDetailsBean matchUserBean,
                                        String fromSource) {
        inviteUser(1, true, userId, roomId, matchUserBean
                , fromSource);
    }

    public void startMJCall(Context context, UserDetailsBean mUserDetailBean) {
        // Passes the literal "MJ" for both id arguments and an empty source. The two methods
        // differ only in the call direction constant.
        VideoCallActivity.startVideoCallActivity(context, VideoCallActivity.CALL_TYPE_OUTGOING,
                "MJ", "MJ", mUserDetailBean, "");
    }

    public void startMJCallIncoming(Context context, UserDetailsBean mUserDetailBean) {
        VideoCallActivity.startVideoCallActivity(context, VideoCallActivity.CALL_TYPE_INCOMING,
                "MJ", "MJ", mUserDetailBean, "");
    }

    public void startVideo(int callType, Activity activity, boolean isMatchUser, String inviteID, String roomId
            , UserDetailsBean matchUserBean) {
        // callType 0 为视频通话，其余为语音通话
        if (callType == 0) {
            VideoCallActivity.startVideoCallActivity(isMatchUser, activity, VideoCallActivity.CALL_TYPE_OUTGOING,
                    inviteID, roomId, matchUserBean, mFromSource);
        } else {
            // The voice path also passes VideoCallActivity's outgoing constant.
            VoiceCallActivity.startVoiceCallActivity(isMatchUser, activity, VideoCallActivity.CALL_TYPE_OUTGOING,
                    inviteID, roomId, matchUserBean, mFromSource);
        }
    }

    protected void getReportList() {
        // The loading is dismissed when the view model answers. The report reason observer then
        // reopens showReportListDialog.
        showLoading();
        mViewModel.getReportTypeList();
    }

    protected void reportUser(String userId) {

    }

    protected void submitReport(String reason, String content) {
        showLoading();
        mViewModel.sumbmitReport(reason, content);
    }

    protected void submitBlack(String blackId) {
        showLoading();
        // The current user's id comes from the stored profile and is sent as a string next to the
        // target id.
        mViewModel.submitBlack("0", "" + UserManager.getUserFormLocal().userBaseInfoVo.id, blackId);
    }

    protected void blockUser() {
    }

    protected void showReportDialog() {
        // Position 0 is report and position 1 is block, matching the checks in
        // actionSheetBottomDialogItemClick.
        NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                "normal_action_sheet_bottom_report_dialog", ""
                , new String[]
                        {getString(R.string.report_dialog_item_report), getString(R.string.report_dialog_item_block)}
                , getString(R.string.app_cancel), REPORT_DIALOG_ID);
    }

    protected void showReportListDialog() {
        String[] list;
        // Reasons are looked up in three places: this field, then the JSON stored under
        // "report_type_list", then a network fetch. For example, a stored "[]" triggers the fetch,
        // and the method returns until the observer calls it again.
        if (mReportReasonLists == null) {
            String json = MMKVManager.getInstance().getString("report_type_list");
            if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                getReportList();
                return;
            } else {
                // Once parsed, the list stays in this field for the life of the screen, and the
                // stored JSON is not read again.
                mReportReasonLists = new Gson()
                        .fromJson(json, new TypeToken<List<ReportReasonBean>>() {
                        }.getType());
            }
        }
        list = new String[mReportReasonLists.size()];
        for (int i = 0; i < mReportReasonLists.size(); i++) {
            // Item order follows the stored reason order, and the click handler receives the
            // reason text itself.
            list[i] = mReportReasonLists.get(i).reason;
        }
        NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                "normal_action_sheet_bottom_report_reason_dialog"
                , getString(R.string.report_reason_list_dialog_title), list
                , getString(R.string.app_cancel), REPORT_LIST_DIALOG_ID);
    }

    protected void showAddToBlackListDialog() {
        NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                "normal_action_sheet_bottom_add_black_dialog", getString(R.string.block_dialog_title)
                , new String[]{getString(R.string.block_dialog_item)}
                , getString(R.string.app_cancel), ADD_BLOCK_LIST_DIALOG_ID);
    }

    /**
     * Filled lazily by showReportListDialog and never cleared.
     */
    private List<ReportReasonBean> mReportReasonLists;


    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int position, String text) {
        if (dialogId == REPORT_DIALOG_ID) {// 举报对话框
            if (position == 0) {// 举报
                showReportListDialog();
            } else if (position == 1) {// 拉黑 --》添加到黑名单
                showAddToBlackListDialog();
            }
        } else if (dialogId == REPORT_LIST_DIALOG_ID) {
            // The selected reason text, not its position, goes to reportUser.
            reportUser(text);
        } else if (dialogId == ADD_BLOCK_LIST_DIALOG_ID) {
            blockUser();
        }
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int dialogId) {

    }

    protected void getChargeData(boolean skipNewUserPurchase) {
        getChargeData(skipNewUserPurchase, "");
    }

    protected void getChargeData(boolean skipNewUserPurchase, String fromSource) {
        mFromSource = fromSource;
        // With cached store data the result is handled at once, without loading or a request.
        // Otherwise the skip flag is saved for the observer and the data is fetched.
        if (Constants.sCoinsStoreBean == null) {
            mSkipNewUserPurchase = skipNewUserPurchase;
            showLoading();
            mViewModel.getChargePageInfoV3();
        } else {
            handleRechargeData(skipNewUserPurchase, Constants.sCoinsStoreBean);
        }
    }

    protected void getChargeDataMain(boolean skipNewUserPurchase, String fromSource) {
        mFromSource = fromSource;
        // Same logic as getChargeData, with fromSource passed in by the caller.
        if (Constants.sCoinsStoreBean == null) {
            mSkipNewUserPurchase = skipNewUserPurchase;
            showLoading();
            mViewModel.getChargePageInfoV3();
        } else {
            handleRechargeData(skipNewUserPurchase, Constants.sCoinsStoreBean);
        }
    }

    protected void handleRechargeData(boolean skipNewUserPurchase, CoinsStoreBean coinsStoreBean) {
        // Both arguments are ignored here: the wallet dialog opens with mFromSource. Subclasses
        // override this to use the store data.
        WalletDialogActivity.startCoinsStoreActivity(this, mFromSource);
    }

    protected boolean showkNewUserPurchaseDialog(CoinsStoreBean coinsStoreBean) {
        return false;
    }

    protected void showCoinsNotEnoughDialog(String targetName) {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Users whose role is not 1 and whose isNewOne is 1 get the new-user purchase screen with
        // source "chat". Everyone else goes through getChargeData(false).
        if (userDetailsBean.userBaseInfoVo.userRole != 1) {
            if (userDetailsBean.userExtraInfo.isNewOne == 1) {
                NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(this, "chat");
                return;
            }
        }
        getChargeData(false);
    }

    @Override
    public void coinsNotEnoughSheetBottomDialogTaskClick() {
        // Each bottom-sheet button reports its own event. The wallet button also opens the wallet
        // screen.
        trackEvent("Intercept.task");
    }

    @Override
    public void coinsNotEnoughSheetBottomDialogWalletClick() {
        trackEvent("Intercept.store");
        startTargetActivity(WalletActivity.class);
    }

    protected void trackEvent(String name) {
        AppUploadEventUtils.trackEvent(name);
    }

    protected void trackEvent(String name, String key, String value) {
        // Wraps a single key and value in a map for the event upload.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        AppUploadEventUtils.trackEvent(name, map);
    }

    protected void getMJUserInfo() {
        // An isNewOne of 0 skips the request. Any other value fetches.
        if (UserManager.getUserFormLocal().userExtraInfo.isNewOne == 0) {
            return;
        }
        mViewModel.getMJUserV2();
    }

    protected void startTargetActivity(Class cls) {
        // mContext is this activity, so the target starts in this screen's task.
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
    }

    protected void startTargetActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        // The bundle's extras are copied onto the intent before starting.
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
