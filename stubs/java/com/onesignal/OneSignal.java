// Stand-in for OneSignal 3.x (com.onesignal, a push service): no push is received. It keeps the external
// user id that the app sets on login and removes on logout, in the SharedPreferences "OneSignal" under
// "external_user_id", as the push service would hold it for this device.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    private static final String TAG = "OneSignal";
    private static Context sContext;
    private static LOG_LEVEL sLogLevel = LOG_LEVEL.WARN;

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onComplete(JSONObject results);
    }

    /**
     * The visual level is ignored in this stub, unlike OneSignal, which shows log messages of that
     * level and above as alert dialogs.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        sLogLevel = logCatLevel;
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void setExternalUserId(String externalId, OSExternalUserIdUpdateCompletionHandler completionHandler) {
        saveExternalUserId(externalId);
        JSONObject results = new JSONObject();
        try {
            results.put("push", new JSONObject().put("success", sContext != null));
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> completionHandler.onComplete(results));
    }

    public static void removeExternalUserId() {
        saveExternalUserId(null);
    }

    private static void saveExternalUserId(String externalId) {
        if (sContext == null) {
            Log.w(TAG, "OneSignal is not initialised; external user id not saved");
            return;
        }
        if (sLogLevel.compareTo(LOG_LEVEL.DEBUG) >= 0) {
            Log.d(TAG, "external user id = " + externalId);
        }
        sContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).edit()
                .putString("external_user_id", externalId).apply();
    }

    public static class Builder {
        private final Context mContext;

        Builder(Context context) {
            mContext = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Only the context is kept here, unlike OneSignal, whose init also registers the device
         * with the push service.
         */
        public void init() {
            sContext = mContext;
        }
    }
}
