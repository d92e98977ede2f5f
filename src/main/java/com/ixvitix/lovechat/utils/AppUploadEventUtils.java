package com.ixvitix.lovechat.utils;

import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * User-action events. No analytics SDK is built in, so each event goes to the app's logger.
 */
public class AppUploadEventUtils {

    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public static void trackEvent(String eventName, Map<String, Object> values) {
        LoggerManager.getInstance().d("event " + eventName + (values == null ? "" : " " + values));
    }

    /**
     * A purchase, with its revenue in US dollars and the store's order id.
     */
    public static void appsflyerRechargeTrackEvent(String eventName, double revenue, String orderId) {
        Map<String, Object> values = new HashMap<>();
        values.put("revenue", revenue);
        values.put("currency", "USD");
        values.put("orderId", orderId);
        trackEvent(eventName, values);
    }
}
