package com.google.android.gms.maps;

import android.location.Location;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
