package com.google.android.gms.maps;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class UiSettings {
    boolean myLocationButtonEnabled, allGesturesEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
