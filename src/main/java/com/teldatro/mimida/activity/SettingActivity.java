/*
 * Settings screen for a connected vehicle that hides the rows that do not apply to the current
 * MainFragment.blue_mode, listens to LFBluetootService broadcasts, and turns user input into
 * commands sent through the shared bleService. Incoming data is read two ways: the text replies
 * "+UNIT=0" and "+UNIT=1" set the unit toggle, the speed labels and the "per" preference, while
 * frames that start with 0xAA and end with 0xBB update the mode text, the three seek bars and the
 * stored standby index min. Seek bars, the standby list and the rename and password dialogs write
 * to the device, each after a confirmation step. Changing the lock PIN first runs a chain of POST
 * requests, isbindVehicle, then bindVehicle when needed, then modityVehicleInfo, and only then
 * sends a checksummed frame through cheSuoPwd. The rename and password actions are allowed only
 * once isConnect has been set by data arriving from the device.
 */
package com.teldatro.mimida.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.teldatro.mimida.ebike.BindDeviceActivity;
import com.teldatro.mimida.ebike.CyclocomputerActivity;
import com.teldatro.mimida.fragment.MainFragment;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.StringToAscii;
import com.teldatro.mimida.utils.VolleySingleton;
import com.teldatro.mimida.utils.YiHuoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.setting_lin_rename)
    LinearLayout settingLinRename;
    @BindView(R.id.setting_lin_repwd)
    LinearLayout settingLinRepwd;
    @BindView(R.id.setting_weak)
    TextView settingWeak;
    @BindView(R.id.setting_normal)
    TextView settingNormal;
    @BindView(R.id.setting_strong)
    TextView settingStrong;
    @BindView(R.id.setting_seekbar_sudu)
    SeekBar settingSeekbarSudu;
    @BindView(R.id.setting_seekbar_sensivity)
    SeekBar settingSeekbarSensivity;
    @BindView(R.id.setting_seekbar_force)
    SeekBar settingSeekbarForce;
    @BindView(R.id.setting_lin_shutdown_time)
    LinearLayout settingLinShutdownTime;
    @BindView(R.id.setting_adv)
    RelativeLayout setting_adv;
    @BindView(R.id.setting_per)
    TextView settingPer;
    @BindView(R.id.view_speed)
    View view_speed;

    @BindView(R.id.ll_speed_text)
    LinearLayout ll_speed_text;
    @BindView(R.id.ll_speed_seeker)
    LinearLayout ll_speed_seeker;
    @BindView(R.id.speed_text_1)
    TextView speedText1;
    @BindView(R.id.speed_text_2)
    TextView speedText2;
    @BindView(R.id.speed_text_3)
    TextView speedText3;
    @BindView(R.id.speed_text_4)
    TextView speedText4;
    @BindView(R.id.speed_text_5)
    TextView speedText5;
    @BindView(R.id.speed_text_6)
    TextView speedText6;
    @BindView(R.id.per_btn)
    ImageView perBtn;
    /**
     * True when the device last reported "+UNIT=1". It drives per_btn's selected state, the "per"
     * preference and the mi/h labels (message 5). False means km/h (message 6).
     */
    private boolean isFlag = true;
    private String per;
    @BindView(R.id.scooter_setting_light)
    LinearLayout scooter_setting_light;
    @BindView(R.id.view_light)
    View view_light;

    /**
     * Labels for the shutdown-time choice list, in the same order as orders. The index chosen in
     * the dialog picks both the label and the frame that gets sent.
     */
    private String[] types;
    /**
     * Hex frames sent by TimeSetListener as orders[indexWhich]. The array must keep exactly as
     * many entries as types, so that each index 0..4 from min or the dialog is valid.
     */
    private String[] orders;
    private SharedPreferences preferences;
    private HashMap<String, String> map;
    private AlertDialog dialog_xiumian;
    /**
     * Last released positions of the three seek bars, captured in onStopTrackingTouch. The dialog
     * builders read them later to show the value the user is confirming.
     */
    private int progress_sudu;
    private String[] progressm_sudu;
    private int progress_force;
    private int progress_sensivity;
    /**
     * True while a seek-bar confirmation dialog is open. The receiver skips its 0xF6 seek-bar
     * update in that time, so a device report cannot move a thumb the user is being asked to
     * confirm.
     */
    private boolean showDialog;
    private Dialog dialog4;
    /**
     * The old PIN from the password dialog, kept as a field because modityVehicleInfo's
     * asynchronous response reads it later to build the lock frame.
     */
    private String pwd_jiu_t;
    private EditText pwd_jiu;
    private EditText pwd_xin;
    private EditText pwd_que_ren;
    private ImageView pwd_jiu_visi;
    private ImageView pwd_xin_visi;
    private ImageView pwd_que_ren_visi;

    private String TAG = "SettingActivity";
    @BindView(R.id.setting_system_pic)
    ImageView setting_system_pic;
    @BindView(R.id.setting_learn_more)
    TextView setting_learn_more;

    /**
     * Each flag is true while its password field is masked. onClick flips it and switches the
     * field's input type to match.
     */
    private boolean isJiu = true, isXin = true, isQueRen = true;

    private String url;
    private String videoUrl;

    @BindView(R.id.ebike_mode_text)
    TextView ebike_mode_text;

    @BindView(R.id.setting_lock_pwd)
    LinearLayout setting_lock_pwd;
    /**
     * Read once in initView from the "islogin" preference. It gates device binding and the
     * lock-PIN change. uid is loaded only when this is true and stays null otherwise.
     */
    private boolean isLogin;

    @BindView(R.id.setting_lin_system_info)
    LinearLayout settingLinSystemInfo;
    @BindView(R.id.setting_lin_check)
    LinearLayout settingLinCheck;

    @BindView(R.id.ebike_setting_mode)
    LinearLayout ebike_setting_mode;
    @BindView(R.id.ebike_time_btn)
    ImageView ebike_time_btn;
    @BindView(R.id.ll_ebike_time)
    LinearLayout ll_ebike_time;
    @BindView(R.id.ll_sensivity)
    LinearLayout ll_sensivity;
    @BindView(R.id.ll_force)
    LinearLayout ll_force;
    @BindView(R.id.view_sensivity)
    View view_sensivity;
    @BindView(R.id.view_force)
    View view_force;
    @BindView(R.id.view_time)
    View view_time;
    @BindView(R.id.view_mode)
    View view_mode;
    @BindView(R.id.ebike_setting_device)
    LinearLayout ebike_setting_device;
    @BindView(R.id.ebike_setting_dial)
    LinearLayout ebike_setting_dial;
    @BindView(R.id.view_dial)
    View view_dial;
    @BindView(R.id.view_device)
    View view_device;

    /**
     * Index 0..4 into types and orders, derived from the 0xFA report. It stays 0 until such a
     * report arrives and is used as the preselected item in showTimerDialog.
     */
    private int min;
    private String uid;
    /**
     * The request code the rename row passes to showReName. showReName builds a dialog only for
     * this value.
     */
    private static final int FUNC_SET_NAME = 1;
    private String picturePath;
    private LFBluetootService bleService;
    /**
     * Handles the unit messages posted by the receiver: 5 switches the labels to miles and 6 to
     * kilometres. It also carries the delayed "+UNIT=?" queries from per_btn and onResume.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Miles: only the first four speed labels are rewritten, to 4..7. speedText5 and
                // speedText6 keep whatever text they already have.
                case 5:
                    settingPer.setText("(mi/h)");
                    speedText1.setText("4");
                    speedText2.setText("5");
                    speedText3.setText("6");
                    speedText4.setText("7");
                    break;
                // Kilometres: the same four labels become 6, 9, 12 and 15. There is no break, but
                // this is the last case, so nothing falls through.
                case 6:
                    settingPer.setText("(km/h)");
                    speedText1.setText("6");
                    speedText2.setText("9");
                    speedText3.setText("12");
                    speedText4.setText("15");
            }
        }
    };
    /**
     * Which password dialog is open: 1 for the Bluetooth password, 2 for the lock PIN. Set by
     * showBluePwd and read when pwd_ok is pressed.
     */
    private int modity_Type;
    /**
     * Starts false. Any ACTION_DATA_AVAILABLE broadcast sets it true and a disconnect broadcast
     * sets it false, so a link that has sent no data yet still counts as not connected.
     */
    private boolean isConnect = false;
    private String value_psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Binding has to come before initView, because initView reads and hides the bound views at
        // once.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);

        // initView runs before initEven so that preferences and the views are ready before the
        // receiver is registered and can handle its first broadcast.
        initView();
        initEven();
    }

    /**
     * 注册蓝牙状态与数据广播
     */
    private void initEven() {
        // Gets the shared service instance that every send in this class uses. The receiver
        // registered below is unregistered in onDestroy.
        bleService = LFBluetootService.getInstent();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, filter);
    }

    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch matches one of the actions added to the filter in initEven. The
            // bond-state action is received but none of these branches handles it.
            final String action = intent.getAction();
            if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED
                    .equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                isConnect = false;
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED
                    .equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                // Receiving any data is what marks the link as connected for the rename and
                // password actions.
                isConnect = true;
                byte[] data = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                BytesUtils.BytesToString(data);

                // The same bytes are also read as text in the default charset, so the unit replies
                // can be matched exactly. Binary frames simply fail both string comparisons and
                // carry on to the frame checks below.
                String code_ok = new String(data);
                // The device's unit answer is the single source of truth: the toggle, the "per"
                // preference read by showSuduDialog and the labels all follow it, and per_btn only
                // changes them through this reply.
                if (code_ok.equals("+UNIT=0")) {
                    isFlag = false;
                    perBtn.setSelected(isFlag);
                    SettingActivity.this.preferences.edit().putBoolean("per", isFlag).commit();
                    mHandler.sendEmptyMessage(6);
                } else if (code_ok.equals("+UNIT=1")) {
                    isFlag = true;
                    perBtn.setSelected(isFlag);
                    SettingActivity.this.preferences.edit().putBoolean("per", isFlag).commit();
                    mHandler.sendEmptyMessage(5);
                }
                // Ten-byte frame: 0xAA first, 0xBB last, command in byte 1, value in byte 7. The
                // value is turned into two hex digits, so 0x03 becomes "03" and 0x12 stays "12".
                if (data.length == 10 && ((data[0] & 0xff) == 0xAA) && ((data[9] & 0xff) == 0xBB)) {
                    int command = (data[1] & 0xFF);
                    int value7 = data[7] & 0xff;
                    String value_str = Integer.toHexString(value7);
                    if (value_str.length() < 2) {
                        value_str = "0" + value_str;
                    }
                    // Only command 0xA1 is acted on. The mode text follows the last hex digit: for
                    // example, value 0x12 gives "12", which ends in "2" and selects the medium
                    // text. A last digit other than 1, 2 or 3 leaves the text unchanged.
                    switch (command) {
                        case 0xA1:
                            if (value_str.substring(0, 1).equals("0")) {//数字档

                            } else if (value_str.substring(0, 1).equals("1")) {//助力百分比

                            }
                            if (value_str.endsWith("1")) {
                                ebike_mode_text.setText(R.string.ebike_setting_mode_low);
                            } else if (value_str.endsWith("2")) {
                                ebike_mode_text.setText(R.string.ebike_setting_mode_med);
                            } else if (value_str.endsWith("3")) {
                                ebike_mode_text.setText(R.string.ebike_setting_mode_high);
                            }
                            break;

                    }
                }

                // Six-byte frame: 0xAA first, 0xBB last, command in byte 1 and two value bytes in
                // bytes 2 and 3. Each value byte is padded to two hex digits so that it can be
                // split into nibbles.
                if (data.length == 6 && ((data[0] & 0xff) == 0xAA) && ((data[5] & 0xff) == 0xBB)) {
                    int command = (data[1] & 0xFF);
                    int valueH = data[2] & 0xff;
                    int valueL = data[3] & 0xff;
                    String valueHi = Integer.toHexString(valueH);
                    if (valueHi.length() < 2) {
                        valueHi = "0" + valueHi;
                    }
                    String valueLi = Integer.toHexString(valueL);
                    if (valueLi.length() < 2) {
                        valueLi = "0" + valueLi;
                    }
                    switch (command) {
                        // The four nibbles map to settings: the second to force, the third
                        // (clamped to 1..10, then shifted to 0..9) to sensitivity, and the fourth
                        // minus one to the sudu bar. The first is only logged. Example: bytes 0x03
                        // and 0x58 give ib=3, ic=5, id=8, so force is 3, sensitivity 4 and sudu 7.
                        case 0xF6:
                            String aa = valueHi.substring(0, 1);
                            String bb = valueHi.substring(1, 2);
                            String cc = valueLi.substring(0, 1);
                            String dd = valueLi.substring(1, 2);
                            int ia = Integer.parseInt(aa, 16);
                            Log.i("ia", ia + "");
                            int ib = Integer.parseInt(bb, 16);
                            Log.i("ib", ib + "");
                            int ic = Integer.parseInt(cc, 16);
                            Log.i("ic", ic + "");
                            if (ic > 10) {
                                ic = 10;
                            } else if (ic < 1) {
                                ic = 1;
                            }
                            int id = Integer.parseInt(dd, 16);
                            if (!showDialog) {
                                settingSeekbarForce.setProgress(ib);
                                settingSeekbarSensivity.setProgress(ic - 1);
                                settingSeekbarSudu.setProgress(id - 1);
                            }
                            break;
                        case 0xFA:
                            // Integer division of the high byte picks the list index: 10 gives 0,
                            // 30 gives 1, 60 gives 2, 90 gives 3 and 120 gives 4. Anything from
                            // 150 up is clamped to 4, the last entry of types.
                            min = valueH / 30;
                            if (min < 0) {
                                min = 0;
                            } else if (min > 4) {
                                min = 4;
                            }
                            break;
                    }
                }

            }

        }
    };

    /**
     * Shows only the rows that fit the mode. "taotao" hides device, mode, dial, lock PIN, standby
     * time and light. Both e-bike modes hide speed, force, sensitivity, shutdown time, light,
     * device and dial. "scooter" hides speed, force, sensitivity, shutdown time, mode, dial and
     * standby time. Any other value shows every row. blue_mode must be non-null, because equals is
     * called on it.
     */
    private void initView() {
        if (MainFragment.blue_mode.equals("taotao")) {
            ebike_setting_device.setVisibility(View.GONE);//设备绑定
            view_device.setVisibility(View.GONE);
            ebike_setting_mode.setVisibility(View.GONE);//档位模式
            view_mode.setVisibility(View.GONE);
            ebike_setting_dial.setVisibility(View.GONE);//调整码表
            view_dial.setVisibility(View.GONE);
            setting_lock_pwd.setVisibility(View.GONE);//锁车密码
            ll_ebike_time.setVisibility(View.GONE);//待机休眠时间
            view_time.setVisibility(View.GONE);
            scooter_setting_light.setVisibility(View.GONE);//独立大灯
            view_light.setVisibility(View.GONE);
        } else if (MainFragment.blue_mode.equals("e-bike") || MainFragment.blue_mode.equals("e-bike-xltst")) {
            ll_speed_text.setVisibility(View.GONE);//限速
            ll_speed_seeker.setVisibility(View.GONE);
            view_speed.setVisibility(View.GONE);
            ll_force.setVisibility(View.GONE);
            view_force.setVisibility(View.GONE);
            ll_sensivity.setVisibility(View.GONE);
            view_sensivity.setVisibility(View.GONE);
            settingLinShutdownTime.setVisibility(View.GONE);//自动关机时间
            scooter_setting_light.setVisibility(View.GONE);//独立大灯
            view_light.setVisibility(View.GONE);
            ebike_setting_device.setVisibility(View.GONE);//设备绑定
            view_device.setVisibility(View.GONE);
            ebike_setting_dial.setVisibility(View.GONE);//调整码表
            view_dial.setVisibility(View.GONE);

        } else if (MainFragment.blue_mode.equals("scooter")) {
            ll_speed_text.setVisibility(View.GONE);//限速
            ll_speed_seeker.setVisibility(View.GONE);
            view_speed.setVisibility(View.GONE);
            ll_force.setVisibility(View.GONE);
            view_force.setVisibility(View.GONE);
            ll_sensivity.setVisibility(View.GONE);
            view_sensivity.setVisibility(View.GONE);
            settingLinShutdownTime.setVisibility(View.GONE);//自动关机时间
            ebike_setting_mode.setVisibility(View.GONE);//档位模式
            view_mode.setVisibility(View.GONE);
            ebike_setting_dial.setVisibility(View.GONE);//调整码表
            view_dial.setVisibility(View.GONE);
            ll_ebike_time.setVisibility(View.GONE);//待机休眠时间
            view_time.setVisibility(View.GONE);
        }
        // The receiver writes the "per" flag through this reference, so it has to be set before
        // initEven registers the receiver.
        preferences = MyApplication.preferences;
        barTitle.setText(R.string.text_123);
        daoHang.setVisibility(View.INVISIBLE);

        // All three bars share this activity as their listener. onStopTrackingTouch tells them
        // apart by view ID.
        settingSeekbarSudu.setOnSeekBarChangeListener(this);
        settingSeekbarForce.setOnSeekBarChangeListener(this);
        settingSeekbarSensivity.setOnSeekBarChangeListener(this);

        types = new String[]{"10\t\t\t\tMinutes", "30\t\t\t\tMinutes", "60\t\t\t\tMinutes", "90\t\t\t\tMinutes",
                "120\t\t\t\tMinutes"};
        orders = new String[]{"AABF0A07BB", "AABF1E05BB", "AABF3C05BB", "AABF5A05BB", "AABF7805BB",};

        // uid is read only for a logged-in user. The lock-PIN flow, which needs uid, is blocked
        // later whenever isLogin is false.
        isLogin = preferences.getBoolean("islogin", false);
        if (isLogin) {
            uid = preferences.getString("id", "");
        }
    }

    @OnClick({2131755564, 2131755489, 2131755490, 2131755492, 2131755508, 2131755517, 2131755523, 2131755525,
            2131755526, 2131755527, 2131755487, 2131755529, 2131755495, 2131755491, 2131755503, 2131755500, 2131755530,
            2131755528, 2131755493})
    public void click(View view) {
        // Actions that talk to the device (rename, Bluetooth password, lock PIN) are refused with
        // the same toast while isConnect is false. The other rows open screens or dialogs without
        // that check.
        switch (view.getId()) {
            case R.id.setting_system_pic:
                if (!TextUtils.isEmpty(videoUrl)) {
                    if (!videoUrl.contains("http://")) {
                        videoUrl = "http://" + videoUrl;
                    }
                    Uri uri = Uri.parse(videoUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.setting_lin_rename:
                if (isConnect) {
                    showReName(FUNC_SET_NAME);
                } else {
                    Toast.makeText(this, R.string.bluetooth_alert_connect_error3_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_lin_repwd:
                if (isConnect) {
                    showBluePwd(1);
                } else {
                    Toast.makeText(this, R.string.bluetooth_alert_connect_error3_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_lock_pwd://云端密码修改
                if (isConnect) {
                    showBluePwd(2);
                } else {
                    Toast.makeText(this, R.string.bluetooth_alert_connect_error3_message, Toast.LENGTH_SHORT).show();
                }
                break;
            // Asks the device for the opposite unit, then queries it 100 ms later. isFlag, the
            // toggle and the labels change only when the receiver sees the reply, not here.
            case R.id.per_btn:
                if (isFlag) {
                    bleService.sendString("+UNIT=0");
                } else {
                    bleService.sendString("+UNIT=1");
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendString("+UNIT=?");
                    }
                }, 100);
                break;
            // Binding a device needs a logged-in user; otherwise the same toast as the lock-PIN
            // check is shown.
            case R.id.ebike_setting_device:
                if (isLogin) {
                    startActivity(new Intent(this, BindDeviceActivity.class));
                } else {
                    Toast.makeText(this, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ebike_setting_dial:
                startActivity(new Intent(this, CyclocomputerActivity.class));
                break;
            case R.id.setting_lin_system_info:
                startActivity(new Intent(this, SystemInfoActivity.class));
                break;
            case R.id.setting_lin_check:
                startActivity(new Intent(this, CheckInfoActivity.class));
                break;
            case R.id.setting_lin_shutdown_time:
                showTimerDialog();
                break;
            case R.id.setting_lin_weight:
                startActivity(new Intent(this,WeightActivity.class));
                break;
            case R.id.bluetooth_version:
                startActivity(new Intent(this, BlueVersionActivity.class));
                break;

            case R.id.go_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the unit every time the screen comes back, so the toggle and labels match the
        // device even if the unit was changed elsewhere in the meantime.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleService.sendString("+UNIT=?");
            }
        }, 100);
    }

    /**
     * 改名提示框
     */
    private AlertDialog mCurrentDlg;

    private void showReName(final int whichFunc) {
        // Closes any earlier rename dialog first, so that only one is ever showing.
        if (mCurrentDlg != null) mCurrentDlg.dismiss();

        // setName is derived from whichFunc inside this guard. The text branch below restricts
        // input to ASCII letters and digits, and lengthFilter caps it at 10 counted characters.
        if (whichFunc == FUNC_SET_NAME) {
            final boolean setName;
            if (whichFunc == FUNC_SET_NAME) {
                setName = true;
            } else {
                setName = false;
            }
            final EditText editValue = new EditText(this);
            editValue.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            if (!setName) {
                // 限制只能输入数字
                editValue.setKeyListener(new NumberKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    }

                    @Override
                    protected char[] getAcceptedChars() {
                        String acceptedString = "0123456789";
                        char[] acceptedChars = new char[acceptedString.length()];
                        acceptedString.getChars(0, acceptedString.length(),
                                acceptedChars, 0);
                        return acceptedChars;
                    }
                });
            } else {
                //设置editview的长度，并限制只允许输入字母和数字
                editValue.setKeyListener(new NumberKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }

                    @Override
                    protected char[] getAcceptedChars() {
                        String acceptedString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                        char[] acceptedChars = new char[acceptedString.length()];
                        acceptedString.getChars(0, acceptedString.length(),
                                acceptedChars, 0);
                        return acceptedChars;
                    }
                });
                lengthFilter(this, editValue, 10, R.string.name_length_tip);
            }
            mCurrentDlg = new AlertDialog.Builder(this)
                    .setTitle(R.string.label_main_menu_rename).setCancelable(true)
                    .setView(editValue)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        private String address;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Trimmed input is checked for emptiness. An empty name shows a toast
                            // and sends nothing, and the dialog still closes, as AlertDialog
                            // buttons do by default.
                            String value = editValue.getText().toString().trim();
                            if (value.isEmpty()) {
                                Toast.makeText(getApplicationContext(), R.string.empty_name, Toast.LENGTH_LONG).show();
                            } else {
                                // isConnect is checked again at the moment OK is pressed, not only
                                // when the row was tapped.
                                if (setName && isConnect) {
                                    bleService.sendString("SN+" + value);
                                    Toast.makeText(SettingActivity.this, R.string.modity_success_toast, Toast.LENGTH_SHORT).show();
                                } else if (setName) {
                                    // The link dropped while the dialog was open.
                                    Toast.makeText(SettingActivity.this, R.string.bluetooth_alert_connect_error3_message, Toast.LENGTH_SHORT).show();
                                } else {
                                    bleService.sendString("SC+" + value);
                                    Toast.makeText(SettingActivity.this, R.string.modity_success_toast, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }).create();
            // Touches outside the dialog are ignored, so it closes only through its buttons or
            // back.
            mCurrentDlg.setCanceledOnTouchOutside(false);
            mCurrentDlg.show();
        }
    }

    /**
     * 限制用户输入长度，支持中文
     * Context:context
     * EditText:editText
     * int：max_length要限制的长度
     * int:R.string中定义的要提示的文字信息
     */
    public static void lengthFilter(final Context context, final EditText editText, final int max_length, final int err_msg) {
        // Replaces LengthFilter's own truncation with a whole-edit check. The text length after
        // the edit is the current length, minus the span being replaced, plus the inserted text,
        // all counted by getCharacterNum. Example with max 10: "abcdefgh" counts 8, so inserting
        // one Chinese character gives 10 and is accepted, while inserting that character plus "a"
        // gives 11.
        InputFilter[] filters = {new InputFilter.LengthFilter(max_length) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                        int dend) {
                // The length the text would have with this edit applied.
                int destLen = getCharacterNum(dest.toString()) - getCharacterNum(dest.subSequence(dstart, dend).toString())
                        + getCharacterNum(source.subSequence(start, end).toString());
                // An over-long edit is rejected as a whole: the toast is shown and an empty result
                // means nothing is inserted, rather than only part of the text.
                if (destLen > max_length) {
                    Toast.makeText(
                            context,
                            err_msg,
                            Toast.LENGTH_SHORT
                    ).show();
                    source = "";
                }
                // Returning source unchanged keeps the edit exactly as typed.
                return source;
            }

        }};
        editText.setFilters(filters);
    }

    public static int getCharacterNum(String content) {
        // Null or empty counts as 0. Otherwise each character counts once, plus once more when
        // getChineseNum flags it, so "ab中" counts 3 + 1 = 4.
        return (null == content || "".equals(content)) ? 0
                : content.length() + getChineseNum(content);
    }

    /**
     * 返回字符串中的中文字符个数
     */
    public static int getChineseNum(String s) {
        // s must be non-null; getCharacterNum checks for that before calling here.
        int num = 0;
        char[] myChar = s.toCharArray();
        for (int i = 0; i < myChar.length; i++) {
            // Casting to byte keeps the low eight bits, sign-extended back to a char, so the round
            // trip matches only for chars 0..127. Every char from 128 up is counted, not only
            // Chinese ones: 'é' (0xE9) comes back as 0xFFE9 and is counted.
            if ((char) (byte) myChar[i] != myChar[i]) {
                num++;
            }
        }
        return num;
    }

    /**
     * Builds the three-field password dialog. Type 1 limits each field to 6 characters and type 2
     * to 4. setFilters replaces any filters the layout defined. The fields and toggle icons are
     * stored in members because the button clicks are handled in this activity's onClick(View).
     */
    private void showBluePwd(int type) {
        dialog4 = new Dialog(this, R.style.myStyle);
        dialog4.setContentView(R.layout.blue_pwd);
        dialog4.show();
        Window window = dialog4.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is stretched to full width at the origin after show(), when getWindow() has
        // its attributes. setAttributes applies the change.
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog4.setCanceledOnTouchOutside(true);
        window.setAttributes(wl);
        TextView modity_pwd_title = (TextView) dialog4.findViewById(R.id.modity_pwd_title);

        pwd_jiu = (EditText) dialog4.findViewById(R.id.pwd_jiu);
        pwd_xin = (EditText) dialog4.findViewById(R.id.pwd_xin);
        pwd_que_ren = (EditText) dialog4.findViewById(R.id.pwd_que_ren);

        if (type == 1) {
            modity_pwd_title.setText(R.string.bluetooth_alert_connect_password_size);
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            pwd_jiu.setFilters(filters);
            pwd_xin.setFilters(filters);
            pwd_que_ren.setFilters(filters);
        } else {
            modity_pwd_title.setText(R.string.modity_lock_pwd);
            InputFilter[] filters = {new InputFilter.LengthFilter(4)};
            pwd_jiu.setFilters(filters);
            pwd_xin.setFilters(filters);
            pwd_que_ren.setFilters(filters);
        }
        // Remembered so that pwd_ok knows which validation and send path to take.
        modity_Type = type;
        pwd_jiu_visi = (ImageView) dialog4.findViewById(R.id.pwd_jiu_visi);
        pwd_xin_visi = (ImageView) dialog4.findViewById(R.id.pwd_xin_visi);
        pwd_que_ren_visi = (ImageView) dialog4.findViewById(R.id.pwd_que_ren_visi);

        // All five dialog buttons are routed to onClick(View) below, which tells them apart by ID.
        dialog4.findViewById(R.id.pwd_no).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_ok).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_jiu_visi).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_xin_visi).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_que_ren_visi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each eye icon flips its field between a visible password type and a masked text-password
        // type, and mirrors the state in the icon's selected flag.
        switch (v.getId()) {
            case R.id.pwd_jiu_visi:
                if (isJiu) {
                    isJiu = false;
                    pwd_jiu_visi.setSelected(true);
                    pwd_jiu.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //显示密码
                    // Moves the cursor back to the end of the text after the input type changes,
                    // so typing continues where it left off.
                    Editable etable = pwd_jiu.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isJiu = true;
                    pwd_jiu_visi.setSelected(false);
                    pwd_jiu.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);  //隐藏密码
                    Editable etable = pwd_jiu.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.pwd_xin_visi:
                if (isXin) {
                    isXin = false;
                    pwd_xin_visi.setSelected(true);
                    pwd_xin.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //显示密码
                    Editable etable = pwd_xin.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isXin = true;
                    pwd_xin_visi.setSelected(false);
                    pwd_xin.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);  //隐藏密码
                    Editable etable = pwd_xin.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.pwd_que_ren_visi:
                if (isQueRen) {
                    isQueRen = false;
                    pwd_que_ren_visi.setSelected(true);
                    pwd_que_ren.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //显示密码
                    Editable etable = pwd_que_ren.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isQueRen = true;
                    pwd_que_ren_visi.setSelected(false);
                    pwd_que_ren.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);  //隐藏密码
                    Editable etable = pwd_que_ren.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.pwd_no:
                // Cancel closes the dialog without resetting the visibility flags, which keep
                // their last state for the next time the dialog opens.
                dialog4.dismiss();
                break;
            case R.id.pwd_ok:

                // Stored in the field, not a local variable, because modityVehicleInfo's response
                // reads the old PIN after the network round trip.
                pwd_jiu_t = pwd_jiu.getText().toString().trim();
                String pwd_xin_t = pwd_xin.getText().toString().trim();
                String pwd_que_ren_t = pwd_que_ren.getText().toString().trim();

                // All three fields are required and the new password must match its confirmation.
                // On either failure the dialog stays open, so the user can correct it.
                if (pwd_jiu_t.isEmpty() || pwd_xin_t.isEmpty() || pwd_que_ren_t.isEmpty()) {
                    Toast.makeText(this, R.string.text_188, Toast.LENGTH_SHORT).show();

                } else {
                    if (!pwd_xin_t.equals(pwd_que_ren_t)) {
                        Toast.makeText(this, R.string.text_183, Toast.LENGTH_SHORT).show();
                    } else {
                        if (modity_Type == 1) {//蓝牙密码设置
                            // The old Bluetooth password is checked against the service's current
                            // password. On a match the new one is sent with the "SC+" prefix and
                            // the dialog closes.
                            if (!pwd_jiu_t.equals(LFBluetootService.getInstent().password)) {
                                Toast.makeText(this, R.string.text_229, Toast.LENGTH_SHORT).show();
                            } else {
                                bleService.sendString("SC+" + pwd_xin_t);
                                Toast.makeText(getApplicationContext(), R.string.label_main_menu_renpwd_result, Toast.LENGTH_LONG).show();
                                dialog4.dismiss();

                            }
                        } else if (modity_Type == 2) {//强光锁车密码修改
                            // The lock-PIN path needs both a logged-in user (for uid) and a
                            // connected device (for the address, name and password passed below).
                            if (!isLogin || !isConnect) {
                                Toast.makeText(SettingActivity.this, R.string.text_226, Toast.LENGTH_SHORT).show();

                            } else if (pwd_jiu_t.length() != 4 || pwd_xin_t.length() != 4) {
                                // The vehicle's lock frame holds two PINs of 4 characters.
                                Toast.makeText(SettingActivity.this, R.string.dialog_modity_lock_pwd_format_toast, Toast.LENGTH_SHORT).show();
                            } else {
                                // The lock-PIN change enters the server chain as type 3. uid, the
                                // device address, the device name and the current Bluetooth
                                // password are carried through so that an unbound vehicle can be
                                // bound first. The dialog stays open while the requests run.
                                isbindVehicle(bleService.getConnectedAddress(), 3, uid, bleService.getCurrentDevice().getName(), bleService.password, pwd_xin_t);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs only when a thumb is released, not on every change. The bar's progress is used
        // directly as an index, so each bar's maximum must stay within its table: 0..9 for sudu
        // and sensitivity, 0..6 for force.
        switch (seekBar.getId()) {
            case R.id.setting_seekbar_sudu:
                progress_sudu = settingSeekbarSudu.getProgress();
                Log.d(TAG, "progress_sudu==" + progress_sudu);
                // Frames for the sudu bar, indexed by progress. The chosen frame is sent only if
                // the user confirms in showSuduDialog.
                progressm_sudu = new String[]{"AA6F0608BB", "AA6F0707BB", "AA6F0809BB", "AA6F0908BB",
                        "AA6F0A08BB", "AA6F0B07BB", "AA6F0C08BB",
                        "AA6F0D07BB", "AA6F0E07BB", "AA6F0F06BB"};
                showSuduDialog(progressm_sudu[progress_sudu]);
                break;
            case R.id.setting_seekbar_force:
                progress_force = settingSeekbarForce.getProgress();
                // Frames for the force bar, indexed by progress 0..6.
                String[] progressp_force = new String[]{"AA5F000ABB", "AA5F0109BB", "AA5F0209BB", "AA5F0308BB", "AA5F0409BB", "AA5F0508BB", "AA5F0608BB"};
                showForceDialog(progressp_force[progress_force]);
                break;
            case R.id.setting_seekbar_sensivity:
                progress_sensivity = settingSeekbarSensivity.getProgress();
                // Frames for the sensitivity bar, indexed by progress 0..9, matching the 0..9
                // range the receiver sets from the 0xF6 report.
                String[] progresso_sensivity = new String[]{"AA7F0108BB", "AA7F0208BB", "AA7F0307BB", "AA7F0408BB", "AA7F0507BB",
                        "AA7F0607BB", "AA7F0706BB", "AA7F0808BB", "AA7F0907BB", "AA7F0A07BB"};
                showSensivityDialog(progresso_sensivity[progress_sensivity]);
                break;
        }

    }

    private void showSuduDialog(final String order) {
        // Setting showDialog first stops incoming 0xF6 reports from moving the bars while the user
        // decides.
        showDialog = true;
        final Dialog dialog = new Dialog(this, R.style.myStyle);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setTitle(R.string.warnning);
        String speed_unit = getResources().getString(R.string.main_speed_unit);
        String speed_unit_km = getResources().getString(R.string.main_speed_km);
        ((TextView) dialog.findViewById(R.id.tv_speed_text)).setText(R.string.seekbar_highest_speed);
        // The speed shown is progress + 6 km/h, or that figure times 0.62 when "per" (miles) is
        // true. Example: progress 4 shows 10 km/h, or 6.2 in the mile unit.
        if (preferences.getBoolean("per", false)) {
            ((TextView) dialog.findViewById(R.id.tv_speed_value)).setText(String.format("%.1f", (progress_sudu + 6) * 0.62) + "\t" + speed_unit);
        } else {
            ((TextView) dialog.findViewById(R.id.tv_speed_value)).setText((progress_sudu + 6) + "\t" + speed_unit_km);
        }

        dialog.findViewById(R.id.blt_set_ok_fix)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Only a confirmed dialog sends the frame. Cancel sends nothing and leaves
                        // the bar where it was dragged until the next 0xF6 report resets it.
                        bleService.sendHexString(order);
                        dialog.dismiss();
                        showDialog = false;
                    }
                });
        dialog.findViewById(R.id.blt_set_cancle_fix)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showDialog = false;
                    }
                });
        // Touches outside the dialog are ignored, so that it closes through the two buttons, which
        // both clear showDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showForceDialog(final String order) {
        // Same confirmation flow as showSuduDialog. Force is displayed as the raw progress, 0..6.
        showDialog = true;
        final Dialog dialog = new Dialog(this, R.style.myStyle);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setTitle(R.string.warnning);
        ((TextView) dialog.findViewById(R.id.tv_speed_text)).setText(R.string.seekbar_force);
        ((TextView) dialog.findViewById(R.id.tv_speed_value)).setText(progress_force + "");

        dialog.findViewById(R.id.blt_set_ok_fix)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        bleService.sendHexString(order);
                        dialog.dismiss();
                        showDialog = false;
                    }
                });
        dialog.findViewById(R.id.blt_set_cancle_fix)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showDialog = false;
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showSensivityDialog(final String order) {
        // Same confirmation flow. Sensitivity is displayed as progress + 1, so 0..9 reads as
        // 1..10, the range the receiver clamps to.
        showDialog = true;
        final Dialog dialog = new Dialog(this, R.style.myStyle);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setTitle(R.string.warnning);
        ((TextView) dialog.findViewById(R.id.tv_speed_text)).setText(R.string.seekbar_sensivity);
        ((TextView) dialog.findViewById(R.id.tv_speed_value)).setText((progress_sensivity + 1) + "");


        dialog.findViewById(R.id.blt_set_ok_fix)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        bleService.sendHexString(order);
                        dialog.dismiss();
                        showDialog = false;
                    }
                });
        dialog.findViewById(R.id.blt_set_cancle_fix)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showDialog = false;
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The list index picked in the shutdown dialog, read by TimeSetListener when OK is pressed.
     */
    private int indexWhich;

    private void showTimerDialog() {
        View view = View.inflate(this, R.layout.dialog_set_time, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCustomTitle(view);
        // 默认选中项与当前时间一致
        indexWhich = min;
        builder.setSingleChoiceItems(types, min, dialogChoiseListener);
        builder.setPositiveButton(R.string.label_common_ok, new TimeSetListener());
        builder.setNegativeButton(R.string.label_common_cancel, new NegativeListener());
        dialog_xiumian = builder.create();
        dialog_xiumian.setCanceledOnTouchOutside(true);
        dialog_xiumian.show();
    }

    /**
     * Records each tap in the single-choice list. Nothing is sent until the positive button is
     * pressed.
     */
    private android.content.DialogInterface.OnClickListener dialogChoiseListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            indexWhich = which;

            Log.e("orderwhich", "" + indexWhich);
        }
    };

    /**
     * Sends the frame for the selected index. indexWhich always comes from min or the list, both
     * 0..4, so it stays within orders.
     */
    class TimeSetListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            bleService.sendHexString(orders[indexWhich]);
        }
    }

    /**
     * Cancel just closes the dialog. Nothing is sent and indexWhich is reset the next time the
     * dialog opens.
     */
    class NegativeListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    //修改服务器
    private void modityVehicleInfo(final String uid, final String mac, final String modityType, String method, final String value) {
        String url = Constants.MY_BASE_URL + "user.php";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("mac", mac);
        map.put("method", method);
        if ("bleName".equals(modityType)) {
            map.put("bleName", value);
        } else if ("blePassword".equals(modityType)) {
            map.put("blePassword", value);
        } else if ("lockCarPassword".equals(modityType)) {
            map.put("lockCarPassword", value);
        }

        Log.d(TAG, "modityVehicleInfo=" + uid + "  " + mac + "   " + modityType + "   " + method);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "modityVehicleInfo=" + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    // Status "3" shows a bind-failure toast and "4" is silently ignored. For "0"
                    // the change is pushed to the device by type, and any other status shows a
                    // failure toast.
                    if (object.getString("status").equals("3")) {
                        Toast.makeText(SettingActivity.this, R.string.bind_fail_toast, Toast.LENGTH_SHORT).show();
                    } else if (!object.getString("status").equals("4")) {
                        if (object.getString("status").equals("0")) {
                            if ("bleName".equals(modityType)) {
                                bleService.sendString("SN+" + value);
                                Toast.makeText(SettingActivity.this, R.string.modity_success_toast, Toast.LENGTH_SHORT).show();
                            } else if ("blePassword".equals(modityType)) {
                                bleService.sendString("SC+" + value);
                                Toast.makeText(SettingActivity.this, R.string.modity_success_toast, Toast.LENGTH_SHORT).show();
                            } else if ("lockCarPassword".equals(modityType)) {
                                // The lock PIN frame joins the old PIN from the dialog and the new
                                // value, both converted by StringToAscii, and cheSuoPwd builds the
                                // frame from them.
                                String oldPwd = StringToAscii.parseAscii(pwd_jiu_t);
                                String newPwd = StringToAscii.parseAscii(value);
                                cheSuoPwd(oldPwd + newPwd);
                            }
                        } else {
                            Toast.makeText(SettingActivity.this, R.string.modity_fail_toast, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(SettingActivity.this, R.string.modity_fail_service_toast, Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends the map returned here as the form body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    public void cheSuoPwd(String pws) {
        // Only a 16-character string is used; any other length sends nothing. It is split into
        // eight 2-character pieces, which are fed with the three header pieces to YiHuoUtils.xor.
        // The result is placed between the payload and the closing "BB".
        if (pws.length() == 16) {
            String part1 = pws.substring(0, 2);
            String part2 = pws.substring(2, 4);
            String part3 = pws.substring(4, 6);
            String part4 = pws.substring(6, 8);
            String part5 = pws.substring(8, 10);
            String part6 = pws.substring(10, 12);
            String part7 = pws.substring(12, 14);
            String part8 = pws.substring(14, 16);
            String[] strHex = {"AA", "06", "0D", part1, part2, part3, part4, part5, part6, part7, part8};
            String xor = YiHuoUtils.xor(strHex);
            LFBluetootService.getInstent().sendHexString("AA060D" + pws + xor + "BB");
        }
    }

    //绑定车辆信息
    private void bindVehicle(final String uid, final String mac, String bleName, String blePassword, String lockCarPassword, final int type, final String value) {
        String url = Constants.MY_BASE_URL + "user.php";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("mac", mac);
        map.put("bleName", bleName);
        map.put("blePassword", blePassword);
        map.put("lockCarPassword", lockCarPassword);
        map.put("method", "bindVehicle");

        Log.d(TAG, "bindVehicle==" + uid + "  " + mac + "  " + bleName);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "bindVehicle==" + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    if (object.getString("status").equals("0")) {
                        if (type == 1) {
                            modityVehicleInfo(uid, mac, "bleName", "updateBleName", value);
                        } else if (type == 2) {
                            modityVehicleInfo(uid, mac, "blePassword", "updateBlePassword", value);
                        } else {
                            modityVehicleInfo(uid, mac, "lockCarPassword", "updateLockCarPassword", value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(SettingActivity.this, R.string.modity_fail_service_toast, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    //查询绑定状态，判断是否insert表中
    private void isbindVehicle(final String mac, final int type, final String uid, final String bleName, final String blePwd, final String value) {
        String url = Constants.MY_BASE_URL + "user.php";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mac", mac);
        map.put("method", "selectVehicleStatus");

        Log.d(TAG, "isbindVehicle=" + mac + "  " + type + "  " + uid + "  " + bleName);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "isbindVehicle=" + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    if (object.getString("bindStatus").equals("2")) {
                        if (type == 1) {
                            modityVehicleInfo(uid, mac, "bleName", "updateBleName", value);
                        } else if (type == 2) {
                            modityVehicleInfo(uid, mac, "blePassword", "updateBlePassword", value);
                        } else if (type == 3) {
                            modityVehicleInfo(uid, mac, "lockCarPassword", "updateLockCarPassword", value);
                        }
                    } else {

                        String lockCarPassword;
                        // A vehicleInfoArr whose text is "[]" means there is no stored record, so
                        // "1234" is used as the lock PIN for the new binding. A non-empty value
                        // must be a JSON object with lockCarPassword; otherwise the JSONException
                        // stops the chain.
                        if (!"[]".equals(object.get("vehicleInfoArr").toString())) {
                            lockCarPassword = object.getJSONObject("vehicleInfoArr").getString("lockCarPassword");
                        } else {
                            lockCarPassword = "1234";
                        }
                        Log.d(TAG, "isbindVehicl");

                        // Types outside 1..3 match no branch, so the chain stops here without a
                        // request.
                        if (type == 1) {
                            bindVehicle(uid, mac, bleName, blePwd, lockCarPassword, 1, value);
                        } else if (type == 2) {
                            bindVehicle(uid, mac, bleName, blePwd, lockCarPassword, 2, value);
                        } else if (type == 3) {
                            bindVehicle(uid, mac, bleName, blePwd, lockCarPassword, 3, value);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(SettingActivity.this, R.string.modity_fail_service_toast, Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initEven, so that broadcasts no longer reach this
        // activity's views after it is destroyed.
        unregisterReceiver(mReceiver);
    }

}
