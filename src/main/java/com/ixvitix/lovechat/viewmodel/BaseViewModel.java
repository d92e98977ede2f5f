/*
 * Wraps one server request per method and turns each result into a LiveData value that screens can
 * observe. A screen calls a request method, `RequestManager` runs the call, and the anonymous
 * callback either publishes the result or, on failure, usually clears the loading flag, posts the
 * error text to the toast LiveData, and publishes null or false. A few callbacks also write shared
 * state: `UserManager`, `UserCacheManger`, MMKV storage, `DailyGiftManager` and the static
 * `Constants.MINIMUM_CHARGE_STRING`. Every publish uses `setValue`, which LiveData only accepts on
 * the main thread, so these callbacks must be delivered there.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.AppVersionData;
import com.ixvitix.lovechat.bean.BannerActivitiesBean;
import com.ixvitix.lovechat.bean.CallEndBean;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.CommonDataBean;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.bean.GiftDataWrapBean;
import com.ixvitix.lovechat.bean.MinimumChargeBean;
import com.ixvitix.lovechat.bean.PayerMaxToken;
import com.ixvitix.lovechat.bean.ReportReasonBean;
import com.ixvitix.lovechat.bean.SendGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.google.gson.Gson;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Intended as a base for screen view models, so all of them share the same loading, toast, user
 * and payment streams. Each LiveData is created once per instance and is returned directly by its
 * getter, so observers can also set values themselves.
 */
public class BaseViewModel extends ViewModel {
    /**
     * Set to true only by `showLoading` and to false by `dismissLoading`. Many callbacks call
     * `dismissLoading`, some only on failure, so some success paths leave the flag as it was.
     */
    private MutableLiveData<Boolean> mLoadingLiveData = new MutableLiveData<>();
    /**
     * Carries error text from failed requests. `showToast` is the only writer inside this class.
     */
    private MutableLiveData<String> mToastLiveData = new MutableLiveData<>();
    /**
     * Set on every `getUserInfo` result, for the current user and for other users alike. On
     * failure it is set to null, so observers must null-check to detect the failure.
     */
    private MutableLiveData<UserDetailsBean> mUserLiveData = new MutableLiveData<>();
    /**
     * Shared by the four room-name requests (video, voice, video match and voice match). An
     * observer cannot tell which request produced a value, so only one should be in flight at a
     * time. On failure it is set to null.
     */
    private MutableLiveData<BaseResponse<Map<String, String>>> mRoomNameLiveData = new MutableLiveData<>();
    // 继续通话
    private MutableLiveData<BaseResponse<String>> mContinueCallLiveData = new MutableLiveData<>();
    // 礼物
    private MutableLiveData<GiftDataWrapBean> mGiftLiveData = new MutableLiveData<>();
    // 改变我的在线状态
    private MutableLiveData<Boolean> mChangeOnlineState = new MutableLiveData<>();
    // 举报理由
    private MutableLiveData<List<ReportReasonBean>> mReportReasonLiveData = new MutableLiveData<>();
    // 提交举报
    private MutableLiveData<String> mSubmitReportLiveData = new MutableLiveData<>();
    // 提交拉黑
    private MutableLiveData<String> mSubmitBlackLiveData = new MutableLiveData<>();
    // 用户关注
    private MutableLiveData<Boolean> mCollectionAnchorLiveData = new MutableLiveData<>();
    // 公共数据
    private MutableLiveData<CommonDataBean> mCommonDataLiveData = new MutableLiveData<>();
    /**
     * Holds the `bothCost` string from `getTipData`, or null when that request fails.
     */
    private MutableLiveData<String> mMinimumChargeLiveData = new MutableLiveData<>();
    // 送礼物
    private MutableLiveData<SendGiftBean> mSendGiftLiveData = new MutableLiveData<>();
    // app升级
    private MutableLiveData<AppVersionData> mAppVersionLiveData = new MutableLiveData<>();
    // 充值数据v3
    private MutableLiveData<CoinsStoreBean> mRechargeLiveDataV3 = new MutableLiveData<>();
    // 获取googlePaySign
    private MutableLiveData<String> mGooglePayLiveData = new MutableLiveData<>();
    // wink系统消息
    private MutableLiveData<String> mSendWinkSysMsgLiveData = new MutableLiveData<>();
    // PayerMax
    private MutableLiveData<PayerMaxToken> mPayerTokenLiveData = new MutableLiveData<>();
    // 离开房间
    private MutableLiveData<CallEndBean> mLeaveRoomLiveData = new MutableLiveData<>();
    /**
     * Result of `getMJUserV2`, or null on failure.
     */
    private MutableLiveData<UserDetailsBean> mMJUserLiveData = new MutableLiveData<>();
    // 打招呼
    private MutableLiveData<BaseResponse<String>> mSayHiLiveData = new MutableLiveData<>();
    // 每日礼物信息
    private MutableLiveData<DailyGiftBean> mDailyGiftLiveData = new MutableLiveData<>();
    // 获取banner信息
    private MutableLiveData<List<BannerActivitiesBean>> mBannerActivitiesLiveData = new MutableLiveData<>();
    /**
     * Result of `checkBothCost`. A failure publishes false, so observers see a failure the same
     * way as a negative answer, plus a toast.
     */
    private MutableLiveData<Boolean> mBothCostLiveData = new MutableLiveData<>();

