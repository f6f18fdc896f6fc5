package com.teldatro.mimida.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app: its one preference store, the list of open screens that exit() closes, the Retrofit
 * link to the backend, and the image loader that the lists use.
 */
public class MyApplication extends Application {
    public static SharedPreferences preferences;
    private static final List<Activity> activities = new ArrayList<>();
    private static NetLink netLink;
    private static String netLinkBase;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("mimida", Context.MODE_PRIVATE);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Closes every screen that registered itself, which ends the app. */
    public static void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** The backend calls, built anew when {@link Constants#MY_BASE_URL} has changed. */
    public static NetLink getNetLink() {
        if (netLink == null || !Constants.MY_BASE_URL.equals(netLinkBase)) {
            netLinkBase = Constants.MY_BASE_URL;
            final Handler main = new Handler(Looper.getMainLooper());
            // Replies reach the screens on the main thread, as the callers update views.
            netLink = new Retrofit.Builder().baseUrl(netLinkBase).callbackExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    main.post(command);
                }
            }).addConverterFactory(GsonConverterFactory.create()).build().create(NetLink.class);
        }
        return netLink;
    }
}
