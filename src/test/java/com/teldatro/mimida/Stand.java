package com.teldatro.mimida;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server stand-in on free ports with the app's settings pointed at it, and waiting. */
public class Stand {
    public final StandInServer server;

    public Stand() throws Exception {
        server = StandInServer.onFreePorts().start();
        Constants.MY_BASE_URL = server.baseUrl();
        Constants.MY_BASE_PIC_URL = server.picUrl();
        Constants.FIRMWARE_URL = server.picUrl() + "uploads/3b65fe0d5a2f7e0fdd94bd7e4d750887.jpeg";
        Constants.CHAT_URL = server.chatUrl();
        Constants.STORE_URL = server.baseUrl() + "store/apps/details?id=";
    }

    /** A form POST to the server, as a user or another phone would send it; returns the reply. */
    public JsonObject post(String file, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + file).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new Gson().fromJson(text.next(), JsonObject.class);
        }
    }

    /** Registers a user by e-mail and stores its session the way the login screen does. */
    public JsonObject signIn(String email, String nickName) throws Exception {
        post("user.php", "method", "Eregister", "email", email, "nickName", nickName, "password", "secret", "age", "30", "sex", "1");
        JsonObject user = post("user.php", "method", "Elogin", "email", email, "password", "secret");
        MyApplication.preferences.edit().putBoolean("islogin", true).putString("id", user.get("id").getAsString())
                .putString("token", user.get("token").getAsString()).putString("email", email).commit();
        return user;
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes no second tap before that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while replies come in; fails after 10 s. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Runs the main looper for this long, while replies come in. */
    public static void idle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void stop() throws Exception {
        server.stop();
    }
}
