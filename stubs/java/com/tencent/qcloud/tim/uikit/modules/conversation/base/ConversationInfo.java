// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): one row of the conversation list: the other
// user's id, name and avatar, the last message, its time and the unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ConversationInfo {
    private String id;
    private String conversationId;
    private String title;
    private List<Object> iconUrlList;
    private MessageInfo lastMessage;
    private long lastMessageTime;
    private int unRead;
    private boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Seconds since the epoch. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /** C2C only. */
    public boolean isGroup() {
        return false;
    }
}
