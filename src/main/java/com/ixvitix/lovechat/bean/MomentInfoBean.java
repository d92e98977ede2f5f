package com.ixvitix.lovechat.bean;

import java.util.List;

/**
 * Groups a moment with its comments and poster; any of the three may be null.
 */
public class MomentInfoBean {
    public List<MomentCommentBean> momentCommentVos;//评论	momentCommentVo
    public MomentInfoVosBean momentInfoVos;//	动态信息
    public UserDetailsBean.UserBaseInfoVo userBaseInfoVo;//	个人信息

    public static class MomentInfoVosBean {
        /**
         * Coordinates are doubles here, unlike the string coordinates in CityBean.
         */
        public double latitude;//		纬度	number	
        public double longitude;//		经度	number	
        public long id;//		动态id	integer	
        public String content;//		动态内容	string	
        /**
         * Both times are plain strings; creatTimeStr is the preformatted one, creatTime is raw.
         */
        public String creatTime; //动态创建时间	
        public String creatTimeStr; //格式化后的动态创建时间	
        public List<String> imageArr;//  图片数组,如果为空，则不显示图片
        public String audio; // 音频文件  如果为空  则不显示音频  
        public int audioTime;//  音频文件时长
        public int commentTimes;//    评论次数
        public int countLike;//	  点赞数
        public int countView;//	  浏览量
        public int isLike;//	  当前用户是否点赞	
        public String city;//  城市
        public String nation;//   国籍
    }
}
