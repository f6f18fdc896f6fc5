package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
