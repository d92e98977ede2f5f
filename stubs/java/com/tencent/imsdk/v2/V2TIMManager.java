// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the client's entry point. It logs one user in
// to the in-process service (V2TIMService) and hands out the managers, which act for that user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager sInstance = new V2TIMManager();
    private static final V2TIMMessageManager sMessageManager = new V2TIMMessageManager();
    private static final V2TIMSignalingManager sSignalingManager = new V2TIMSignalingManager();
    private static final V2TIMFriendshipManager sFriendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager sConversationManager = new V2TIMConversationManager();

    static String sLoginUser;
    /** The listeners that the client registered; they hear whoever is logged in. */
    static final List<Object> sClientListeners = new ArrayList<>();

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return sMessageManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return sSignalingManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return sFriendshipManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return sConversationManager;
    }

    /** The service can't check a userSig, which the app server signs; it only needs one. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            V2TIMService.fail(callback, V2TIMService.ERR_INVALID_PARAMETERS, "userID and userSig are required");
            return;
        }
        sLoginUser = userID;
        V2TIMService.post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        sLoginUser = null;
        V2TIMService.post(callback::onSuccess);
    }

    public String getLoginUser() {
        return sLoginUser;
    }

    static void addClientListener(Object listener) {
        if (listener != null && !sClientListeners.contains(listener)) {
            sClientListeners.add(listener);
        }
    }

    /** The logged-in user, or null after the callback was told that nobody is logged in. */
    static String loginUser(Object callback) {
        if (sLoginUser == null) {
            V2TIMService.fail(callback, V2TIMService.ERR_NOT_LOGGED_IN, "not logged in");
        }
        return sLoginUser;
    }
}
