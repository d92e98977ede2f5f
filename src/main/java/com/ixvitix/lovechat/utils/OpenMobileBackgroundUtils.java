/*
 * Sends the user to a screen where the app can be allowed to start on its own. It first tries a
 * manufacturer-specific activity chosen by the lowercased Build.MANUFACTURER. If the phone has no
 * such entry, or that activity cannot be started, it opens the app's details page in Settings.
 */
package com.ixvitix.lovechat.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Opens the screen where the user lets the app start and run in the background.
 */
public class OpenMobileBackgroundUtils {

    /**
     * The maker's auto-start screen where the phone has one, else the app's details in Settings.
     */
    public static void jumpStartInterface(Context context) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so the switch's
        // lowercase names still match under locales with unusual case rules.
        ComponentName component = getStartComponent(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        if (component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            // NEW_TASK lets the call work with any Context, including one that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Maps a lowercased maker name to its auto-start activity. Two names share one component, and
     * any other name gives null, which means no maker screen is tried.
     */
    private static ComponentName getStartComponent(String manufacturer) {
        switch (manufacturer) {
            case "xiaomi":
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case "huawei":
            case "honor":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            case "oppo":
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case "vivo":
                return new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
            case "samsung":
                return new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
            default:
                return null;
        }
    }
}
