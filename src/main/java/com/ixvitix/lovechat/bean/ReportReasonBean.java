/*
 * Carries one report reason with its id, text and sort position.
 */
package com.ixvitix.lovechat.bean;

public class ReportReasonBean {

    public int id;
    public String reason;
    public int sortNum;
}
