/*
 * Wraps the Tencent IM signaling API for one-to-one calls and routes incoming signals into the
 * app. On the outgoing side, helpers build a JSON payload whose videoStatue code marks a call, a
 * hang-up or a skip, and send it with invite. The accept, reject and cancel helpers answer an
 * invite; reject and cancel then prune call-signal messages from the chat history with the peer.
 * On the incoming side, parseInviteData holds back invites that arrive within 2 seconds of the
 * login time stored in MMKV. It later replays them through a main-looper Handler and dispatches
 * each by videoStatue to a call screen, a notification or LiveDataBus flags. Cancelled invite IDs
 * and one pending background invite are stored in MMKV, so later handling can skip cancelled calls
 * or resume a missed one.
 */
package com.ixvitix.lovechat.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.BackgroundInviteInfoBean;
import com.ixvitix.lovechat.bean.IMInviteBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.service.ForgroundService;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.VideoCallActivity;
import com.ixvitix.lovechat.ui.activity.VoiceCallActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TUIKitUtils {
    /**
     * Invites held back during the post-login window; parseInviteData appends to this list and the
     * handler below drains it.
     */
    private static List<IMInviteBean> mInviteIDs = new ArrayList<>();
    /**
     * Used as the Message.what that starts the drain; the handler ignores any other message code.
     */
    public static final int COUNT_DOWN = 10000;
    /**
     * True from the first buffered invite until the drain runs, so a burst of early invites
     * schedules only one countdown.
     */
    private static boolean sCutDowning;
    /**
     * Bound to the main looper, so the delayed drain and the parseInviteData calls it makes run on
     * the main thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==  COUNT_DOWN){
                LoggerManager.getInstance().e("开始倒计时");
                // The 2000 ms wait starts when the message is handled, not at login. An invite
                // buffered at login+500 ms is replayed at about login+2500 ms, which is past the
                // window, so parseInviteData handles it directly instead of buffering it again.
                postDelayed(()->{
                    LoggerManager.getInstance().e("2秒倒计时完毕");
                    // The burst is taken as a whole, so invites queued after a later login count down anew.
                    List<IMInviteBean> burst = new ArrayList<>(mInviteIDs);
                    // Clearing the list and resetting the flag before the replay lets invites that
                    // arrive meanwhile start a fresh countdown.
                    mInviteIDs.clear();
                    sCutDowning = false;
                    for (IMInviteBean mInviteID : burst) {
                        // A cancel that arrives while an invite is buffered is recorded by
                        // saveInvitionCancelId, so that invite is dropped here and never rings.
                        if (!checkInvitionIdCanceled(mInviteID.inviteID)){
                            TUIKitUtils.parseInviteData(mInviteID.inviteID, mInviteID.inviter, mInviteID.data);
                        }
                    }
                }, 2000);

            }

        }
    };

    /**
     * Builds default SDK, face and general configs, attaches them to TUIKit's shared configs, and
     * then initialises TUIKit with them.
     */
    public static void initTUIKit(Context context){
        TUIKitConfigs configs = TUIKit.getConfigs();
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        configs.setSdkConfig(sdkConfig);
        CustomFaceConfig customFaceConfig = new CustomFaceConfig();
        configs.setCustomFaceConfig(customFaceConfig);
        GeneralConfig generalConfig = new GeneralConfig();
        configs.setGeneralConfig(generalConfig);
        // SDKAPPID (placeholder)
        int sdkAppId = 0;
        TUIKit.init(context, sdkAppId, configs);
    }


    /**
     * Passes callType 0, which the receiving parseInviteData and getUserInfo treat as a video
     * call; any other value opens the voice call screen.
     */
    public static String videoCallUser(String userId, String roomName, V2TIMCallback callback) {
        return videoCallUser(0, userId, roomName, callback);
    }

    /**
     * Sends videoStatue 1, which the receiver's parseInviteData reads as a new call, together with
     * the call type and room name it needs to join. Returns the invite ID produced by the SDK,
     * which cancelVideoCall later needs.
     */
    public static String videoCallUser(int callType, String userId, String roomName, V2TIMCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("umeeChatCallType", callType);
        data.put("videoStatue", 1);
        data.put("roomName", roomName);
        data.put("version", TUIKitConstants.version);
        String dataJson = new Gson().toJson(data);
        LoggerManager.getInstance().e("videoCallUser dataJson = " + dataJson);
        // A 40-second timeout is passed to the SDK for ringing invites.
        return TUIKitUtils.invite(userId, dataJson, 40, callback);
    }

    /**
     * A hang-up is sent as a fresh invite rather than a cancel, so the peer receives it in
     * parseInviteData's videoStatue 6 branch. The timeout is 0, so no timeout is set for this
     * signal.
     */
    public static String videoCallHungup(String userId, int callEnd, V2TIMCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("videoStatue", 6);
        data.put("version", TUIKitConstants.version);
        data.put("call_end", callEnd);
        String dataJson = new Gson().toJson(data);
        LoggerManager.getInstance().e("videoCallHungup dataJson = " + dataJson);
        return TUIKitUtils.invite(userId, dataJson, 0, callback);
    }

    /**
     * videoStatue 7 reaches the peer's parseInviteData, which only raises the match-skip flag.
     */
    public static String matchSkip(String userId, V2TIMCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("videoStatue", 7);
        data.put("version", TUIKitConstants.version);
        String dataJson = new Gson().toJson(data);
        LoggerManager.getInstance().e("matchSkip dataJson = " + dataJson);
        return TUIKitUtils.invite(userId, dataJson, 0, callback);
    }

    /**
     * Only the version field is attached, because the SDK identifies the call by inviteID.
     */
    public static void accpetVideoCall(String inviteID, V2TIMCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("version", TUIKitConstants.version);
        TUIKitUtils.accept(inviteID, new Gson().toJson(data), callback);
    }
    /**
     * imUserMark is the peer's IM user ID; it is used only to prune that chat's history once the
     * SDK answers.
     */
    public static void rejectVideoCall(String imUserMark, String inviteID, V2TIMCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("version", TUIKitConstants.version);
        TUIKitUtils.reject(imUserMark, inviteID, new Gson().toJson(data), callback);
    }

    public static void cancelVideoCall(String imUserMark, String inviteID, V2TIMCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("version", TUIKitConstants.version);
        TUIKitUtils.cancel(imUserMark, inviteID, new Gson().toJson(data), callback);
    }

    /**
     * Sends to all users, not only online ones (onlineUserOnly false), with no offline push info;
     * the return value is the SDK's invite ID.
     */
    public static String invite(String invitee, String data, int timeout, V2TIMCallback callback){
        return V2TIMManager.getSignalingManager().invite(invitee, data, false, null, timeout ,callback);

    }

    public static void accept(String inviteID, String data, V2TIMCallback callback){
        V2TIMManager.getSignalingManager().accept(inviteID, data, callback);
    }

    /**
     * The caller's callback runs first; history pruning then happens whether the reject succeeded
     * or failed.
     */
    public static void reject(String userIMId, String inviteID, String data, V2TIMCallback callback){
        V2TIMManager.getSignalingManager().reject(inviteID, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback!=null){
                    callback.onSuccess();
                }
                deleteV2Msg(userIMId);
            }

            @Override
            public void onError(int i, String s) {
                if (callback!=null){
                    callback.onError(i, s);
                }
                deleteV2Msg(userIMId);
            }
        });
    }

    /**
     * Same flow as reject: the callback is forwarded, then history with the peer is pruned on both
     * success and error.
     */
    public static void cancel(String userIMId, String inviteID, String data, V2TIMCallback callback){
        V2TIMManager.getSignalingManager().cancel(inviteID, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback!=null){
                    callback.onSuccess();
                }
                deleteV2Msg(userIMId);
            }

            @Override
            public void onError(int i, String s) {
                if (callback!=null){
                    callback.onError(i, s);
                }
                deleteV2Msg(userIMId);
            }
        });
    }

    /**
     * Looks at the 10 newest messages with the peer and deletes the call signals among them.
     * Custom messages whose JSON has both inviter and actionType are signals. Those with
     * actionType 2 are always deleted; others are deleted when their nested data string has a
     * videoStatue other than 6. Hang-ups and signals without videoStatue are kept.
     */
    private static void deleteV2Msg(String imUserMark){
        try {
            // A null last message makes the SDK start from the newest message.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(imUserMark, 10, null, new V2TIMSendCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages != null && v2TIMMessages.size()>0){
                        int totaleCount = 0;
                        List<V2TIMMessage> list = new ArrayList<>();
                        for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
                            // Each message is parsed in its own try, so a non-JSON payload only
                            // skips that message instead of aborting the scan.
                            try {
                                int elemType = v2TIMMessage.getElemType();
                                if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                    byte[] data = v2TIMMessage.getCustomElem().getData();
                                    String s = new String(data);
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.has("inviter") && jsonObject.has("actionType")) {
                                        // Counts every signal message, including the hang-ups that
                                        // are kept, for the conversation check below.
                                        totaleCount += 1;
                                        int actionType = jsonObject.getInt("actionType");
                                        if (actionType == 2) {
                                            list.add(v2TIMMessage);
                                        } else {
                                            if (jsonObject.has("data")){
                                                String aDataStr = jsonObject.getString("data");
                                                JSONObject _jsonObject = new JSONObject(aDataStr);
                                                if (_jsonObject.has("videoStatue")){
                                                    int videoStatue = _jsonObject.getInt("videoStatue");
                                                    if (videoStatue != 6){
                                                        list.add(v2TIMMessage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){

                            }
                        }
                        if (list.size() != 0) {
                            V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    LoggerManager.getInstance().e("delete msg cancel/reject call");
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                            // The conversation is removed only when every fetched message was a
                            // signal. For example, with 10 fetched, all signals, 2 of them
                            // hang-ups: 8 are deleted and the conversation goes. With 9 signals
                            // out of 10 fetched, the conversation stays.
                            if (v2TIMMessages.size() == totaleCount){
                                // C2C conversation IDs in this SDK are the peer's user ID with a
                                // "c2c_" prefix.
                                V2TIMManager.getConversationManager().deleteConversation("c2c_"+imUserMark, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        LoggerManager.getInstance().e("delete Conversation");
                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void parseInviteData(String inviteID, String inviter, String data) {
        try {
            //登录后2秒内收到的邀请先缓存，倒计时结束后再处理
            long imLoginTime = MMKVManager.getInstance().getLong("im_login_time");
            long now = System.currentTimeMillis();
            // A stored login time of 0 or below skips buffering entirely. Otherwise, with login at
            // t, an invite at t+1500 gives 1500 < 2000 and is buffered, while one at t+2100 is
            // handled at once.
            if (imLoginTime > 0){
                long tqDistance = now - imLoginTime;
                LoggerManager.getInstance().e("0. 2秒内信令收到inviteID = "+inviteID+", 时间差 = "+tqDistance+" ms");
                if (tqDistance < 2000){
                    mInviteIDs.add(new IMInviteBean(inviteID, inviter, data));
                    // Only the first buffered invite sends the countdown message; later ones just
                    // join the list.
                    if (!sCutDowning){
                        sCutDowning = true;
                        sHandler.sendEmptyMessage(COUNT_DOWN);
                    }
                    return;
                }
            }
            LoggerManager.getInstance().e("执行信令");
            // getInt and getString throw JSONException when a field is missing; it is caught
            // below, so the whole signal is ignored.
            JSONObject jsonObject = new JSONObject(data);
            int videoStatue = jsonObject.getInt("videoStatue");
            //1-发起视频，6-挂断视频, 7 换一个
            if (videoStatue == 1){
                // The screen is woken before the user lookup, so it is on when the call screen or
                // notification appears.
                wakeUpScreen(App.getApp());
                int umeeChatCallType = jsonObject.getInt("umeeChatCallType");
                String roomName = jsonObject.getString("roomName");
                // Foreground state decides whether to open the call screen directly or to post a
                // notification and persist the invite.
                if (TgSystem.isRunningForeground(App.getApp())){
                    LoggerManager.getInstance().e("应用前台");
                    getUserInfo(umeeChatCallType, true, inviteID, roomName, inviter);
                }else {
                    LoggerManager.getInstance().e("应用后台");
                    getUserInfo(umeeChatCallType, false, inviteID, roomName, inviter);
                }
            }else if (videoStatue == 6){
                // getInt requires call_end in a hang-up payload; if it is absent, the hang-up flag
                // below is never raised.
                int call_end = jsonObject.getInt("call_end");
                LiveDataBus.get().with("live_data_bus_video_hungup_key").setValue(true);
            }else if (videoStatue == 7){
                LiveDataBus.get().with("live_data_bus_match_skip_key").setValue(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments are not inspected; both the call and the match listeners get the accept flag.
     */
    public static void parseInviteeAcceptedData(String inviteID, String inviter, String data) {
        LiveDataBus.get().with("live_data_bus_video_accept_key").setValue(true);
        LiveDataBus.get().with("live_data_bus_match_accept_key").setValue(true);
    }

    public static void parseInviteeRejectedData(String inviteID, String inviter, String data) {
        LoggerManager.getInstance().e("parseInviteeRejectedData data = "+data);
        LiveDataBus.get().with("live_data_bus_video_refuse_key").setValue(true);
        LiveDataBus.get().with("live_data_bus_match_refuse_key").setValue(true);
    }

    public static void parseInvitionCancelledData(String inviteID, String inviter, String data) {
        //执行之前保存当前取消的inviteId到本地
        saveInvitionCancelId(inviteID);
        LiveDataBus.get().with("live_data_bus_video_cancle_key").setValue(true);
        // A pending background invite is discarded, so it cannot be resumed after the caller
        // cancelled.
        clearInviteInfo();
    }

    public static void parseInvitionTimeoutData(String inviteID, List<String> inviteIDs) {
        LoggerManager.getInstance().e("parseInvitionTimeoutData data = "+inviteIDs);
        LiveDataBus.get().with("live_data_bus_video_timeout_key").setValue(true);
        LiveDataBus.get().with("live_data_bus_match_timeout_key").setValue(true);
        // A timed-out call also discards any stored background invite.
        clearInviteInfo();
    }

    /**
     * Searches the stored cancel list; when nothing is stored, the result is false.
     */
    public static boolean checkInvitionIdCanceled(String inviteID){
        List<String> invitionCancelIds = getInvitionCancelIds();
        if (invitionCancelIds != null){
            LoggerManager.getInstance().e("2.本地有存储的取消inviteID");
            if (invitionCancelIds.contains(inviteID)){
                LoggerManager.getInstance().e("3.检查到已取消: inviteID = "+inviteID);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when nothing has been stored yet, or after clearInvitionCancelIds, whose empty
     * value TextUtils.isEmpty treats as absent.
     */
    public static List<String> getInvitionCancelIds(){
        String ids = MMKVManager.getInstance().getString("invition_cancel_id_list");
        if (!TextUtils.isEmpty(ids)){
            return new Gson().fromJson(ids, new TypeToken<List<String>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Read-modify-write of the whole JSON list. IDs are appended without a duplicate check and
     * stay until clearInvitionCancelIds runs.
     */
    public static void saveInvitionCancelId(String inviteID){
        long imLoginTime = MMKVManager.getInstance().getLong("im_login_time");
        long now = System.currentTimeMillis();
        LoggerManager.getInstance().e("1.收到取消信令 inviteID = "+inviteID+", 时间差: "+(now - imLoginTime)+" ms");
        List<String> invitionCancelIds = getInvitionCancelIds();
        if (invitionCancelIds==null){
            invitionCancelIds = new ArrayList<>();
        }
        invitionCancelIds.add(inviteID);
        MMKVManager.getInstance().putString("invition_cancel_id_list", new Gson().toJson(invitionCancelIds));
    }

    public static void clearInvitionCancelIds(){
        MMKVManager.getInstance().putString("invition_cancel_id_list", "");
    }

    /**
     * Only one slot exists, so a newer background invite overwrites an older one.
     */
    public static void saveInviteInfo(int callType, String inviteID, String roomName, UserDetailsBean userDetailsBean){
        BackgroundInviteInfoBean backgroundInviteInfoBean = new BackgroundInviteInfoBean(callType, inviteID, roomName, userDetailsBean);
        MMKVManager.getInstance().putString("BACKGROUND_INVITION_INFO", new Gson().toJson(backgroundInviteInfoBean));
    }

    /**
     * Returns null when no invite is stored or after clearInviteInfo.
     */
    public static BackgroundInviteInfoBean getInviteInfo(){

        String inviteStr = MMKVManager.getInstance().getString("BACKGROUND_INVITION_INFO");
        if (!TextUtils.isEmpty(inviteStr)){
            return new Gson().fromJson(inviteStr, BackgroundInviteInfoBean.class);
        }
        return null;
    }
    public static void clearInviteInfo(){
        MMKVManager.getInstance().putString("BACKGROUND_INVITION_INFO", "");
    }

    /**
     * Reassigned on every showLocalCallNotification call.
     */
    private static NotificationManagerCompat mManagerCompat;
    private static final String CHANNEL_ID="video_income_call";
    private static final String CHANNEL_NAME="videoCall";

    /**
     * On Android O and later, it registers a channel group and then a high-importance channel
     * assigned to it. Repeating the creation on later calls keeps the existing channel.
     */
    public static void showLocalCallNotification(int chatType, String inviteID, String roomName, UserDetailsBean userDetailsBean){
        mManagerCompat = NotificationManagerCompat.from(App.getApp());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知通道组
            NotificationChannelGroup channelGroup = new NotificationChannelGroup(
                    CHANNEL_NAME, "videoCallNotification");
            // 创建通道组
            mManagerCompat.createNotificationChannelGroup(channelGroup);
            // 通知通道
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true); // 设置通知出现时的闪灯
            channel.setShowBadge(true);// 是否在桌面icon右上角展示小红点
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 锁屏时显示通知
            // 通道需在创建前设置所属组
            channel.setGroup(CHANNEL_NAME);
            // 创建通道
            mManagerCompat.createNotificationChannel(channel);
        }

        // chatType 0 is passed as true, the same video rule that getUserInfo uses.
        Intent intent = MainActivity.getMainActivityHandleIncomingCallIntent(
                App.getApp(), chatType==0, VideoCallActivity.CALL_TYPE_INCOMING, inviteID, roomName, userDetailsBean);
        // Request code 0 with FLAG_UPDATE_CURRENT means the extras of a new call replace those
        // held by any earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // userDetailsBean.userBaseInfoVo must be non-null here, or building the text throws.
        String text = "\uD83D\uDCDE " + userDetailsBean.userBaseInfoVo.name + " is calling you…\uD83E\uDD11";

        Notification notification = new NotificationCompat.Builder(App.getApp(), CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.launcher_icon)
                .setAutoCancel(true)
                .setContentTitle("CALLING") //设置通知标题
                .setContentText(text) //设置通知内容
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(App.getApp().getResources(), R.mipmap.launcher_icon))
                .build();
        // A fixed notification ID makes a second incoming call replace the first notification
        // instead of stacking.
        mManagerCompat.notify(273, notification);
        // Ringing is started by posting an event, not by playing a sound here.
        EventBus.getDefault().post(new ForgroundService.StartRingtoneEvent(true));
    }

    /**
     * A fixed list of query codes that getUserInfo passes to the profile request.
     */
    private static List<Integer> getQueryLocation(){
        List<Integer> locationList = new ArrayList<>();
        locationList.add(0);
        locationList.add(1);
        locationList.add(2);
        locationList.add(3);
        locationList.add(5);
        return locationList;
    }

    /**
     * Fetches the caller's profile and then shows the call. The cancel check runs after the fetch,
     * because a cancel may arrive while the request is in flight. In the background, the invite is
     * both notified and persisted, so it can be read back later through getInviteInfo.
     */
    public static void getUserInfo(int callType, boolean forground, String inviteID, String roomName, String userId){
        RequestManager.getUserInfo(userId, "", 1, getQueryLocation(), new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean model) {
                if (checkInvitionIdCanceled(inviteID)){
                    return;
                }
                if (forground){
                    // The last entry in the collector list is used as the launching activity; an
                    // empty list would throw here.
                    Activity activity = ActivityCollectorUtils.activities.get(ActivityCollectorUtils.activities.size() - 1);
                    if (callType == 0){
                        VideoCallActivity.startVideoCallActivity(activity, VideoCallActivity.CALL_TYPE_INCOMING, inviteID, roomName, model, "");
                    }else {
                        VoiceCallActivity.startVoiceCallActivity(activity, VideoCallActivity.CALL_TYPE_INCOMING, inviteID, roomName, model, "");
                    }
                }else {
                    showLocalCallNotification(callType, inviteID, roomName, model);
                    saveInviteInfo(callType, inviteID, roomName, model);
                }
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // On failure the user only sees a toast; the invite is not shown or stored.
                ToastManager.getInstance().show(exception.getMessage());
            }
        });
    }

    /**
     * Acts only when the screen is not interactive. Acquiring a bright-screen wake lock with
     * ACQUIRE_CAUSES_WAKEUP is what turns the screen on; the lock has a 60-second cap and is
     * released on the next line.
     */
    public static void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(!pm.isInteractive()){
            PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            // 点亮屏幕
            wl.acquire(60000);
            wl.release();
        }
    }
}
