package com.google.android.gms.maps.model;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
