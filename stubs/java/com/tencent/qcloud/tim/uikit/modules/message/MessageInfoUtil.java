// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): builds the messages that the app sends and
// turns SDK messages into MessageInfo. A custom message that records a call signal (its JSON has
// "inviter" and "actionType") is shown as text, which the app's text holder rewrites as a call line.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String message) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()));
    }

    /** duration is in milliseconds; the message keeps whole seconds. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000));
    }

    public static MessageInfo buildCustomMessage(String data) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static MessageInfo buildCustomFaceMessage(int groupId, String faceName) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager().createFaceMessage(groupId, faceName.getBytes(StandardCharsets.UTF_8)));
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_TEXT, msg.getTextElem().getText(), null);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_IMAGE, "[Image]", msg.getImageElem().getPath());
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_AUDIO, "[Voice]", msg.getSoundElem().getPath());
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_CUSTOM_FACE,
                        new String(msg.getFaceElem().getData(), StandardCharsets.UTF_8), null);
            default:
                if (isCallSignal(msg)) {
                    return new MessageInfo(msg, MessageInfo.MSG_TYPE_TEXT, "[Call]", null);
                }
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_CUSTOM, "[Custom Message]", null);
        }
    }

    private static boolean isCallSignal(V2TIMMessage msg) {
        try {
            JSONObject json = new JSONObject(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
            return json.has("inviter") && json.has("actionType");
        } catch (Exception e) {
            return false;
        }
    }
}
