/*
 * Lists the user's recorded rides. showView reads the rows from the local GPSInfoService store
 * into mList and binds them to the sticky-header list. Then, for a logged-in user, post asks
 * activityRoute.php for the rides kept on the server and appends those not already listed. Both
 * steps run on every onResume with the local rows first, so listed can match server rides against
 * local ones by their timeInterval. mList is the one list shared by showView, post, listed and
 * each MyListViewAdapters built on it, while onMapReady only handles the location permission and
 * the my-location layer.
 */
package com.teldatro.mimida.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesAcvitity extends Activity implements View.OnClickListener
        , OnMapReadyCallback, StickyListHeadersListView.IXListViewListener, AbsListView.OnScrollListener {


    private ConnectivityManager cm;
    private NetworkInfo networkInfo;
    private ImageView mImage_back;
    private StickyListHeadersListView mListview;
    private boolean isLogin;
    private GPSInfoService gpsinfoService;
    private Cursor mCursor;
    private GoogleMap mMap;
    private SharedPreferences.Editor preferencesEditor;
    private SharedPreferences preferences;
    /**
     * Rides shown in the list, local rows first and then server rides; showView clears and refills
     * it, post appends to it and listed searches it.
     */
    private List<ActivitiesInfo.ActivitiesBean> mList;
    private MyListViewAdapters myAdapter;
    private ActivitiesInfo.ActivitiesBean.LocationBean locationBean;
    private TextView mText_title;
    private static final String TAG = "ActivitiesAcvitity";
    /**
     * Track points of the ride being built; both loops assign a new list before each ride, so no
     * two rides share one list of points.
     */
    private  List<ActivitiesInfo.ActivitiesBean.LocationBean> locationBeanList;
    Map<String,String> map;
    String url;
    private String id;
    /**
     * Paging values sent with each server request; the shown code only reads them, so every
     * request asks for limit 0 and size 10.
     */
    private int limit=0;
    private int size=10;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_acvitity);
        MyApplication.addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initView must run first, because initEvent uses the views it looks up.
        initView();
        initEvent();
    }

    private void initView() {
        preferences = MyApplication.preferences;
        preferencesEditor = preferences.edit();
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        gpsinfoService = new GPSInfoService(this);
        mText_title = (TextView) findViewById(R.id.title);
        mImage_back = (ImageView) findViewById(R.id.go_back);
        mListview = (StickyListHeadersListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        locationBeanList = new ArrayList<>();

    }

    private void initEvent() {
        mText_title.setText(R.string.text_130);
        mImage_back.setOnClickListener(this);
        mListview.setMyScrollListener(this);
        mListview.setPullRefreshEnable(true);//设置刷新
        mListview.setPullLoadEnable(true);//开启加载
        mListview.setXListViewListener(this);//拉动事件

    }


    @Override
    protected void onResume() {
        super.onResume();
        // showView runs before post so the local rides are already in mList when listed checks the
        // server reply against them.
        showView();
        // The login flag and user id come from the app-wide preferences; without a login only
        // local rides are shown.
        if (preferences.getBoolean("islogin", false)) {
            id = preferences.getString("id", "");
            post();
        }
    }

    private void showView() {

        // On a repeat resume the old rows are cleared and the adapter is told, so the list does
        // not keep stale entries while they are rebuilt from the cursor.
        if (myAdapter != null) {
            mList.clear();
            myAdapter.notifyDataSetChanged();
        }

        // Each cursor row becomes one ride, with its column values copied as strings without
        // conversion.
        mCursor = gpsinfoService.select();


        while (mCursor.moveToNext()) {
            ActivitiesInfo.ActivitiesBean activities = new ActivitiesInfo.ActivitiesBean();
            activities.setTimeInterval(mCursor.getString(mCursor.getColumnIndex("timeInterval")));
            activities.setDistance(mCursor.getString(mCursor.getColumnIndex("distance")));
            activities.setTime(mCursor.getString(mCursor.getColumnIndex("time")));
            activities.setTopSpeed(mCursor.getString(mCursor.getColumnIndex("topspeed")));
            activities.setAvgSpeed(mCursor.getString(mCursor.getColumnIndex("avgspeed")));
            locationBeanList = new ArrayList<>();
            try {
                // The column holds a JSON array of objects with longitude, latitude and altitude
                // strings; a null column leaves the ride without a location list.
                if (mCursor.getString(mCursor.getColumnIndex("location")) != null) {
                    String location1 = mCursor.getString(mCursor.getColumnIndex("location"));
                    //字符串转jsonArray
                    JSONArray location = new JSONArray(location1);
                    for (int j = 0; j < location.length(); j++) {
                        JSONObject jsonObject1 = location.getJSONObject(j);
                        String longitude = jsonObject1.getString("longitude");
                        String latitude = jsonObject1.getString("latitude");
                        String altitude = jsonObject1.getString("altitude");
                        locationBean = new ActivitiesInfo.ActivitiesBean.LocationBean();
                        locationBean.setAltitude(altitude);
                        locationBean.setLatitude(latitude);
                        locationBean.setLongitude(longitude);
                        locationBeanList.add(locationBean);
                    }
                    activities.setLocation(locationBeanList);
                }
            } catch (JSONException e) {
                // A malformed array skips setLocation, so that ride is still added to mList but
                // without points.
                e.printStackTrace();

            }

            mList.add(activities);
        }
        // The toast judges only the local rows; server rides fetched by post can still fill the
        // list afterwards.
        if (mList != null && !mList.equals("null")&&!mList.isEmpty()) {
            myAdapter = new MyListViewAdapters(this, mList);
            myAdapter.notifyDataSetChanged();
            mListview.setAdapter(myAdapter);
        } else {
            Toast.makeText(this,R.string.text_134,Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        intent = new Intent();
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void post() {
        // The form fields id, limit, size and method=get go as a POST body to activityRoute.php;
        // getParams returns the map field when Volley sends the request.
        url =  Constants.MY_BASE_URL + "activityRoute.php";
        map = new HashMap<>();
        map.put("id",id);
        map.put("limit",String.valueOf(limit));
        map.put("size",String.valueOf(size));
        map.put("method", "get");
        Log.v("qqqqq","map=="+map.get("id")+"  "+map.get("limit")+"  "+map.get("size")+" "+ map.get("method"));
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s====" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Status "0" marks success; any other status shows the server's error text in
                    // a toast.
                    if (object.getString("status").equals("0")) {

                        JSONArray jsonArray = object.getJSONArray("activity");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //引用json
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A ride whose start time matches one already in mList is skipped, so
                            // a ride kept both locally and on the server shows once; server rides
                            // added earlier in this loop are matched too.
                            if (listed(jsonObject.getString("time"))) {
                                continue;
                            }
                            //获取activities对象
                            ActivitiesInfo.ActivitiesBean activities = new ActivitiesInfo.ActivitiesBean();
                            // The server field names differ from the local columns: "time" fills
                            // timeInterval and "timeLong" fills time. avgSpeed is not read here.
                            // The server keeps metres and m/s; the rows show km and km/h.
                            activities.setDistance(String.valueOf(jsonObject.getDouble("distance") / 1000));
                            activities.setTimeInterval(jsonObject.getString("time"));
                            activities.setTime(jsonObject.getString("timeLong"));
                            // For example topSpeed 5 gives "18.0", and a distance of 2500 gives
                            // "2.5".
                            activities.setTopSpeed(String.valueOf(jsonObject.getDouble("topSpeed") * 3.6));
                            locationBeanList = new ArrayList<>();
                            JSONArray location = jsonObject.getJSONArray("location");
                            for (int j = 0; j < location.length(); j++) {
                                JSONObject jsonObject1 = location.getJSONObject(j);
                                String longitude = jsonObject1.getString("longitude");
                                String latitude = jsonObject1.getString("latitude");
                                String altitude = jsonObject1.getString("altitude");
                                locationBean = new ActivitiesInfo.ActivitiesBean.LocationBean();
                                locationBean.setAltitude(altitude);
                                locationBean.setLatitude(latitude);
                                locationBean.setLongitude(longitude);
                                locationBeanList.add(locationBean);
                            }
                            activities.setLocation(locationBeanList);
                            mList.add(activities);
                        }
                        // The adapter is rebuilt over mList, which now holds the local rides
                        // followed by the new server rides.
                        myAdapter = new MyListViewAdapters(ActivitiesAcvitity.this, mList);
                        mListview.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ActivitiesAcvitity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON, or lacks a field, ends the loop here;
                    // rides added before that point stay in mList, but no new adapter is set for
                    // them.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            // A failed request leaves the list as showView built it.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    /** True when mList holds the ride that started at this time, such as the local copy of an uploaded ride. */
    private boolean listed(String timeInterval) {
        // A linear scan comparing timeInterval strings exactly; a ride whose timeInterval is null
        // simply does not match.
        for (ActivitiesInfo.ActivitiesBean ride : mList) {
            if (timeInterval.equals(ride.getTimeInterval())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Only fine location is checked; without it, API 23 and later prompt with request code 1,
        // and earlier versions only log.
        int mPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (mPermissionResult != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            Log.d(TAG, "申请权限！--onClick");


        } else {
            if (mMap != null) {
                Log.d(TAG, "有权限--onClick");
                checkPermission();
                // Permission is granted on this path, so the my-location layer and its button are
                // switched on along with all gestures.
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);
            }
        }
    }


    public void checkPermission() {
        // 判断是否有自动定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();

        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void onLoad() {
        mListview.stopRefresh();
        mListview.stopLoadMore();
        mListview.setRefreshTime("Just Now");
    }

}
