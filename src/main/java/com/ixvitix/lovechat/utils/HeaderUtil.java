/*
 * getHeaders fills a map from build constants, device fields, the default locale's language, a
 * stored ad id and the shared location. It keeps that map in the public headers field, and each
 * later call returns the same map until headers is set back to null.
 */
package com.ixvitix.lovechat.utils;

import android.content.Context;
import android.os.Build;

import com.ixvitix.lovechat.BuildConfig;
import com.ixvitix.lovechat.constants.Constants;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 公共请求头: 版本, 设备, 语言, 广告ID, 位置. 第一次使用时生成并缓存, 置空后重新生成.
 */
public class HeaderUtil {
    public static Map<String, String> headers;

    public static Map<String, String> getHeaders() {
        if (headers == null) {
            Map<String, String> map = new HashMap<>();
            map.put("platform", "android");
            map.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
            map.put("versionName", BuildConfig.VERSION_NAME);
            map.put("model", Build.MODEL);
            map.put("osVersion", Build.VERSION.RELEASE);
            map.put("language", Locale.getDefault().getLanguage());
            map.put("gaid", MMKVManager.getInstance().getString("google_adid_key"));
            // Location goes in only when both coordinates are set at build time; a location that
            // arrives later reaches the headers only after headers is reset to null.
            if (Constants.sLatitude != null && Constants.sLongitude != null) {
                map.put("latitude", Constants.sLatitude);
                map.put("longitude", Constants.sLongitude);
            }
            headers = map;
        }
        return headers;
    }

    /**
     * Both version getters return the same build constants as the versionCode and versionName
     * headers.
     */
    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }
}
