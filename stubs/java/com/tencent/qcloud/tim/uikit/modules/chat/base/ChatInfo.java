// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): which chat a ChatLayout shows. For a C2C
// chat the id is the other user's IM id.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
