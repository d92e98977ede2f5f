/*
 * Holds user details in a static in-memory map keyed by the user id as text, with nothing written
 * to storage. cacheUser adds or replaces an entry, and clear empties the map. Both start methods
 * look up the given user's id and open the screen with the cached copy if there is one. Otherwise
 * they use the object that was passed in.
 */
package com.ixvitix.lovechat.manager;

import android.content.Context;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;

import java.util.HashMap;

/**
 * FileName: UserCacheManger
 * 用来临时存储用户数据
 */
public class UserCacheManger {

    /**
     * Keys are built as "" + id, so callers of getUser must pass the id in that same text form.
     */
    private static HashMap<String, UserDetailsBean> sUserMap = new HashMap<>();

    public static void clear() {
        sUserMap.clear();
    }

    public static UserDetailsBean getUser(String id) {
        return sUserMap.get(id);
    }

    public static void cacheUser(UserDetailsBean userDetailsBean) {
        // A second user with the same id replaces the first entry.
        sUserMap.put("" + userDetailsBean.userBaseInfoVo.id, userDetailsBean);
    }

    public static void startUserProfileActivity(Context context, UserDetailsBean userDetailsBean, String from) {
        // Only the id of the argument is used for the lookup, and a cached entry is preferred over
        // the rest of the argument's data.
        UserDetailsBean cache = getUser("" + userDetailsBean.userBaseInfoVo.id);
        if (cache != null) {
            UserProfileActivity.startUserProfileActivity(context, cache, from);
        } else {
            UserProfileActivity.startUserProfileActivity(context, userDetailsBean, from);
        }
    }

    public static void startChatActivity(Context context, UserDetailsBean userDetailsBean) {
        UserDetailsBean cache = getUser("" + userDetailsBean.userBaseInfoVo.id);
        if (cache != null) {
            ChatActivity.startChatActivityWithUserDetails(context, cache);
        } else {
            ChatActivity.startChatActivityWithUserDetails(context, userDetailsBean);
        }
    }
}
