/*
 * Holds four strings that the constructor sets together: an avatar, a nickname, a text message and
 * a gift URL, with no parceling or checks.
 */
package com.ixvitix.lovechat.bean;

public class VideoCallChatBean {
    public String avatar;

    public String nickname;

    public String textMessage;

    public String giftUrl;

    public VideoCallChatBean(String avatar, String nickname, String textMessage, String giftUrl) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.textMessage = textMessage;
        this.giftUrl = giftUrl;
    }
}
