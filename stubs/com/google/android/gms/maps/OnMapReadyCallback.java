package com.google.android.gms.maps;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
