// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's conversation list in the
// in-process service. Conversation ids are "c2c_" + the other user's id.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.addClientListener(listener);
    }

    /** Every conversation that holds a message, the newest first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            List<V2TIMConversation> list = V2TIMService.conversations(user);
            V2TIMService.post(() -> callback.onSuccess(list));
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            V2TIMService.deleteConversation(user, conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID);
            V2TIMService.post(callback::onSuccess);
        }
    }
}
