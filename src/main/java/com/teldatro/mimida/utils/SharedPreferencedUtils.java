package com.teldatro.mimida.utils;

import android.content.Context;

/**
 * Small settings of the emoji keyboard, kept in their own preference file.
 */
public class SharedPreferencedUtils {
    private static final String FILE = "emotion";

    public static void setInteger(Context context, String key, int value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
