package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Qihoo 360 store's update helper (no app store can be had here): every check
 * answers that there is no update.
 */
public class UpdateHelper {
    private static final UpdateHelper instance = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return instance;
    }

    public UpdateHelper init(Context context, int color) {
        return this;
    }

    public UpdateHelper setDebugMode(boolean debug) {
        return this;
    }

    public void autoUpdate(String packageName, boolean silent, long interval) {
        Log.i("UpdateHelper", packageName + " is up to date");
    }
}
