/*
 * Static client layer that turns UI calls into server requests and reports the results through
 * RequestManagerCallback. Each request method fills a parameter map and wraps it with the current
 * headers in a BaseRequestData. It then calls the matching ApiService method and hands the
 * Observable, with an anonymous BaseObserver, to getDataFromServer, which runs it on the io
 * scheduler and delivers on the main thread, or fails at once when offline. Most observers unwrap
 * getData() when isSuccess() holds and send other codes through handleError, which also opens the
 * expired-login page on 401. translate alone bypasses ApiService and targets a separate
 * translation endpoint.
 */
package com.ixvitix.lovechat.net;

import android.text.TextUtils;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.AppVersionData;
import com.ixvitix.lovechat.bean.BannerActivitiesBean;
import com.ixvitix.lovechat.bean.BlockListBean;
import com.ixvitix.lovechat.bean.CallEndBean;
import com.ixvitix.lovechat.bean.CallHistoryBean;
import com.ixvitix.lovechat.bean.CityBean;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.CommentCountBean;
import com.ixvitix.lovechat.bean.CommonDataBean;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.GiftDataWrapBean;
import com.ixvitix.lovechat.bean.MinimumChargeBean;
import com.ixvitix.lovechat.bean.MomentCommentBean;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.bean.PayerMaxToken;
import com.ixvitix.lovechat.bean.RankingBean;
import com.ixvitix.lovechat.bean.ReportReasonBean;
import com.ixvitix.lovechat.bean.TaskWrapBean;
import com.ixvitix.lovechat.bean.UploadFileBean;
import com.ixvitix.lovechat.bean.User;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.bean.WalletRecordBean;
import com.ixvitix.lovechat.bean.WithdrawRecordBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.net.request.BaseRequestData;
import com.ixvitix.lovechat.net.response.TranslateResponse;
import com.ixvitix.lovechat.ui.activity.FirstPageActivity;
import com.ixvitix.lovechat.utils.HeaderUtil;
import com.ixvitix.lovechat.utils.NetWorkUtils;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_network.manager.HttpManager;
import com.yeahlead.lib_network.observer.BaseObserver;
import com.yeahlead.lib_network.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestManager {
    /**
     * Cached service proxy, null until the first getApiService call; every request method here
     * except translate goes through it.
     */
    private static ApiService sApiService = null;

    /**
     * 获取网络请求接口.
     */
    public static ApiService getApiService() {
        // Lazy creation on first use; later calls return the same object, so all requests share
        // one service instance for the life of the process.
        if (sApiService == null) {
            sApiService = HttpManager.getInstance().getService(ApiService.class);
        }
        return sApiService;
    }

    private String getToken() {
        return MMKVManager.getInstance().getString("token");
    }


    /**
     * Pairs a parameter map with the headers HeaderUtil returns at this moment, so each request
     * carries the headers as they are when it is built. params may be null, as checkDevice,
     * getCommonData, getTipData and getMJUserV2 pass, giving a request that holds headers only.
     */
    private static BaseRequestData<Map<String, String>> generateRequestData(Map<String, String> params) {
        return new BaseRequestData<Map<String, String>>(params, HeaderUtil.getHeaders());
    }

    /**
     * Single dispatch point for ApiService calls. The connectivity check happens only once, at
     * call time. When offline, observer.onFailure runs synchronously on the caller's thread and
     * the Observable is never subscribed, so no request is made. Otherwise the work is subscribed
     * on the io scheduler and results are observed on the main thread, so callbacks reached from
     * the observers can touch views directly.
     */
    private static <T, C extends BaseObserver> void getDataFromServer(Observable<T> observable, C observer) {
        if (!NetWorkUtils.isNetworkEnable(App.getApp())) {
            // Code -1 marks the offline case; isNetworkError is passed as false here, and none of
            // the observers in this class read that flag.
            observer.onFailure(new HttpManagerException(-1, "The network connection is not available", null), false);
        } else {
            // observeOn must follow subscribeOn in this chain so that only the delivery, not the
            // network call, is moved to the main thread.
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        }
    }

    /**
     * Shared failure path. The callback, when non-null, is told first, and only then is a 401
     * checked, so the caller sees the error before the expired-session page is started from the
     * application context. Passing null, as updateUserInfo and postMoment do, runs just the 401
     * check. Example: a body with code 401 becomes an HttpManagerException(401, msg), the callback
     * gets onFailure, then startFristPageActivityExpired runs.
     */
    public static void handleError(HttpManagerException e, RequestManagerCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
        if (e.getCode() == 401) {
            FirstPageActivity.startFristPageActivityExpired(App.getApp());
        }
    }

    /**
     * Returns a fresh mutable map on every call, so parameters from one request can never appear
     * in another.
     */
    private static Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * 上传文件
     *
     * @param file
     * @param callback
     */
    public static void uploadSingleFile(File file, final RequestManagerCallback<UploadFileBean> callback) {
        // The path must contain a '.', otherwise lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException before any request is made. The suffix keeps its dot:
        // "/x/pic.jpg" gives ".jpg", and the uploaded part is named
        // "<currentTimeMillis>_LoveChat.jpg" under form field "file".
        String path = file.getPath();
        String suffix = path.substring(path.lastIndexOf("."));
        MediaType mediaType = MediaType.Companion.parse("file");
        RequestBody fileRequestBody = RequestBody.Companion.create(file, mediaType);
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "_LoveChat" + suffix, fileRequestBody);
        // Body-level error codes go through handleError and so can trigger the 401 redirect;
        // transport failures below reach the callback directly and skip that check.
        getDataFromServer(getApiService().uploadSingleFile(bodyPart), new BaseObserver<UploadFileBean>() {
            @Override
            public void onSuccess(BaseResponse<UploadFileBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 多文件上传
     *
     * @param files
     * @param callback
     */
    public static void uploadMultiFile(List<File> files, final RequestManagerCallback<List<UploadFileBean>> callback) {
        // One multipart part is built per file, in list order, all under the same form field
        // "file"; each file path has the same '.' requirement as in uploadSingleFile. The list is
        // presized to the file count.
        List<MultipartBody.Part> list = new ArrayList<>(files.size());
        for (File file : files) {
            String path = file.getPath();
            String suffix = path.substring(path.lastIndexOf("."));
            MediaType mediaType = MediaType.Companion.parse("image/*");
            RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
            MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "_LoveChat" + suffix, requestBody);
            list.add(partBody);
        }
        // Non-success bodies go through handleError, transport failures straight to the callback,
        // the same split as the single-file upload.
        getDataFromServer(getApiService().uploadMultiFile(list), new BaseObserver<List<UploadFileBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UploadFileBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 发送手机号验证码
     *
     * @param phoneNumber
     * @param callback
     */
    public static void sendPhoneCode(String phoneNumber, final RequestManagerCallback<String> callback) {
        // A raw BaseObserver is used because the body data is ignored: success always delivers the
        // literal "success". Non-success codes go to the callback directly, so a 401 here does not
        // start the expired-session page.
        Map<String, String> params = getParams();
        params.put("phone", phoneNumber);
        getDataFromServer(getApiService().sendPhoneCode(generateRequestData(params)), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    callback.onSuccess("success");
                } else {
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }


    public static void verifyPhoneCode(String phoneNumber, String code, final RequestManagerCallback<String> callback) {
        // Both phone and code are always sent, even when null or empty.
        Map<String, String> params = getParams();
        params.put("phone", phoneNumber);
        params.put("verificationCode", code);
        getDataFromServer(getApiService().verifyPhoneCode(generateRequestData(params)), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    // Success delivers the localized app_success string rather than anything from
                    // the body; error codes, including 401, go straight to the callback without
                    // handleError.
                    callback.onSuccess(App.getApp().getString(R.string.app_success));
                } else {
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    public static void loginWithPhoneNumber(String avatar, int gender, String phone, String phoneVerifyCode, int loginType, final RequestManagerCallback<User> callback) {
        // avatar is sent only when non-empty and gender only when it is not -1; phone,
        // phoneVerifyCode and loginType are always sent. createType comes from App.getAfStatus()
        // and sourceType only when App.getMediaSource() is non-empty. Example: avatar "" and
        // gender 1 yield a map with gender "1" and no avatar key.
        Map<String, String> params = getParams();
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (gender != -1) {
            params.put("gender", "" + gender);
        }
        params.put("phone", phone);
        params.put("phoneVerifyCode", phoneVerifyCode);
        params.put("loginType", "" + loginType);
        params.put("createType", "" + App.getAfStatus());
        if (!TextUtils.isEmpty(App.getMediaSource())) {
            params.put("sourceType", App.getMediaSource());
        }
        // Posts to the same visitorLogin endpoint as thirdLogin; the two differ only in the keys
        // they put in the map.
        getDataFromServer(getApiService().visitorLogin(generateRequestData(params)), new BaseObserver<User>() {
            @Override
            public void onSuccess(BaseResponse<User> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                // Transport failures, 401 included, reach the callback directly without the
                // redirect in handleError.
                callback.onFailure(e);
            }
        });
    }

    public static void thirdLogin(int loginType, String identityToken, String thirdAccount, final RequestManagerCallback<User> callback) {
        // loginType, identityToken and thirdAccount are always put, even when null, alongside the
        // same createType and optional sourceType rules as the phone login.
        Map<String, String> params = getParams();
        params.put("loginType", "" + loginType);
        params.put("identityToken", identityToken);
        params.put("thirdAccount", thirdAccount);
        params.put("createType", "" + App.getAfStatus());
        if (!TextUtils.isEmpty(App.getMediaSource())) {
            params.put("sourceType", App.getMediaSource());
        }
        getDataFromServer(getApiService().visitorLogin(generateRequestData(params)), new BaseObserver<User>() {
            @Override
            public void onSuccess(BaseResponse<User> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    public static void updateUserInfo(String age, String audioIntro, int audioIntroSec, String avatar, String bornTime, String height, int emotional, int relationship, int gender, String intro,
                                      String invitationCode, String name, String phone, String phoneVerifyCode, List<String> photos, String profession, String nation, String city, String latitude, String longitude, final RequestManagerCallback<String> callback) {
        // Delegates with stayTime "", which the full overload's empty check drops, so the request
        // is the same as one that never had a stayTime.
        updateUserInfo(age, audioIntro, audioIntroSec, avatar, bornTime, height, emotional, relationship, gender, intro, invitationCode, name, phone, phoneVerifyCode, photos, profession, nation, city, latitude, longitude, "", callback);
    }

    /**
     * 数据更新.
     *
     * @param age
     * @param audioIntro
     * @param audioIntroSec
     * @param avatar
     * @param bornTime
     * @param height
     * @param emotional
     * @param relationship
     * @param gender
     * @param intro
     * @param invitationCode
     * @param name
     * @param phone
     * @param phoneVerifyCode
     * @param photos
     * @param profession
     * @param nation
     * @param city
     * @param callback
     */
    public static void updateUserInfo(String age, String audioIntro, int audioIntroSec, String avatar, String bornTime, String height, int emotional, int relationship, int gender, String intro,
                                      String invitationCode, String name, String phone, String phoneVerifyCode, List<String> photos, String profession, String nation, String city, String latitude, String longitude, String stayTime, final RequestManagerCallback<String> callback) {
        // An Object map is used so photos can go as a list and the int fields as numbers, unlike
        // the String maps elsewhere that send ints as text. Strings are skipped when null or
        // empty, ints when they equal -1. Example: audioIntroSec 0 is sent as 0, audioIntroSec -1
        // is left out.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(age)) {
            params.put("age", age);
        }
        if (!TextUtils.isEmpty(audioIntro)) {
            params.put("audioIntro", audioIntro);
        }
        if (audioIntroSec != -1) {
            params.put("audioIntroSec", audioIntroSec);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(bornTime)) {
            params.put("bornTime", bornTime);
        }
        if (!TextUtils.isEmpty(height)) {
            params.put("height", height);
        }
        if (emotional != -1) {
            params.put("emotional", emotional);
        }
        if (relationship != -1) {
            params.put("relationship", relationship);
        }
        if (gender != -1) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(intro)) {
            params.put("intro", intro);
        }
        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(phoneVerifyCode)) {
            params.put("phoneVerifyCode", phoneVerifyCode);
        }
        // photos is sent only when the list is non-null and non-empty; an empty list adds no key
        // at all.
        if (photos != null && photos.size() > 0) {
            params.put("photos", photos);
        }
        if (!TextUtils.isEmpty(profession)) {
            params.put("profession", profession);
        }
        if (!TextUtils.isEmpty(nation)) {
            params.put("nation", nation);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(stayTime)) {
            params.put("stayTime", stayTime);
        }
        // Built by hand rather than with generateRequestData, because that helper accepts only
        // Map<String, String>.
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(params, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().updateUserInfo(requestData), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                // The callback is told once here, then handleError runs with null so a
                // transport-level 401 still opens the expired-session page without a second
                // onFailure.
                callback.onFailure(e);
                handleError(e, null);
            }
        });
    }

    /**
     * 获取用户列表
     *
     * @param type
     * @param page
     * @param rows
     */
    public static void getUserList(int type, int matchType, int page, int rows, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // type, page and rows are always sent; matchType only when it is not -1. Unlike the login
        // calls, transport failures here also go through handleError, so 401 triggers the redirect
        // on either path.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        if (matchType != -1) {
            params.put("matchType", "" + matchType);
        }
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getUserList(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getUserListForAnchor(int type, int page, int rows, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Same paging parameters as getUserList but without matchType, posted to the anchor list
        // endpoint; both failure paths use handleError.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getUserListForAnchor(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getRecommendAnchorList(int type, int page, int rows, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Same parameter set and failure handling as getUserListForAnchor, sent to the
        // recommended-anchor endpoint.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getRecommendAnchorList(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getMomentList(String latitude, String longitude, String otherUserId, int type, int page, int rows, final RequestManagerCallback<List<MomentInfoBean>> callback) {
        // latitude, longitude and otherUserId are each sent only when non-empty; type, page and
        // rows always. The "" + prefix on the coordinates leaves the non-empty strings unchanged.
        Map<String, String> params = getParams();
        if (!TextUtils.isEmpty(latitude)) {
            params.put("latitude", "" + latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", "" + longitude);
        }
        if (!TextUtils.isEmpty(otherUserId)) {
            params.put("otherUserId", otherUserId);
        }
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getMomentList(generateRequestData(params)), new BaseObserver<List<MomentInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<MomentInfoBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getCommentCount(final RequestManagerCallback<CommentCountBean> callback) {
        // Sends an empty parameter map, so the body holds only headers; the counts come back in a
        // CommentCountBean.
        Map<String, String> params = getParams();
        getDataFromServer(getApiService().getCommentCount(generateRequestData(params)), new BaseObserver<CommentCountBean>() {
            @Override
            public void onSuccess(BaseResponse<CommentCountBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 给动态评论
     *
     * @param callback
     */
    public static void addCommentMoment(String momentId, String comment, final RequestManagerCallback<Boolean> callback) {
        // comment and momentId are always put, even when null or empty; success passes on the
        // Boolean from the body, which may itself be null.
        Map<String, String> params = getParams();
        params.put("comment", comment);
        params.put("momentId", momentId);
        getDataFromServer(getApiService().addCommentMoment(generateRequestData(params)), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getMomentCommentList(String momentId, int page, int rows, final RequestManagerCallback<List<MomentCommentBean>> callback) {
        // Pages through a moment's comments; momentId is always sent alongside page and rows.
        Map<String, String> params = getParams();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        params.put("momentId", momentId);
        getDataFromServer(getApiService().getMomentCommentList(generateRequestData(params)), new BaseObserver<List<MomentCommentBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<MomentCommentBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void sendMsgToRecommendAnchor(List<String> anchorIds, final RequestManagerCallback<Boolean> callback) {
        // anchorIds is put into an Object map as given, so it goes out as a list; it is not
        // checked for null or emptiness.
        Map<String, Object> params = new HashMap<>();
        params.put("anchorIds", anchorIds);
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(params, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().sendMsgToRecommendAnchor(requestData), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void likeMoment(String momentId, String type, final RequestManagerCallback<String> callback) {
        // type is a caller-supplied string sent verbatim, unlike likeVideo where the type is an
        // int.
        Map<String, String> params = getParams();
        params.put("momentId", momentId);
        params.put("type", type);
        getDataFromServer(getApiService().likeMoment(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void postMoment(String content, String audio, int audioTime, String nation, String city, String latitude, String longitude, List<String> imageArr, final RequestManagerCallback<String> callback) {
        // Optional strings are skipped when empty and audioTime when it is -1, but imageArr is
        // always put, so the key is present even when the caller passes null.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(audio)) {
            params.put("audio", audio);
        }
        if (audioTime != -1) {
            params.put("audioTime", audioTime);
        }
        if (!TextUtils.isEmpty(nation)) {
            params.put("nation", nation);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        params.put("imageArr", imageArr);
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(params, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().postMoment(requestData), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                // Same two-step failure handling as updateUserInfo: the callback once, then
                // handleError with null for the 401 check only.
                callback.onFailure(e);
                handleError(e, null);
            }
        });
    }

    public static void deleteMoment(String momentId, final RequestManagerCallback<String> callback) {
        // Only the momentId is sent; success forwards the body's string data.
        Map<String, String> params = getParams();
        params.put("momentId", momentId);
        getDataFromServer(getApiService().deleteMoment(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getMomentNotificationList(int page, int rows, final RequestManagerCallback<List<MomentInfoBean>> callback) {
        // Pages through moment notifications, returned as MomentInfoBean items like the moment
        // list.
        Map<String, String> params = getParams();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getMomentNotificationList(generateRequestData(params)), new BaseObserver<List<MomentInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<MomentInfoBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 给用户打招呼
     *
     * @param receiveUserId
     * @param operateType
     * @param callback
     */
    public static void sayHi(String receiveUserId, int operateType, final RequestManagerCallback<BaseResponse<String>> callback) {
        // The whole BaseResponse is handed to the callback whether or not isSuccess() holds, so
        // the caller must read the code itself; a 401 in the body does not reach handleError here,
        // only transport failures do.
        Map<String, String> params = getParams();
        params.put("receiveUserId", receiveUserId);
        params.put("operateType", "" + operateType);
        getDataFromServer(getApiService().sayHi(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 互动用户列表查询
     *
     * @param type
     * @param page
     * @param rows
     * @param callback
     */
    public static void getContactUserList(int type, int page, int rows, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Pages through interacted users by type; all three ints are always sent.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getContactUserList(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void searchUserInfo(String searchContent, String ageMin, String ageMax, String certification, String gender, String location, String heightMin, int emotional, int relationship,
                                      int page, int row, final RequestManagerCallback<BaseResponse<List<UserDetailsBean>>> callback) {
        // Each string filter is sent only when non-empty and emotional and relationship only when
        // not -1. The page size goes under key "row" here, not the "rows" key used by the other
        // paged calls. Example: searchContent "", ageMin "18", emotional -1 sends only ageMin,
        // page and row.
        Map<String, String> params = getParams();
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }
        if (!TextUtils.isEmpty(ageMin)) {
            params.put("ageMin", ageMin);
        }
        if (!TextUtils.isEmpty(ageMax)) {
            params.put("ageMax", ageMax);
        }
        if (!TextUtils.isEmpty(certification)) {
            params.put("certification", certification);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(location)) {
            params.put("location", location);
        }
        if (!TextUtils.isEmpty(heightMin)) {
            params.put("heightMin", heightMin);
        }
        if (emotional != -1) {
            params.put("emotional", "" + emotional);
        }
        if (relationship != -1) {
            params.put("relationship", "" + relationship);
        }
        params.put("page", "" + page);
        params.put("row", "" + row);
        getDataFromServer(getApiService().searchUserInfo(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                // Like sayHi, the raw response is passed on regardless of its code, so callers see
                // error codes and messages themselves.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 发起匹配
     *
     * @param type
     * @param callback
     */
    public static void doMatch(int type, final RequestManagerCallback<BaseResponse<UserDetailsBean>> callback) {
        // The raw response is returned so the caller can inspect both the code and the matched
        // UserDetailsBean.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        getDataFromServer(getApiService().doMatch(generateRequestData(params)), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void doVideoMatch(int type, final RequestManagerCallback<BaseResponse<UserDetailsBean>> callback) {
        // Same shape as doMatch but posted to the video match endpoint.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        getDataFromServer(getApiService().doVideoMatch(generateRequestData(params)), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取任务列表
     *
     * @param callback
     */
    public static void getTaskInfo(final RequestManagerCallback<TaskWrapBean> callback) {
        // Empty parameter map; the task list comes back wrapped in a TaskWrapBean.
        Map<String, String> params = getParams();
        getDataFromServer(getApiService().getTaskInfo(generateRequestData(params)), new BaseObserver<TaskWrapBean>() {
            @Override
            public void onSuccess(BaseResponse<TaskWrapBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 领取任务奖励
     *
     * @param taskId
     * @param callback
     */
    public static void receiveTaskAward(String taskId, final RequestManagerCallback<String> callback) {
        // taskId is always put; success forwards the body's string data.
        Map<String, String> params = getParams();
        params.put("taskId", taskId);
        getDataFromServer(getApiService().receiveTaskAward(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 查询每日礼物
     *
     * @param callback
     */
    public static void getDailyRightsInfo(final RequestManagerCallback<DailyGiftBean> callback) {
        // Empty parameter map; result delivered as a DailyGiftBean.
        Map<String, String> params = getParams();
        getDataFromServer(getApiService().getDailyRightsInfo(generateRequestData(params)), new BaseObserver<DailyGiftBean>() {
            @Override
            public void onSuccess(BaseResponse<DailyGiftBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getVideoSignature(final RequestManagerCallback<String> callback) {
        // Empty parameter map; success forwards the signature string from the body.
        Map<String, String> params = getParams();
        getDataFromServer(getApiService().getVideoSignature(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void uploadVideo(String coverImage, String fileId, String videoUrl, String videoContent, final RequestManagerCallback<String> callback) {
        // All four values are always put, even when null or empty.
        Map<String, String> params = getParams();
        params.put("coverImage", coverImage);
        params.put("fileId", fileId);
        params.put("videoUrl", videoUrl);
        params.put("videoContent", videoContent);
        getDataFromServer(getApiService().uploadVideo(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getVideoList(int page, int rows, int queryType, String toUserId, final RequestManagerCallback<List<VideoBean>> callback) {
        // page, rows and queryType are always sent; toUserId only when non-empty.
        Map<String, String> params = getParams();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        params.put("queryType", "" + queryType);
        if (!TextUtils.isEmpty(toUserId)) {
            params.put("toUserId", toUserId);
        }
        getDataFromServer(getApiService().getVideoList(generateRequestData(params)), new BaseObserver<List<VideoBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<VideoBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void likeVideo(int type, String videoId, final RequestManagerCallback<String> callback) {
        // type is sent as text via "" + type, next to the videoId.
        Map<String, String> params = getParams();
        params.put("type", "" + type);
        params.put("videoId", videoId);
        getDataFromServer(getApiService().likeVideo(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void deleteVideo(String videoId, final RequestManagerCallback<String> callback) {
        // Only the videoId is sent.
        Map<String, String> params = getParams();
        params.put("videoId", videoId);
        getDataFromServer(getApiService().deleteVideo(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getCntyList(String cnty, final RequestManagerCallback<List<String>> callback) {
        // With cnty empty the map is empty and the request carries headers only.
        Map<String, String> params = getParams();
        if (!TextUtils.isEmpty(cnty)) {
            params.put("cnty", cnty);
        }
        getDataFromServer(getApiService().getCntyList(generateRequestData(params)), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(BaseResponse<List<String>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getCityList(String cnty, int page, int rows, final RequestManagerCallback<List<CityBean>> callback) {
        // page and rows always; cnty only when non-empty.
        Map<String, String> params = getParams();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        if (!TextUtils.isEmpty(cnty)) {
            params.put("cnty", cnty);
        }
        getDataFromServer(getApiService().getCityList(generateRequestData(params)), new BaseObserver<List<CityBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<CityBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getMessageList(final RequestManagerCallback<List<String>> callback) {
        // page and rows are fixed at "0" rather than taken from the caller, as in getBannerList,
        // getGiftList, getReportTypeList and getChargePageInfoV3.
        Map<String, String> params = getParams();
        params.put("page", "0");
        params.put("rows", "0");
        getDataFromServer(getApiService().getMessageList(generateRequestData(params)), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(BaseResponse<List<String>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void verifyRealPerson(String photo, final RequestManagerCallback<String> callback) {
        // photo is always put; success forwards the body's string data.
        Map<String, String> params = getParams();
        params.put("photo", photo);
        getDataFromServer(getApiService().verifyRealPerson(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getAvatarList(int gender, final RequestManagerCallback<List<String>> callback) {
        // Only gender comes from the caller; page is fixed at "1" and rows at "9".
        Map<String, String> params = getParams();
        params.put("gender", "" + gender);
        params.put("page", "1");
        params.put("rows", "9");
        getDataFromServer(getApiService().getAvatarList(generateRequestData(params)), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(BaseResponse<List<String>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getBannerList(int bannerType, final RequestManagerCallback<List<BannerActivitiesBean>> callback) {
        // bannerType is sent with the same fixed "0" page and rows as getMessageList.
        Map<String, String> params = getParams();
        params.put("bannerType", "" + bannerType);
        params.put("page", "0");
        params.put("rows", "0");
        getDataFromServer(getApiService().getBannerList(generateRequestData(params)), new BaseObserver<List<BannerActivitiesBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<BannerActivitiesBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void checkDevice(final RequestManagerCallback<String> callback) {
        // Sends a null parameter map, so the body holds headers only.
        getDataFromServer(getApiService().checkDevice(generateRequestData(null)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // Error codes go straight to the callback here, so a 401 in the body does not
                    // open the expired-session page; transport failures still go through
                    // handleError.
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getAnchorList(int queryType, int page, int rows, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // queryType, page and rows are always sent.
        Map<String, String> params = getParams();
        params.put("queryType", "" + queryType);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getAnchorList(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void leaveRoom(String roomName, int callHungUpType, final RequestManagerCallback<CallEndBean> callback) {
        // roomName and callHungUpType are always sent; the end-of-call result comes back as a
        // CallEndBean.
        Map<String, String> params = getParams();
        params.put("roomName", roomName);
        params.put("callHungUpType", "" + callHungUpType);
        getDataFromServer(getApiService().leaveRoom(generateRequestData(params)), new BaseObserver<CallEndBean>() {
            @Override
            public void onSuccess(BaseResponse<CallEndBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void startCallDuration(String roomName, String source, final RequestManagerCallback<String> callback) {
        // roomName and source are always put, even when null.
        Map<String, String> params = getParams();
        params.put("roomName", roomName);
        params.put("source", source);
        getDataFromServer(getApiService().startCallDuration(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getVideoCallRoomName(String receiveUserId, final RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // Direct call with callType 0; callSource 0 means the -1 matchType is never sent.
        getRoomName(0, 0, 0, -1, receiveUserId, callback);
    }

    public static void getVoiceCallRoomName(String receiveUserId, final RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // Same as getVideoCallRoomName except callType 1.
        getRoomName(0, 1, 0, -1, receiveUserId, callback);
    }

    public static void getVideoMatchRoomName(String receiveUserId, int createType, final RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // Delegates with matchType 0.
        getMatchRoomName(receiveUserId, createType, 0, callback);
    }

    public static void getVoiceMatchRoomName(String receiveUserId, int createType, final RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // Delegates with matchType 1.
        getMatchRoomName(receiveUserId, createType, 1, callback);
    }

    public static void getMatchRoomName(String receiveUserId, int createType, int matchType, final RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // callSource 1 with callType -1, so no callType key is sent and the given matchType is.
        getRoomName(1, -1, createType, matchType, receiveUserId, callback);
    }

    public static void getRoomName(int callSource, int callType, int createType, int matchType, String receiveUserId, final RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // callSource is always sent; callType and createType only when not -1; matchType only when
        // callSource is 1. Example: getVoiceMatchRoomName("u", 2) sends callSource "1", createType
        // "2", matchType "1", receiveUserId "u" and no callType, while getVideoCallRoomName("u")
        // sends callSource "0", callType "0", createType "0", receiveUserId "u".
        Map<String, String> params = getParams();
        params.put("callSource", "" + callSource);
        if (callType != -1) {
            params.put("callType", "" + callType);
        }
        if (createType != -1) {
            params.put("createType", "" + createType);
        }
        if (callSource == 1) {
            params.put("matchType", "" + matchType);
        }
        params.put("receiveUserId", receiveUserId);
        getDataFromServer(getApiService().getRoomName(generateRequestData(params)), new BaseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> response) {
                // The raw response, with its map of string data, is passed on whatever its code,
                // so callers must check success themselves.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void continueCall(String roomName, final RequestManagerCallback<BaseResponse<String>> callback) {
        // Only roomName is sent; the raw response is returned so the caller sees the code as well
        // as the data.
        Map<String, String> params = getParams();
        params.put("roomName", roomName);
        getDataFromServer(getApiService().continueCall(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void callHistroyList(int callSource, int callType, int matchType, int page, int rows, final RequestManagerCallback<List<CallHistoryBean>> callback) {
        // All five ints are always sent, with no -1 filtering as in getRoomName; the map is built
        // directly, which is the same as calling getParams.
        Map<String, String> params = new HashMap<>();
        params.put("callSource", "" + callSource);
        params.put("callType", "" + callType);
        params.put("matchType", "" + matchType);
        params.put("page", "" + page);
        params.put("rows", "" + rows);

        getDataFromServer(getApiService().callList(generateRequestData(params)), new BaseObserver<List<CallHistoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<CallHistoryBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getUserInfo(String imUserMark, String otherUserId, int queryType, List<Integer> queryLocation, final RequestManagerCallback<UserDetailsBean> callback) {
        // An Object map lets queryLocation go as a list of integers; it and the two ids are sent
        // only when present, while queryType always goes as text.
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(imUserMark)) {
            params.put("imUserMark", imUserMark);
        }
        if (!TextUtils.isEmpty(otherUserId)) {
            params.put("otherUserId", otherUserId);
        }
        if (queryLocation != null && queryLocation.size() > 0) {
            params.put("queryLocation", queryLocation);
        }
        params.put("queryType", "" + queryType);
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(params, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().getUserInfo(requestData), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void openIndex(final RequestManagerCallback<Boolean> callback) {
        // Empty parameter map; success forwards the Boolean from the body.
        HashMap<String, String> params = new HashMap<>();
        getDataFromServer(getApiService().openIndex(generateRequestData(params)), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取假姑娘.
     *
     * @param callback
     */
    public static void getFakeGirl(final RequestManagerCallback<UserDetailsBean> callback) {
        // Empty parameter map; returns a single UserDetailsBean.
        HashMap<String, String> params = new HashMap<>();
        getDataFromServer(getApiService().getFakeGirl(generateRequestData(params)), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void walletRecord(int page, int rows, final RequestManagerCallback<List<WalletRecordBean>> callback) {
        // Pages through wallet records with caller-supplied page and rows.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().walletRecord(generateRequestData(params)), new BaseObserver<List<WalletRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<WalletRecordBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getGiftList(final RequestManagerCallback<GiftDataWrapBean> callback) {
        // Fixed "0" page and rows, returning the gifts wrapped in a GiftDataWrapBean.
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("rows", "0");
        getDataFromServer(getApiService().getGiftList(generateRequestData(params)), new BaseObserver<GiftDataWrapBean>() {
            @Override
            public void onSuccess(BaseResponse<GiftDataWrapBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getCommonData(final RequestManagerCallback<CommonDataBean> callback) {
        // Null parameter map, so only headers are sent.
        getDataFromServer(getApiService().getCommonData(generateRequestData(null)), new BaseObserver<CommonDataBean>() {
            @Override
            public void onSuccess(BaseResponse<CommonDataBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getTipData(final RequestManagerCallback<MinimumChargeBean> callback) {
        // Null parameter map; result delivered as a MinimumChargeBean.
        getDataFromServer(getApiService().getTipData(generateRequestData(null)), new BaseObserver<MinimumChargeBean>() {
            @Override
            public void onSuccess(BaseResponse<MinimumChargeBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getAppVersionData(final RequestManagerCallback<AppVersionData> callback) {
        // The headers are copied into a new HashMap, so the request holds its own map rather than
        // the one HeaderUtil returned; params are null.
        Map<String, String> headers = HeaderUtil.getHeaders();
        HashMap<String, String> headerNew = new HashMap<>(headers);
        BaseRequestData<Map<String, String>> requestData = new BaseRequestData<>(null, headerNew);
        getDataFromServer(getApiService().getAppVersionData(requestData), new BaseObserver<AppVersionData>() {
            @Override
            public void onSuccess(BaseResponse<AppVersionData> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void changeOnlineState(int onlineState, final RequestManagerCallback<String> callback) {
        // onlineState is sent as text.
        Map<String, String> params = getParams();
        params.put("onlineState", "" + onlineState);
        getDataFromServer(getApiService().changeOnlineState(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    public static void getReportTypeList(final RequestManagerCallback<List<ReportReasonBean>> callback) {
        // Fixed "0" page and rows, like the other list lookups that take no paging from the
        // caller.
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("rows", "0");
        getDataFromServer(getApiService().getReportTypeList(generateRequestData(params)), new BaseObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<ReportReasonBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void submitReport(String reason, String linkUid, final RequestManagerCallback<String> callback) {
        // reason and linkUid are always put, even when null.
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);
        params.put("linkUid", linkUid);
        getDataFromServer(getApiService().submitReport(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 提交拉黑
     *
     * @param blackType
     * @param fromUserId
     * @param toUserId
     * @param callback
     */
    public static void submitBlack(String blackType, String fromUserId, String toUserId, final RequestManagerCallback<String> callback) {
        // All three values are always put; blackType is a caller-supplied string.
        Map<String, String> params = new HashMap<>();
        params.put("blackType", blackType);
        params.put("fromUserId", fromUserId);
        params.put("toUserId", toUserId);
        getDataFromServer(getApiService().submitBlack(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getBlackList(int page, int rows, final RequestManagerCallback<List<BlockListBean>> callback) {
        // Pages through blocked users as BlockListBean items.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getBlackList(generateRequestData(params)), new BaseObserver<List<BlockListBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<BlockListBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getUserCollectionList(int page, int rows, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Pages through collected users as UserDetailsBean items.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getUserCollectionList(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void collectionAnchor(String blackType, String fromUserId, String toUserId, final RequestManagerCallback<Boolean> callback) {
        // Sends the same three keys as submitBlack, blackType included, but to the collection
        // endpoint, and success delivers a Boolean instead of a String.
        Map<String, String> params = new HashMap<>();
        params.put("blackType", blackType);
        params.put("fromUserId", fromUserId);
        params.put("toUserId", toUserId);
        getDataFromServer(getApiService().collectionAnchor(generateRequestData(params)), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getRankingList(String userType, String dateType, int rows, int page, final RequestManagerCallback<RankingBean> callback) {
        // userType and dateType are strings sent verbatim; note rows is put before page, which has
        // no effect on a HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("userType", userType);
        params.put("dateType", dateType);
        params.put("rows", "" + rows);
        params.put("page", "" + page);
        getDataFromServer(getApiService().getRankingList(generateRequestData(params)), new BaseObserver<RankingBean>() {
            @Override
            public void onSuccess(BaseResponse<RankingBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void updateRankingState(int reqType, final RequestManagerCallback<String> callback) {
        // reqType is sent as text; success forwards the body's string data.
        Map<String, String> params = new HashMap<>();
        params.put("reqType", "" + reqType);
        getDataFromServer(getApiService().updateRankingState(generateRequestData(params)), new BaseObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void checkBothCost(String toUserId, final RequestManagerCallback<Boolean> callback) {
        // Only toUserId is sent; the Boolean from the body is passed on as is.
        Map<String, String> params = new HashMap<>();
        params.put("toUserId", toUserId);
        getDataFromServer(getApiService().checkBothCost(generateRequestData(params)), new BaseObserver<Boolean>() {

            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void sendGift(String giftId, String giftNum, String toUserId, String locationId, int sendLocation, final RequestManagerCallback<BaseResponse<String>> callback) {
        // giftId, giftNum, toUserId and sendLocation are always sent; locationId only when
        // non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("giftNum", giftNum);
        params.put("toUserId", toUserId);
        if (!TextUtils.isEmpty(locationId)) {
            params.put("locationId", "" + locationId);
        }
        params.put("sendLocation", "" + sendLocation);
        getDataFromServer(getApiService().sendGift(generateRequestData(params)), new BaseObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The raw response reaches the callback whatever its code, so gift failures
                // reported in the body must be read by the caller.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 评价
     *
     * @param callListId
     * @param tagId
     * @param type
     * @param callback
     */
    public static void review(String callListId, String tagId, int type, final RequestManagerCallback<String> callback) {
        // callListId and type are always sent; tagId only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("callListId", callListId);
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId);
        }
        params.put("type", "" + type);
        getDataFromServer(getApiService().review(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getBackUsers(int tagType, final RequestManagerCallback<List<UserDetailsBean>> callback) {
        // tagType is the only parameter, sent as text.
        Map<String, String> params = new HashMap<>();
        params.put("tagType", "" + tagType);
        getDataFromServer(getApiService().getBackUsers(generateRequestData(params)), new BaseObserver<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserDetailsBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取充值页面信息
     *
     * @param callback
     */
    public static void getChargePageInfoV3(final RequestManagerCallback<CoinsStoreBean> callback) {
        // Fixed "0" page and rows, like getGiftList.
        Map<String, String> params = getParams();
        params.put("page", "0");
        params.put("rows", "0");
        getDataFromServer(getApiService().getChargePageInfoV3(generateRequestData(params)), new BaseObserver<CoinsStoreBean>() {
            @Override
            public void onSuccess(BaseResponse<CoinsStoreBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // Error codes go straight to the callback, so a body-level 401 does not
                    // trigger the redirect here.
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void googlePaySign(String chargeId, String originalJson, String signature, String orderId, final RequestManagerCallback<String> callback) {
        // Delegates with isVip "0".
        googlePaySign(chargeId, originalJson, signature, orderId, "0", callback);
    }

    /**
     * @param chargeId
     * @param purchaseData
     * @param signature
     * @param orderId
     * @param isVip
     * @param callback
     */
    public static void googlePaySign(String chargeId, String purchaseData, String signature, String orderId, String isVip, final RequestManagerCallback<String> callback) {
        // signature is sent only when non-empty; a null or empty isVip becomes "0". The orderId
        // argument goes under key "token". Example: isVip "" and signature null send chargeId,
        // purchaseData, isVip "0" and token, with no signature key.
        Map<String, String> params = getParams();
        params.put("chargeId", chargeId);
        params.put("purchaseData", purchaseData);
        if (!TextUtils.isEmpty(signature)) {
            params.put("signature", signature);
        }
        if (!TextUtils.isEmpty(isVip)) {
            params.put("isVip", isVip);
        } else {
            params.put("isVip", "0");
        }
        params.put("token", orderId);
        getDataFromServer(getApiService().googlePaySign(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * @param chargeId
     * @param isVip    为空时按 "0" 提交
     * @param callback
     */
    public static void getPayerMaxPay(String chargeId, String isVip, final RequestManagerCallback<PayerMaxToken> callback) {
        // chargeId is always put, even when null.
        Map<String, String> params = getParams();
        params.put("chargeId", chargeId);
        if (!TextUtils.isEmpty(isVip)) {
            params.put("isVip", isVip);
        } else {
            params.put("isVip", "0");
        }
        getDataFromServer(getApiService().getPayerMaxPay(generateRequestData(params)), new BaseObserver<PayerMaxToken>() {
            @Override
            public void onSuccess(BaseResponse<PayerMaxToken> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    handleError(new HttpManagerException(response.getCode(), response.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 更新渠道tag
     *
     * @param createTypeFrom
     * @param createType
     * @param sourceType
     * @param callback
     */
    public static void updateCreateType(String createTypeFrom, String createType, String sourceType, final RequestManagerCallback<String> callback) {
        // createTypeFrom and createType are always put; sourceType only when non-empty.
        Map<String, String> params = getParams();
        params.put("createTypeFrom", createTypeFrom);
        params.put("createType", createType);
        if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        getDataFromServer(getApiService().updateCreateType(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // Body-level errors go to the callback without handleError.
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 发送 wink 系统消息
     *
     * @param callback
     */
    public static void sendWinkSysMessage(final RequestManagerCallback<String> callback) {
        // Empty parameter map; body-level errors go to the callback directly, transport errors
        // through handleError.
        Map<String, String> params = getParams();
        getDataFromServer(getApiService().sendWinkSysMessage(generateRequestData(params)), new BaseObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getMJUserV2(final RequestManagerCallback<UserDetailsBean> callback) {
        // Null parameter map, so only headers are sent; body-level errors skip handleError.
        getDataFromServer(getApiService().getMJUserV2(generateRequestData(null)), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void submitWithdraw(String coins, String account, int withdrawType, final RequestManagerCallback<String> callback) {
        // coins and account are strings sent verbatim; withdrawType is sent as text.
        Map<String, String> params = new HashMap<>();
        params.put("coins", coins);
        params.put("account", account);
        params.put("withdrawType", "" + withdrawType);
        getDataFromServer(getApiService().submitWithdraw(generateRequestData(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // Error codes, including 401, go straight to the callback here.
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void getWithdrawRecord(int page, int rows, final RequestManagerCallback<List<WithdrawRecordBean>> callback) {
        // Caller-supplied page and rows; body-level errors skip handleError.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        getDataFromServer(getApiService().getWithdrawRecord(generateRequestData(params)), new BaseObserver<List<WithdrawRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<WithdrawRecordBean>> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void updateContactType(int type, final RequestManagerCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // type is sent as text; body-level errors go to the callback directly.
        params.put("type", "" + type);
        getDataFromServer(getApiService().updateContactType(generateRequestData(params)), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(new HttpManagerException(response.getCode(), response.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    public static void translate(String content, String toLanguage, final RequestManagerCallback<TranslateResponse.TransResultBean> callback) {
        // Repeats the offline check itself because this request does not go through
        // getDataFromServer; the -1 failure is delivered synchronously on the caller's thread.
        if (!NetWorkUtils.isNetworkEnable(App.getApp())) {
            callback.onFailure(new HttpManagerException(-1, "The network connection is not available", null));
        } else {
            String APP_ID = "YOUR_BAIDU_APP_ID";
            String SALT = "1435660266";
            // sign = md5(appid + query + salt + secret key)
            String MD5Result = MD5Utils.getMD5String(APP_ID + content + SALT + "YOUR_BAIDU_SECRET_KEY");
            // A service bound to the translation base URL is requested from HttpManager on every
            // call, instead of using the cached ApiService.
            ApiTranslate translate = HttpManager.getInstance().getService(Constants.serverUrl(Api.URL_BAIDU_TRANSLATE), null, ApiTranslate.class);
            // Source language is "auto", so only the target language comes from the caller; the
            // request runs on io and reports on the main thread, like getDataFromServer.
            translate.translate(content, "auto", toLanguage, APP_ID, SALT, MD5Result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TranslateResponse>() {

                    @Override
                    public void onError(Throwable t) {
                        // Transport and parse errors become code -1 carrying the throwable's
                        // message and the throwable itself as cause.
                        callback.onFailure(new HttpManagerException(-1, t.getMessage(), t));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TranslateResponse translateResponse) {
                        // errorCode 0 means success and only the first entry of transResult is
                        // delivered; any other value is reported with the number as both code and
                        // message text.
                        if (translateResponse.errorCode == 0) {
                            callback.onSuccess(translateResponse.transResult.get(0));
                        } else {
                            callback.onFailure(new HttpManagerException(translateResponse.errorCode, "" + translateResponse.errorCode, null));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        }
    }

    /**
     * Result sink for every request method. For requests that are sent, onSuccess and onFailure
     * run on the main thread; the offline short-circuit calls onFailure on the caller's thread
     * instead. Each request ends in one call to one of the two methods, except where handleError
     * is given null after the callback was already told.
     */
    public static interface RequestManagerCallback<T> {
        void onSuccess(T t);

        void onFailure(HttpManagerException e);
    }
}