    /**
     * Result of `getFakeGirl`, or null on failure. No toast is shown in that case.
     */
    private MutableLiveData<UserDetailsBean> mFakeGirlLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSendMsgToRecommendLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getSendWinkSysMsgLiveData() {
        return mSendWinkSysMsgLiveData;
    }

    public MutableLiveData<PayerMaxToken> getPayerTokenLiveData() {
        return mPayerTokenLiveData;
    }

    public MutableLiveData<CallEndBean> getLeaveRoomLiveData() {
        return mLeaveRoomLiveData;
    }

    public MutableLiveData<CoinsStoreBean> getRechargeLiveDataV3() {
        return mRechargeLiveDataV3;
    }

    public MutableLiveData<String> getGooglePayLiveData() {
        return mGooglePayLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return mLoadingLiveData;
    }

    public MutableLiveData<String> getToastLiveData() {
        return mToastLiveData;
    }

    public MutableLiveData<BaseResponse<Map<String, String>>> getRoomNameLiveData() {
        return mRoomNameLiveData;
    }

    public MutableLiveData<UserDetailsBean> getUserLiveData() {
        return mUserLiveData;
    }

    public MutableLiveData<GiftDataWrapBean> getGiftLiveData() {
        return mGiftLiveData;
    }

    public MutableLiveData<Boolean> getChangeOnlineState() {
        return mChangeOnlineState;
    }

    public MutableLiveData<List<ReportReasonBean>> getReportReasonLiveData() {
        return mReportReasonLiveData;
    }

    public MutableLiveData<String> getSubmitReportLiveData() {
        return mSubmitReportLiveData;
    }

    public MutableLiveData<String> getSubmitBlackLiveData() {
        return mSubmitBlackLiveData;
    }

    public MutableLiveData<CommonDataBean> getCommonDataLiveData() {
        return mCommonDataLiveData;
    }

    public MutableLiveData<String> getMinimumChargeLiveData() {
        return mMinimumChargeLiveData;
    }

    public MutableLiveData<SendGiftBean> getSendGiftLiveData() {
        return mSendGiftLiveData;
    }

    public MutableLiveData<AppVersionData> getAppVersionLiveData() {
        return mAppVersionLiveData;
    }

    public MutableLiveData<Boolean> getCollectionAnchorLiveData() {
        return mCollectionAnchorLiveData;
    }

    public MutableLiveData<UserDetailsBean> getMJUserLiveData() {
        return mMJUserLiveData;
    }

    public MutableLiveData<BaseResponse<String>> getSayHiLiveData() {
        return mSayHiLiveData;
    }

    public MutableLiveData<DailyGiftBean> getDailyGiftLiveData() {
        return mDailyGiftLiveData;
    }

    public MutableLiveData<List<BannerActivitiesBean>> getBannerActivitiesLiveData() {
        return mBannerActivitiesLiveData;
    }

    public MutableLiveData<BaseResponse<String>> getContinueCallLiveData() {
        return mContinueCallLiveData;
    }

    public MutableLiveData<Boolean> getBothCostLiveData() {
        return mBothCostLiveData;
    }

    /**
     * Protected so that subclasses can report their own errors through the same toast stream.
     * `setValue` makes the caller run on the main thread.
     */
    protected void showToast(String message) {
        mToastLiveData.setValue(message);
    }

    public void showLoading() {
        mLoadingLiveData.setValue(true);
    }

    public void dismissLoading() {
        mLoadingLiveData.setValue(false);
    }

    /**
     * Query type 1 with an empty mark looks up another user by id. The result does not replace the
     * stored current user.
     */
    public void getTargetUserInfoWithId(String userId) {
        // 查询用户信息
        getUserInfo("", userId, 1, getQueryLocation());
    }

