// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): call invitations of the logged-in user,
// carried by the in-process service to the other party's V2TIMSignalingListener.
package com.tencent.imsdk.v2;

public class V2TIMSignalingManager {

    public void addSignalingListener(V2TIMSignalingListener listener) {
        V2TIMManager.addClientListener(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        V2TIMManager.sClientListeners.remove(listener);
    }

    /** timeout is in seconds; 0 means the invitation never times out. Returns the invitation id. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        return user == null ? null : V2TIMService.invite(user, invitee, data, onlineUserOnly, timeout, callback);
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            V2TIMService.accept(user, inviteID, data, callback);
        }
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            V2TIMService.reject(user, inviteID, data, callback);
        }
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            V2TIMService.cancel(user, inviteID, data, callback);
        }
    }
}
