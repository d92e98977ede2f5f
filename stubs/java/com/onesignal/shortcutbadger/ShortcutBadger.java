// Stand-in for ShortcutBadger as bundled in OneSignal 3.x (com.onesignal.shortcutbadger): sets the
// count on the launcher icon with the generic badge broadcast.
package com.onesignal.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ShortcutBadger {
    public static boolean applyCount(Context context, int badgeCount) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
        if (launcher == null) {
            return false;
        }
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", badgeCount)
                .putExtra("badge_count_package_name", launcher.getPackageName())
                .putExtra("badge_count_class_name", launcher.getClassName()));
        return true;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }
}
