package com.ixvitix.lovechat.bean;

public class CityBean {
    public int id;// => '自动编号',
    public String chinese;// => '中文名字',
    public String jianpin;// => '简拼',
    public String pinyin;// => '全拼',
    public String mid;// => '上级地区ID',
    public String prov;// => '省',
    public String city;// => '市',
    public String cnty;// => '县',
    /**
     * Longitude and latitude are strings; parse them before any arithmetic.
     */
    public String lon;// => '经度',
    public String lat;// => '纬度'
}
