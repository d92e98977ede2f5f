package com.ixvitix.lovechat.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every live activity, in the order they were created; the last one is the newest.
 */
public class ActivityCollectorUtils {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity, for logout and crashes.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
