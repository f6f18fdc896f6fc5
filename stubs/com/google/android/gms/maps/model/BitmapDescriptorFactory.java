package com.google.android.gms.maps.model;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
