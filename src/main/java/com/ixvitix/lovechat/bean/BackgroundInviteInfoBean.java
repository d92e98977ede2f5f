/*
 * Carries an incoming call invite: call type, invite ID, room name and the calling user's details.
 * It can be filled field by field through the empty constructor or all at once through the
 * four-argument one.
 */
package com.ixvitix.lovechat.bean;

public class BackgroundInviteInfoBean {
    public int callType;//是视频还是语音
    public String inviteID;
    public String roomName;

    public UserDetailsBean incomingUser;//来电者 用于显示 图像

    public BackgroundInviteInfoBean() {
    }

    public BackgroundInviteInfoBean(int callType, String inviteID, String roomName, UserDetailsBean incomingUser) {
        this.callType = callType;
        this.inviteID = inviteID;
        this.roomName = roomName;
        this.incomingUser = incomingUser;
    }
}
