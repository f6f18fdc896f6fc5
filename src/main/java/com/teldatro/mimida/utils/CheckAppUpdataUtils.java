/*
 * Checks the installed app against the version shown on a store page. checkUpdate fetches the page
 * on a new thread, pulls the first dotted version number after "Current Version" with the regex,
 * and compares it to the installed versionName with newer(). Only when the page's version is
 * higher does it post offer() to the UI thread, and offer() shows a dialog that opens the store
 * page. Any failure on the way is logged and nothing is shown.
 */
package com.teldatro.mimida.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.teldatro.mimida.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's version off its store page and, when it is newer than the installed one, offers
 * the update. A store page that cannot be reached or read leaves the app silent.
 */
public class CheckAppUpdataUtils {
    /**
     * DOTALL lets ".*?" cross lines, and the lazy match takes the nearest ">digits<" with at least
     * two parts, so "Current Version</div><span>2.3.1</span>" gives "2.3.1".
     */
    private static final Pattern VERSION = Pattern.compile("Current Version.*?>(\\d+(?:\\.\\d+)+)<", Pattern.DOTALL);

    public static void checkUpdate(final Activity activity, final String storeUrl) {
        // The fetch runs off the main thread, where Android forbids network calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(storeUrl).openConnection();
                    // Caps both the connect and the read at 5 seconds.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    String page;
                    // The "\A" delimiter makes the whole stream one token; an empty body gives "",
                    // which the regex does not match.
                    try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                        page = text.hasNext() ? text.next() : "";
                    }
                    Matcher found = VERSION.matcher(page);
                    final String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    // A versionName with non-numeric parts, such as "1.0-beta", makes newer()
                    // throw NumberFormatException, which the catch below turns into a log line.
                    if (found.find() && newer(found.group(1), installed)) {
                        final String latest = found.group(1);
                        // The dialog must be built on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                offer(activity, storeUrl, latest);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.i("CheckAppUpdataUtils", "no update information: " + e);
                }
            }
        }).start();
    }

    /** True when version a is above version b, compared number by number. */
    static boolean newer(String a, String b) {
        // Both versions are split on dots and compared part by part, with a missing part counted
        // as 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            // The first differing part decides: "1.10" against "1.9" compares 10 with 9 and
            // returns true.
            if (p != q) {
                return p > q;
            }
        }
        // Equal versions, or ones like "1.0" and "1" that differ only by trailing zeros, are not
        // newer.
        return false;
    }

    private static void offer(final Activity activity, final String storeUrl, String latest) {
        // The activity may have closed during the fetch; showing a dialog on a finishing activity
        // would fail.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, latest))
                .setNegativeButton(R.string.label_common_cancel, null)
                .setPositiveButton(R.string.label_common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same URL that was fetched is opened with ACTION_VIEW.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                    }
                }).show();
    }
}
