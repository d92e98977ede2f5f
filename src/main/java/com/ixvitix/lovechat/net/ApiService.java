/*
 * Declares the main backend's HTTP endpoints as a Retrofit interface covering login, user lists,
 * payments, gifts, calls, moments, videos and withdrawals. Each method returns an RxJava
 * Observable of BaseResponse; with the usual RxJava call adapter, the request is sent only when
 * something subscribes. Except for the two upload methods, every call is a POST whose body is a
 * BaseRequestData wrapping a map, serialized by whatever converter the Retrofit instance was built
 * with. The two upload methods instead send multipart parts: one part for a single file, or one
 * part per list element.
 */
package com.ixvitix.lovechat.net;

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
import com.ixvitix.lovechat.net.request.BaseRequestData;
import com.yeahlead.lib_network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit resolves paths written with a leading slash (sendPhoneCode, sendWinkSysMessage,
 * getPayerMaxPay, googlePaySign, getMessageList, updateCreateType) from the host root, while the
 * other paths are appended to the base URL's path. While the base URL's path is just the root,
 * both forms reach the same place, but adding a path prefix to the base URL would change only the
 * relative ones. Map bodies are String to String except in getUserInfo, updateUserInfo, postMoment
 * and sendMsgToRecommendAnchor, which take Object values so that non-string data can be sent.
 */
public interface ApiService {
    // 游客登录
    @POST("users/login")
    Observable<BaseResponse<User>> visitorLogin(@Body BaseRequestData<Map<String, String>> map);

    // 校验手机验证码
    @POST("users/verifyPhoneCode")
    Observable<BaseResponse<String>> verifyPhoneCode(@Body BaseRequestData<Map<String, String>> map);

    // 获取用户信息
    @POST("users/user/getUserInfo")
    Observable<BaseResponse<UserDetailsBean>> getUserInfo(@Body BaseRequestData<Map<String, Object>> map);


    // 获取定位城市列表
    @POST("commons/city/getCityList")
    Observable<BaseResponse<List<CityBean>>> getCityList(@Body BaseRequestData<Map<String, String>> map);

    // 获取 cnty 列表
    @POST("commons/city/getCntyList")
    Observable<BaseResponse<List<String>>> getCntyList(@Body BaseRequestData<Map<String, String>> map);

    // 获取首页网格列表
    @POST("users/userList/getUserList")
    Observable<BaseResponse<List<UserDetailsBean>>> getUserList(@Body BaseRequestData<Map<String, String>> map);

    //  换一批
    @POST("users/backUser/getBackUsers")
    Observable<BaseResponse<List<UserDetailsBean>>> getBackUsers(@Body BaseRequestData<Map<String, String>> map);

    // 获取用户喜欢的人列表
    @POST("users/userList/getUserCollectionList")
    Observable<BaseResponse<List<UserDetailsBean>>> getUserCollectionList(@Body BaseRequestData<Map<String, String>> map);

    // 获取点赞我的人列表
    @POST("users/userList/getUserListForAnchor")
    Observable<BaseResponse<List<UserDetailsBean>>> getUserListForAnchor(@Body BaseRequestData<Map<String, String>> map);

    // 获取黑名单列表
    @POST("users/blackList/getBlackList")
    Observable<BaseResponse<List<BlockListBean>>> getBlackList(@Body BaseRequestData<Map<String, String>> map);

    // 获取数据字典
    @POST("commons/common/getCommonData")
    Observable<BaseResponse<CommonDataBean>> getCommonData(@Body BaseRequestData<Map<String, String>> map);

    // 检测设备号
    @POST("users/checkDevice")
    Observable<BaseResponse<String>> checkDevice(@Body BaseRequestData<Map<String, String>> map);

    // 获取私聊列表
    @POST("users/userList/getContactUserList")
    Observable<BaseResponse<List<UserDetailsBean>>> getContactUserList(@Body BaseRequestData<Map<String, String>> map);

