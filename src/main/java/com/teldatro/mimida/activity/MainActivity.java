/*
 * Hosts the app's five bottom-bar tabs and tracks a ride from Bluetooth data. A broadcast receiver
 * reads frames forwarded by LFBluetootService and keeps the current speed, the highest speed, the
 * car type and the system type. A self-rescheduling handler ticks about once a second and adds the
 * current speed to a distance total while a device is linked. Every 30 ticks it posts the distance
 * and the top speed with Volley. A successful post clears the distance and reports a car status.
 * selectFragment keeps one tab visible at a time, and the tags it assigns let onCreate reuse tabs
 * that the framework restores.
 */
package com.teldatro.mimida.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bluetooth.BytesUtils;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.circle.CircleFragment;
import com.teldatro.mimida.fragment.ChallengesFragment;
import com.teldatro.mimida.fragment.FriendsFragment;
import com.teldatro.mimida.fragment.MainFragment;
import com.teldatro.mimida.fragment.MoreFragment;
import com.teldatro.mimida.utils.CheckAppUpdataUtils;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.main_bottom_train)
    RadioButton mainBottomTrain;
    @BindView(R.id.main_bottom_friend)
    RadioButton mainBottomFriend;
    @BindView(R.id.main_bottom_main)
    RadioButton mainBottomMain;
    @BindView(R.id.main_bottom_challenges)
    RadioButton mainBottomChallenges;
    @BindView(R.id.main_bottom_more)
    RadioButton mainBottomMore;
    @BindView(R.id.main_bottom_rg)
    RadioGroup main_bottom_rg;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    private static final String TAG = "MainActivity";
    private static final boolean D = true;
    private BluetoothAdapter mBluetoothAdapter = null;
    private static final int REQUEST_ENABLE_BT = 2;
    private LFBluetootService lfBluetootService;
    private SharedPreferences preferences;
    /**
     * Sent as carNumber with each upload; a 6-byte 0xFA frame replaces it with "Single-System" or
     * "Dual-System".
     */
    private String carNumber = "Dual-System";
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * only ever shows the toast.
     */
    private long exittime;
    /**
     * Ticks counted while isConnect is true; it returns to 0 only on reaching 30, so a count left
     * at disconnect carries over to the next link.
     */
    private int current_time = 0;
    /**
     * Set by the first data frame after the receiver sees data, cleared by a GATT disconnect; the
     * tick counts only while it is true.
     */
    private boolean isConnect = false;
    /**
     * Amount added to sumDis on each tick: the latest speed value divided by 36.
     */
    private float shunShiSpeed = 0;
    /**
     * Running maximum of the speed value divided by 10, sent as topSpeed; nothing in this class
     * lowers it.
     */
    private float speed = 0;
    private String mac = "";
    /**
     * Set to "1", "2" or "3" when the device answers with a matching model string.
     */
    private String carType = "1";
    /**
     * Parallel to locale_lan_service: the same index maps a language code to the name the server
     * expects.
     */
    private String[] locale_lan = {"cs", "de", "en", "es", "fr", "it", "ro", "ru", "uk", "zh"};
    private String[] locale_lan_service = {"Czech", "German", "English", "Spanish", "French", "Italian", "Romania", "Russian", "Ukrainian", "Simplified"};
    /**
     * Sum of shunShiSpeed over the ticks; it is cleared only when the server accepts an upload.
     */
    private float sumDis = 0;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages 1 and 2 form a loop: 1 does the tick's work and posts 2, and 2 posts 1 one
            // second later, so work runs roughly every second plus handling time.
            switch (msg.what) {
                case 1:
                    if (isConnect) {
                        current_time++;
                        // Example: with a speed value of 250, each tick adds 250 / 36 ≈ 6.944, so
                        // 30 ticks add about 208.3.
                        sumDis += shunShiSpeed;
                        Log.i("zw====zw", "current_time="+current_time);
                        if (current_time == 30) {//三十秒上传一次
                            JSONObject object = new JSONObject();
                            JSONObject object1 = new JSONObject();
                            try {
                                // The total is scaled by 0.001 and fixed at three decimals with
                                // Locale.US, so a sum of 208.33 is sent as "0.208" with a dot in
                                // every locale.
                                object1.put("distance", String.format(Locale.US, "%.3f", sumDis * 0.001));
                                object1.put("topSpeed", speed);
                                // The record is keyed by the current time in whole seconds, giving
                                // one entry such as
                                // {"<seconds>":{"distance":"0.208","topSpeed":25.0}}.
                                object.put("" + System.currentTimeMillis() / 1000, object1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (preferences.getBoolean("islogin", false)) {
                                String token = preferences.getString("token", "");
                                // Nothing is sent when no distance or speed was seen, which avoids
                                // posting empty records.
                                if (sumDis > 0 && speed > 0) {
                                    Log.i("zw====zw", "sumDis=" + String.format("%.3f", sumDis * 0.001) + " speed=" + speed);
                                    saveChallenge(token, object + "", carNumber, carType, "updateActivityInfo");
                                }
                            }
                            // The counter restarts whether or not anything was posted, so the next
                            // upload attempt is another 30 ticks away.
                            current_time = 0;
                        }
                    }
                    mHandler.sendEmptyMessage(2);
                    break;
                case 2:
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
            return false;
        }
    });
    /**
     * The array index is the tab number used by selectFragment, showTab and onClick: 0 circle, 1
     * friends, 2 main, 3 challenges, 4 more.
     */
    private Fragment[] fragments = new Fragment[]{new CircleFragment(), new FriendsFragment(), new MainFragment(), new ChallengesFragment(), new MoreFragment()};
    /**
     * Index of the tab now shown; -1 means none, so the first selectFragment hides nothing.
     */
    private int mIndex = -1;
    private String store_url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        preferences = MyApplication.preferences;
        // After a recreation the framework has put the tabs back: they are used and hidden
        // rather than added again.
        for (int i = 0; i < fragments.length; i++) {
            // The tag is the tab index as a string, the same tag selectFragment gives when it adds
            // a tab.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
            if (restored != null) {
                fragments[i] = restored;
                // Hidden here so that the first selectFragment call, which starts with mIndex at
                // -1 and hides nothing, leaves only the chosen tab visible.
                getSupportFragmentManager().beginTransaction().hide(restored).commit();
            }
        }
        initView();
        initEven();
        // Runs after initEven, so the receiver and the tick loop are already running when the
        // update check starts.
        checkUpdateApp();
    }

    private void initView() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        showTab(getIntent());
    }

    /**
     * Shows the tab that the intent asks for with its extra "fragment" (3 is the challenges) or
     * "return_main" (2), by default the main tab, index 2, and checks the matching radio button so
     * the bar agrees with it.
     */
    private void showTab(Intent intent) {
        // "fragment" takes precedence; if it is absent "return_main" is read, and if both are
        // absent the main tab, 2, is used.
        int tab = intent.getIntExtra("fragment", intent.getIntExtra("return_main", 2));
        selectFragment(tab);
        (tab == 3 ? mainBottomChallenges : mainBottomMain).setChecked(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a new launch intent switch tabs on the running instance instead of only at
        // creation.
        showTab(intent);
    }

    private void checkUpdateApp() {
        //检查更新
        if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            UpdateHelper.getInstance().init(getApplicationContext(), Color.parseColor("#0A93DB"));
            UpdateHelper.getInstance().setDebugMode(false);
            long intervalMillis = 10000;
            UpdateHelper.getInstance().autoUpdate(getPackageName(), true, intervalMillis);
        } else {
            store_url = Constants.STORE_URL + getPackageName();
            CheckAppUpdataUtils.checkUpdate(MainActivity.this, store_url);
        }
    }

    private void getAppUpdateInfo() {
        String locale_lan_str = "";
        String locale = Locale.getDefault().getLanguage();
        // Example: a device in "de" gets "German"; a language not in the list leaves an empty
        // string, which is still sent.
        for (int i = 0; i < locale_lan.length; i++) {
            if (locale.equals(locale_lan[i])) {
                locale_lan_str = locale_lan_service[i];
            }
        }
        Log.i("locale_lan_str", "locale_lan_str=" + locale);
        // With type 2, carState sends this string as editionType and asks for the edition.
        carState(locale_lan_str, "", "", "", "", 2);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initEven() {
        // The receiver uses this service to send "GETDEVID" when data first arrives.
        lfBluetootService = LFBluetootService.getInstent();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        filter.addAction(LFBluetootService.ACTION_BLE_CODE_OK);
        // Unregistered in onDestroy; the two calls must stay paired to avoid leaking the receiver.
        registerReceiver(mReceiver, filter);
        // Starts the once-a-second ride tick.
        mHandler.sendEmptyMessage(1);
    }

    public void selectFragment(int index) {
        //开启事务
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Selecting the tab already shown does nothing; no transaction is committed.
        if (mIndex != index) {//判断点的按钮和当前按钮是否为同一个
            if (mIndex >= 0) {//判断当前按钮的索引
                //隐藏事务
                ft.hide(fragments[mIndex]);
            }
            //判断当前碎片是否在activity中显示
            if (!fragments[index].isAdded()) {
                //不显示碎片
                ft.add(R.id.fragment_container, fragments[index], "" + index);
            } else {
                //已经显示了碎片
                ft.show(fragments[index]);
            }
            //提交事务
            ft.commit();
            //当前按钮赋值
            mIndex = index;
        }
    }

    @Override
    @OnClick({R.id.main_bottom_circle, R.id.main_bottom_train, R.id.main_bottom_friend,
            R.id.main_bottom_main, R.id.main_bottom_challenges, R.id.main_bottom_more})
    public void onClick(View view) {
        // Read once per click; the circle and friends tabs still open when logged out but show a
        // login toast.
        boolean is_login = preferences.getBoolean("islogin", false);
        switch (view.getId()) {

            case R.id.main_bottom_circle:
                selectFragment(0);
                if (!isNetworkConnected()) {
                    Toast.makeText(this, R.string.net_toast, Toast.LENGTH_SHORT).show();
                }
                if (!is_login) {
                    Toast.makeText(MainActivity.this, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_bottom_train:
                // The train button opens the same tab 0 as the circle button, without the login
                // toast.
                selectFragment(0);
                if (!isNetworkConnected()) {
                    Toast.makeText(this, R.string.net_toast, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_bottom_friend:
                selectFragment(1);
                if (!isNetworkConnected()) {
                    Toast.makeText(this, R.string.net_toast, Toast.LENGTH_SHORT).show();
                }
                if (!is_login) {
                    Toast.makeText(MainActivity.this, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_bottom_main:
                selectFragment(2);

                break;
            case R.id.main_bottom_challenges:
                selectFragment(3);
                if (!isNetworkConnected()) {
                    Toast.makeText(this, R.string.net_toast, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_bottom_more:
                selectFragment(4);
                if (!isNetworkConnected()) {
                    Toast.makeText(this, R.string.net_toast, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 网络判断
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as connected; with no active network it
        // returns false.
        return ni != null && ni.isConnectedOrConnecting();

    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit through MyApplication; a slower second press
        // just shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exittime > 2000) {
            Toast.makeText(MainActivity.this, R.string.toast_exit, Toast.LENGTH_SHORT).show();
            exittime = System.currentTimeMillis();
        } else {
            MyApplication.exit();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // 在6.0 手机上要开启权限才能打开蓝牙
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 18);
        }

        // 如果蓝牙设备不可用的话
        if (!mBluetoothAdapter.isEnabled()) {
            // 请求开启蓝牙设备
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    // 检测权限
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    /**
     * 广播器
     */
    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // 绑定状态改变广播
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

                switch (bondState) {
                    case BluetoothDevice.BOND_BONDING:
                        if (D)
                            Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (D)
                            Log.e(TAG, "BluetoothDevice bonded");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        if (D)
                            Log.e(TAG, "BluetoothDevice not bonded");
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                if (D)
                    Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {
                if (D)
                    Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                // Stops distance ticking; the next data frame links again and resends "GETDEVID".
                isConnect = false;
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                if (D)
                    Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                if (D)
                    Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                byte[] data = intent
                        .getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                BytesUtils.BytesToString(data);
                // The first frame after a link, or after a disconnect, asks the device for its id,
                // whose answer is matched against the model strings below.
                if (!isConnect) {
                    lfBluetootService.sendString("GETDEVID");
                    isConnect = true;
                }
                String msg = "";

                try {
                    // The whole frame is decoded as GBK text; only an exact match with a model
                    // string changes carType, and binary frames simply fail to match.
                    msg = new String(data, "gbk");
                    /**
                     * 获取设备的车型
                     */
                    if ("imoogoo-grp01".equals(msg)) {
                        carType = "1";
                    } else if ("imoogoo-grp22".equals(msg)) {
                        carType = "2";
                    } else if ("imoogoo-grp21".equals(msg)) {
                        carType = "3";
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //10字节数据帧
                if (data.length == 10 && (data[0] & 0xff) == 0xAA && (data[9] & 0xff) == 0xBB) {
                    int command = data[1] & 0xff;
                    int value2 = data[3] & 0xff;
                    int value3 = data[4] & 0xff;
                    int value4 = data[5] & 0xff;
                    int value5 = data[6] & 0xff;
                    int value6 = data[7] & 0xff;

                    byte[] b2 = new byte[2];
                    b2[0] = data[4];
                    b2[1] = data[5];
                    // Bytes 4 and 5 form a big-endian 16-bit value, e.g. 0x00 and 0xFA give 250.
                    int speed_value = (b2[0] & 0xFF) << 8 | (b2[1] & 0xFF);    //车速

                    String aa = Integer.toHexString(value2);
                    if (aa.length() < 2) {
                        aa = "0" + aa;
                    }
                    String cc = Integer.toHexString(value4);
                    if (cc.length() < 2) {
                        cc = "0" + cc;
                    }
                    String dd = Integer.toHexString(value5);
                    if (dd.length() < 2) {
                        dd = "0" + dd;
                    }
                    String ee = Integer.toHexString(value6);
                    if (ee.length() < 2) {
                        ee = "0" + ee;
                    }

                    // Bytes 5 to 7 as two-digit hex joined into a 24-bit number, e.g. 0x01, 0x02,
                    // 0x03 give "010203", which parses to 66051.
                    String odo_str = cc + dd + ee;

                    float odo_value_f = Integer.parseInt(odo_str, 16);

                    switch (command) {
                        case 0xA1:
                            int speedInt = speed_value;
                            // Capped at 300, so shunShiSpeed is at most 300 / 36 ≈ 8.33 and speed
                            // at most 30.0 from this frame.
                            if (speedInt >= 300) {
                                speedInt = 300;
                            }
                            // Example: 250 gives shunShiSpeed ≈ 6.944 and raises speed to 25.0 if
                            // it was lower.
                            shunShiSpeed = (float) (speedInt / 36.0);
                            if (speed < speedInt / 10.0f) {
                                speed = speedInt / 10.0f;//最高速数据上传
                            }
                            break;
                    }
                }
                //6字节数据帧
                if (data.length == 6 && (data[0] & 0xff) == 0xAA && (data[5] & 0xff) == 0xBB) {
                    int command = data[1] & 0xff;
                    int valueH = data[2] & 0xff;
                    int valueL = data[3] & 0xff;
                    byte[] b = new byte[2];
                    b[0] = data[2];
                    b[1] = data[3];
                    int speed_value = (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
                    Log.d(TAG, "command=" + command + "" + "valueH=" + valueH + "" + "valueL=" + valueL);
                    String aa = Integer.toHexString(valueH);
                    if (aa.length() < 2) {
                        aa = "0" + aa;
                    }
                    String bb = Integer.toHexString(valueL);
                    if (bb.length() < 2) {
                        bb = "0" + bb;
                    }
                    // The two data bytes as a four-digit hex string, e.g. 0x00 and 0x22 give
                    // "0022".
                    String cc = aa + bb;
                    switch (command) {
                        case 0xF1:
                            // Only the low byte is used, and it is limited to 200; e.g. 180 gives
                            // shunShiSpeed 5.0 and a top speed of at least 18.0.
                            int speedInt = valueL;
                            if (speedInt < 0) {
                                speedInt = 0;
                            } else if (speedInt > 200) {
                                speedInt = 200;
                            }
                            shunShiSpeed = (float) (speedInt / 36.0);
                            if (speed < speedInt / 10.0f) {
                                speed = speedInt / 10.0f;
                            }
                            break;
                        case 0xFA:
                            // bb is the low byte in hex, so "22" means the byte 0x22; other values
                            // leave the system type unchanged.
                            if (bb.equals("01")) {
                                // Stored as an int so other screens can read the system type
                                // later.
                                preferences.edit().putInt("systemType", 1).commit();
                                carNumber = "Single-System";
                            } else if (bb.equals("22")) {
                                preferences.edit().putInt("systemType", 22).commit();
                                carNumber = "Dual-System";
                            }
                            break;
                    }
                }
            } else if (LFBluetootService.ACTION_BLE_CODE_OK.equals(action)) {
            }
        }
    };

    private void stateCar(String stateType) {
        // Nothing is reported when logged out; position comes from the preferences, not from a
        // live reading.
        if (preferences.getBoolean("islogin", false)) {
            String uid = preferences.getString("id", "");
            String latitude = preferences.getString("latitude", "");
            String longitude = preferences.getString("longitude", "");
            // The address is refreshed only while linked; otherwise the last known address, or an
            // empty string, is sent.
            if (LFBluetootService.getInstent().connectionState == BluetoothProfile.STATE_CONNECTED) {
                mac = LFBluetootService.getInstent().getCurrentDevice().getAddress();
            }
            carState(uid, longitude, latitude, mac, stateType, 1);
        }
    }

    /**
     * type 1 posts the car status fields and type 2 asks for the edition with the first argument
     * as editionType; any other type posts only an empty map.
     */
    private void carState(final String uid, final String lng, final String lat, final String mac, final String carStatus, int type) {
        String url = Constants.MY_BASE_URL + "user.php";
        final Map<String, String> map = new HashMap<>();
        if (type == 1) {
            map.put("uid", uid);
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("mac", mac);
            map.put("carStatus", carStatus);
            map.put("method", "carStatus");
        } else if (type == 2) {
            map.put("editionType", uid);
            map.put("method", "getEdition");
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d("MainActivity", "s==s===s" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The response is parsed and its status is read, but no branch acts on
                            // it.
                            if (jsonObject.getString("status").equals("0")) {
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
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body.
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(MainActivity.this).addToRequestQueue(stringRequest);
    }

    private void appUpdateDialog(String updateDescription) {
        // Touches outside do not dismiss it; the update button is the way it closes.
        final Dialog dialog = new Dialog(this, R.style.myStyle);
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView app_info_text = (TextView) dialog.findViewById(R.id.app_info_text);
        app_info_text.setText(updateDescription);
        dialog.findViewById(R.id.app_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page before the dialog is dismissed.
                updateApp();
                dialog.dismiss();
            }
        });

    }

    /**
     * 前往应用市场更新app
     */
    private void updateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the market: scheme with this package name, so a store app that handles that scheme
        // has to be installed.
        intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
        startActivity(intent);
    }

    /**
     * Posts one upload to challenge.php; mileageArr is the JSON record built in the handler tick.
     */
    private void saveChallenge(String token, String mileageArr, String carNumber, String carType, final String method) {
        String url = Constants.MY_BASE_URL + "challenge.php";
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mileageArr", mileageArr);
        map.put("carNumber", carNumber);
        map.put("carType", carType);
        map.put("platform", "Android");
        map.put("method", method);
        Log.d("MainActivity", "s====" + mileageArr + "  " + carNumber + "   " + carType + "  " + method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d("MainActivity", "s====saveChallenge" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Status "0" marks success: the distance total restarts and car status
                            // "3" is reported.
                            if (jsonObject.getString("status").equals("0")) {
                                sumDis = 0;
                                Log.i("zw====zw", "上报成功");
                                stateCar("3");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(MainActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down the keyboard is hidden if the focused field is a text field and the
        // touch lands outside it; the event is still passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; no focus or another view type returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside and hides the
            // keyboard; e.g. a field at left 10 and width 100 keeps only x from 11 to 109.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
