package com.ixvitix.lovechat.bean;

/**
 * momentId is an int while MomentInfoVosBean's id is a long; convert with care.
 */
public class MomentCommentBean {
    public long id;
    public String comment;//评论内容
    public String userAvatar;//评论者头像
    public String userName;//评论者名字
    public int userId;//评论者id
    public int momentUserId;//被评论者id
    public int momentId;//动态id
    public String createTime;//评论时间
}
