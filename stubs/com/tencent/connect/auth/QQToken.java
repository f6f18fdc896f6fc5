package com.tencent.connect.auth;

/** Stand-in for the Tencent QQ SDK class of this name (no QQ sign-in can be had here): the members the app calls. */
public class QQToken {
    public String openId, accessToken;
}
