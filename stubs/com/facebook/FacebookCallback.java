package com.facebook;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
