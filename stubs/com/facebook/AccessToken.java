package com.facebook;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public class AccessToken {
    private static AccessToken current;
    private final String userId;

    AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return false;
    }

    public String getUserId() {
        return userId;
    }
}
