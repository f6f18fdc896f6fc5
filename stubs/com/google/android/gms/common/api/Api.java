package com.google.android.gms.common.api;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class Api {
}
