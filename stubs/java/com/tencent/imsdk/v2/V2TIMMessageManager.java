// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): creates, sends, reads and deletes the
// logged-in user's C2C messages in the in-process service.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.addClientListener(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data);
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem(imagePath);
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem(soundPath, duration);
        return msg;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        msg.faceElem = new V2TIMFaceElem(index, data);
        return msg;
    }

    private V2TIMMessage create(int elemType) {
        V2TIMMessage msg = new V2TIMMessage(elemType);
        msg.sender = V2TIMManager.sLoginUser;
        msg.self = true;
        return msg;
    }

    /** C2C only: groupID, priority and push info don't apply in process. Returns the message id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            // onlineUserOnly is ignored here, so the message is always stored and counted unread,
            // which the real SDK skips for such messages. onProgress is also never called.
            V2TIMService.send(user, receiver, message, callback);
        }
        return message.getMsgID();
    }

    /** Up to count messages with userID older than lastMsg (or the newest when null), the newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            List<V2TIMMessage> list = V2TIMService.history(user, userID, count, lastMsg);
            V2TIMService.post(() -> callback.onSuccess(list));
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            // A null userID clears only a null key here, while the real SDK then marks every C2C
            // conversation read.
            V2TIMService.markRead(user, userID);
            V2TIMService.post(callback::onSuccess);
        }
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            V2TIMService.deleteMessage(user, msg);
            V2TIMService.post(callback::onSuccess);
        }
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user != null) {
            for (V2TIMMessage msg : messages) {
                V2TIMService.deleteMessage(user, msg);
            }
            V2TIMService.post(callback::onSuccess);
        }
    }
}
