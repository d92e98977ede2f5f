package com.ixvitix.lovechat.bean;

public class WithdrawRecordBean {

    public long id; // long
    public long userId; // long
    public String realName; // string
    public String account; // string
    public String whatsapp; // string
    public int withdrawType;//提现类型
    public int coins; // int
    /**
     * dollar is a double and subject to binary floating-point rounding, while coins is a whole
     * count.
     */
    public double dollar; // number
    public String payTime; // string
    public int payState; // int
    public String auditTime; // string
    public int auditState; // int
    public String createTime; // string
}
