// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): time formats for calls and conversations.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /** 75 gives "01:15", 3725 gives "01:02:05". */
    public static String formatSecondsTo00(int timeSeconds) {
        int hours = timeSeconds / 3600;
        int minutes = timeSeconds % 3600 / 60;
        int seconds = timeSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** "HH:mm" today, "Yesterday HH:mm" the day before, else the date. */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (date.getTime() >= today) {
            return time;
        }
        if (date.getTime() >= today - 24 * 3600 * 1000L) {
            return "Yesterday " + time;
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
    }
}
