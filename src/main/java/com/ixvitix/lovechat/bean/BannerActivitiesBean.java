/*
 * Holds one banner's name, type, image, link and numeric id.
 */
package com.ixvitix.lovechat.bean;

public class BannerActivitiesBean {
    public String bannerName;
    public int bannerType;
    public String bannerImage;
    public String bannerUrl;
    public int id;//activity的id
}
