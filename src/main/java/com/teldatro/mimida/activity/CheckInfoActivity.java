/*
 * Runs a vehicle self-check screen over a Bluetooth link and reports any failures to a server. A
 * BroadcastReceiver listens for LFBluetootService broadcasts. Each data frame sets isConnect and
 * fills the e-bike result rows straight from 0xA3 frames; in "taotao" mode it also collects hex
 * digits into split and posts message 1 to mHandler. The handler then walks steps 1 to 11, one
 * second apart, marking each item ok or failed from split and collecting the labels of failed
 * items in jsonArray. Step 11 ends the run and hands the failures to shangChuangProblem and, when
 * any were counted, to stateCar. In other modes the check button only drives a five-tick timed
 * progress display through message 12.
 */
package com.teldatro.mimida.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bluetooth.BytesUtils;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.fragment.MainFragment;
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

public class CheckInfoActivity extends AppCompatActivity {

    @BindView(R.id.resul1)
    ImageView resul1;
    @BindView(R.id.resul2)
    ImageView resul2;
    @BindView(R.id.resul3)
    ImageView resul3;
    @BindView(R.id.resul4)
    ImageView resul4;
    @BindView(R.id.resul5)
    ImageView resul5;
    @BindView(R.id.resul6)
    ImageView resul6;
    @BindView(R.id.resul7)
    ImageView resul7;
    @BindView(R.id.resul8)
    ImageView resul8;
    @BindView(R.id.resul9)
    ImageView resul9;
    @BindView(R.id.resul10)
    ImageView resul10;
    @BindView(R.id.resul11)
    ImageView resul11;
    @BindView(R.id.check_btn)
    TextView check_btn;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.check_text_1)
    TextView check_text_1;
    @BindView(R.id.check_text_2)
    TextView check_text_2;
    @BindView(R.id.check_text_3)
    TextView check_text_3;
    @BindView(R.id.check_text_4)
    TextView check_text_4;
    @BindView(R.id.check_text_5)
    TextView check_text_5;
    @BindView(R.id.check_text_6)
    TextView check_text_6;
    @BindView(R.id.check_text_7)
    TextView check_text_7;
    @BindView(R.id.check_text_8)
    TextView check_text_8;
    @BindView(R.id.check_text_9)
    TextView check_text_9;
    @BindView(R.id.check_text_10)
    TextView check_text_10;
    @BindView(R.id.check_text_11)
    TextView check_text_11;
    @BindView(R.id.check_biao_ban)
    ImageView check_biao_ban;
    @BindView(R.id.check_rl_1)
    RelativeLayout checkRl1;
    @BindView(R.id.check_rl_2)
    RelativeLayout checkRl2;
    @BindView(R.id.check_rl_3)
    RelativeLayout checkRl3;
    @BindView(R.id.check_rl_4)
    RelativeLayout checkRl4;
    @BindView(R.id.check_rl_5)
    RelativeLayout checkRl5;
    @BindView(R.id.check_rl_6)
    RelativeLayout checkRl6;
    @BindView(R.id.check_rl_7)
    RelativeLayout checkRl7;
    @BindView(R.id.check_rl_8)
    RelativeLayout checkRl8;
    @BindView(R.id.check_rl_9)
    RelativeLayout checkRl9;
    @BindView(R.id.check_rl_10)
    RelativeLayout checkRl10;
    @BindView(R.id.check_rl_11)
    RelativeLayout checkRl11;
    @BindView(R.id.check_view_1)
    View checkView1;
    @BindView(R.id.check_view_2)
    View checkView2;
    @BindView(R.id.check_view_3)
    View checkView3;
    @BindView(R.id.check_view_4)
    View checkView4;
    @BindView(R.id.check_View_5)
    View checkView5;
    @BindView(R.id.check_view_6)
    View checkView6;
    @BindView(R.id.check_view_7)
    View checkView7;
    @BindView(R.id.check_view_8)
    View checkView8;
    @BindView(R.id.check_view_9)
    View checkView9;
    @BindView(R.id.check_view_10)
    View checkView10;
    @BindView(R.id.check_result)
    TextView check_result;
    @BindView(R.id.check_result_text)
    TextView check_result_text;
    @BindView(R.id.ebike_check)
    LinearLayout ebike_check;
    @BindView(R.id.check_item)
    LinearLayout check_item;
    @BindView(R.id.taotao_check)
    ScrollView taotao_check;
    @BindView(R.id.ebike_result1)
    TextView ebike_result1;
    @BindView(R.id.ebike_result2)
    TextView ebike_result2;
    @BindView(R.id.ebike_result3)
    TextView ebike_result3;
    @BindView(R.id.ebike_result4)
    TextView ebike_result4;
    @BindView(R.id.ebike_result5)
    TextView ebike_result5;
    /**
     * Shared preferences taken from MyApplication; the keys read here are islogin, id, age,
     * latitude and longitude.
     */
    private SharedPreferences preferences;
    /**
     * Scratch value for the receiver loop: the unpadded lowercase hex of one byte, so 0x0A gives
     * "a".
     */
    private String hexValue = "";
    /**
     * Comma-joined hex digits of every taotao frame since the last press. It is rebuilt into split
     * after each frame and cleared when a taotao check starts.
     */
    private String hexBuffer = "";
    /**
     * Scratch value for the receiver loop: one byte widened to 0 to 255 by masking with 0xff.
     */
    private int byteValue;
    /**
     * True while no check runs. A press sets it false and starts a run; step 11 (taotao) or the
     * fifth tick (e-bike) sets it back to true. Presses while it is false do nothing.
     */
    private boolean isCheck = true;
    /**
     * Bluetooth service singleton used to send the start command and to read the connection state
     * and current device.
     */
    private LFBluetootService lfBluetootService;
    /**
     * Last device address seen. stateCar refreshes it only while the service reports
     * STATE_CONNECTED, so otherwise the previous value, or null, is posted.
     */
    private String mac;
    /**
     * Label text of each failed taotao item, in step order. It is posted as problemType and
     * replaced by a new array when a taotao check starts.
     */
    private JSONArray jsonArray;
    /**
     * Item labels; index k is the label for step k+1 and pairs with the icon at the same index in
     * resultList.
     */
    private List<TextView> textList;
    /**
     * Ok/fail icons; index k is set by step k+1 of the handler chain.
     */
    private List<ImageView> resultList;
    /**
     * Result text rows for the e-bike check, filled by the 0xA3 frame loop in the receiver at
     * index h-1.
     */
    private ArrayList<TextView> ebikeList;
    private Animation operatingAnim;
    /**
     * Count of finished steps. Taotao shows progress*9 percent and e-bike shows progress*20
     * percent; it is reset to 0 on each press.
     */
    private int progress = 0;
    /**
     * Gate for message 1. It closes when step 1 runs and reopens in step 11, so only one step
     * chain runs at a time.
     */
    private boolean isReciverNumber = true;
    /**
     * Filled from preferences by shangChuangProblem just before it posts.
     */
    private String longitude, latitude, id, age;
    private static final String TAG = "CheckInfoActivity";
    /**
     * Location object built by arrJson and sent as the area field.
     */
    private JSONObject jsonObject;
    private HashMap<String, String> map;
    /**
     * Set true once a taotao frame has been parsed into split. Step 11 sets it false, so a step
     * that runs without a parsed frame marks its item failed.
     */
    private boolean isFlag;
    /**
     * Failed-item count for the current taotao run. It decides whether stateCar("4") is sent and
     * is reset only after that.
     */
    private int errorCount = 0;
    /**
     * Hex digits of every byte received since the check started, one entry per byte, without
     * byte 0 of each frame.
     */
    private String[] split;
    /**
     * Set false when an e-bike run starts and true when its last tick shows 100%.
     */
    private boolean isShowResult = false;
    private String[] textPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up every @BindView id
        // in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_info);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // initView runs before initEven, so the lists that the receiver and handler index already
        // exist when the first broadcast can arrive.
        initView();
        initEven();
        // Loads the spinner animation, which every press relies on being present.
        initCheck();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initEven; without it the receiver would outlive the
        // activity and Android would report it as leaked.
        unregisterReceiver(mReceiver);
    }

    /**
     * Builds {"latitude": ..., "longitude": ...} with both values kept as strings. A put failure
     * is only printed, so the object returned may be partly filled.
     */
    private JSONObject arrJson(String latitude, String longitude) {
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", latitude);
            object.put("longitude", longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private void initCheck() {
        // Animation started on check_biao_ban when a check starts and cleared when it ends.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.bluetooth_jiazai);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed, with no easing at the ends.
        operatingAnim.setInterpolator(lin);
    }

    private void initEven() {
        // getInstent returns a shared service instance, so this screen sees the connection opened
        // elsewhere.
        lfBluetootService = LFBluetootService.getInstent();
        // One filter covers the system bond-state broadcast and the four service actions handled
        // in mReceiver.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, filter);
    }

    private void initView() {
        // The mode is read once here, so only one of the two layouts is visible for the life of
        // this screen.
        if(MainFragment.blue_mode.equals("taotao")){
            taotao_check.setVisibility(View.VISIBLE);
            ebike_check.setVisibility(View.GONE);
        }else{
            taotao_check.setVisibility(View.GONE);
            ebike_check.setVisibility(View.VISIBLE);
        }
        preferences = MyApplication.preferences;
        // Hides the navigation icon on this screen's title bar.
        barTitle.setText(R.string.text_124);
        daoHang.setVisibility(View.INVISIBLE);
        textList = new ArrayList<>();
        resultList = new ArrayList<>();
        ebikeList=new ArrayList<>();
        jsonArray = new JSONArray();

        // Row order matters, because the 0xA3 loop writes character h of the binary string to
        // index h-1.
        ebikeList.add(ebike_result1);
        ebikeList.add(ebike_result2);
        ebikeList.add(ebike_result3);
        ebikeList.add(ebike_result4);
        ebikeList.add(ebike_result5);
        ebikeList.add(ebike_result5);


        // resultList and textList are filled in the same order, so index k pairs an icon with its
        // label for step k+1.
        resultList.add(resul1);
        resultList.add(resul2);
        resultList.add(resul3);
        resultList.add(resul4);
        resultList.add(resul5);
        resultList.add(resul6);
        resultList.add(resul7);
        resultList.add(resul8);
        resultList.add(resul9);
        resultList.add(resul10);
        resultList.add(resul11);

        textList.add(check_text_1);
        textList.add(check_text_2);
        textList.add(check_text_3);
        textList.add(check_text_4);
        textList.add(check_text_5);
        textList.add(check_text_6);
        textList.add(check_text_7);
        textList.add(check_text_8);
        textList.add(check_text_9);
        textList.add(check_text_10);
        textList.add(check_text_11);
    }

    @OnClick({R.id.check_btn, R.id.go_back})
    public void onClick(View view) {
        // The check button starts a run only when a frame has been received and no run is active;
        // go_back just finishes the activity.
        switch (view.getId()) {
            case R.id.check_btn:
                // isConnect turns true only after a data frame arrives on this screen. A device
                // that is connected but has sent nothing yet still gets the error toast.
                if (isConnect) {
                    if (isCheck) {
                        isCheck = false;
                        check_biao_ban.startAnimation(operatingAnim);
                        check_result_text.setText(R.string.text_191);
                        // Resetting progress makes the percentages of both modes start again from
                        // the first step.
                        progress = 0;
                        if(MainFragment.blue_mode.equals("taotao")){
                            // Rows are hidden first so that each handler step can reveal its own
                            // row as it finishes.
                            yincanView();
                            // Clearing the buffer makes split[0] to split[10] come from frames
                            // that arrive after this command.
                            hexBuffer = "";
                            jsonArray = new JSONArray();
                            // Sends the start command; the frames that follow arrive as
                            // ACTION_DATA_AVAILABLE and trigger message 1.
                            lfBluetootService.sendHexString("AA8F010ABB");

                        }else{
                            isShowResult=false;
                            // The first tick arrives one second later, so the e-bike display moves
                            // from 0% to 20%.
                            mHandler.sendEmptyMessageDelayed(12,1000);
                        }

                    }
                } else {
                    Toast.makeText(this, R.string.bluetooth_alert_connect_error3_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.go_back:
                this.finish();
                break;
        }
    }

    /**
     * Hides all eleven result rows and the ten separators; row 11 has no separator view. Steps 1
     * to 11 show them again one by one.
     */
    private void yincanView() {
        checkRl1.setVisibility(View.INVISIBLE);
        checkView1.setVisibility(View.INVISIBLE);
        checkRl2.setVisibility(View.INVISIBLE);
        checkView2.setVisibility(View.INVISIBLE);
        checkRl3.setVisibility(View.INVISIBLE);
        checkView3.setVisibility(View.INVISIBLE);
        checkRl4.setVisibility(View.INVISIBLE);
        checkView4.setVisibility(View.INVISIBLE);
        checkRl5.setVisibility(View.INVISIBLE);
        checkView5.setVisibility(View.INVISIBLE);
        checkRl6.setVisibility(View.INVISIBLE);
        checkView6.setVisibility(View.INVISIBLE);
        checkRl7.setVisibility(View.INVISIBLE);
        checkView7.setVisibility(View.INVISIBLE);
        checkRl8.setVisibility(View.INVISIBLE);
        checkView8.setVisibility(View.INVISIBLE);
        checkRl9.setVisibility(View.INVISIBLE);
        checkView9.setVisibility(View.INVISIBLE);
        checkRl10.setVisibility(View.INVISIBLE);
        checkView10.setVisibility(View.INVISIBLE);
        checkRl11.setVisibility(View.INVISIBLE);

    }

    /**
     * Runs only for a logged-in user. Missing preference values become empty strings, and the
     * status code is passed through unchanged.
     */
    private void stateCar(String stateType) {
        if (preferences.getBoolean("islogin", false)) {
            String uid = preferences.getString("id", "");
            String latitude = preferences.getString("latitude", "");
            String longitude = preferences.getString("longitude", "");
            if (lfBluetootService.connectionState == BluetoothProfile.STATE_CONNECTED) {
                mac = lfBluetootService.getCurrentDevice().getAddress();
            }
            carState(uid, longitude, latitude, mac, stateType);
        }

    }

    /**
     * Posts a car status with method "carStatus" to user.php. The reply is parsed for its status
     * field and logged; a reply that is not such JSON is caught and printed.
     */
    private void carState(String uid, String lng, String lat, String mac, String carStatus) {
        String url = Constants.MY_BASE_URL + "user.php";
        // Each request keeps its own map, as carState and carProblem may run back to back.
        final HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("mac", mac);
        map.put("carStatus", carStatus);
        map.put("method", "carStatus");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s==s===s" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String mstatus = object.getString("status");
                    if (mstatus.equals("0")) {
                    } else {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these pairs as the form-encoded POST body.
                return map;
            }
        };
        // The request joins the app-wide queue and completes asynchronously; this method returns
        // at once.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    /**
     * Runs only for a logged-in user while isConnect is true. The area field is empty when either
     * coordinate is missing; otherwise latitude "31.2" and longitude "121.5" give
     * {"latitude":"31.2","longitude":"121.5"}. jsonArray is sent as its JSON text, such as ["label
     * A","label B"].
     */
    private void shangChuangProblem() {
        if (preferences.getBoolean("islogin", false)) {
            id = preferences.getString("id", "");
            age = preferences.getString("age", "");
            latitude = preferences.getString("latitude", "");
            longitude = preferences.getString("longitude", "");
            if (isConnect) {
                // getCurrentDevice is only read here after isConnect shows that a frame has
                // arrived.
                mac = lfBluetootService.getCurrentDevice().getAddress();
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    carProblem(id, mac, "", jsonArray + "", "", age);
                } else {
                    jsonObject = arrJson(latitude, longitude);
                    carProblem(id, mac, jsonObject + "", jsonArray + "", "", age);
                }
            }
        }
    }

    /**
     * Posts the failure report with method "afterSales" and platform "Android". The "device" field
     * is posted as an empty string.
     */
    private void carProblem(String id, String mac, String area, String problemType, String device, String age) {
        String url = Constants.MY_BASE_URL + "user.php";
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("mac", mac);
        map.put("area", area);
        map.put("problemType", problemType);
        map.put("device", "");
        map.put("age", age);
        map.put("platform", "Android");
        map.put("method", "afterSales");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s=====" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String mstatus = object.getString("status");
                    if (mstatus.equals("0")) {
                    } else {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The only trace left by a failed request is this log line.
                Log.e("volleyerror", "erro2=" + volleyError.getMessage());
            }
        }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    /**
     * Created as a field in the activity, so it runs on the main thread and its cases may touch
     * views. Each taotao step schedules the next step 1000 ms later, so eleven steps take about
     * ten seconds after the first frame.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Every qualifying data frame sends message 1. Only while a check that the
                    // user started runs (isCheck false) does the first one start the chain of
                    // steps; step 11 resets the flag, so frames arriving mid-run do not restart it.
                    if (isReciverNumber && !isCheck) {
                        isReciverNumber = false;
                            if (isFlag) {
                            // Example: split[0] = "10" ends in "0" and shows ok, and "a1" shows
                            // failed. A value ending in another digit, such as "b", leaves the
                            // icon as it was.
                            if (split[0].endsWith("0")) {
                                resultList.get(0).setImageResource(R.mipmap.ok);
                            } else if (split[0].endsWith("1")) {
                                resultList.get(0).setImageResource(R.mipmap.no);
                                jsonArray.put((textList.get(0).getText().toString()));
                                errorCount++;
                            }
                        } else {
                            // Unlike steps 2 to 11, step 1 also counts an unparsed item as failed.
                            resultList.get(0).setImageResource(R.mipmap.no);
                            errorCount++;
                        }
                        progress++;
                        checkRl1.setVisibility(View.VISIBLE);
                        checkView1.setVisibility(View.VISIBLE);
                        // Each step adds 9 percent, so step 1 shows 9% and step 10 shows 90%.
                        check_result.setText(progress * 9 + "%");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 2:
                    if (isFlag) {
                        if (split[1].endsWith("0")) {
                            resultList.get(1).setImageResource(R.mipmap.ok);

                        } else if (split[1].endsWith("1")) {
                            resultList.get(1).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(1).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        // In steps 2 to 11 an unparsed item gets the failed icon but does not
                        // change jsonArray or errorCount.
                        resultList.get(1).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl2.setVisibility(View.VISIBLE);
                    checkView2.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(3, 1000);
                    break;

                case 3:
                    if (isFlag) {
                        if (split[2].endsWith("0")) {
                            resultList.get(2).setImageResource(R.mipmap.ok);

                        } else if (split[2].endsWith("1")) {
                            resultList.get(2).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(2).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(2).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl3.setVisibility(View.VISIBLE);
                    checkView3.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(4, 1000);
                    break;

                case 4:
                    if (isFlag) {
                        if (split[3].endsWith("0")) {
                            resultList.get(3).setImageResource(R.mipmap.ok);

                        } else if (split[3].endsWith("1")) {
                            resultList.get(3).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(3).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(3).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl4.setVisibility(View.VISIBLE);
                    checkView4.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(5, 1000);
                    break;
                case 5:
                    if (isFlag) {
                        if (split[4].endsWith("0")) {
                            resultList.get(4).setImageResource(R.mipmap.ok);

                        } else if (split[4].endsWith("1")) {
                            resultList.get(4).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(4).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(4).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl5.setVisibility(View.VISIBLE);
                    checkView5.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(6, 1000);
                    break;
                case 6:
                    if (isFlag) {
                        if (split[5].endsWith("0")) {
                            resultList.get(5).setImageResource(R.mipmap.ok);

                        } else if (split[5].endsWith("1")) {
                            resultList.get(5).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(5).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(5).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl6.setVisibility(View.VISIBLE);
                    checkView6.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(7, 1000);
                    break;
                case 7:
                    if (isFlag) {
                        if (split[6].endsWith("0")) {
                            resultList.get(6).setImageResource(R.mipmap.ok);

                        } else if (split[6].endsWith("1")) {
                            resultList.get(6).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(6).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(6).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl7.setVisibility(View.VISIBLE);
                    checkView7.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(8, 1000);
                    break;
                case 8:
                    if (isFlag) {
                        if (split[7].endsWith("0")) {
                            resultList.get(7).setImageResource(R.mipmap.ok);

                        } else if (split[7].endsWith("1")) {
                            resultList.get(7).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(7).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(7).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl8.setVisibility(View.VISIBLE);
                    checkView8.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(9, 1000);
                    break;
                case 9:
                    if (isFlag) {
                        if (split[8].endsWith("0")) {
                            resultList.get(8).setImageResource(R.mipmap.ok);

                        } else if (split[8].endsWith("1")) {
                            resultList.get(8).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(8).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(8).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl9.setVisibility(View.VISIBLE);
                    checkView9.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(10, 1000);
                    break;
                case 10:
                    if (isFlag) {
                        if (split[9].endsWith("0")) {
                            resultList.get(9).setImageResource(R.mipmap.ok);

                        } else if (split[9].endsWith("1")) {
                            resultList.get(9).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(9).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(9).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl10.setVisibility(View.VISIBLE);
                    checkView10.setVisibility(View.VISIBLE);
                    check_result.setText(progress * 9 + "%");
                    mHandler.sendEmptyMessageDelayed(11, 1000);
                    break;
                case 11:
                    if (isFlag) {
                        if (split[10].endsWith("0")) {
                            resultList.get(10).setImageResource(R.mipmap.ok);

                        } else if (split[10].endsWith("1")) {
                            resultList.get(10).setImageResource(R.mipmap.no);
                            jsonArray.put((textList.get(10).getText().toString()));
                            errorCount++;
                        }
                    } else {
                        resultList.get(10).setImageResource(R.mipmap.no);
                    }
                    progress++;
                    checkRl11.setVisibility(View.VISIBLE);
                    // The final step adds 1 to 11 * 9 = 99, so the display ends at exactly 100%.
                    check_result.setText(progress * 9 + 1 + "%");
                    check_biao_ban.clearAnimation();
                    check_result_text.setText(R.string.text_192);
                    // Resetting these three flags lets the next press start a run and lets its
                    // first frame open the step chain again.
                    isCheck = true;
                    isFlag = false;
                    isReciverNumber = true;
                    if (!TextUtils.isEmpty(String.valueOf(jsonArray))) {
                        // shangChuangProblem posts nothing unless the user is logged in and
                        // isConnect is still true.
                        shangChuangProblem();
                    }
                    if (errorCount > 0) {
                        // The status "4" is sent only for a run with at least one failure, and
                        // only for a logged-in user.
                        stateCar("4");
                        errorCount = 0;
                    }
                    break;
                case 12:
                    // The e-bike run ticks every second, showing 20% to 80% for ticks 1 to 4. The
                    // fifth tick ends the run at 100% and sets isShowResult. The result rows in this
                    // mode are filled by incoming 0xA3 frames, independently of these ticks.
                    progress++;
                    if (progress>4){
                        check_result.setText("100%");
                        isCheck=true;
                        isShowResult=true;
                        check_biao_ban.clearAnimation();
                        check_result_text.setText(R.string.text_192);
                    }else{
                        check_result.setText((progress*20)+"%");
                        mHandler.sendEmptyMessageDelayed(12,1000);
                    }
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * True from the first data frame until a disconnect broadcast. It gates both the check button
     * and shangChuangProblem.
     */
    private boolean isConnect = false;

    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // A missing extra gives -1, which matches no case and is ignored.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (state) {
                    case BluetoothDevice.BOND_NONE:
                        Log.e(TAG, "BluetoothDevice not bonded");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.e(TAG, "BluetoothDevice bonded");
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                // A disconnect blocks new presses, but a step chain that is already running still
                // goes on to step 11.
                isConnect = false;
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);

            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);

                isConnect = true;
                // The frame bytes sent by the service; strValue is used only for logging.
                byte[] data = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                String strValue = BytesUtils.BytesToString(data);

                // Only a 10-byte frame that starts with 0xAA and ends with 0xBB is parsed here.
                // data[1] selects the frame kind and data[3] carries the value that is read.
                if(data.length==10 && (data[0]&0xff)==0xAA && (data[9]&0xff)==0xBB){

                    int command=data[1]&0xff;
                    int faultBits=data[3]&0xff;

                    // The value byte is padded to two hex digits, so 0x5 gives "05" before it is
                    // turned into binary.
                    String faultHex=Integer.toHexString(faultBits);
                    if(faultHex.length()<2){
                        faultHex="0"+faultHex;
                    }
                    switch (command){
                        case 0xA3:
                            String binary_String= BytesUtils.hexString2binaryString(faultHex);
                            Log.i("binary_String","binary_String="+binary_String);
                            // The loop skips the first and last characters of the binary string.
                            // For an eight-character string h runs from 1 to 6 and fills ebikeList
                            // indexes 0 to 5.
                            for(int h=1;h<binary_String.length()-1;h++){
                                if(binary_String.substring(h,h+1).equals("0")){
                                    // A "0" character shows the ok text in the bag colour; any
                                    // other character shows the error text in the login_text
                                    // colour.
                                    ebikeList.get(h-1).setText(R.string.check_result_ok);
                                    ebikeList.get(h-1).setTextColor(getResources().getColor(R.color.bag));
                                }else{
                                    ebikeList.get(h-1).setText(R.string.check_result_error);
                                    ebikeList.get(h-1).setTextColor(getResources().getColor(R.color.login_text));

                                }

                            }
                            break;
                    }

                }

                // Only frames longer than six bytes, in mode "taotao", feed the taotao
                // check. Bytes 1 to the end are appended to hexBuffer as unpadded lowercase hex,
                // so 0x0A becomes "a" and 0x10 becomes "10". Byte 0 is skipped.
                // split[k].endsWith("0") or ("1") therefore tests the last hex digit of byte k+1.
                if (data.length > 6&&MainFragment.blue_mode.equals("taotao")) {
                    Log.d(TAG, "strValue" + strValue);
                    for (int i = 1; i < data.length; i++) {
                        byteValue = (data[i] & 0xff);
                        hexValue = Integer.toHexString(byteValue);
                        Log.d(TAG, "a-------------" + hexValue);
                        // hexBuffer is cleared when a check starts, so split[0] to split[10] refer
                        // to the first frame received since then.
                        hexBuffer += hexValue + ",";
                    }
                    // split is rebuilt from the whole buffer after each frame, so later frames
                    // only add entries after those of the first frame.
                    split = hexBuffer.split(",");
                    // Each qualifying frame posts message 1, but case 1 acts only while its gate
                    // is open and a run has been started.
                    isFlag = true;
                    mHandler.sendEmptyMessage(1);
                }
            }
        }
    };
}
