package com.ixvitix.lovechat.bean;

public class WalletRecordBean {

    public int id; // int
    public int userId; // int
    public String linkUserId; // string
    public String linkUserName; // string
    public String linkUserAvatar; // string
    /**
     * coins is a String here, while other beans use int coins, so parse it before any arithmetic.
     */
    public String coins; // string
    public String createTime; // string
    public int useType; // int 1 视频 2 语音 3 私聊 4 礼物
    public int isMatchCall; // int 是否随机匹配 1:是 2：否
    public String giftId; // string
    public String giftName; // string
    public String giftImage; // string
    public int giftNum; // int
    public int useWay;  //int 使用方式 1花费 2获得
}
