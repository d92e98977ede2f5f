/*
 * Keeps the user's daily gift record in a static field backed by MMKV, stored as Gson JSON under
 * one key. getUserFormLocal loads it from storage only when the field is empty. hasSayHiTime and
 * sayHi both load it first, then read or spend the free greeting count, and sayHi writes the
 * change back through saveDailyGift.
 */
package com.ixvitix.lovechat.manager;

import android.text.TextUtils;

import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.google.gson.Gson;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

/**
 * FileName: DailyGiftManager
 */
public class DailyGiftManager {

    public static DailyGiftBean sDailyGift;

    /**
     * 保存每日赠送
     */
    public static void saveDailyGift(DailyGiftBean dailyGift) {
        // A null argument is ignored, so it never clears the memory copy or the stored JSON.
        if (dailyGift == null) return;
        sDailyGift = dailyGift;
        MMKVManager.getInstance().putString("user_daily_gift_key", new Gson().toJson(dailyGift));
    }

    public static DailyGiftBean getUserFormLocal() {
        // The field wins over storage, so later writes to the key that bypass saveDailyGift are
        // not seen once it is set.
        if (sDailyGift != null) {
            return sDailyGift;
        } else {
            String user = MMKVManager.getInstance().getString("user_daily_gift_key");
            if (TextUtils.isEmpty(user)) {
                return null;
            } else {
                sDailyGift = new Gson().fromJson(user, DailyGiftBean.class);
                return sDailyGift;
            }
        }
    }

    /**
     * 是否有免费打招呼次数
     */
    public static boolean hasSayHiTime() {
        getUserFormLocal();
        if (sDailyGift == null)
            return false;

        if (sDailyGift.freeSayHiTimes > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void sayHi() {
        getUserFormLocal();
        if (sDailyGift == null)
            return;
        // The count is not checked here: 1 becomes 0, and 0 becomes -1, which hasSayHiTime still
        // reports as no free greeting.
        sDailyGift.freeSayHiTimes = sDailyGift.freeSayHiTimes - 1;
        saveDailyGift(sDailyGift);
    }
}
