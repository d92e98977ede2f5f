package com.ixvitix.lovechat.bean;

/**
 * Codes stay raw ints with no checks, so values outside the listed ones pass through.
 */
public class CallHistoryBean {
    public int id;
    public int callType;// 1 audio2 video
    public int inOutType;// 0 出  1呼入
    public int callSource;//0 主动1 匹配
    public int matchType;// 1男匹配女2女匹配男3匹配所有

    public String receiveUserName;// 接聽名字
    public String receiveUserAvatar;// 接聽頭像
    public int receiveUserId;// 接聽id
    public String callUserName;// 呼叫名字
    public String callUserAvatar;// 呼叫頭像
    public int callUserId;// 呼叫id

    public int hangUpUser;// 掛斷id  若hangUpType為3，則hangUpUser為0
    public int hangUpType;// 1正常挂断2系统日志3余额不足
    public int callTimeCount;// 通话时长

    /**
     * Times are kept as plain strings and never parsed in this class.
     */
    public String startTime;//日志开始时间
    public String endTime;//日志结束时间
    public String hangUpTime;//結束時間
    public String creatTime;//2023-03-03格式
}
