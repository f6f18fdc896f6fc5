package com.facebook.login;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public enum LoginBehavior {
    WEB_ONLY
}
