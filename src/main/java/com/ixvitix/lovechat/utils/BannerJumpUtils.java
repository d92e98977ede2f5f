package com.ixvitix.lovechat.utils;

import android.content.Context;

import com.ixvitix.lovechat.ui.activity.EasyWebViewActivity2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens a banner's page in EasyWebViewActivity2.
 */
public class BannerJumpUtils {

    /**
     * The URL goes encoded, because EasyWebViewActivity2 decodes what it is given; so the page gets
     * the URL exactly as the banner has it.
     */
    public static void startEasyWebViewActivity(Context context, String title, String url) {
        try {
            EasyWebViewActivity2.startEasyWebViewActivity2(context, title, URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
