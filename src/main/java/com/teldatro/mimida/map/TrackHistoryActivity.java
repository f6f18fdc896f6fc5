/*
 * Shows one finished ride: onCreate fills the date, distance, time and speeds from the intent's
 * extras, parses the track JSON into a list of LatLng, then requests the map. onMapReady draws
 * that list as a red line with start and end markers. Distance and speeds are scaled to miles when
 * the "per" preference is set.
 */
package com.teldatro.mimida.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.MyPrefence;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ride just finished, from the extras that GPSActivity sends: its date, distance (km), time
 * (seconds), average and top speed (km/h) and its track between a green start and a red end.
 */
public class TrackHistoryActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Filled in onCreate before getMapAsync is called, then only read in onMapReady.
     */
    private final List<LatLng> track = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_history);
        MyApplication.addActivity(this);
        // Expects string extras timeInterval, distance, avg_speed, topSpeed and location, and
        // "time" as an int; Bundle.getInt returns 0 when "time" was put as another type.
        Bundle extras = getIntent().getExtras();
        boolean miles = MyPrefence.getMyPref(this).getBoolean("per", false);
        // The same 0.617 km-to-mile factor as the history list; speeds use it too, so 50 km/h
        // shows as "30.9 MPH".
        double unit = miles ? 0.617 : 1;
        // Epoch seconds to milliseconds for the date formatters.
        long start = Long.valueOf(extras.getString("timeInterval")) * 1000;
        ((TextView) findViewById(R.id.track_date)).setText(ChangeToHour.getTime_12_24(this)
                ? ChangeToHour.changeTimeToDetailDate2(start) : ChangeToHour.changeTimeToDetailDate(start));
        ((TextView) findViewById(R.id.ju_li)).setText(String.format("%.2f", Double.valueOf(extras.getString("distance")) * unit) + (miles ? " MILE" : " KM"));
        ((TextView) findViewById(R.id.shi_jian)).setText(ChangeToHour.changeTomin(extras.getInt("time")));
        // The unit label follows the same preference as the factor above.
        String speed = miles ? " MPH" : " KMH";
        ((TextView) findViewById(R.id.pin_jun_speed)).setText(getString(R.string.track_avg_speed) + String.format("%.1f", Double.valueOf(extras.getString("avg_speed")) * unit) + speed);
        ((TextView) findViewById(R.id.top_speed)).setText(getString(R.string.text_54) + String.format("%.1f", Double.valueOf(extras.getString("topSpeed")) * unit) + speed);
        try {
            // Points are added one by one, so a malformed point stops the loop but keeps those
            // already added.
            JSONArray points = new JSONArray(extras.getString("location"));
            for (int i = 0; i < points.length(); i++) {
                JSONObject point = points.getJSONObject(i);
                // Altitude, if present, is ignored; only latitude and longitude are drawn.
                track.add(new LatLng(point.getDouble("latitude"), point.getDouble("longitude")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // An empty or unreadable track leaves the map with no line, markers or camera move.
        if (track.isEmpty()) {
            return;
        }
        PolylineOptions line = new PolylineOptions();
        for (LatLng point : track) {
            line.add(point);
        }
        map.addPolyline(line).setColor(Color.RED);
        map.addMarker(new MarkerOptions().position(track.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_green)));
        // A one-point track puts the red end marker on top of the green start marker.
        map.addMarker(new MarkerOptions().position(track.get(track.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_red)));
        // Zoom 15 centred on the start point, not fitted to the whole track.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(track.get(0), 15));
    }
}
