package com.google.android.gms.internal;

/**
 * Stand-in for the Play Services class whose TAG several files log under (Play Services is not
 * on this build's class path).
 */
public class zzt {
    public static final String TAG = "Volley";
}
