package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Play services class of this name (not to be had here): the members the app calls. */
public class Polyline {
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean geodesic;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
