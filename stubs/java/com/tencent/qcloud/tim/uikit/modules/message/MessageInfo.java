// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): one IM message as the chat list shows it:
// the SDK message, its display type and its text (extra).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_CUSTOM_FACE = 112;
    public static final int MSG_TYPE_CUSTOM = 128;

    private final V2TIMMessage timMessage;
    private final int msgType;
    private final Object extra;
    private final String dataPath;

    MessageInfo(V2TIMMessage timMessage, int msgType, Object extra, String dataPath) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.extra = extra;
        this.dataPath = dataPath;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getId() {
        return timMessage.getMsgID();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public int getMsgType() {
        return msgType;
    }

    /** The text shown for the message: its text, or a short label such as "[Image]". */
    public Object getExtra() {
        return extra;
    }

    /** The image or voice file. */
    public String getDataPath() {
        return dataPath;
    }
}
