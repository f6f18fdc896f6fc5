package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** The resource id of the marker's icon. */
    public int getIconResource() {
        return options.icon == null ? 0 : options.icon.resourceId;
    }
}
