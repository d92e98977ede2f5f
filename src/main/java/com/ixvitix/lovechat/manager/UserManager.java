/*
 * Manages the logged-in user's account state in MMKV. The user details live in a static field that
 * is filled lazily from Gson JSON stored under "user_info". The users already greeted are kept as
 * a JSON map under "say_hi_map", and that map is re-read from storage on every call. clearUser
 * resets the session keys. logout detaches the push and chat services, clears the user, closes all
 * tracked activities and opens the first page. The check methods at the end read fields of the
 * stored user.
 */
package com.ixvitix.lovechat.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.ui.activity.FirstPageActivity;
import com.ixvitix.lovechat.utils.ActivityCollectorUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.HashMap;

/**
 * FileName: UserManager
 */
public class UserManager {

    private static UserDetailsBean sUser;

    public static void saveUser(UserDetailsBean user) {
        if (user == null) return;
        // The memory copy is updated before storage, so getUserFormLocal returns the new user at
        // once.
        sUser = user;
        MMKVManager.getInstance().putString("user_info", new Gson().toJson(user));
    }

    public static UserDetailsBean getUserFormLocal() {
        if (sUser != null) {
            return sUser;
        } else {
            String user = MMKVManager.getInstance().getString("user_info");
            // clearUser writes an empty string, so a cleared user reads back here as null.
            if (TextUtils.isEmpty(user)) {
                return null;
            } else {
                sUser = new Gson().fromJson(user, UserDetailsBean.class);
                return sUser;
            }
        }
    }

    /**
     * 是否打过招呼
     */
    public static boolean isSayHi(String id) {
        HashMap<String, Boolean> map = getSayHiMap();
        if (map == null) return false;
        // Only the presence of the key matters, and the stored Boolean value is ignored.
        if (map.containsKey(id)) {
            return true;
        } else {
            return false;
        }
    }

    public static void putSayHi(String id) {
        // The whole map is read, one id is added, and the whole map is rewritten, so earlier
        // entries are kept.
        HashMap<String, Boolean> map = getSayHiMap();
        if (map == null) {
            map = new HashMap<String, Boolean>();
        }
        map.put(id, true);
        MMKVManager.getInstance().putString("say_hi_map", new Gson().toJson(map));
    }

    public static HashMap<String, Boolean> getSayHiMap() {
        String map = MMKVManager.getInstance().getString("say_hi_map");
        if (!TextUtils.isEmpty(map)) {
            return new Gson().fromJson(map, new TypeToken<HashMap<String, Boolean>>(){}.getType());
        }
        return null;
    }

    public static void clearUser() {
        // Clearing the field is needed, or getUserFormLocal would keep returning the old user
        // despite the empty stored string.
        sUser = null;
        MMKVManager.getInstance().putString("user_info", "");
        MMKVManager.getInstance().putString("user_token", "");
        MMKVManager.getInstance().putBoolean("third_login", false);
        MMKVManager.getInstance().putInt("welcome_flag", 0);
        MMKVManager.getInstance().putBoolean("user_has_match_type", false);
        MMKVManager.getInstance().putString("say_hi_map", "");
        MMKVManager.getInstance().putString("withdraw_account_latest_key", "");
    }

    public static void logout() {
        OneSignal.removeExternalUserId();
        // The chat logout result is not awaited, and both callbacks are empty, so local clean-up
        // goes ahead whether it succeeds or fails.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
        clearUser();
        ActivityCollectorUtils.finishAll();
        Intent intent = new Intent(App.getApp(), FirstPageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, and all activities were just finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().startActivity(intent);
    }

    public static boolean checkUserNewOne() {
        // This and the next two methods assume a saved user, because getUserFormLocal returns null
        // when nothing is stored. A flag counts as set only when it equals 1.
        return getUserFormLocal().userExtraInfo.isNewOne == 1;
    }

    public static boolean checkUserVip() {
        return getUserFormLocal().userExtraInfo.isVip == 1;
    }

    public static int getUserCoins() {
        return getUserFormLocal().userBaseInfoVo.coins;
    }
}
