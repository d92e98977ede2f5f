package com.ixvitix.lovechat.bean;

/**
 * Fields are boxed Integers and may be null, so check before unboxing.
 */
public class BlockListBean {
    public String avatar;//头像
    public String name;//名字
    public Integer userId; //int 用户id
    public Integer gender;//1是女2是男
    public Integer age;//年龄
    public String imUserMark;//im账号id
    public String nation;//國家
}