    //查询流水记录
    @POST("users/user/walletRecord")
    Observable<BaseResponse<List<WalletRecordBean>>> walletRecord(@Body BaseRequestData<Map<String, String>> map);

    //关闭指定私聊对象对话功能
    @POST("users/user/updateContactType")
    Observable<BaseResponse<Boolean>> updateContactType(@Body BaseRequestData<Map<String, String>> map);

    //添加黑名单
    @POST("users/blackList/submitBlack")
    Observable<BaseResponse<String>> submitBlack(@Body BaseRequestData<Map<String, String>> map);

    //获取任务状态
    @POST("users/user/getTaskInfo")
    Observable<BaseResponse<TaskWrapBean>> getTaskInfo(@Body BaseRequestData<Map<String, String>> map);

    // 接受任务奖励
    @POST("users/user/receiveTaskAward")
    Observable<BaseResponse<String>> receiveTaskAward(@Body BaseRequestData<Map<String, String>> map);

    // 签到
    @POST("users/user/openIndex")
    Observable<BaseResponse<Boolean>> openIndex(@Body BaseRequestData<Map<String, String>> map);

    // 更新用户信息
    @POST("users/user/updateUserInfo")
    Observable<BaseResponse<String>> updateUserInfo(@Body BaseRequestData<Map<String, Object>> map);

    // 搜索用户信息
    @POST("users/user/searchUserInfo")
    Observable<BaseResponse<List<UserDetailsBean>>> searchUserInfo(@Body BaseRequestData<Map<String, String>> map);

    // 输入手机号发送验证码信息
    @POST("/users/sendPhoneCode")
    Observable<BaseResponse<String>> sendPhoneCode(@Body BaseRequestData<Map<String, String>> map);

    // 发送 wink 系统消息
    @POST("/users/sendWinkSysMessage")
    Observable<BaseResponse<String>> sendWinkSysMessage(@Body BaseRequestData<Map<String, String>> map);

    // 上传图片，单张，返回文件地址
    @Multipart
    @POST("commons/common/fileUpload")
    Observable<BaseResponse<UploadFileBean>> uploadSingleFile(@Part MultipartBody.Part file);

    // 上传图片，多张，返回文件地址
    @Multipart
    @POST("commons/common/multiUpload")
    Observable<BaseResponse<List<UploadFileBean>>> uploadMultiFile(@Part List<MultipartBody.Part> files);

    // 获取 PayerMax 支付信息
    @POST("/users/pay/payerMaxPay")
    Observable<BaseResponse<PayerMaxToken>> getPayerMaxPay(@Body BaseRequestData<Map<String, String>> map);

    // 获取礼物配置列表
    @POST("commons/gift/getGiftList")
    Observable<BaseResponse<GiftDataWrapBean>> getGiftList(@Body BaseRequestData<Map<String, String>> map);

    // 赠送礼物
    @POST("users/user/sendGift")
    Observable<BaseResponse<String>> sendGift(@Body BaseRequestData<Map<String, String>> map);

    // 打招呼
    @POST("users/user/sayHi")
    Observable<BaseResponse<String>> sayHi(@Body BaseRequestData<Map<String, String>> map);

    // 充值页面信息 V3 版本
    @POST("commons/charge/getChargePageInfoV3")
    Observable<BaseResponse<CoinsStoreBean>> getChargePageInfoV3(@Body BaseRequestData<Map<String, String>> map);

    // 添加收藏
    @POST("users/user/collectionAnchor")
    Observable<BaseResponse<Boolean>> collectionAnchor(@Body BaseRequestData<Map<String, String>> map);

    // 获取主播排行榜
    @POST("users/anchor/getRankingList")
    Observable<BaseResponse<RankingBean>> getRankingList(@Body BaseRequestData<Map<String, String>> map);

    // 更新排行榜状态
    @POST("users/anchor/updateRankingState")
    Observable<BaseResponse<String>> updateRankingState(@Body BaseRequestData<Map<String, String>> map);

