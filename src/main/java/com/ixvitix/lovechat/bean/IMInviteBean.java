/*
 * Holds an invite's ID, inviter and data strings, all set at once by the constructor.
 */
package com.ixvitix.lovechat.bean;

// IM 推送的 invite 对应得状态
public class IMInviteBean {
    public String inviteID;
    public String inviter;
    public String data;

    public IMInviteBean(String inviteID, String inviter, String data) {
        this.inviteID = inviteID;
        this.inviter = inviter;
        this.data = data;
    }
}
