package com.ixvitix.lovechat.bean;

public class MinimumChargeBean {
    /**
     * Kept as text, so check for empty before parsing it as a number.
     */
    public String bothCost;//String	双方活动需要的最低金币数,接口正常应有该字段,若没有,返回为空字符串	否
}