    // 获取最小充值金额
    @POST("commons/commonLanguage/getTipData")
    Observable<BaseResponse<MinimumChargeBean>> getTipData(@Body BaseRequestData<Map<String, String>> map);

    // google支付
    @POST("/users/pay/googlePay")
    Observable<BaseResponse<String>> googlePaySign(@Body BaseRequestData<Map<String, String>> map);

    // 获取举报投诉类型列表
    @POST("commons/reportType/getReportTypeList")
    Observable<BaseResponse<List<ReportReasonBean>>> getReportTypeList(@Body BaseRequestData<Map<String, String>> map);

    // 提交不当行为举报
    @POST("commons/reportType/submitReport")
    Observable<BaseResponse<String>> submitReport(@Body BaseRequestData<Map<String, String>> map);

    // 获取版本更新信息
    @POST("commons/appVersion/getAppVersionData")
    Observable<BaseResponse<AppVersionData>> getAppVersionData(@Body BaseRequestData<Map<String, String>> map);

    // 获取通话房间名字
    @POST("calls/call/getRoomName")
    Observable<BaseResponse<Map<String, String>>> getRoomName(@Body BaseRequestData<Map<String, String>> map);

    // 通话时长计费开始时调用
    @POST("calls/call/start")
    Observable<BaseResponse<String>> startCallDuration(@Body BaseRequestData<Map<String, String>> map);

    // 通话结束后调用
    @POST("calls/call/leaveRoom")
    Observable<BaseResponse<CallEndBean>> leaveRoom(@Body BaseRequestData<Map<String, String>> map);

    // 校验双方扣费
    @POST("users/user/checkBothCost")
    Observable<BaseResponse<Boolean>> checkBothCost(@Body BaseRequestData<Map<String, String>> map);

    // 随机匹配
    @POST("users/match/doMatch")
    Observable<BaseResponse<UserDetailsBean>> doMatch(@Body BaseRequestData<Map<String, String>> map);

    // 真视频（随机匹配视频通话）
    @POST("users/match/doVideoMatch")
    Observable<BaseResponse<UserDetailsBean>> doVideoMatch(@Body BaseRequestData<Map<String, String>> map);

    // 获取视频签名
    @POST("users/video/getVideoSignature")
    Observable<BaseResponse<String>> getVideoSignature(@Body BaseRequestData<Map<String, String>> map);

    // 用户真人验证提审状态变更
    @POST("users/user/verifyRealPerson")
    Observable<BaseResponse<String>> verifyRealPerson(@Body BaseRequestData<Map<String, String>> map);

    // 发送动态
    @POST("users/moment/postMoment")
    Observable<BaseResponse<String>> postMoment(@Body BaseRequestData<Map<String, Object>> map);

    // 动态点赞
    @POST("users/moment/likeMoment")
    Observable<BaseResponse<String>> likeMoment(@Body BaseRequestData<Map<String, String>> map);

    // 获取动态列表
    @POST("users/moment/getMomentList")
    Observable<BaseResponse<List<MomentInfoBean>>> getMomentList(@Body BaseRequestData<Map<String, String>> map);

    // 获取假妹子
    @POST("users/user/getFakeGirl")
    Observable<BaseResponse<UserDetailsBean>> getFakeGirl(@Body BaseRequestData<Map<String, String>> map);

    // 获取mj用户信息
    @POST("users/user/getMjUserV2")
    Observable<BaseResponse<UserDetailsBean>> getMJUserV2(@Body BaseRequestData<Map<String, String>> map);

    // 获取用户动态通知
    @POST("users/moment/getMomentNotificationList")
    Observable<BaseResponse<List<MomentInfoBean>>> getMomentNotificationList(@Body BaseRequestData<Map<String, String>> map);

    // 删除动态
    @POST("users/moment/deleteMoment")
    Observable<BaseResponse<String>> deleteMoment(@Body BaseRequestData<Map<String, String>> map);

    // 获取动态评论总数
    @POST("users/moment/commentCount")
    Observable<BaseResponse<CommentCountBean>> getCommentCount(@Body BaseRequestData<Map<String, String>> map);

