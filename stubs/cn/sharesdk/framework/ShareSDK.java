package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for the ShareSDK class of this name (not to be had here): the members the app calls. */
public class ShareSDK {
    public static void stopSDK(Context context) {
    }
}
