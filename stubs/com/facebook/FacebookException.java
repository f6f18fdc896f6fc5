package com.facebook;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
