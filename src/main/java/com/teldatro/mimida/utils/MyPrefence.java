package com.teldatro.mimida.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the app's one preference store, the same as {@link MyApplication#preferences}.
 */
public class MyPrefence {
    public static SharedPreferences getMyPref(Context context) {
        return MyApplication.preferences;
    }
}
