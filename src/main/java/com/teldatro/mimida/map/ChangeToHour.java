package com.teldatro.mimida.map;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations of rides as text.
 */
public class ChangeToHour {
    /** True when the phone shows a 12-hour clock. */
    public static boolean getTime_12_24(Context context) {
        return !DateFormat.is24HourFormat(context);
    }

    /** The date and time with a 12-hour clock. */
    public static String changeTimeToDetailDate2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault()).format(new Date(millis));
    }

    /** The date and time with a 24-hour clock. */
    public static String changeTimeToDetailDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Seconds as H:MM:SS. */
    public static String changeTomin(int seconds) {
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
