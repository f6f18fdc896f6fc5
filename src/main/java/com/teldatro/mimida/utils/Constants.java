package com.teldatro.mimida.utils;

/**
 * The server's addresses and the app's preference keys and values.
 */
public class Constants {
    /** The backend; it points at the server stand-in on this machine unless a run points it elsewhere. */
    public static String MY_BASE_URL = "http://localhost:8088/";
    /** Prefix of the relative picture and portrait paths that the backend returns. */
    public static String MY_BASE_PIC_URL = MY_BASE_URL + "pic/";
    /** The chat's WebSocket, served by the server stand-in beside the backend. */
    public static String CHAT_URL = "ws://localhost:8089";
    /** The vehicle's firmware file, which the server stand-in serves among its files. */
    public static String FIRMWARE_URL = MY_BASE_PIC_URL + "uploads/3b65fe0d5a2f7e0fdd94bd7e4d750887.jpeg";
    /** The store page of a package, less its package name, which the server stand-in serves too. */
    public static String STORE_URL = MY_BASE_URL + "store/apps/details?id=";

    public static final String PREFERENCES_FIRST_LAUNCHING = "first_launching";
    public static final String PREFERENCES_TRUE = "true";
    public static final String PREFERENCES_FALSE = "false";

    /** Credentials of the SMS code service (its stand-in in stubs/ accepts any). */
    public static final String APP_KEY = "mimida";
    public static final String APP_SECRET = "mimida";
}
