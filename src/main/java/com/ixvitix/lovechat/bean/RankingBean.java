/*
 * Holds a ranking list: the current user's own rank, previous rank, rise and hot-point value as
 * strings, plus one RankingDataVosBean per listed user carrying the same figures as ints alongside
 * profile fields.
 */
package com.ixvitix.lovechat.bean;

import java.util.List;

/**
 * 榜单实体类
 */
public class RankingBean {


    public String myLastRankingNum;
    public String myRankingHotPoint;
    public String myRankingNum;
    public String myRankingNumRise;
    public List<RankingDataVosBean> rankingDataVos;

    public static class RankingDataVosBean {
        public int age;
        public String avatar;
        public int gender;
        public long id;
        public String imUserMark;
        public int lastRankingNum;
        public String name;
        public String nation;
        public String nationFlag;
        public int onlineState;
        public int rankingHotPoint;
        public int rankingNum;
        public int rankingNumRise;
        public String sysNum;
    }
}
