package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> permissions;

    LoginResult(AccessToken accessToken, Set<String> permissions) {
        this.accessToken = accessToken;
        this.permissions = permissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return permissions;
    }
}
