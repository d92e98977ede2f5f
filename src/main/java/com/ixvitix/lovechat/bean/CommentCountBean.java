package com.ixvitix.lovechat.bean;

import java.util.List;

/**
 * commentCount is a separate field; nothing ties it to the list's size.
 */
public class CommentCountBean {
    public List<MomentCommentBean> momentCommentVos;//评论
    public int commentCount;//评论数量
}
