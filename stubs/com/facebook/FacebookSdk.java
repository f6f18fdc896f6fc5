package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
