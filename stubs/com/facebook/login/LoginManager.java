package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInAccount;

import java.util.Collection;
import java.util.HashSet;

/**
 * Stand-in for the Facebook login (no Facebook can be had here): logging in signs in the one
 * stand-in account at once and tells the registered callback, as the real login does on its
 * return to the app; the account's profile loads after that.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        final AccessToken token = StandInAccount.signIn();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token, new HashSet<>(permissions)));
                }
                // After the login's own replies, such as its Graph request.
                new Handler(Looper.getMainLooper()).post(StandInAccount::loadProfile);
            }
        });
    }

    public void logOut() {
        StandInAccount.signOut();
    }
}
