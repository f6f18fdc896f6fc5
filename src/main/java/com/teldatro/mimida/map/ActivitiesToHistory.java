/*
 * Shows one recorded ride in detail. initView reads its fields from the launching intent's extras,
 * and initEvent formats the start date, distance, average speed and duration in miles or
 * kilometres according to the "per" preference. onMapReady draws the track with start and end
 * markers. A menu panel and a confirm dialog lead to deletion, which removes the local
 * GPSInfoService row by timeInterval and, for a logged-in user, also asks activityRoute.php to
 * delete it. The map is requested again on each onResume, so the track is redrawn from myLocation
 * each time.
 */
package com.teldatro.mimida.map;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;
import com.teldatro.mimida.utils.MyPrefence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesToHistory extends AppCompatActivity implements View.OnClickListener
        , OnMapReadyCallback {

    private static final String TAG = "ActivitiesToHistory";

    Intent intent;
    SupportMapFragment mapFragment;
    private String url;
    private HashMap<String, String> map;
    private TextView mAvg_Speed, mDistance, mText_time, mText_detail_date, mButton_delete;
    private TextView mTop_Speed;
    private LinearLayout ll_dialog, activity_history_do;
    private ImageView mButton_activities, activities_do_view;
    /**
     * Ride values kept as the strings the intent carried; initEvent and onMapReady parse them when
     * they need numbers.
     */
    private String myTimeInter, myTopSpeed, myAvgSpeed, myDistance, myLocation, myTime, token, share_text;


    private GoogleMap mMap;

    private GPSInfoService gpsinfoService;

    /**
     * Coordinates of the track point being processed; onMapReady sets them and drawTrack reads
     * them.
     */
    private Double latitude = 0.0, longitude = 0.0;
    private SharedPreferences preferences;
    private LatLng lalng;
    private PolylineOptions rectOptions;

    private Polyline polyline;
    /**
     * Points drawn so far; drawTrack appends to this list and onMapReady clears it before each
     * redraw.
     */
    private List<LatLng> pointList;
    private JSONArray jsonArray;

    private TextView mText_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        MyApplication.addActivity(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initView comes first, because initEvent parses the values it reads from the intent.
        initView();
        initEvent();
    }

    private void initEvent() {
        mButton_delete.setOnClickListener(this);
        mButton_activities.setOnClickListener(this);
        findViewById(R.id.menu_more).setOnClickListener(this);
        findViewById(R.id.activities_to_history_cancel).setOnClickListener(this);
        findViewById(R.id.activities_to_history_delete).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_ok).setOnClickListener(this);

        // myTimeInter holds a whole number as text, and it is multiplied by 1000 before being
        // passed to the formatter that ChangeToHour.getTime_12_24 selects; a null or non-numeric
        // value throws here, and zero or below leaves the date unset.
        if (Long.valueOf(myTimeInter) > 0) {
            boolean is12 = ChangeToHour.getTime_12_24(this);
            if (is12) {
                mText_detail_date.setText(ChangeToHour.changeTimeToDetailDate2(Long.valueOf(myTimeInter) * 1000));

            } else {
                mText_detail_date.setText(ChangeToHour.changeTimeToDetailDate(Long.valueOf(myTimeInter) * 1000));

            }
        }
        if (myDistance != null) {

            // The "per" preference selects miles, where the kilometre value is multiplied by
            // 0.617, so "10" shows "6.17 MILE"; otherwise "10" shows "10.00 KM".
            if (MyPrefence.getMyPref(ActivitiesToHistory.this).getBoolean("per", false)) {
                float total_distance = (float) (Double.valueOf(myDistance) * 0.617);
                mDistance.setText(String.format("%.2f", total_distance) + " MILE");
            } else {
                float total_distance = (float) (Double.valueOf(myDistance) * 1);
                mDistance.setText(String.format("%.2f", total_distance) + " KM");
            }
        } else {
            if (MyPrefence.getMyPref(ActivitiesToHistory.this).getBoolean("per", false)) {
                mDistance.setText("0.00 MILE");
            } else {
                mDistance.setText("0.00 KM");
            }
        }
            // Average speed is 3600 times the distance over the time, in the chosen unit: distance
            // "10" with time "1800" gives 20.0 KMH, or 12.3 MPH with miles (3600*6.17/1800). A
            // time of 0 divides a float by zero, which formats as Infinity or NaN rather than
            // throwing.
            if (myTime != null && myDistance != null) {
                int time = Integer.valueOf(myTime);
                if (MyPrefence.getMyPref(ActivitiesToHistory.this).getBoolean("per", false)) {
                    float total_myDistance = (float) (Double.valueOf(myDistance) * 0.617);
                    mAvg_Speed.setText(String.format("%.1f", (((3600*total_myDistance) / time))) + " MPH");
                } else {
                    float total_myDistance = (float) (Double.valueOf(myDistance) * 1);
                    mAvg_Speed.setText(String.format("%.1f",(((3600*total_myDistance) / time))) + " KMH");
                }
            } else {
                if (MyPrefence.getMyPref(ActivitiesToHistory.this).getBoolean("per", false)) {
                    mAvg_Speed.setText("0.0 MPH");
                } else {
                    mAvg_Speed.setText("0.0 KMH");
                }
            }
            // A missing time shows as 0. A non-numeric one makes Integer.valueOf throw.
            mText_time.setText(ChangeToHour.changeTomin(Integer.valueOf(myTime == null ? "0" : myTime)));

        }

        private void initView () {
            mButton_activities = (ImageView) findViewById(R.id.go_back);
            mButton_delete = (TextView) findViewById(R.id.activities_to_history_delete);
            mText_detail_date = (TextView) findViewById(R.id.activities_to_history_detail_date);
            mText_time = (TextView) findViewById(R.id.shi_jian);
            mAvg_Speed = (TextView) findViewById(R.id.pin_jun_speed);
            mDistance = (TextView) findViewById(R.id.ju_li);
            activity_history_do = (LinearLayout) findViewById(R.id.activity_history_do);
            ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);
            preferences = MyApplication.preferences;
            pointList = new ArrayList<LatLng>();


            // Keys read are timeInterval, distance, topSpeed, time and JsonArray; absent extras
            // leave the fields null.
            Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                myTimeInter = bundle.getString("timeInterval");
                myDistance = bundle.getString("distance");
                myTopSpeed = bundle.getString("topSpeed");
                myTime = bundle.getString("time");
                myLocation = bundle.getString("JsonArray");
                Log.d(TAG, "myTimeInter==" + myTimeInter);
                Log.d(TAG, "myTime==" + myTime);
                Log.d(TAG, "myAvgSpeed==" + myAvgSpeed);
                Log.d(TAG, "myLocation==" + myLocation);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The panels are plain layouts toggled by visibility: menu_more shows the action panel,
        // its delete swaps it for the confirm dialog, and each cancel hides its own panel.
        intent = new Intent();
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;


            case R.id.activities_to_history_delete:
                activity_history_do.setVisibility(View.INVISIBLE);
                ll_dialog.setVisibility(View.VISIBLE);

                break;


            case R.id.activities_to_history_cancel:
                activity_history_do.setVisibility(View.INVISIBLE);
                break;


            case R.id.dialog_cancel:
                ll_dialog.setVisibility(View.INVISIBLE);

                break;

            case R.id.dialog_ok:

                ll_dialog.setVisibility(View.INVISIBLE);
                // Only timeInterval is set on the GPSInfo passed to delete.
                gpsinfoService = new GPSInfoService(getApplicationContext());
                GPSInfo gpsInfo = new GPSInfo();
                gpsInfo.setTimeInterval(myTimeInter);

                // The local row is deleted first, whatever the login state; the server delete is
                // only queued for a logged-in user, using the stored token.
                gpsinfoService.delete(gpsInfo);
                if (preferences.getBoolean("islogin", false)) {
                    token = preferences.getString("token", "");
                    deleteCurrentTime();
                }
                // finish runs right after queuing, so this screen is already closing when the
                // server answers.
                finish();
                break;

            case R.id.menu_more:
                activity_history_do.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts token, the ride's time and method=delete to activityRoute.php; the server ride is
     * identified by the same timeInterval used for the local delete.
     */
    private void deleteCurrentTime() {
        url = Constants.MY_BASE_URL + "activityRoute.php";
        map = new HashMap<>();
        map.put("token", token);
        map.put("time", myTimeInter);
        map.put("method", "delete");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s====" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // On status "0" the list screen is brought forward with
                    // FLAG_ACTIVITY_CLEAR_TOP, which closes screens above it if it is already in
                    // the back stack; its onResume then reloads the rides.
                    if (object.getString("status").equals("0")) {
                        startActivity(new Intent(ActivitiesToHistory.this, ActivitiesAcvitity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    } else {
                        Toast.makeText(ActivitiesToHistory.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            // A network failure is only logged, and the local row is already gone.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("volleyerror", "erro2");

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching the fragment and calling getMapAsync on every resume makes onMapReady run
        // again, which is why it clears the map before drawing.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override

    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        int mPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Without fine location, API 23 and later prompt with request code 1, which
        // onRequestPermissionsResult handles; earlier versions only log.
        if (mPermissionResult != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            Log.d(TAG, "申请权限！--onClick");


        } else {
            if (mMap != null) {
                Log.d(TAG, "有权限--onClick");
                checkPermission();
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);
            }
        }
        // The saved track needs no location permission. A resumed screen draws it anew.
        mMap.clear();
        pointList.clear();
        try {
            // myLocation is the JSON array text from the intent, with each object holding
            // longitude and latitude strings.
            jsonArray = new JSONArray(myLocation);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Only JSONException is caught here, so a coordinate string that is not a number
                // throws NumberFormatException out of this method.
                longitude = Double.valueOf(jsonObject.getString("longitude"));
                latitude = Double.valueOf(jsonObject.getString("latitude"));
                // The first point gets the green marker and the last one the red marker; a
                // one-point track gets only the green marker, because the first branch wins.
                if (i == 0) {
                    LatLng startLat = new LatLng(latitude, longitude);
                    mMap.addMarker(new MarkerOptions().position(startLat).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_green)));
                } else if (i == jsonArray.length() - 1) {
                    LatLng endLat = new LatLng(latitude, longitude);
                    mMap.addMarker(new MarkerOptions().position(endLat).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_red)));
                }
                // drawTrack runs for every point and reads the latitude and longitude just set.
                drawTrack();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the current point to pointList and adds a new red, 15-pixel, geodesic polyline
     * holding all points so far; a three-point track adds three polylines, and the last one covers
     * the whole track.
     */
    private void drawTrack() {
        lalng = new LatLng(latitude, longitude);
        rectOptions = new PolylineOptions();
        rectOptions.add(lalng);

        polyline = mMap.addPolyline(rectOptions);
        polyline.setWidth(15);
        polyline.setColor(Color.RED);
        polyline.setGeodesic(true);
        pointList.add(lalng);
        polyline.setPoints(pointList);
    }


    public void checkPermission() {

        // 判断是否有自动定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "requestCode=" + requestCode);

        // Request code 1 is the one onMapReady uses, and grantResults[0] answers its only
        // requested permission, fine location; an empty result array, as from a cancelled prompt,
        // is ignored.
        if (requestCode == 1) {
            if ((grantResults.length > 0)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)  // 用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                {
                    if (mMap != null) {

                        checkPermission();
                        mMap.setMyLocationEnabled(true);
                        mMap.getUiSettings().setMyLocationButtonEnabled(true);
                        mMap.getUiSettings().setAllGesturesEnabled(true);
                        // The track is on the map already: onMapReady draws it whatever the
                        // permission.
                    }


                } else {
                    Log.d(TAG, "权限被拒绝--onRequestPermissionsResult");
                }
            }
        }
    }
}
