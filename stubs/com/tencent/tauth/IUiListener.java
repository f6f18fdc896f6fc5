package com.tencent.tauth;

/** Stand-in for the Tencent QQ SDK class of this name (no QQ sign-in can be had here): the members the app calls. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
