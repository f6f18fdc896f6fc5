package com.google.android.gms.location;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval, fastestInterval;
    private int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
