/*
 * Lets the user pick one of three dial settings over the Bluetooth link and shows the setting the
 * device reports. initEven takes the LFBluetootService singleton, registers mReceiver for bond and
 * GATT broadcasts, and sends the query "+TIM=L?". Tapping a setting sends "+TIM=L3", "+TIM=L5" or
 * "+TIM=L7" and re-sends the query 300 ms later. The views change only when a data broadcast
 * carries one of those three strings back, so the shown choice follows the device's reply, not the
 * tap. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.teldatro.mimida.ebike;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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

import java.io.UnsupportedEncodingException;

/*码表*/
public class CyclocomputerActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.dial_image)
    ImageView dialImage;
    @BindView(R.id.dial_select_low)
    ImageView dialSelectLow;
    @BindView(R.id.dial_select_medium)
    ImageView dialSelectMedium;
    @BindView(R.id.dial_select_high)
    ImageView dialSelectHigh;
    @BindView(R.id.bar_image)
    ImageView barImage;
    private SharedPreferences preferences;
    private String TAG = CyclocomputerActivity.class.getName();
    private LFBluetootService bleService;
    /**
     * Created with the activity on the main thread, so the delayed follow-up queries run on the
     * main looper.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclocomputer);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        initView();
        // initEven runs after ButterKnife.bind because the receiver updates the dial views, which
        // must be bound before any reply arrives.
        initEven();
    }

    private void initEven() {
        bleService = LFBluetootService.getInstent();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.ACTION_BLE_CODE_OK);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, filter);
        // Initial query so the current setting shows without a tap; its reply comes back through
        // mReceiver.
        bleService.sendString("+TIM=L?");
    }

    private void initView() {
        daoHang.setVisibility(View.GONE);
        barTitle.setText(R.string.ebike_setting_dial);
    }

    @OnClick({R.id.go_back, R.id.rl_select_low, R.id.rl_select_medium, R.id.rl_select_high})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_select_low:
                // Each setting button sends its value and then queries again 300 ms later, so the
                // views reflect what the device now reports.
                bleService.sendString("+TIM=L3");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendString("+TIM=L?");
                    }
                }, 300);
                break;
            case R.id.rl_select_medium:
                bleService.sendString("+TIM=L5");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendString("+TIM=L?");
                    }
                }, 300);
                break;
            case R.id.rl_select_high:
                bleService.sendString("+TIM=L7");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendString("+TIM=L?");
                    }
                }, 300);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initEven, so the receiver stops touching views once the
        // activity is destroyed.
        unregisterReceiver(mReceiver);
    }

    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // -1 is the default when the extra is absent; it matches no case and is ignored.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (state) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.e(TAG, "BluetoothDevice bonded");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.e(TAG, "BluetoothDevice not bonded");
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED
                    .equals(action)) {
                // Connected
            } else if (LFBluetootService.ACTION_BLE_CODE_OK
                    .equals(action)) {
                //密码验证成功
                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED
                    .equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED
                    .equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
            } else if (LFBluetootService.ACTION_DATA_AVAILABLE
                    .equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                byte[] data = intent
                        .getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                // This result is replaced by the GBK decode below. It is kept only if GBK is
                // unsupported, in which case the exception is printed.
                String readMessage = BytesUtils.BytesToString(data);
                try {
                    readMessage = new String(data, "gbk");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "readMessage cy=" + readMessage);
                // Only exact matches change the views; any other reply is only logged. Each branch
                // leaves exactly one marker visible and sets the matching dial image.
                if ("+TIM=L3".equals(readMessage)) {
                    dialSelectLow.setVisibility(View.VISIBLE);
                    dialSelectMedium.setVisibility(View.INVISIBLE);
                    dialSelectHigh.setVisibility(View.INVISIBLE);
                    dialImage.setImageResource(R.mipmap.dial_low);
                } else if ("+TIM=L5".equals(readMessage)) {
                    dialSelectLow.setVisibility(View.INVISIBLE);
                    dialSelectMedium.setVisibility(View.VISIBLE);
                    dialSelectHigh.setVisibility(View.INVISIBLE);
                    dialImage.setImageResource(R.mipmap.dial_medium);
                } else if ("+TIM=L7".equals(readMessage)) {
                    dialSelectLow.setVisibility(View.INVISIBLE);
                    dialSelectMedium.setVisibility(View.INVISIBLE);
                    dialSelectHigh.setVisibility(View.VISIBLE);
                    dialImage.setImageResource(R.mipmap.dial_high);
                }
            }
        }
    };
}