    /**
     * Same query as by id, but keyed by the mark with an empty id.
     */
    public void getTargetUserInfoWithIMUserMark(String imUserMark) {
        // 查询用户信息
        getUserInfo(imUserMark, "", 1, getQueryLocation());
    }

    /**
     * Builds a new list each call with the fixed values 0, 1, 2, 3 and 5, so changes one request
     * makes to the list cannot leak into the next.
     */
    private List<Integer> getQueryLocation() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(5);
        return list;
    }

    /**
     * Query type 0 with both identifiers empty asks for the logged-in user. The success branch
     * then also saves the result through `UserManager`.
     */
    public void getSelfUserInfo() {
        // 查询用户信息
        getUserInfo("", "", 0, getQueryLocation());
    }

    /**
     * On success the bean is cached in `UserCacheManger` first and then published. Observers
     * reading that cache when the value arrives therefore already find it there. The success path
     * does not clear the loading flag, so a caller that showed loading must dismiss it on the
     * observed value.
     */
    public void getUserInfo(String imUserMark, String userId, int queryType, List<Integer> list) {
        // 查询用户信息
        RequestManager.getUserInfo(imUserMark, userId, queryType, list, new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean bean) {
                // Only a self query (type 0) may overwrite the saved current user. Looking up
                // another user must never replace it.
                if (queryType == 0) {
                    UserManager.saveUser(bean);
                }
                UserCacheManger.cacheUser(bean);
                mUserLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mUserLiveData.setValue(null);
            }
        });
    }

    /**
     * Requests a room for a video call with `userId` and publishes the raw response, including its
     * status, into the shared room-name LiveData.
     */
    public void getVideoCallRoomName(String userId) {
        RequestManager.getVideoCallRoomName(userId, new RequestManager.RequestManagerCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> bean) {
                mRoomNameLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mRoomNameLiveData.setValue(null);
            }
        });
    }

    /**
     * Voice-call variant of the room request. It publishes to the same LiveData as the video
     * request.
     */
    public void getVoiceCallRoomName(String userId) {
        RequestManager.getVoiceCallRoomName(userId, new RequestManager.RequestManagerCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> bean) {
                mRoomNameLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mRoomNameLiveData.setValue(null);
            }
        });
    }

    /**
     * Match variant keyed by invite id and gender. The result goes to the shared room-name
     * LiveData.
     */
    public void getVideoMatchRoomName(String inviteId, int gender) {
        RequestManager.getVideoMatchRoomName(inviteId, gender, new RequestManager.RequestManagerCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> bean) {
                mRoomNameLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mRoomNameLiveData.setValue(null);
            }
        });
    }

    /**
     * Voice match variant. Like the other three room requests, it writes null on failure.
     */
    public void getVoiceMatchRoomName(String inviteId, int gender) {
        RequestManager.getVoiceMatchRoomName(inviteId, gender, new RequestManager.RequestManagerCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> bean) {
                mRoomNameLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mRoomNameLiveData.setValue(null);
            }
        });
    }

    /**
     * Publishes the whole response, so the observer must check its status itself. Null means the
     * request failed.
     */
    public void continueCall(String toUserMark) {
        RequestManager.continueCall(toUserMark, new RequestManager.RequestManagerCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                mContinueCallLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mContinueCallLiveData.setValue(null);
            }
        });
    }

    /**
     * Reports the room left and the elapsed `time` to the server. Unlike most methods, failure
     * here shows a toast but leaves the loading flag untouched, then publishes null.
     */
    public void leaveRoom(String mark, int time) {
        RequestManager.leaveRoom(mark, time, new RequestManager.RequestManagerCallback<CallEndBean>() {
            @Override
            public void onSuccess(CallEndBean bean) {
                mLeaveRoomLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                showToast(e.getMessage());
                mLeaveRoomLiveData.setValue(null);
            }
        });
    }

    /**
     * Failure publishes nothing, so observers keep whatever gift list they had before and only see
     * a toast.
     */
    public void getGiftList() {
        RequestManager.getGiftList(new RequestManager.RequestManagerCallback<GiftDataWrapBean>() {
            @Override
            public void onSuccess(GiftDataWrapBean bean) {
                mGiftLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Publishes true on success and false on failure. The server's string reply is discarded.
     */
    public void changeOnlineState(int state) {
        RequestManager.changeOnlineState(state, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                mChangeOnlineState.setValue(true);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mChangeOnlineState.setValue(false);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * On success the list is stored as JSON in MMKV before it is published. Other code can then
     * read the last list without a network call. Failure leaves both the stored copy and the
     * LiveData unchanged.
     */
    public void getReportTypeList() {
        RequestManager.getReportTypeList(new RequestManager.RequestManagerCallback<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> bean) {
                dismissLoading();
                // The key "report_type_list" must match whatever code reads this cached list back.
                MMKVManager.getInstance().putString("report_type_list", new Gson().toJson(bean));
                mReportReasonLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * The server's reply is ignored. Observers receive the app's localized success string, and
     * only on success, so an empty LiveData after a failure means no value was set.
     */
    public void sumbmitReport(String id, String typeId) {
        RequestManager.submitReport(id, typeId, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                dismissLoading();
                mSubmitReportLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Same pattern as report submission: a localized success string on success, and only a toast
     * on failure.
     */
    public void submitBlack(String id, String typeId, String remarks) {
        RequestManager.submitBlack(id, typeId, remarks, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                dismissLoading();
                mSubmitBlackLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Passes `state` and `type` through unchanged and publishes the server's boolean. Failure
     * forces false, which looks the same as a false reply except for the toast.
     */
    public void collectionAnchor(String id, String state, String type) {
        RequestManager.collectionAnchor(id, state, type, new RequestManager.RequestManagerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                dismissLoading();
                mCollectionAnchorLiveData.setValue(bool);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mCollectionAnchorLiveData.setValue(false);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Publishes null on failure, in addition to the toast, so observers can stop waiting.
     */
    public void getCommonData() {
        RequestManager.getCommonData(new RequestManager.RequestManagerCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean bean) {
                dismissLoading();
                mCommonDataLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mCommonDataLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * On success, `bothCost` is first copied into the static `Constants.MINIMUM_CHARGE_STRING`,
     * where code without an observer can read it, and then published. Failure publishes null,
     * shows no toast and keeps the previous static value.
     */
    public void getTipData() {
        RequestManager.getTipData(new RequestManager.RequestManagerCallback<MinimumChargeBean>() {
            @Override
            public void onSuccess(MinimumChargeBean bean) {
                Constants.MINIMUM_CHARGE_STRING = bean.bothCost;
                mMinimumChargeLiveData.setValue(bean.bothCost);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mMinimumChargeLiveData.setValue(null);
            }
        });
    }

    /**
     * Chat gifts use chat type 0 with an empty session id.
     */
    public void sendGiftChat(GiftDataBean bean, String toUserMark) {
        sendGift(bean, toUserMark, "", 0);
    }

    /**
     * Short-video gifts use chat type 2. The numeric call id is sent as text, for example 42
     * becomes "42".
     */
    public void sendGiftShortVideo(GiftDataBean bean, String toUserMark, long callTrtcId) {
        sendGift(bean, toUserMark, callTrtcId + "", 2);
    }

    /**
     * Video-call gifts use chat type 1 with the call's session id.
     */
    public void sendGiftVideoCall(GiftDataBean bean, String toUserMark, String sessionId) {
        sendGift(bean, toUserMark, sessionId, 1);
    }

    /**
     * Sends the gift's id as a string with a fixed "1" as the second argument. On success the sent
     * gift bean and the server response are wrapped together in a `SendGiftBean`, so the observer
     * knows which gift the response belongs to. Failure publishes nothing.
     */
    public void sendGift(GiftDataBean bean, String toUserMark, String sessionId, int chatType) {
        RequestManager.sendGift(bean.id + "", "1", toUserMark, sessionId, chatType, new RequestManager.RequestManagerCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dismissLoading();
                SendGiftBean data = new SendGiftBean();
                data.giftData = bean;
                data.response = response;
                mSendGiftLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });

    }

    /**
     * Publishes null on failure, along with the toast, so an update check can still continue.
     */
    public void getAppVersionData() {
        // 获取app版本信息
        RequestManager.getAppVersionData(new RequestManager.RequestManagerCallback<AppVersionData>() {
            @Override
            public void onSuccess(AppVersionData data) {
                dismissLoading();
                mAppVersionLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mAppVersionLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Failure leaves the previous store data in place and only shows a toast.
     */
    public void getChargePageInfoV3() {
        RequestManager.getChargePageInfoV3(new RequestManager.RequestManagerCallback<CoinsStoreBean>() {
            @Override
            public void onSuccess(CoinsStoreBean bean) {
                dismissLoading();
                mRechargeLiveDataV3.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Defaults the order source to "0" and delegates to the five-argument overload.
     */
    public void googlePaySign(String productId, String nonceStr, String timestamp, String orderNo) {
        googlePaySign(productId, nonceStr, timestamp, orderNo, "0");
    }

    /**
     * Publishes the sign string returned by the server. All four order fields and the source are
     * passed through unchanged.
     */
    public void googlePaySign(String productId, String nonceStr, String timestamp, String orderNo, String orderSource) {
        RequestManager.googlePaySign(productId, nonceStr, timestamp, orderNo, orderSource, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String sign) {
                dismissLoading();
                mGooglePayLiveData.setValue(sign);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Publishes the `PayerMaxToken` for the given product and order. Failure publishes nothing.
     */
    public void getPayerMaxPay(String productId, String orderNo) {
        RequestManager.getPayerMaxPay(productId, orderNo, new RequestManager.RequestManagerCallback<PayerMaxToken>() {
            @Override
            public void onSuccess(PayerMaxToken token) {
                dismissLoading();
                mPayerTokenLiveData.setValue(token);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Publishes the server's message string. Failure only clears loading and shows a toast.
     */
    public void sendWinkSysMessage() {
        RequestManager.sendWinkSysMessage(new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String message) {
                dismissLoading();
                mSendWinkSysMsgLiveData.setValue(message);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Leaves the loading flag alone on success. On failure it clears loading, shows a toast and
     * publishes null.
     */
    public void getMJUserV2() {
        RequestManager.getMJUserV2(new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean bean) {
                mMJUserLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mMJUserLiveData.setValue(null);
            }
        });
    }

    /**
     * Plain greeting, sent with source 0.
     */
    public void sayHi(String userMark) {
        sayHi(userMark, 0);
    }

    /**
     * Greeting from the swipe-card screen, sent with source 1.
     */
    public void swipeCardSayHi(String userMark) {
        sayHi(userMark, 1);
    }

    /**
     * The response is published before its status is checked, so observers also receive
     * unsuccessful responses. Failure publishes null with a toast and never touches the loading
     * flag.
     */
    public void sayHi(String toUserId, int source) {
        RequestManager.sayHi(toUserId, source, new RequestManager.RequestManagerCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                mSayHiLiveData.setValue(data);
                // Local state changes only when the server reports success. The daily-gift counter
                // is then updated and `toUserId` is recorded as already greeted.
                if (data.isSuccess()) {
                    DailyGiftManager.sayHi();
                    UserManager.putSayHi(toUserId);
                }
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mSayHiLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }


    /**
     * Failure publishes null with no toast and no loading change, so a failure shows up only as
     * the null value.
     */
    public void getDailyRightsInfo() {
        RequestManager.getDailyRightsInfo(new RequestManager.RequestManagerCallback<DailyGiftBean>() {
            @Override
            public void onSuccess(DailyGiftBean dailyGiftBean) {
                mDailyGiftLiveData.setValue(dailyGiftBean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mDailyGiftLiveData.setValue(null);
            }
        });
    }

    /**
     * `mainTab` is passed straight to the server. Failure shows a toast and publishes null.
     */
    public void getBannerList(int mainTab) {
        RequestManager.getBannerList(mainTab, new RequestManager.RequestManagerCallback<List<BannerActivitiesBean>>() {
            @Override
            public void onSuccess(List<BannerActivitiesBean> list) {
                mBannerActivitiesLiveData.setValue(list);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                showToast(e.getMessage());
                mBannerActivitiesLiveData.setValue(null);
            }
        });
    }

    /**
     * Clears the loading flag on both paths. Observers get the server's boolean, or false on
     * failure.
     */
    public void checkBothCost(String type) {
        RequestManager.checkBothCost(type, new RequestManager.RequestManagerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isBothCost) {
                dismissLoading();
                mBothCostLiveData.setValue(isBothCost);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mBothCostLiveData.setValue(false);
                showToast(e.getMessage());
            }
        });
    }

    public MutableLiveData<UserDetailsBean> getFakeGirlLiveData() {
        return mFakeGirlLiveData;
    }

    public MutableLiveData<Boolean> getSendMsgToRecommendLiveData() {
        return mSendMsgToRecommendLiveData;
    }

    /**
     * Failure quietly publishes null, with no toast and no loading change.
     */
    public void getFakeGirl() {
        RequestManager.getFakeGirl(new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean bean) {
                mFakeGirlLiveData.setValue(bean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mFakeGirlLiveData.setValue(null);
            }
        });
    }

    public void openIndex(){
        RequestManager.openIndex(new RequestManager.RequestManagerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {

            }

            @Override
            public void onFailure(HttpManagerException e) {

            }
        });
    }
    public void sendMsgToRecommendAnchor(List<String> userList){
        RequestManager.sendMsgToRecommendAnchor(userList, new RequestManager.RequestManagerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {

            }

            @Override
            public void onFailure(HttpManagerException e) {

            }
        });
    }
}
