// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one C2C message as one party holds it. The
// in-process service (V2TIMService) keeps a copy per party, so isSelf and getUserID are seen from
// that party: getUserID is the other user of the conversation.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private static long sSeq;

    /** Creation order, which orders messages of the same second. */
    final long seq;
    String msgID;
    String sender;
    String userID;
    String nickName;
    String faceUrl;
    boolean self;
    long timestamp;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMFaceElem faceElem;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
        this.seq = ++sSeq;
        this.msgID = "msg-" + seq + "-" + System.currentTimeMillis();
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /** The other party's copy: same id, content and time, seen from the receiver. */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage copy = new V2TIMMessage(elemType);
        copy.msgID = msgID;
        copy.sender = sender;
        copy.userID = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.timestamp = timestamp;
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem;
        copy.soundElem = soundElem;
        copy.faceElem = faceElem;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    /** C2C only: there are no groups in this service. */
    public String getGroupID() {
        return null;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNameCard() {
        return null;
    }

    public String getFriendRemark() {
        return null;
    }

    public boolean isSelf() {
        return self;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{" + msgID + ", " + sender + " -> " + (self ? userID : "me") + ", type " + elemType + "}";
    }
}
