/*
 * Holds a coin amount and its description, both set by the constructor.
 */
package com.ixvitix.lovechat.bean;

public class CommonRewardBean {
    public int coins;
    public String desc;

    public CommonRewardBean(int coins, String desc) {
        this.coins = coins;
        this.desc = desc;
    }
}
