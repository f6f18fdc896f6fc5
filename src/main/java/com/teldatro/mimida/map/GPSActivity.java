/*
 * Runs a ride-tracking map screen. A Google map shows fixes from whichever LocationManager
 * providers are enabled, and begin, pause and finish controls drive a once-a-second Timer whose
 * ticks go through mHandler, which counts elapsed seconds and distance on the main thread. Current
 * speed comes from Bluetooth data broadcasts parsed in mReceiver, and each tick adds that speed to
 * totalDistance. topSpeed is raised both by those frames and by GPS fix speeds. While a ride runs,
 * each accepted fix is appended to mLocationArray and drawn as a red line. Finishing hands the
 * totals to TrackHistoryActivity, posts them to the server when logged in, stores them through
 * GPSInfoService and resets the counters.
 */
package com.teldatro.mimida.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;
import com.teldatro.mimida.utils.MyPrefence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, map-ready, Google API connection and LocationSource callback.
 * LocationManager fixes go to the separate mLocationListener field instead.
 */
public class GPSActivity extends FragmentActivity
        implements View.OnClickListener, LocationSource.OnLocationChangedListener, GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationSource {

    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private PolylineOptions rectOptions;
    private Polyline polyline;
    private List<LatLng> pointList;
    private ImageView mButton_pause, mButton_stop;
    private TextView mTextView_current_time, mTextView_sudu, mTextView_miles;
    private ImageView mTextView_start_ride;
    private ImageView mTextView_dianliang;
    private TextView begin_text, pause_text;
    private ImageView go_back;
    private LinearLayout mLin_ride, mLin_date;
    private AlertDialog mCurrentDlg;
    private Handler mTimerHandler;
    private NetworkInfo networkInfo;
    private boolean isConnect, isStart, isClick, toasted, isCurrent;
    private ConnectivityManager cm;
    final private static String TAG = "GPSActivity";
    private static final boolean D = true;
    private boolean myConnected;
    /**
     * Display factor for distance and speed. initEvent sets it to 1 for kilometres or 0.617 for
     * miles from the "per" preference. Stored and sent totals stay metric, and only the shown text
     * is scaled.
     */
    private double num = 0.617;
    double v_start = 0;
    double v_resume = 0;
    double v_resume1 = 0;
    double v_resume_sum = 0;
    double v_end = 0;
    private GoogleApiClient mGoogleApiClient;
    private static final LocationRequest REQUEST = LocationRequest.create()
            .setInterval(5000)   // 5 seconds
            .setFastestInterval(16)    // 16ms = 60fps
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private Bundle extras;
    /**
     * Current speed in metres per second, written by mReceiver from Bluetooth frames (raw value /
     * 36). Each tick adds it to totalDistance.
     */
    private double speed;
    /**
     * Highest speed of the ride in km/h. Bluetooth frames (raw / 10) and GPS fix speed both raise
     * it, and save() clears it.
     */
    private double topSpeed;
    private double distance;
    private String music_type;
    /**
     * Ride start as whole seconds since the epoch, set by startRide. It is passed on as
     * "timeInterval" and "time".
     */
    private long timeInterval;
    private long timeInterval_stop;
    private long timeInterval_start;

    private int count_i;

    /**
     * Latest fix, from either provider. onMyLocationButtonClick, onMapReady and the finish redraw
     * use it.
     */
    private Location mLocation;
    private LatLng lalng;
    //纬度
    private Double latitude = 0.0;
    //经度
    private Double longitude = 0.0;
    //海拔
    private Double altitude = 0.0;
    //速度
    private float mSpeed = 0;
    //定位管理者
    private LocationManager mLocationManager;
    //位置变化监听者
    private LocationSource.OnLocationChangedListener mListener;
    private MarkerOptions markerOptions;
    private Marker marker;
    private boolean alreadyShow;
    private boolean onceShow;
    private String in_gps_activity;
    private static final int SET_NOTIFICATION_TIME_INTERVAL = 100;
    private String value_psw;
    private String email;
    String url;
    private Timer locationTime;
    private TimerTask locationTask;
    /**
     * Coordinates of the previous fix. They are the start of each step that mLocationListener
     * measures.
     */
    private LatLng startLat;
    private JSONObject mLocationObject;
    /**
     * Points of the current ride, each an object with altitude, longitude and latitude. startRide
     * replaces it, and changeJsonToData turns it into text for saving, sending and the history
     * screen.
     */
    private JSONArray mLocationArray;


    /**
     * 每秒刷新骑行时间、距离和平均速度
     */
    private Handler mHandler = new Handler() {
        // mHandler is built during activity construction with no looper, so it runs on the main
        // thread. That is why the Timer thread posts ticks here instead of touching views.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10 is the only one handled. The ride Timer sends it once a second (save()
            // drops the one that turnToTrackHistory sends), so every counter change happens on the
            // main thread.
            switch (msg.what) {
                case 10:
                    // The count is shown before it is incremented. The first tick, which the Timer
                    // sends at once, shows 0:00:00 and leaves current_time at 1.
                    mTextView_current_time.setText(ChangeToHour.changeTomin(current_time));
                    current_time++;
                    // speed is in m/s, so adding it once per one-second tick sums metres. For
                    // example, 60 ticks at 5 m/s add 300.
                    totalDistance += speed;
                    if (preferences.getBoolean("per", false)) {
                        // totalDistance * num * 0.001 turns metres into the shown unit. With 1609
                        // m and num 0.617 the label shows 0.99 Mile.
                        mTextView_miles.setText(String.format(Locale.CHINA, "%.2f", totalDistance * num * 0.001) + " Mile");

                    } else {

                        mTextView_miles.setText(String.format(Locale.CHINA, "%.2f", totalDistance * num * 0.001) + " KM");
                    }

                    // current_time was just incremented, so it is at least 1 here and never
                    // divides by zero. Metres per second times 3.6 gives km/h: 300 m over 60 s is
                    // 5 m/s, shown as 18.0. The value is only saved and sent, not displayed.
                    avg_speed = ((totalDistance * 3.6) / (current_time));
                    break;
            }
        }
    };

    private boolean isResume = false;
    /**
     * Distance of the ride in metres, summed from one speed sample per second.
     */
    private double totalDistance = 0;
    /**
     * Elapsed ride seconds, one per tick, and paused time is not counted.
     */
    private int current_time = 0;
    private long time;
    private double avg_speed;
    private String location;
    /**
     * Set by finish. The next location fix then redraws the map once and clears it again.
     */
    private boolean isStop = false;
    //判断是否能获取位置
    private boolean isStartLocation = false;
    private long time1;
    private GPSInfoService gpsinfoService = null;
    private boolean isStartRide = false;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locate);
        MyApplication.addActivity(this);
        gpsinfoService = new GPSInfoService(this);
        // The receiver hears bond changes and the actions LFBluetootService broadcasts. Only data
        // broadcasts change ride state. It is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, intentFilter);
        // initView must run before initEvent, because it loads preferences, which initEvent reads
        // to choose units.
        initView();
        initEvent();
        // initMyLocation builds mGoogleApiClient, so it must come before the connect() call below.
        initMyLocation();
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady. Until then mMap is null, and drawMarker skips
        // drawing.
        mapFragment.getMapAsync(this);
        mGoogleApiClient.connect();
        MyDatabaseHelper();
    }

    private void MyDatabaseHelper() {

    }

    private void initView() {
        mTimerHandler = new Handler();
        // The preferences are shared with MyApplication. The "per" unit flag, "islogin" and
        // "token" are read from them.
        preferences = MyApplication.preferences;
        preferencesEditor = preferences.edit();
        mTextView_start_ride = findViewById(R.id.begin);
        mLin_ride = findViewById(R.id.main_bottom_lin);
        mButton_stop = findViewById(R.id.finsh);
        mButton_pause = findViewById(R.id.pause);
        mTextView_current_time = findViewById(R.id.shi_jian);
        mTextView_sudu = findViewById(R.id.pin_jun_speed);
        begin_text = findViewById(R.id.begin_text);
        mTextView_miles = findViewById(R.id.ju_li);
        pause_text = findViewById(R.id.pause_text);
        go_back = findViewById(R.id.go_back);
        //检查网络
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Created once per screen and cleared at each ride start, so the drawn line holds only the
        // current ride.
        pointList = new ArrayList<>();
        mLocationArray = new JSONArray();
    }

    private void initEvent() {
        mTextView_start_ride.setOnClickListener(this);
        mLin_ride.setOnClickListener(this);
        mButton_stop.setOnClickListener(this);
        mButton_pause.setOnClickListener(this);

        findViewById(R.id.history_more).setOnClickListener(this);
        findViewById(R.id.go_back).setOnClickListener(this);

        //判断是mile还是km
        if (preferences.getBoolean("per", false)) {
            num = 0.617;
            mTextView_sudu.setText("0" + " MPH");
            mTextView_miles.setText("0" + " MILE");

        } else {
            // A factor of 1 leaves the metric values unchanged in the labels.
            num = 1;
            mTextView_sudu.setText("0" + " KMH");
            mTextView_miles.setText("0" + " KM");
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onStart() {
        super.onStart();
        isCurrent = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isCurrent = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
        // These calls pair with the register and connect in onCreate, and with the location
        // updates and ride Timer that the screen started.
        unregisterReceiver(mReceiver);
        mLocationManager.removeUpdates(mLocationListener);
        if (locationTime != null) {
            locationTime.cancel();
        }
    }


    /**
     * 初始化定位服务,获取定位管理者实例
     */
    private void initMyLocation() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The client only requests LocationServices, and its callbacks only toggle myConnected.
        // The fixes this screen draws come from mLocationManager.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        //判断权限是否允许
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Without fine location it asks with request code 1, on Marshmallow and later only. The
        // location layer stays off until onRequestPermissionsResult grants it.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //判断版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                // getCurrentLocation registers mLocationListener and may set mLocation from a last
                // known fix. That fix centres the camera at zoom 13 below.
                getCurrentLocation();

                if (mLocation != null) {
                    LatLng loca = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loca, 13));
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 定位
     */
    private void getCurrentLocation() {
        //检查GPS是否开启
        boolean gpsEnable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //检查是否WLAN是否开启
        boolean networkEnable = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //判断定位方式是否可用

        if (gpsEnable || networkEnable) {
            // Each enabled provider feeds the same listener with a minimum of 6 s and 1 m between
            // updates.
            if (gpsEnable) {//GPS可用
                //请求监听的位置信息的变化(最短时间,最短距离,位置变化监听)
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 6000, 1, mLocationListener);


                //最后一次点
                mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (mLocation != null) {
                    //经度
                    longitude = mLocation.getLongitude();
                    //纬度
                    latitude = mLocation.getLatitude();

                }

            }
            // When both providers are on, the network provider's last known fix replaces the GPS
            // one in mLocation and the coordinates.
            if (networkEnable) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 6000, 1, mLocationListener);

                checkPermission();

                mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


                if (mLocation != null) {
                    longitude = mLocation.getLongitude();
                    latitude = mLocation.getLatitude();
                }

            }


        }

        // With no last known fix nothing is drawn yet, and the first live fix only updates the
        // fields.
        if (mLocation != null) {
            drawMarker(mLocation, R.mipmap.location_green);
        }

    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mLocationListener = null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        myConnected = true;

    }

    @Override
    public void onConnectionSuspended(int i) {
        myConnected = false;
    }


    @Override
    public boolean onMyLocationButtonClick() {
        boolean changed = false;
        // Returning true tells the map the click is handled, so it skips its own camera move. With
        // no fix yet, false lets the default behaviour run.
        if (mLocation == null) {
            changed = false;
        } else {
            LatLng loca = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loca, 13));
            changed = true;
        }
        return changed;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    //绘制位置标记
    private void drawMarker(Location location, int id) {

        if (mMap != null) {
            // clear() also removes any ride polylines, so the marker replaces everything drawn
            // before it.
            mMap.clear();
            //获取地理坐标
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            //创建MarkerOptions对象
            markerOptions = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(id)).title("Current Position");
            //使用GoogleMap添加一个图标
            marker = mMap.addMarker(markerOptions);
            // The camera animates to the fix at zoom 13, the same zoom used elsewhere on this
            // screen.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        }
    }


    public JSONObject changeDataToJson(double altitude2, double longitude2, double latitude2) {
        JSONObject jsonObject = new JSONObject();
        // org.json rejects NaN or infinite doubles with JSONException. The keys after the failing
        // one are then missing, and the partial object is still returned.
        try {
            jsonObject.put("altitude", altitude2);
            jsonObject.put("longitude", longitude2);
            jsonObject.put("latitude", latitude2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.go_back:
                finish();
                break;
            case R.id.history_more:
                // CLEAR_TOP reuses an existing history activity in this task, closing any
                // activities above it.
                Intent history = new Intent(this, ActivitiesAcvitity.class);
                history.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(history);
                break;
            case R.id.begin:
                startRide();
                break;

            case R.id.pause:
                // isResume true means paused. Resuming needs a new Timer, because a cancelled
                // java.util.Timer cannot schedule again.
                if (isResume) {
                    isResume = false;
                    locationTime = new Timer();
                    locationTask = new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(10);
                        }
                    };
                    // The zero delay sends a tick at once, so resuming counts a second immediately
                    // and then one per second.
                    locationTime.schedule(locationTask, 0, 1000);
                    mButton_pause.setImageResource(R.mipmap.zan_ting);
                    pause_text.setText(R.string.text_136);
                } else {
                    mButton_pause.setImageResource(R.mipmap.ji_xu);
                    pause_text.setText(R.string.text_138);
                    // Pausing stops future ticks. A tick already queued on mHandler still runs.
                    locationTime.cancel();
                    isResume = true;
                }
                break;
            case R.id.finsh:
                // isStop makes the next location fix redraw the map once (see mLocationListener).
                isStop = true;
                if (locationTime != null) {
                    locationTime.cancel();
                }
                if (locationTask != null) {
                    locationTask.cancel();
                }
                // Clearing this stops later fixes from extending the track while the results are
                // collected.
                isStartLocation = false;
                mTextView_start_ride.setVisibility(View.VISIBLE);
                mLin_ride.setVisibility(View.GONE);
                begin_text.setVisibility(View.VISIBLE);

                if (mMap != null) {
                    mMap.clear();
                }
                checkPermission();
                // The timer is already stopped, so the counters hold their final values when they
                // are handed on.
                turnToTrackHistory();
                break;

        }
    }

    public void save() {
        // Builds a fresh GPSInfoService on the application context and inserts one GPSInfo row
        // from the ride's fields. It then zeroes the counters and resets the labels.
        gpsinfoService = new GPSInfoService(getApplicationContext());
        String location = changeJsonToData(mLocationArray);
        Log.d(TAG, "saveLocation==" + location);
        Log.d(TAG, "saveLocation==" + location);
        Log.d(TAG, "saveLocation==" + location);
        String current_start = String.valueOf(timeInterval);
        // Distance is stored in km (metres * 0.001), top and average speed in km/h, and the start
        // in epoch seconds. The duration is the seconds that turnToTrackHistory copied into time.
        String current_distance = String.valueOf(totalDistance * 0.001);
        String current_ntime = String.valueOf(time);
        String current_topSpeed = String.valueOf(topSpeed);
        String current_avgSpeed = String.valueOf(avg_speed);
        GPSInfo gpsInfo = new GPSInfo(location, current_start, current_distance, current_ntime, current_topSpeed, current_avgSpeed);
        gpsinfoService.insert(gpsInfo);
        Log.d(TAG, "save_location--" + location);
        Log.d(TAG, "current_start--" + current_start);

        Log.d(TAG, "current_distance--" + current_distance);

        Log.d(TAG, "current_ntime--" + current_ntime);

        Log.d(TAG, "current_topSpeed--" + current_topSpeed);

        Log.d(TAG, "current_avgSpeed--" + current_avgSpeed);

        // Only counters reset here. mLocationArray and pointList are replaced at the next
        // startRide.
        current_time = 0;
        topSpeed = 0;
        totalDistance = 0;
        avg_speed = 0;
        // The tick that finishing queued would count into the next ride.
        mHandler.removeMessages(10);

        // Units are read through MyPrefence rather than the preferences field, with the same "per"
        // key and a false default.
        if (MyPrefence.getMyPref(this).getBoolean("per", false)) {
            mTextView_sudu.setText("0" + " MPH");
            mTextView_miles.setText("0" + " MILE");

        } else {
            mTextView_sudu.setText("0" + " KMH");
            mTextView_miles.setText("0" + " KM");
        }

        mTextView_current_time.setText("0:00:00");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "requestCode=" + requestCode);

        // Granting here turns on the my-location layer and starts the location updates.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mMap != null) {
                    checkPermission();
                    mMap.setMyLocationEnabled(true);
                    mMap.getUiSettings().setMyLocationButtonEnabled(true);
                    mMap.getUiSettings().setAllGesturesEnabled(true);
                    // Granting does not start a ride. startRide needs another tap on begin.
                    getCurrentLocation();
                }
            } else {
                //用户不允许
                Log.d(TAG, "权限被拒绝--onRequestPermissionsResult");
            }
        }
    }

    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(GPSActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(GPSActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    /**
     * Hands the ride to TrackHistoryActivity, then save() stores and resets it, dropping the tick
     * sent at the start, which is still queued on the main looper.
     */
    private void turnToTrackHistory() {
        {

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    SystemClock.sleep(1500);
                }
            };
            // 跳转至 TrackHistoryActivity
            mHandler.sendEmptyMessage(10);
            // Kept in the location field so post() sends the same text that is saved.
            location = changeJsonToData(mLocationArray);
            // time keeps the elapsed seconds for save(), because save() zeroes current_time.
            time = current_time;
            timeInterval_stop = System.currentTimeMillis();
            timeInterval_start = timeInterval;
            Intent intent1 = new Intent();
            intent1.setClass(GPSActivity.this, TrackHistoryActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle bundle = new Bundle();

            bundle.putString("location", changeJsonToData(mLocationArray));
            // The history screen gets distance in km, speeds in km/h, the start as epoch seconds
            // and the duration as an int of seconds.
            bundle.putString("distance", "" + totalDistance * 0.001);
            bundle.putString("topSpeed", "" + topSpeed);
            bundle.putString("avg_speed", "" + avg_speed);
            bundle.putString("timeInterval", "" + timeInterval);
            bundle.putInt("time", current_time);
            intent1.putExtras(bundle);
            startActivity(intent1);
            // startActivity only queues the launch, so post() and save() still see the ride values
            // before save() resets them.
            if (preferences.getBoolean("islogin", false)) {
                // The stored token is sent, or an empty string if none was saved.
                token = preferences.getString("token", "");
                post();
            }
            save();

        }
    }

    Map<String, String> map;

    private void post() {
        url = Constants.MY_BASE_URL + "activityRoute.php";
        // map is a field because Volley calls getParams later, when it builds the POST body. Each
        // post() replaces it.
        map = new HashMap<>();
        map.put("token", token);
        map.put("location", location);
        map.put("time", String.valueOf(timeInterval));
        // Unlike the local record, distance is sent in metres and topSpeed in m/s (km/h / 3.6), so
        // 36 km/h goes out as 10.0.
        map.put("distance", String.valueOf(totalDistance));
        map.put("timeLong", String.valueOf(current_time));
        map.put("topSpeed", String.valueOf(topSpeed / 3.6));
        map.put("method", "save");
        Log.d("s====s", "location--" + map.get("location"));
        Log.d("s====s", "timeInterval--" + map.get("time"));
        Log.d("s====s", "distance--" + map.get("distance"));
        Log.d("s====s", "time--" + map.get("timeLong"));
        Log.d("s====s", "topspeed--" + map.get("topSpeed"));

        StringRequest mStringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s====s" + s);

                try {

                    JSONObject jsonObject = new JSONObject(s);
                    // A status of "0" shows text_224 and any other value shows text_225. A body
                    // that is not JSON or lacks status only logs the exception.
                    if (jsonObject.getString("status").equals("0")) {

                        Toast.makeText(GPSActivity.this, R.string.text_224, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GPSActivity.this, R.string.text_225, Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is only logged, while the local copy from save() is still
                // written.
                Log.e(TAG, "volleyError=" + volleyError.toString());

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return map;
            }


        };
        // The request runs asynchronously, so the response arrives after save() has already reset
        // the counters.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(mStringRequest);
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            int status;


            // Bond state changes only produce log lines, and -1 covers a missing extra.
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                status = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (status) {
                    case BluetoothDevice.BOND_NONE:
                        if (D) Log.e(TAG, "BluetoothDevice not bonded");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        if (D) Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (D) Log.e(TAG, "BluetoothDevice bonded");
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {

                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);

            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {

                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);

            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {

                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);

            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {

                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);


                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                // Two frame sizes are accepted, each checked by its first and last byte. Payloads
                // of other sizes fall through without effect.
                byte[] rawValue = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);

                Log.i("LFBluetooth_rawValue=", String.valueOf(rawValue));

                // 10字节数据帧: 0xAA 开头, 0xBB 结尾
                if (rawValue.length == 10 && (rawValue[0] & 0xff) == 0xAA && (rawValue[9] & 0xff) == 0xBB) {
                    int command = (rawValue[1] & 0xff);

                    int value_h_m = rawValue[6] & 0xff;

                    int value_l_m = rawValue[7] & 0xff;

                    int value_h = rawValue[3] & 0xff;

                    int value2_h = rawValue[4] & 0xff;

                    int value3_h = rawValue[5] & 0xff;

                    byte[] data = {rawValue[3], rawValue[4]};
                    byte[] speedData1 = {rawValue[4], rawValue[5]};
                    int speed2 = (data[0] & 0xff) << 8 | data[1] & 0xff;
                    // Bytes 4 and 5 form a big-endian value. A high byte of 1 and a low byte of 44
                    // give 1*256+44 = 300.
                    int speed = (speedData1[0] & 0xff) << 8 | speedData1[1] & 0xff;
                    switch (command) {
                        case 0xA1:

                            // The code treats the value as tenths of km/h. 300 raises topSpeed to
                            // 30.0 if it was lower, and speed becomes 300/36 ≈ 8.33 m/s.
                            if ((speed / 10f) > topSpeed) {
                                topSpeed = (speed / 10f);
                            }
                            GPSActivity.this.speed = speed / 36.0;

                            if (preferences.getBoolean("per", false)) {
                                // The shown value is scaled by num, so 300 with num 0.617 shows
                                // 18.5 MPH. String.format without a locale uses the device's
                                // decimal separator.
                                mTextView_sudu.setText(String.format("%.1f", speed * num / 10.0) + " MPH");
                            } else {
                                String format = String.format("%.1f", speed * num / 10.0) + "KMH";
                                mTextView_sudu.setText(format);

                            }
                            break;

                    }
                }

                // 6字节数据帧: 0xAA 开头, 0xBB 结尾
                if (rawValue.length == 6 && (rawValue[0] & 0xff) == 0xAA && (rawValue[5] & 0xff) == 0xBB) {

                    // Any well-formed short frame sets isConnect, whatever its command.
                    isConnect = true;
                    int command = (rawValue[1] & 0xff);
                    int big = rawValue[2] & 0xff;
                    int small = rawValue[3] & 0xff;
                    byte[] data = {rawValue[2], rawValue[3]};
                    int result = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
                    String str0 = Integer.toHexString(big);
                    if (str0.length() < 2) {
                        str0 = "0" + str0;
                    }
                    String str1 = Integer.toHexString(small);
                    if (str1.length() < 2) {
                        str1 = "0" + str1;
                    }
                    switch (command) {
                        case 0xF1:
                            // Only byte 3 is used as the speed for this command, capped at 200.
                            // For example, 150 gives topSpeed 15.0 km/h if it was lower, and speed
                            // 150/36 ≈ 4.17 m/s.
                            if (small < 0) {
                                small = 0;
                            } else if (small > 200) {
                                small = 200;
                            }

                            if ((small / 10f) > topSpeed) {
                                topSpeed = (small / 10f);
                            }

                            speed = small / 36.0;
                            if (preferences.getBoolean("per", false)) {
                                // This frame type is shown with two decimals, scaled by num like
                                // the long frame.
                                mTextView_sudu.setText(String.format("%.2f", small * num / 10.0) + " MPH");
                            } else {
                                String numss = String.format("%.2f", small * num / 10.0) + "KMH";
                                mTextView_sudu.setText(numss);
                            }
                            break;
                    }
                }
            }
        }
    };

    public String changeJsonToData(JSONArray jsonArray) {
        // Writes the array back as JSON text by hand, copying each field's string form, with
        // commas between entries. An empty array gives "[]".
        StringBuilder mStringBuilder = new StringBuilder();
        mStringBuilder.append("[");
        //起点经纬度
        LatLng lanLat = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An element whose fields cannot be read throws before anything is appended and is
                // skipped by the catch.
                JSONObject newObj = (JSONObject) jsonArray.get(i);
                String altitude = newObj.getString("altitude");
                String longitude = newObj.getString("longitude");
                String latitude = newObj.getString("latitude");
                // Only the last entry omits the trailing comma.
                if (i == jsonArray.length() - 1) {
                    mStringBuilder.append("{\"altitude\":" + altitude + "" + "," + "\"longitude\":" + "" + longitude + "" +
                            "," + "\"latitude\":" + latitude + "" + "}");
                    //终点经纬度
                    LatLng lastLatLng = new LatLng(Double.valueOf(newObj.getString("latitude")), Double.valueOf(newObj.getString("longitude")));
                } else {
                    mStringBuilder.append("{\"altitude\":" + altitude + "" + "," + "\"longitude\":" + "" + longitude + "" +
                            "," + "\"latitude\":" + latitude + "" + "}" + ",");
                }
                if (i == 0) {
                    lanLat = new LatLng(Double.valueOf(newObj.getString("latitude")), Double.valueOf(newObj.getString("longitude")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        mStringBuilder.append("]");
        return mStringBuilder.toString();
    }

    /**
     * 计算两点之间的距离(米)
     */
    public double getDistance(LatLng startLat, LatLng endLat) {
        // Uses the spherical law of cosines on a 6371 km sphere and converts the result to metres.
        // Two points 0.001° of latitude apart on one meridian give about 111.2 m, which the
        // listener's 100 m limit rejects.
        double lat1 = (Math.PI / 180) * startLat.latitude;
        double lat2 = (Math.PI / 180) * endLat.latitude;
        double lon1 = (Math.PI / 180) * startLat.longitude;
        double lon2 = (Math.PI / 180) * endLat.longitude;
        //地球半径
        double R = 6371;
        //两坐标点之间的距离
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
        return d * 1000;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startRide() {

        //判断权限是否允许
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Without permission only the request is made. The ride does not start, and the user must
        // tap begin again after granting.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            Log.d(TAG, "申请权限！--onClick");
        } else {
            // The location layer is turned on only when the map is ready, but the ride state below
            // is set either way.
            if (mMap != null) {
                Log.d(TAG, "有权限--onClick");
                checkPermission();
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);
            }

            begin_text.setVisibility(View.GONE);
            //能获取位置刷新
            isStartLocation = true;
            isStartRide = true;
            mTextView_start_ride.setVisibility(View.GONE);
            mLin_ride.setVisibility(View.VISIBLE);
            // Start time in whole seconds. Dividing by 1000.0 and casting drops the milliseconds.
            timeInterval = (long) (System.currentTimeMillis() / 1000.0);
            // Each ride keeps and draws only its own points.
            mLocationArray = new JSONArray();
            pointList.clear();

            // Ticks start at once and repeat every second on the Timer's own thread, and mHandler
            // moves them to the main thread.
            locationTime = new Timer();
            locationTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(10);

                }
            };
            locationTime.schedule(locationTask, 0, 1000);
            // The ride starts out running, so the pause button shows its pause state.
            isResume = false;
            mButton_pause.setImageResource(R.mipmap.zan_ting);
            pause_text.setText(R.string.text_136);
        }
    }

    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes arrive on the main thread, the looper that registered the updates, so they
            // share state with the tick handler without locking.
            if (location != null) {
                // startLat takes the previous coordinates before they are overwritten. The step is
                // measured from the last fix, or at first from 0,0 or the last known fix.
                startLat = new LatLng(latitude, longitude);

                mLocation = location;
                latitude = mLocation.getLatitude();
                longitude = mLocation.getLongitude();
                altitude = mLocation.getAltitude();

                lalng = new LatLng(latitude, longitude);
                Log.d(TAG, "onLocationChanged2---latitude3=" + String.valueOf(latitude) + "longitude=" + String.valueOf(longitude));

                distance = getDistance(startLat, lalng);
                // A point extends the drawn track only while a ride runs, only for a step of at
                // least 1 m and under 100 m (60 km/h over the 6 s between fixes), and only with
                // accuracy under 100 m. Larger jumps, such as the first fix measured from 0,0, are
                // left off the line.
                if (distance < 100 && distance >= 1 && isStartLocation) {
                    if (mLocation.getAccuracy() < 100) {
                        mLocationObject = changeDataToJson(altitude, longitude, latitude);
                        mLocationArray.put(mLocationObject);

                        // topSpeed is only raised here for accepted fixes, while Bluetooth frames
                        // can raise it at any time.
                        if (topSpeed < mLocation.getSpeed() * 3.6) {

                            // Location.getSpeed reports m/s; topSpeed is kept in km/h.
                            topSpeed = mLocation.getSpeed() * 3.6;
                        }
                        // Each accepted fix adds a new Polyline and sets it to the whole
                        // pointList, so the newest line always covers the full track.
                        rectOptions = new PolylineOptions();
                        rectOptions.add(lalng);
                        polyline = mMap.addPolyline(rectOptions);
                        polyline.setWidth(15);
                        polyline.setColor(Color.RED);
                        polyline.setGeodesic(true);
                        pointList.add(lalng);
                        polyline.setPoints(pointList);
                    }
                }
                // After finish, the next fix clears the map and recentres on it. The marker
                // drawMarker adds is removed at once, and isStop resets so this happens once per
                // finish.
                if (isStop) {
                    drawMarker(mLocation, R.mipmap.location_red);
                    isStop = false;
                    marker.remove();
                }


            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

}
