/*
 * Shows a vehicle dashboard fed by Bluetooth. A broadcast receiver takes text replies and
 * 0xAA…0xBB byte frames from LFBluetootService and turns them into battery, speed, mileage,
 * temperature, gear, light, lock and standby views. The detected model is kept in the static
 * blue_mode, and the unit factor num set by per_ui scales every speed and distance shown. Taps
 * send text or hex commands through the same service, and most then re-query the state after a
 * delay, so the view changes when the vehicle's reply arrives. On connect, a logged-in user is
 * reported to a server with two Volley POSTs three seconds apart.
 */
package com.teldatro.mimida.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.teldatro.mimida.activity.SecurityActivity;
import com.teldatro.mimida.activity.SettingActivity;
import com.teldatro.mimida.bluetooth.BytesUtils;
import com.teldatro.mimida.bluetooth.DiscoverActivity;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.customeview.RoundProgressBar;
import com.teldatro.mimida.map.GPSActivity;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.StringToAscii;
import com.teldatro.mimida.utils.VolleySingleton;
import com.teldatro.mimida.utils.YiHuoUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the option rows of the two mode dialogs; the
 * dashboard's own buttons go through the ButterKnife click method instead.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    private String TAG = "MainFragment";

    /**
     * Needle image rotated by setSpeedValue; -120 degrees is the zero-speed position used by
     * setDef and onResume.
     */
    @BindView(R.id.biao_ban_pro)
    ImageView biao_ban_pro;//表盘上的小图标
    /**
     * Holds the latest needle animator; each setSpeedValue call replaces it with a new one.
     */
    private ValueAnimator indicatorAnimator;

    @BindView(R.id.bar_title)
    ImageView barTitle;
    @BindView(R.id.go_back)
    RelativeLayout goBack;//左边图标
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.blue_state)
    ImageView blue_state;
    @BindView(R.id.main_biao_ban)
    ImageView mainBiaoBan;
    @BindView(R.id.main_map)
    TextView mainMap;
    @BindView(R.id.main_speed)
    TextView mainSpeed;
    @BindView(R.id.main_speed_per)
    TextView mainSpeedPer;
    @BindView(R.id.main_mode_1)
    ImageView mainMode1;
    @BindView(R.id.main_mode_1_num)
    TextView mainMode1Num;//**电量********************
    @BindView(R.id.main_mode_2_image)
    ImageView mainMode2Image;
    @BindView(R.id.main_mode_2_text)
    TextView mainMode2Text;//**电动车模式返回字母*******************
    @BindView(R.id.main_mode_2_select)
    TextView mainMode2Select;
    @BindView(R.id.main_standby)
    TextView mainStandby;//**Stand-by********************
    @BindView(R.id.main_the_mileage)
    TextView mainTheMileage;//**this trip********************
    @BindView(R.id.main_total_mileage)
    TextView mainTotalMileage;
    @BindView(R.id.main_the_mileage_num)
    TextView mainTheMileageNum;
    @BindView(R.id.main_total_mileage_num)
    TextView mainTotalMileageNum;
    @BindView(R.id.relative_security)
    RelativeLayout relative_security;
    /**
     * Ring whose max and progress are set again on every speed frame, because the scale depends on
     * the frame type and on num.
     */
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;

    @BindView(R.id.ll_ebike_mode)
    LinearLayout ll_ebike_mode;//**电动车模式布局*******************
    @BindView(R.id.ebike_mode_text)
    TextView ebike_mode_text; //**电动车模式名字*************
    @BindView(R.id.ebike_mode_latter)
    TextView ebike_mode_latter; //**电动车模式*************
    @BindView(R.id.ebike_lock)
    TextView ebike_lock;
    @BindView(R.id.light_on_off)
    ImageView light_on_off;

    /**
     * Which reading the battery slot shows: 1 battery, 2 temperature, 3 current. mHandler messages
     * 1 to 3 set it, and the 0xF1 and 0xF5 frames check it. It starts at 1, so battery frames are
     * shown before any choice is made.
     */
    private int select = 1;
    private HashMap<String, String> map;
    private SharedPreferences preferences;
    /**
     * Model key shared across the app. It is replaced when the vehicle sends an identity string,
     * and vehicle_mode, the mode replies and the click handler read it to pick labels and command
     * sequences.
     */
    public static String blue_mode = "e-bike-xltst";
    /**
     * Set true by the first well-formed 10- or 6-byte frame and false on disconnect; the standby
     * button sends only while it is true.
     */
    public static boolean isConnect = false;

    /**
     * Runs the delayed second and third frames of the dialog mode commands, apart from mHandler.
     */
    private Handler mTimerHandler = new Handler();
    private Dialog dialog, dialog1;
    private String sendCode;
    /**
     * Unit factor set by per_ui: 1 keeps values as received, 0.62 scales them for the other unit.
     * It stays 0 until per_ui first runs in onResume, so any speed or distance formatted before
     * then reads 0.0.
     */
    private double num;
    /**
     * Last battery percent taken from an 0xF1 frame.
     */
    private int dian_liang;
    /**
     * Last speed taken from an 0xF1 frame, capped at 200.
     */
    private int speed;
    /**
     * Last gear from a "+MODE=n" reply; the gear button uses it to choose the next mode. While it
     * is 0, before any reply, the button sends only the query.
     */
    private int gear_type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main, container, false);
        ButterKnife.bind(this, view);
        preferences = MyApplication.preferences;
        // Runs after binding, because vehicle_mode sets text and visibility on bound views and
        // also queues the unit, mode and light queries.
        vehicle_mode(blue_mode);//判断是哪种车型
        return view;
    }

    private void biaoBanRotate(float degree) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        biao_ban_pro.startAnimation(rotateAnimation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Service reference taken from its singleton; the standby and dialog handlers use it,
        // while other code calls getInstent() each time.
        bleService = LFBluetootService.getInstent();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.SECUITY_NOT);
        filter.addAction(LFBluetootService.SECUITY_NOT_T);
        filter.addAction(LFBluetootService.ACTION_BLE_CODE_OK);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        // Registered on the hosting activity rather than on the fragment, so onDestroy must
        // unregister it on that same activity.
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        getActivity().unregisterReceiver(mReceiver);
    }

    private LFBluetootService bleService;


    /**
     * Picks the layout for the model. The three e-bike/scooter models show the e-bike mode row and
     * hide standby; any other model shows standby and the B mode label. It then queues the unit,
     * mode and light queries at 50, 150 and 250 ms.
     */
    private void vehicle_mode(String blue_mode) {
        if ("e-bike".equals(blue_mode) || "scooter".equals(blue_mode) || "e-bike-xltst".equals(blue_mode)) {
            mainMode2Text.setText(R.string.text_110);
            mainMode2Select.setText(R.string.text_111);
            mainStandby.setVisibility(View.GONE);
            ll_ebike_mode.setVisibility(View.VISIBLE);
        } else {
            mainMode2Text.setVisibility(View.VISIBLE);
            mainMode2Text.setText(R.string.main_mode_b);
            mainMode2Select.setText(R.string.text_111);
            mainStandby.setVisibility(View.VISIBLE);
            ll_ebike_mode.setVisibility(View.GONE);
        }
        // Each query calls getInstent() when it runs, so it goes to whatever connection the
        // service holds then; the replies come back as ACTION_DATA_AVAILABLE text for the
        // receiver.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LFBluetootService.getInstent().sendString("+UNIT=?");
            }
        }, 50);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LFBluetootService.getInstent().sendString("+MODE=?");
            }
        }, 150);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LFBluetootService.getInstent().sendString("HLGT=?");
            }
        }, 250);
    }

    /**
     * System label sent with the salesTrend report; a systemType other than 1 or 22 leaves the
     * previous value in place.
     */
    private String system = "";

    /**
     * Called on each GATT connect and does nothing unless the user is logged in. Then it sends the
     * salesTrend report (type 2) with the connected MAC and schedules mHandler message 7, which
     * sends the connectVehicle report (type 3) 3000 ms later.
     */
    private void shangChuanSystemInfo() {
        String mac = LFBluetootService.getInstent().getConnectedAddress();
        if (preferences.getBoolean("islogin", false)) {
            String id = preferences.getString("id", "");
            String age = preferences.getString("age", "");
            String latitude = preferences.getString("latitude", "");
            String longitude = preferences.getString("longitude", "");
            // With the default of 22, a missing preference reports Dual-System.
            int systemType = preferences.getInt("systemType", 22);
            if (systemType == 0x01) {
                system = "Single-System";
            } else if (systemType == 22) {
                system = "Dual-System";
            }
            // The area is the JSON text of the stored coordinates, such as
            // {"latitude":"1","longitude":"2"}. It is sent only when both are non-empty; otherwise
            // the area is empty.
            JSONObject jsonObject = arrJson(latitude, longitude);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                appNumber(id, jsonObject + "", age, mac, system, 2);
                mHandler.sendEmptyMessageDelayed(7, 3000);
            } else {
                appNumber(id, "", age, mac, system, 2);
                mHandler.sendEmptyMessageDelayed(7, 3000);
            }
        }
    }

    /**
     * Last known standby state: true means the next tap sends the first standby frame. Only 0xF6
     * frames change it.
     */
    private boolean isFlag = true;
    /**
     * Lock state, flipped by each 0x07 frame whose byte 3 is zero; it only drives the lock label.
     */
    private boolean isLock = false;
    /**
     * Headlight state from the last HLGT reply; the light button sends the opposite value.
     */
    private boolean isLight = false;
    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                // A vehicle has connected: report the usage (salesTrend, then connectVehicle).
                shangChuanSystemInfo();
            } else if (LFBluetootService.SECUITY_NOT.equals(action)
                    || LFBluetootService.SECUITY_NOT_T.equals(action)
                    || LFBluetootService.ACTION_BLE_CODE_OK.equals(action)) {
                // nothing to do for these actions
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                // Resets the readings and the Bluetooth icon. Clearing isConnect lets the next
                // valid frame set the connected icon again.
                setDef();
                isConnect = false;
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                final byte[] data = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                // Fallback text, replaced by the GBK decoding below and kept only if GBK is
                // unsupported.
                String readMessage = BytesUtils.BytesToString(data);
                try {
                    readMessage = new String(data, "gbk");
                    // Identity strings select the model by exact match. Any other text containing
                    // "imoogoo" keeps the current blue_mode, but that value is still persisted and
                    // applied again below.
                    if ("imoogoo-grp22".equals(readMessage)) {
                        blue_mode = "scooter";
                    } else if ("imoogoo-grp01".equals(readMessage)) {
                        blue_mode = "taotao";
                    } else if ("imoogoo-ctsp01".equals(readMessage)) {
                        blue_mode = "e-bike";
                    } else if ("imoogoo-xltst01".equals(readMessage)) {
                        blue_mode = "e-bike-xltst";
                    }
                    // Persisting and calling vehicle_mode again refreshes the layout and re-sends
                    // the three queries for the new model.
                    if (readMessage.contains("imoogoo")){
                        preferences.edit().putString("blue_mode",blue_mode).commit();
                        vehicle_mode(blue_mode);//判断是哪种车型
                    }
                    // Unit replies store the "per" preference and re-run per_ui, which changes num
                    // for later values; readings already on screen are not rescaled.
                    if (readMessage.equals("+UNIT=0")) {
                        preferences.edit().putBoolean("per", false).commit();
                        per_ui();
                    } else if (readMessage.equals("+UNIT=1")) {
                        preferences.edit().putBoolean("per", true).commit();
                        per_ui();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Mode and light replies are checked after the try, on the decoded text. "+MODE=2"
                // is mapped by model: e-bike and scooter show H, e-bike-xltst shows N. gear_type
                // keeps the mode for the next tap.
                if (readMessage.equals("+MODE=1")) {
                    gear_type = 1;
                    mainMode2Text.setText(R.string.main_mode_b);
                    mainMode2Select.setText(R.string.text_111);
                } else if (readMessage.equals("+MODE=2") && ("e-bike".equals(blue_mode) || "scooter".equals(blue_mode))) {
                    gear_type = 2;
                    mainMode2Text.setText(R.string.main_mode_h);
                    mainMode2Select.setText(R.string.text_117);
                } else if (readMessage.equals("+MODE=2") && "e-bike-xltst".equals(blue_mode)) {
                    gear_type = 2;

                    mainMode2Text.setText(R.string.main_mode_n);
                    mainMode2Select.setText(R.string.text_116);
                } else if (readMessage.equals("+MODE=3")) {
                    gear_type = 3;
                    mainMode2Text.setText(R.string.main_mode_h);
                    mainMode2Select.setText(R.string.text_117);
                }else if (readMessage.equals("HLGT=0")) {
                    isLight = false;
                    light_on_off.setImageResource(R.mipmap.light_off);
                } else if (readMessage.equals("HLGT=1")) {
                    isLight = true;
                    light_on_off.setImageResource(R.mipmap.light_on);
                }
                // Ten-byte frames have 0xAA at index 0, 0xBB at index 9 and the command at index
                // 1. They are checked on the raw bytes, separately from the text checks above.
                if (data.length == 10) {
                    if (((data[0] & 0xff) == 0xAA) && ((data[9] & 0xff) == 0xBB)) {
                        if (!isConnect) {
                            blue_state.setImageResource(R.mipmap.blue_connect);
                            isConnect = true;
                        }
                        int command = data[1] & 0xff;
                        int value3 = data[3] & 0xff;
                        int value4 = data[4] & 0xff;
                        int value5 = data[5] & 0xff;
                        int value6 = data[6] & 0xff;
                        int value7 = data[7] & 0xff;
                        // Two overlapping big-endian 16-bit values: value comes from bytes 3 and
                        // 4, speed_value from bytes 4 and 5. For example, bytes 3, 4, 5 = 0x00,
                        // 0x01, 0x2C give value 1 and speed_value 300.
                        byte[] xx = new byte[]{data[3], data[4]};
                        byte[] yy = new byte[]{data[4], data[5]};
                        int value = (xx[0] & 0xff) << 8 | (xx[1] & 0xff);
                        int speed_value = (yy[0] & 0XFF) << 8 | (yy[1] & 0XFF);

                        // Each byte becomes two hex digits so the concatenation keeps byte
                        // boundaries; without the padding, 0x05 would add "5" and shift every
                        // later digit.
                        String value3_str = Integer.toHexString(value3);
                        if (value3_str.length() < 2) {
                            value3_str = "0" + value3_str;
                        }
                        String value5_str = Integer.toHexString(value5);
                        if (value5_str.length() < 2) {
                            value5_str = "0" + value5_str;
                        }
                        String value6_str = Integer.toHexString(value6);
                        if (value6_str.length() < 2) {
                            value6_str = "0" + value6_str;
                        }
                        String value7_str = Integer.toHexString(value7);
                        if (value7_str.length() < 2) {
                            value7_str = "0" + value7_str;
                        }

                        // Bytes 5 to 7 read as one 24-bit number: 0x01, 0x02, 0x03 give "010203",
                        // or 66051, which shows as total mileage 6605.1 when num is 1.
                        String odo_str = value5_str + value6_str + value7_str;
                        float odo = Integer.parseInt(odo_str, 16);

                        switch (command) {
                            case 0x07:
                                // Only byte 3 equal to zero counts. Each such frame flips isLock
                                // and the label, whatever the other bytes hold.
                                if (value3_str.equals("00")) {
                                    if (isLock) {
                                        isLock = false;
                                        ebike_lock.setSelected(false);
                                        ebike_lock.setText(R.string.unlock_text);
                                    } else {
                                        isLock = true;
                                        ebike_lock.setSelected(true);
                                        ebike_lock.setText(R.string.lock_text);
                                    }
                                }
                                break;
                            // The battery percent from byte 3 is clamped to 100 and picks one of
                            // five icons in 20-point steps; for example, 45 selects battery3.
                            case 0xA1:
                                if (value3 < 0) {
                                    value3 = 0;
                                } else if (value3 > 100) {
                                    value3 = 100;
                                }
                                if (value3 <= 20) {
                                    mainMode1.setImageResource(R.mipmap.battery1);
                                } else if (value3 <= 40) {
                                    mainMode1.setImageResource(R.mipmap.battery2);
                                } else if (value3 <= 60) {
                                    mainMode1.setImageResource(R.mipmap.battery3);
                                } else if (value3 <= 80) {
                                    mainMode1.setImageResource(R.mipmap.battery4);
                                } else if (value3 <= 100) {
                                    mainMode1.setImageResource(R.mipmap.battery5);
                                }
                                mainMode1Num.setText(value3 + "%");

                                // Speed is in tenths, capped at 350. When num is 1, the needle
                                // turns speed*240/350 - 120, so 0, 175 and 350 give -120, 0 and
                                // 120 degrees, and the ring max is 525. Otherwise the angle is
                                // speed*0.6*240/220 - 120 and the ring runs to 330 with progress
                                // speed*0.62, so 350 gives about 109 degrees and progress 217.
                                float speed;
                                if (speed_value >= 350){
                                    speed = 350;
                                }else {
                                    speed = speed_value;
                                }

                                // The text is the speed in tenths times num; for example, 100
                                // shows 10.0, or 6.2 with num 0.62.
                                mainSpeed.setText(String.format("%.1f", (speed / 10.0f) * num));
                                if (num == 1) {
                                    setSpeedValue(speed * 240 / 350 - 120);
                                    roundProgressBar.setMax(525);
                                    roundProgressBar.setProgress((int) speed);
                                } else {
                                    setSpeedValue((float) (speed * 0.6 * 240 / 220) - 120);
                                    roundProgressBar.setMax(330);
                                    roundProgressBar.setProgress((int) (speed * 0.62));
                                }
                                break;
                            case 0xA2:
                                // Trip comes from bytes 3 and 4, total from bytes 5 to 7, both in
                                // tenths scaled by num; for example, value 123 shows 12.3.
                                mainTheMileageNum.setText(String.format(Locale.CHINA, "%.1f", value * num / 10));
                                mainTotalMileageNum.setText(String.format(Locale.CHINA, "%.1f", (odo * num) / 10));
                                break;
                        }
                    }
                }
                // Six-byte frames have 0xAA at index 0, 0xBB at index 5, the command at index 1
                // and data bytes at 2 and 3, held as two-digit hex strings valueH and valueL.
                if (data.length == 6) {
                    if (((data[0] & 0xff) == 0xAA) && ((data[5] & 0xff) == 0xBB)) {
                        if (!isConnect) {
                            blue_state.setImageResource(R.mipmap.blue_connect);
                            isConnect = true;
                        }
                        int command = data[1] & 0xff;
                        int value2 = data[2] & 0xff;
                        int value3 = data[3] & 0xff;

                        //value2和value3是十六进制,转换之后
                        String valueH = Integer.toHexString(value2);
                            if (valueH.length() < 2) {
                                valueH = "0" + valueH;
                            }

                        String valueL = Integer.toHexString(value3);
                        if (valueL.length() < 2) {
                            valueL = "0" + valueL;
                        }

                        switch (command) {
                            case 0XF1://实时电量、速度
                                Log.i("valueH",valueH + "");
                                Log.i("valueL",valueL + "");
                                // The hex round trip gives back the plain byte values, so ia is
                                // byte 2 and ib is byte 3.
                                int ia  = Integer.parseInt(valueH,16);
                                Log.i("ia",ia + "");
                                int ib  = Integer.parseInt(valueL,16);
                                Log.i("ib",ib + "");

                                // The battery value from byte 2 updates the slot only while select
                                // is 1, so a temperature or current view is not overwritten. A
                                // value above 100 keeps the previous icon but still shows its
                                // number.
                                dian_liang = ia;
                                if (select == 1) {
                                    if (dian_liang <= 20) {
                                        mainMode1.setImageResource(R.mipmap.battery1);
                                    } else if (dian_liang <= 40) {
                                        mainMode1.setImageResource(R.mipmap.battery2);
                                    } else if (dian_liang <= 60) {
                                        mainMode1.setImageResource(R.mipmap.battery3);
                                    } else if (dian_liang <= 80) {
                                        mainMode1.setImageResource(R.mipmap.battery4);
                                    } else if (dian_liang <= 100) {
                                        mainMode1.setImageResource(R.mipmap.battery5);
                                    }
                                    mainMode1Num.setText(dian_liang + "%");
                                }
                                // 0xF1 speed is a single byte capped at 200, shown as 20.0 when
                                // num is 1. The needle angle is speed*1.2 - 120, so 0..200 turns it
                                // -120..120 degrees, as in the 10-byte frame. The ring max is 300.
                                // When num is not 1 it is 180, with progress speed*0.6, so 200
                                // gives 120.
                                if (ib >= 200) {
                                    speed = 200;
                                } else {
                                    speed = ib;
                                }
                                mainSpeed.setText(String.format("%.1f", (speed / 10.0f) * num));
                                if (num == 1) {
                                    setSpeedValue((float) (speed * 1.2) - 120);
                                    roundProgressBar.setMax(300);
                                    roundProgressBar.setProgress((int) (speed));
                                } else {
                                    setSpeedValue((float) (speed * 1.2) - 120);
                                    roundProgressBar.setMax(180);
                                    roundProgressBar.setProgress((int) (speed * 0.6));
                                }

                                break;

                            case 0XF2://这次行程公里数
                                // Bytes 2 and 3 form a big-endian 16-bit value in tenths: 0x01,
                                // 0x2C give "012c", or 300, which shows 30.0 when num is 1.
                                String this_value = valueH + valueL;
                                int this_trip = Integer.parseInt(this_value, 16);
                                mainTheMileageNum.setText(String.format("%.1f", ((float) this_trip / 10) * num));
                                break;

                            case 0XF3://总行程公里数
                                // Same layout as the trip frame, used for total mileage.
                                String total_value = valueH + valueL;
                                int total_trip = Integer.parseInt(total_value, 16);
                                mainTotalMileageNum.setText(String.format("%.1f", ((float) total_trip / 10) * num));
                                break;

                            case 0XF5://放电电量、温度
                                // Byte 2 is the current in whole amps, shown only when select is
                                // 3. Byte 3 becomes eight bits for the temperature, shown only
                                // when select is 2.
                                int dian_liu = Integer.parseInt(valueH, 16);
                                String wen_du = hexString2binaryString(valueL);

                                if (select == 3) {
                                    mainMode1Num.setText(dian_liu + "A");
                                } else if (select == 2) {
                                    // The top bit is the sign and the low seven bits the
                                    // magnitude: 0x19 gives "00011001", which is +25, and 0x85
                                    // gives "10000101", which is -5. valueL always has two digits,
                                    // so the string always has eight bits here.
                                    if (wen_du.length() == 8){
                                        String lin_and_yi = wen_du.substring(0, 1);//符号
                                        String wen_du_er = wen_du.substring(1, 8);
                                        wen_du_er = "0" + wen_du_er;
                                        int wen_du_num = Integer.parseInt(wen_du_er, 2);
                                        // With "per" set the value is shown in Fahrenheit.
                                        // Positive 25 gives (25-10)*9/5+50 = 77.0, and negative 5
                                        // gives -5*9/5+32 = 23.0; both equal C*9/5+32.
                                        if (preferences.getBoolean("per", false)) {
                                            if (lin_and_yi.equals("0")) {
                                                mainMode1Num.setText(String.format("%.1f", ((float) (wen_du_num - 10) * 9 / 5 + 50)) + "℉");
                                            } else {
                                                mainMode1Num.setText(String.format("%.1f", (float) -wen_du_num * 9 / 5 + 32) + "℉");
                                            }
                                        } else {
                                            if (lin_and_yi.equals("0")) {
                                                mainMode1Num.setText(wen_du_num + "℃");
                                            } else {
                                                mainMode1Num.setText("-" + wen_du_num + "℃");
                                            }
                                        }
                                    }

                                }
                                break;
                            case 0XF6://Stand-by
                                // Nibbles: standby is the high nibble of byte 2 (the same as ia1),
                                // ib1 the low nibble of byte 2, ic1 the high nibble of byte 3
                                // clamped to 1..10, and id the low nibble of byte 3.
                                String hil =  valueH.substring(0, 1);//取值
                                int standby = Integer.parseInt(hil,16);

                                String aa =  valueH.substring(0, 1);//取值
                                String bb =  valueH.substring(1, 2);//取值
                                String cc =  valueL.substring(0, 1);//取值
                                String dd =  valueL.substring(1, 2);//取值

                                int ia1  = Integer.parseInt(aa,16);
                                Log.i("ia",ia1 + "");
                                int ib1  = Integer.parseInt(bb,16);
                                Log.i("ib",ib1 + "");

                                int ic1 = Integer.parseInt(cc,16);
                                Log.i("ic",ic1 + "");
                                if (ic1 > 10){
                                    ic1 = 10;
                                } else if (ic1 < 1){
                                    ic1 = 1;
                                }
                                int id  = Integer.parseInt(dd,16);

                                // The mode label comes from the nibbles. B needs ib1 ≤ 2, ic1 ≤ 3
                                // and id ≤ 10; failing that, N needs ib1 ≤ 4 and ic1 ≤ 6; anything
                                // higher is H. For example, byte 2 = 0x13 and byte 3 = 0x25 give
                                // ib1 3, ic1 2 and id 5, so N.
                                if (ib1 <= 4 && ic1 <= 6) {
                                    if (ib1<=2 && ic1<=3 && id<=10){
                                        mainMode2Text.setText(R.string.main_mode_b);
                                        mainMode2Select.setText(R.string.text_111);
                                    }else {
                                        mainMode2Text.setText(R.string.main_mode_n);
                                        mainMode2Select.setText(R.string.text_116);
                                    }
                                }else {
                                    mainMode2Text.setText(R.string.main_mode_h);
                                    mainMode2Select.setText(R.string.text_117);
                                }

                                // Standby is applied only for systemType 0x16, which is also the
                                // default when the preference is unset. Standby 0 sets isFlag so
                                // the next tap sends the first standby frame, and 1 clears it;
                                // other high-nibble values leave it unchanged.
                                if (preferences.getInt("systemType", 0x16) == 0x16) {
                                    if (standby==0){
                                        isFlag = true;
                                        mainStandby.setSelected(false);
                                        mainStandby.setText(R.string.main_turn_off);
                                    }else if (standby==1){
                                        isFlag = false;
                                        mainStandby.setSelected(true);
                                        mainStandby.setText(R.string.main_turn_on);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Turns each hex digit into four bits, left-padded: "a5" gives "1010" + "0101" = "10100101".
     * It returns null for null or for fewer than two digits.
     */
    public String hexString2binaryString(String hexString) {
        String bString = "";
        String tmp;
        if (hexString == null || hexString.length() < 2) {
            Log.v(TAG, "hexString = " + hexString);
            return null;
        } else {
            for (int i = 0; i < hexString.length(); i++) {
                tmp = "0000"
                        + Integer.toBinaryString(Integer.parseInt(hexString
                        .substring(i, i + 1), 16));
                bString += tmp.substring(tmp.length() - 4);
            }
        }
        return bString;
    }

    /**
     * Rotates the needle to an absolute angle rather than by an offset, over a 5 ms animation.
     */
    public void setSpeedValue(float value) {
        indicatorAnimator = ObjectAnimator.ofFloat(biao_ban_pro, "rotation", value);
        indicatorAnimator.setDuration(5);
        indicatorAnimator.start();
    }

    /**
     * Default view without a connection; -120 degrees is the zero position on both speed scales.
     */
    private void setDef() {
        mainMode1Num.setText(R.string.text_113);
        mainMode1.setImageResource(R.mipmap.battery);
        blue_state.setImageResource(R.mipmap.blue_disconnec);
        mainSpeed.setText("0.0");
        mainTheMileageNum.setText("0.0");
        mainTotalMileageNum.setText("0.0");
        setSpeedValue(-120);
        roundProgressBar.setProgress(0);
    }

    /**
     * type picks the method and keys: 1 sends "analysis" with uid, 2 "salesTrend" with id, mac and
     * system, 3 "connectVehicle" with id. An empty area is sent as "".
     */
    private void appNumber(final String id, final String area, final String age, final String mac, final String system, final int type) {
        // Every report POSTs form parameters to user.php under Constants.MY_BASE_URL; Volley takes
        // them from getParams.
        String url = Constants.MY_BASE_URL + "user.php";
        // Each report keeps its own map: Volley reads it only when it sends the request.
        final HashMap<String, String> map = new HashMap<>();
        if (type == 1) {
            map.put("uid", id);
            if (TextUtils.isEmpty(area)) {
                map.put("area", "");
            } else {
                map.put("area", area);
            }
            map.put("platform", "Android");
            map.put("device", "");
            map.put("age", age);
            map.put("method", "analysis");
        } else if (type == 2) {
            map.put("id", id);
            map.put("mac", mac);
            if (TextUtils.isEmpty(area)) {
                map.put("area", "");
            } else {
                map.put("area", area);
            }
            map.put("platform", "Android");
            map.put("system", system);
            map.put("age", age);
            map.put("method", "salesTrend");
        } else if (type == 3) {
            map.put("id", id);
            map.put("device", "");
            if (TextUtils.isEmpty(area)) {
                map.put("area", "");
            } else {
                map.put("area", area);
            }
            map.put("age", age);
            map.put("platform", "Android");
            map.put("method", "connectVehicle");
        }
        // The reply is only logged and its status read; the view never depends on it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s=====" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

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
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Queued on the shared Volley queue, which delivers the listeners on the main thread.
        VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Puts the stored strings as they are, so unset preferences produce empty strings in the JSON.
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

    @Override
    public void onResume() {
        // Resets the needle and ring to zero and reapplies the unit on each resume; this is also
        // where num is first set.
        super.onResume();
        roundProgressBar.setProgress(0);
        setSpeedValue(-120);
        per_ui();
    }

    /**
     * "per" true selects the alternate labels and num 0.62; false or unset selects the default
     * labels and num 1. Later frames multiply speeds and distances by num, so 30.0 becomes 18.6.
     */
    private void per_ui() {
        if (preferences.getBoolean("per", false)) {
            mainTheMileage.setText(R.string.text_127);
            mainTotalMileage.setText(R.string.text_128);
            mainSpeedPer.setText(R.string.text_129);
            num = 0.62;
        } else {
            mainTheMileage.setText(R.string.text_106);
            mainTotalMileage.setText(R.string.text_107);
            mainSpeedPer.setText(R.string.text_105);
            num = 1;
        }
    }

    /**
     * ButterKnife handler for the dashboard buttons; dialog rows go through onClick instead.
     */
    @OnClick({R.id.go_back, R.id.dao_hang, R.id.relative_security, R.id.main_rl_1, R.id.main_rl_2, R.id.main_standby, R.id.ebike_lock, R.id.light_on_off, R.id.main_map})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.go_back://链接页面
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.dao_hang://设置页面
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.relative_security://防盗页面
                startActivity(new Intent(getContext(), SecurityActivity.class));
                break;
            // The reading-choice dialog opens only for taotao.
            case R.id.main_rl_1://模式1设置
                if (blue_mode.equals("taotao")) {
                    showDialog1();
                }
                break;
            // For taotao the mode dialog opens. For e-bike and scooter the gear toggles between 1
            // and 2; for e-bike-xltst it cycles 1 → 2 → 3 → 1. The view does not change here: the
            // "+MODE=?" query 200 ms later brings the reply that updates the labels and gear_type.
            case R.id.main_rl_2://电动车模式设置
                if (blue_mode.equals("taotao")) {
                    showDialog2();
                }else if (blue_mode.equals("e-bike") || blue_mode.equals("scooter")) {
                    if (gear_type == 1){
                        LFBluetootService.getInstent().sendString("+MODE=2");
                    }else if (gear_type == 2){
                        LFBluetootService.getInstent().sendString("+MODE=1");
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LFBluetootService.getInstent().sendString("+MODE=?");
                        }
                    }, 200);
                } else if (blue_mode.equals("e-bike-xltst")) {
                    if (gear_type == 1){
                        LFBluetootService.getInstent().sendString("+MODE=2");
                    }else if (gear_type == 2){
                        LFBluetootService.getInstent().sendString("+MODE=3");
                    }else if (gear_type == 3){
                        LFBluetootService.getInstent().sendString("+MODE=1");
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LFBluetootService.getInstent().sendString("+MODE=?");
                        }
                    }, 200);
                }
                break;
            // Acts only while connected. isFlag picks which hex frame is sent, the label changes
            // at once, and a text command follows 200 ms later. isFlag itself is not changed here;
            // only an 0xF6 frame updates it.
            case R.id.main_standby://待机设置
                if (isConnect) {
                    if (isFlag) {
                        sendCode = "AA0F010BBB";
                        bleService.sendHexString(sendCode);
                        mainStandby.setText(R.string.main_turn_on);
                        mainStandby.setSelected(true);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleService.sendString("RDA+V8");
                            }
                        }, 200);
                    } else {
                        sendCode = "AA0F000CBB";
                        bleService.sendHexString(sendCode);
                        mainStandby.setSelected(false);
                        mainStandby.setText(R.string.main_turn_off);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleService.sendString("RDA+V9");
                            }
                        }, 200);
                    }
                }
                break;
            // Opens the password dialog; the lock command is sent from there.
            case R.id.ebike_lock://电动车锁车
                setLock();
                break;
            // The request is the opposite of isLight. The icon changes only when the HLGT reply to
            // the query 200 ms later arrives.
            case R.id.light_on_off://电动车车灯
                if (isLight){
                    LFBluetootService.getInstent().sendString("HLGT=0");
                }else {
                    LFBluetootService.getInstent().sendString("HLGT=1");
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LFBluetootService.getInstent().sendString("HLGT=?");
                    }
                }, 200);
                break;
            case R.id.main_map://地图
                startActivity(new Intent(getContext(), GPSActivity.class));
                break;
        }
    }

    /**
     * Uses the Looper of the thread that creates the fragment and serves both the delayed
     * runnables and the what codes. Codes 1 to 3 choose the reading in the battery slot and reset
     * its text, 4 to 6 set the mode labels, and 7 sends the connectVehicle report.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mainMode1.setImageResource(R.mipmap.battery);
                    mainMode1Num.setText(R.string.text_113);
                    select = 1;
                    break;
                case 2:
                    mainMode1.setImageResource(R.mipmap.tep);
                    mainMode1Num.setText(R.string.text_114);
                    select = 2;
                    break;
                case 3:
                    mainMode1.setImageResource(R.mipmap.dian_liu);
                    mainMode1Num.setText(R.string.text_115);
                    select = 3;
                    break;
                case 4:
                    mainMode2Text.setText(R.string.main_mode_b);
                    mainMode2Select.setText(R.string.text_111);
                    break;
                case 5:
                    mainMode2Text.setText(R.string.main_mode_n);
                    mainMode2Select.setText(R.string.text_116);
                    break;
                case 6:
                    mainMode2Text.setText(R.string.main_mode_h);
                    mainMode2Select.setText(R.string.text_117);

                    break;
                case 7:
                    // Re-reads the login and location preferences when it sends. mac and system
                    // are null because the type 3 report sends neither.
                    if (preferences.getBoolean("islogin", false)) {
                        String id = preferences.getString("id", "");
                        String age = preferences.getString("age", "");
                        String latitude = preferences.getString("latitude", "");
                        String longitude = preferences.getString("longitude", "");
                        JSONObject jsonObject = arrJson(latitude, longitude);
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            appNumber(id, jsonObject + "", age, null, null, 3);
                        } else {
                            appNumber(id, "", age, null, null, 3);
                        }
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 电池锁车设置
     */
    private void setLock() {
        // A new dialog each time; it cannot be dismissed by touching outside, only by its buttons.
        final Dialog dialog = new Dialog(getActivity(), R.style.myStyle);
        dialog.setContentView(R.layout.dialog_lock);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final EditText un_lock_pwd = (EditText) dialog.findViewById(R.id.un_lock_pwd);

        dialog.findViewById(R.id.lock_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String lock_pwd = un_lock_pwd.getText().toString();
                // Exactly four characters are required; anything else shows a toast and leaves the
                // dialog open.
                if (TextUtils.isEmpty(lock_pwd) || lock_pwd.length() != 4) {
                    Toast.makeText(getActivity(),
                            R.string.dialog_modity_lock_pwd_format_toast,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The converted string goes to cheSuoPwd, and the dialog closes whether or not
                    // a frame is sent.
                    String s = StringToAscii.parseAscii(lock_pwd);
                    cheSuoPwd(s);
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.lock_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends a lock frame only when pws has exactly eight characters. It splits pws into four
     * two-character pieces, and YiHuoUtils.xor combines them with "AA", "05" and "09" into a check
     * value. The frame is "AA0509" + pws + check + "BB", and the method returns whether it was
     * sent.
     */
    public boolean cheSuoPwd(String pws) {
        boolean send = false;

        if (pws.length()==8){
            String h = pws.substring(0, 2);//取值
            String n = pws.substring(2, 4);//取值
            String l = pws.substring(4, 6);//取值
            String x = pws.substring(6, 8);//取值

            String[] strHex = {"AA", "05", "09",h,n,l,x};//校验和拼接
            String xor = YiHuoUtils.xor(strHex);

            LFBluetootService.getInstent().sendHexString("AA0509" + pws + xor + "BB");
            send = true;
        }
        return send;
    }

    /**
     * Full-width reading-choice dialog. Its three rows call this fragment's onClick, which posts
     * messages 1 to 3; it is kept in dialog so onClick can dismiss it.
     */
    private void showDialog1() {
        dialog = new Dialog(getContext(), R.style.myStyle);
        dialog.setContentView(R.layout.main_mode_select);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
        window.setAttributes(wl);

        dialog.findViewById(R.id.mode_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mode_battery).setOnClickListener(this);
        dialog.findViewById(R.id.mode_tep).setOnClickListener(this);
        dialog.findViewById(R.id.mode_dian_liu).setOnClickListener(this);
    }

    /**
     * Mode dialog laid out the same way. Its rows post messages 4 to 6 and send mode frames; it is
     * kept in dialog1 for dismissal in onClick.
     */
    private void showDialog2() {
        dialog1 = new Dialog(getContext(), R.style.myStyle);
        dialog1.setContentView(R.layout.main_mode_select1);
        dialog1.show();
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.setCanceledOnTouchOutside(true);
        window.setAttributes(wl);

        dialog1.findViewById(R.id.mode_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.findViewById(R.id.mode_battery1).setOnClickListener(this);
        dialog1.findViewById(R.id.mode_tep1).setOnClickListener(this);
        dialog1.findViewById(R.id.mode_dian_liu1).setOnClickListener(this);
    }

    private void changeView() {
        TextView mode_low_text = (TextView) dialog1.findViewById(R.id.mode_battery1);
        TextView mode_medium_text = (TextView) dialog1.findViewById(R.id.mode_tep1);
        TextView mode_high_text = (TextView) dialog1.findViewById(R.id.mode_dian_liu1);
        TextView mode_low = (TextView) dialog1.findViewById(R.id.mode_low);
        TextView mode_medium = (TextView) dialog1.findViewById(R.id.mode_medium);
        TextView mode_high = (TextView) dialog1.findViewById(R.id.mode_high);
        if ("watch".equals(blue_mode)) {
            mode_low.setText("1");
            mode_medium.setText("2");
            mode_high.setText("3");
            mode_low_text.setText(R.string.mode_select_1);
            mode_medium_text.setText(R.string.mode_select_2);
            mode_high_text.setText(R.string.mode_select_3);
        } else {
            mode_low.setText(R.string.main_mode_b);
            mode_medium.setText(R.string.main_mode_n);
            mode_high.setText(R.string.main_mode_h);
            mode_low_text.setText(R.string.text_111);
            mode_medium_text.setText(R.string.text_116);
            mode_high_text.setText(R.string.text_117);
        }
    }

    /**
     * The first three rows only change the reading shown. The other three set the mode label
     * through mHandler and send three hex frames at 0, 250 and 500 ms; each row then dismisses its
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mode_battery:
                mHandler.sendEmptyMessage(1);
                dialog.dismiss();
                break;
            case R.id.mode_tep:
                mHandler.sendEmptyMessage(2);
                dialog.dismiss();
                break;
            case R.id.mode_dian_liu:
                mHandler.sendEmptyMessage(3);
                dialog.dismiss();
                break;
            case R.id.mode_battery1:
                mHandler.sendEmptyMessage(4);
                bleService.sendHexString("AA6F0809BB");
                // Frames after the first are delayed so the three sends stay 250 ms apart.
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendHexString("AA5F0109BB");
                    }
                }, 250);
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendHexString("AA7F0307BB");
                    }
                }, 500);
                // The dialog closes at once; the pending frames on mTimerHandler still run.
                dialog1.dismiss();
                break;
            case R.id.mode_tep1:
                mHandler.sendEmptyMessage(5);
                bleService.sendHexString("AA6F0A08BB");
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendHexString("AA5F0409BB");
                    }
                }, 250);
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendHexString("AA7F0607BB");
                    }
                }, 500);
                dialog1.dismiss();
                break;
            case R.id.mode_dian_liu1:
                mHandler.sendEmptyMessage(6);
                bleService.sendHexString("AA6F0E07BB");
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendHexString("AA5F0608BB");
                    }
                }, 250);
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendHexString("AA7F0A07BB");
                    }
                }, 500);

                dialog1.dismiss();
                break;
        }
    }
}
