/*
 * Queries ActivityManager about this app's own tasks and processes: whether one of its processes
 * is in the foreground, whether the top activity of the top task is one of four screens, and
 * bringing the app's task to the front when it is in the background. Each method looks the service
 * up again from the given Context and keeps no state.
 */
package com.ixvitix.lovechat.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.view.ViewGroup;

import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.VideoCallActivity;
import com.ixvitix.lovechat.ui.activity.VoiceCallActivity;
import com.ixvitix.lovechat.ui.activity.WelcomePageActivity;

import java.util.List;

public class TgSystem {

    public static void setTopApp(Context context) {
        //应用程序位于堆栈的顶层
        if (isRunningForeground(context)) {
            // Returns early when already in the foreground, so moveTaskToFront is only called from
            // the background.
            return;
        }

        //获取 ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的 task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.taskId, 0);
                break;
            }
        }
    }

    /**
     * 判断当前app是否处于前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
            // A match needs both foreground importance and the same name as this app's main
            // process, so a foreground process with another name does not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断聊天 activity 是否处于顶层
     */
    public static boolean isChatActivityTop(Context context) {
        String chatActivityName = ChatActivity.class.getName();
        String videoCallActivityName = VideoCallActivity.class.getName();
        String voiceCallActivityName = VoiceCallActivity.class.getName();
        String welcomePageActivityName = WelcomePageActivity.class.getName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        // Starts empty so that, with no task info, no name matches and false is returned.
        String activityName = "";
        if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
            activityName = runningTaskInfoList.get(0).topActivity.getClassName();
        }
        // Compares full class names, so a subclass of one of these screens does not match.
        return chatActivityName.equals(activityName)
                || videoCallActivityName.equals(activityName)
                || voiceCallActivityName.equals(activityName)
                || welcomePageActivityName.equals(activityName);
    }

    /**
     * 获取 activity top
     */
    public static ViewGroup getActivityTopDecorView(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfoList.get(0);
        }
        return null;
    }
}
