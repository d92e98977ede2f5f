package com.ixvitix.lovechat.bean;

public class PayerMaxToken {
    public String requestUrl;// 收银台地址
    public String token;// 开单成功的 token
    public String notifyUrl;// 回调地址
    public String merchantOrderId;// 商户订单号
    public String merchantId;// 商户号
    /**
     * Price stays text; parse it before any arithmetic on the amount.
     */
    public String price;// 美金支付额度，单位：美元
}
