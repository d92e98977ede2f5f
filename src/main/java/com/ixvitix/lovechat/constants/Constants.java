package com.ixvitix.lovechat.constants;

import android.text.TextUtils;

import com.ixvitix.lovechat.bean.AppVersionData;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.GiftDataWrapBean;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/**
 * 服务端配置 (启动页获取, 初始值与启动页的默认值相同) 和运行时缓存
 */
public class Constants {
    public static String CUSTOMER_SERVICE_IM_ID = "LOVECHAT-im-user-sign-104539";
    public static int FORCE_VIP = 1;
    public static int MAIN_TAB_HIDEEN_INDEX = 2;
    public static int USER_MESSAGE_PRICE = 10;
    public static int USER_FILTER_PRICE = 10;
    public static int MINIMUM_CHARGE = 25;
    public static String MINIMUM_CHARGE_STRING;

    // 是否处于谷歌商店审核中
    public static boolean GOOGLE_PLAY_APPROVE = false;

    public static AppVersionData sNewVersionData;
    public static CoinsStoreBean sCoinsStoreBean;
    public static GiftDataWrapBean sGiftDatas;
    public static ArrayList<String> sChatTopics;
    public static String sLatitude;
    public static String sLongitude;

    // 发布短视频的文案; 短视频来源 1 相册, 2 拍摄
    public static String sVideoContent;
    public static int sVideoSource;

    /**
     * The setting that points every host the code calls at another server, e.g.
     * -Dlovechat.server=http://127.0.0.1:8080/ ; unset, the code's own URLs are used.
     */
    public static final String SERVER_SETTING = "lovechat.server";

    /**
     * Swaps the scheme, host and port of url for those of the lovechat.server setting, when set.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    public static class IMInfo {
        public static boolean sIMLogined;
    }
}
