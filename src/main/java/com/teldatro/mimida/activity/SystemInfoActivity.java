/*
 * Shows two version numbers of the connected device, labelled hardware and software, taken from
 * data relayed as broadcasts by LFBluetootService. onCreate binds the views and registers one
 * receiver for bond-state changes and the service's GATT actions, and onDestroy unregisters it.
 * Bond and connection events are only logged. Data broadcasts are checked for 6-byte or 10-byte
 * frames that start with 0xAA and end with 0xBB, and two command codes write their values, divided
 * by ten, into the two text views.
 */
package com.teldatro.mimida.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.bluetooth.BytesUtils;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.utils.MyApplication;

import java.util.Locale;

public class SystemInfoActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.setting_system_info_hard)
    TextView settingSystemInfoHard;
    @BindView(R.id.setting_system_info_soft)
    TextView settingSystemInfoSoft;

    private static final String TAG = "SystemInfoActivity";
    private LFBluetootService lfBluetootService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);
        ButterKnife.bind(this);
        MyApplication.addActivity(SystemInfoActivity.this);
        // initEven must run here because onDestroy always unregisters the receiver, and
        // unregistering one never registered throws.
        initView();
        initEven();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private void initEven() {
        lfBluetootService = LFBluetootService.getInstent();
        // The filter joins the system bond-state action with the service's own action strings, so
        // one receiver handles all five.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, filter);
    }

    private void initView() {
        barTitle.setText(R.string.text_125);
        daoHang.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }

    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {


                // With -1 as default a missing extra falls to the default branch and nothing is
                // logged.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

                switch (state)

                {

                    case BluetoothDevice.BOND_BONDED:

                        Log.e(TAG, "BluetoothDevice bonded");

                        break;

                    case BluetoothDevice.BOND_BONDING:

                        Log.e(TAG, "BluetoothDevice bonding");

                        break;

                    case BluetoothDevice.BOND_NONE:

                        Log.e(TAG, "BluetoothDevice not bonded");

                        break;

                    default:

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
                /** 获得上传数据 */
                byte[] returnData = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                BytesUtils.BytesToString(returnData);
                // 6-byte frame: byte 1 is the command, bytes 2 and 3 the values; masking with 0xFF
                // reads each byte unsigned.
                if (returnData.length == 6 && (returnData[0] & 0xFF) == 0xAA && (returnData[5] & 0xFF) == 0xBB) {
                    int returnCMD = returnData[1] & 0xFF;
                    int temData_h = returnData[2] & 0xFF;
                    int temData_l = returnData[3] & 0xFF;
                    // Each byte becomes two hex digits and is parsed back in base 16, which gives
                    // the same 0 to 255 value.
                    String data_h = Integer.toHexString(temData_h);
                    if (data_h.length() < 2) {
                        data_h = "0" + data_h;
                    }
                    String data_l = Integer.toHexString(temData_l);
                    if (data_l.length() < 2) {
                        data_l = "0" + data_l;
                    }
                    switch (returnCMD) {
                        case 0xF9:
                            int yin_jian = Integer.parseInt(data_h, 16);
                            int ruan_jian = Integer.parseInt(data_l, 16);
                            // For command 0xF9 the high byte is the hardware value and the low
                            // byte the software value in tenths, so a byte of 12 shows as "1.2";
                            // the default locale formats them, so the decimal separator follows
                            // the device setting.
                            settingSystemInfoHard.setText(String.format("%.1f", yin_jian / 10.f));
                            settingSystemInfoSoft.setText(String.format("%.1f", ruan_jian / 10.f));
                            break;
                        default:
                            break;
                    }
                }

                // 10-byte frame: byte 1 is the command; for 0xA3 byte 5 is shown as hardware and
                // byte 4 as software, both in tenths. Other commands in either frame are ignored.
                if (returnData.length == 10 && (returnData[0] & 0xFF) == 0xAA && (returnData[9] & 0xFF) == 0xBB) {
                    int returnCMD = returnData[1] & 0xFF;
                    int data5 = returnData[3] & 0xFF;
                    int data6 = returnData[4] & 0xFF;
                    int data7 = returnData[5] & 0xFF;
                    switch (returnCMD) {
                        case 0xa3:
                            // Locale.CHINA fixes the decimal separator as a point whatever the
                            // device language.
                            settingSystemInfoHard.setText(String.format(Locale.CHINA, "%.1f", data7 / 10.f));
                            settingSystemInfoSoft.setText(String.format(Locale.CHINA, "%.1f", data6 / 10.f));
                            break;
                        default:
                            break;
                    }

                }

            }

        }

    };
}
