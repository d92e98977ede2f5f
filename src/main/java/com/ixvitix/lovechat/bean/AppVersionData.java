package com.ixvitix.lovechat.bean;

/**
 * Version record; fields are public and set without any checks.
 */
public class AppVersionData {
    public long id;
    public String appName;//应用名称
    public int appType;//应用类型
    public String appVersion;//应用版本号
    public String appBuildVersion;//应用构建版本号
    public String appUrl;//应用内部链接
    public String appUpdateContent;//应用更新内容
    public int appInReview;//应用是否在审核
}
