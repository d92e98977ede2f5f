/*
 * Holds shared configuration values that Gson reads from JSON. Each @SerializedName gives the
 * exact JSON key, and the keys mix upper-case and lower-case styles. Renaming a Java field is
 * harmless, but changing an annotation value breaks the mapping for that field. Some prices and
 * counts are int fields while others are String, so callers must parse the String ones before
 * doing arithmetic.
 */
package com.ixvitix.lovechat.bean;

import com.google.gson.annotations.SerializedName;

public class CommonDataBean {
    @SerializedName("FREE_MESSAGE_COUNT")
    public int freeMessageCount; // 打招呼免费条数
    @SerializedName("QUICK_CHATS_COUNT")
    public int quickChatsCount;  // 打招呼快捷短语条数
    @SerializedName("user_message_price")
    public int userMessagePrice; // 聊天消息金币扣费
    @SerializedName("user_filter_price")
    public int userFilterPrice; // 敏感词消息金币惩罚
    @SerializedName("VIDEO_PRICE")
    public String videoPrice; // 视频通话金币扣费
    @SerializedName("MATCH_PRICE")
    public String matchPrice; // 匹配金币扣费
    @SerializedName("MONETARY_SYSTEM")
    public String monetarySystem; // 货币单位（US）
    @SerializedName("NEW_USER_COINS")
    public String newUserCoins; // 新用户注册金币数量
    @SerializedName("ANCHOR_ANDROID_VERSION")
    public String anchorAndroidVersion; // 主播版本号
    @SerializedName("ANCHOR_ANDROID_CODE")
    public String anchorAndroidCode; // 主播版本号（int）
    @SerializedName("ANCHOR_ANDROID_UPDATE")
    public String anchorAndroidUpdate; // 是否强制更新（2强制更新 1普通更新）
    @SerializedName("ANCHOR_ANDROID_URL")
    public String anchorAndroidUrl; // 下载链接
    @SerializedName("AUDIO_PART")
    public String audioPart; // 相册音频打电话分隔符
    @SerializedName("minimum_charge")
    public int minimumCharge; // 最低充值金额
    @SerializedName("ANDROID_HEYOU_FORCE_VIP")
    public int forceVip;  // 是否强制开启会员
    @SerializedName("CustomerIM_id")
    public String customerIMID; // 客服im账号
    /**
     * Gson matches this key literally, so its spelling must stay exactly as shown to keep the
     * value mapped.
     */
    @SerializedName("MAIN_TAB_HIDEEN_INDEX")
    public int mainTabHideenIndex; // 底部tab的隐藏数据
}
