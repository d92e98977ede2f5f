/*
 * Holds basic user fields; userRole is an Integer, so unlike the int firstLogin it can hold null.
 */
package com.ixvitix.lovechat.bean;

public class User {
    public int firstLogin;
    public String name;
    public String avatar;
    public String imUserMark;
    public String userSign;
    public Integer userRole;
}
