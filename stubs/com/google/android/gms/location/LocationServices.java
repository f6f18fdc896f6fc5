package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class LocationServices {
    public static final Api API = new Api();
}