    // 获取动态评论列表
    @POST("users/moment/getMomentCommentList")
    Observable<BaseResponse<List<MomentCommentBean>>> getMomentCommentList(@Body BaseRequestData<Map<String, String>> map);

    // 提交评论
    @POST("users/moment/commentMoment")
    Observable<BaseResponse<Boolean>> addCommentMoment(@Body BaseRequestData<Map<String, String>> map);

    // 获取头像墙数据
    @POST("commons/avatar/getAvatarList")
    Observable<BaseResponse<List<String>>> getAvatarList(@Body BaseRequestData<Map<String, String>> map);

    // 修改在线状态
    @POST("users/user/changeOnlineState")
    Observable<BaseResponse<String>> changeOnlineState(@Body BaseRequestData<Map<String, String>> map);

    // 获取主播列表
    @POST("users/anchor/getAnchorList")
    Observable<BaseResponse<List<UserDetailsBean>>> getAnchorList(@Body BaseRequestData<Map<String, String>> map);

    // 获取推荐主播列表
    @POST("users/userList/getRecommendAnchorList")
    Observable<BaseResponse<List<UserDetailsBean>>> getRecommendAnchorList(@Body BaseRequestData<Map<String, String>> map);

    // 模板库
    @POST("users/video/getVideoList")
    Observable<BaseResponse<List<VideoBean>>> getVideoList(@Body BaseRequestData<Map<String, String>> map);

    // 剪辑完上传
    @POST("users/video/uploadVideo")
    Observable<BaseResponse<String>> uploadVideo(@Body BaseRequestData<Map<String, String>> map);

    // 删除入镜模板
    @POST("users/video/deleteVideo")
    Observable<BaseResponse<String>> deleteVideo(@Body BaseRequestData<Map<String, String>> map);

    // 点赞
    @POST("users/video/likeVideo")
    Observable<BaseResponse<String>> likeVideo(@Body BaseRequestData<Map<String, String>> map);

    // 获取系统消息列表
    @POST("/commons/systemMessageInfo/getMessageList")
    Observable<BaseResponse<List<String>>> getMessageList(@Body BaseRequestData<Map<String, String>> map);

    // 给推荐主播发送消息
    @POST("users/user/sendMsgToRecommendAnchor")
    Observable<BaseResponse<Boolean>> sendMsgToRecommendAnchor(@Body BaseRequestData<Map<String, Object>> map);

    // 通话评价
    @POST("users/call/review")
    Observable<BaseResponse<String>> review(@Body BaseRequestData<Map<String, String>> map);

    // 获取每日权益信息
    @POST("users/user/getDailyRightsInfo")
    Observable<BaseResponse<DailyGiftBean>> getDailyRightsInfo(@Body BaseRequestData<Map<String, String>> map);

    // 创建语聊角色
    @POST("/users/user/updateCreateType")
    Observable<BaseResponse<String>> updateCreateType(@Body BaseRequestData<Map<String, String>> map);

    // 提现接口
    @POST("users/withdraw/submitWithdraw")
    Observable<BaseResponse<String>> submitWithdraw(@Body BaseRequestData<Map<String, String>> map);

    // 获取提现记录
    @POST("users/withdraw/getWithdrawRecord")
    Observable<BaseResponse<List<WithdrawRecordBean>>> getWithdrawRecord(@Body BaseRequestData<Map<String, String>> map);

    // 查询通话记录接口
    @POST("calls/call/callList")
    Observable<BaseResponse<List<CallHistoryBean>>> callList(@Body BaseRequestData<Map<String, String>> map);

    // 继续通话接口
    @POST("calls/call/continue")
    Observable<BaseResponse<Map<String, String>>> continueCall(@Body BaseRequestData<Map<String, String>> map);

    // 获取 banner 列表
    @POST("commons/banner/getBannerList")
    Observable<BaseResponse<List<BannerActivitiesBean>>> getBannerList(@Body BaseRequestData<Map<String, String>> map);
}
