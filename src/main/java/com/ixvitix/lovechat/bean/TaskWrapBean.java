/*
 * Groups a user's task progress counts with two lists of TaskInfoBean, one for new-user tasks and
 * one for daily tasks. Each entry holds the task's id, completion and award flags, award, limits
 * and text.
 */
package com.ixvitix.lovechat.bean;

import java.util.List;

public class TaskWrapBean {


    public int userId;
    public int completeNum;
    public int needCompleteNum;
    public int totalNum;

    public List<TaskInfoBean> newUserTask;
    public List<TaskInfoBean> dailyTask;

    public static class TaskInfoBean {
        public int id;
        public int isAward;
        public int isComplete;
        public int taskAward;
        public String taskDescription;
        public int taskGender;
        public int taskLimit;
        public int taskSource;
        public int taskType;
        public String title;
    }
}
