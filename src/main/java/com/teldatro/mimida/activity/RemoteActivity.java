/*
 * Drives a Bluetooth device through LFBluetootService. The vertical seek bar sends a frame on
 * every progress change and snaps back to 127 when released; the bottom seek bar sends one speed
 * frame on release. Each outgoing frame is a hex string made of AA, a command, a value, a zero-bit
 * count from countZeroBits over the command and value digits, and BB. A receiver registered in
 * initView and unregistered in onDestroy parses six-byte frames from the device: command 0xE1 sets
 * the direction flags and the bottom bar position, and 0xF1 updates the battery display.
 */
package com.teldatro.mimida.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldatro.mimida.R;
import com.teldatro.mimida.bluetooth.BytesUtils;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.utils.VerticalSeekBar;

public class RemoteActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "RemoteActivity";
    private VerticalSeekBar mSeek_top;
    private ImageView mImage_back;
    private ImageView mImage_direction;
    private ImageView mImage_battery;
    private TextView mText_battery;
    private SeekBar mSeek_bottom;
    private LFBluetootService lfBluetootService;
    /**
     * Holds the low hex digit of the high value byte from the last 0xE1 frame.
     */
    private String direction = "";
    private String remote_v = "";
    private String remote_speed = "";
    private String result = "";
    private String speed = "";
    private Handler handler;
    /**
     * Only the receiver writes isForward and isBack, on 0xE1 frames, and the two are never both
     * true. They choose the leading digit of the speed byte built in onStopTrackingTouch.
     */
    private boolean isForward;
    private boolean isBack;
    /**
     * Scratch values shared by both senders: the zero count, and that count as two lowercase hex
     * digits.
     */
    private int zeroBits;
    private String s;
    private TextView remote_speed_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        initView();
        initEvent();
    }

    private void initEvent() {
        mSeek_top.setOnSeekBarChangeListener(this);
        mImage_back.setOnClickListener(this);
        mImage_direction.setOnClickListener(this);
        mSeek_bottom.setOnSeekBarChangeListener(this);
    }

    /**
     * Besides finding the views, this registers mReceiver and gets the service from
     * LFBluetootService.getInstent(). onDestroy's unregisterReceiver depends on this registration.
     */
    private void initView() {
        mSeek_top = (VerticalSeekBar) findViewById(R.id.remote_seek);
        mImage_back = (ImageView) findViewById(R.id.remote_back);
        mImage_direction = (ImageView) findViewById(R.id.remote_direction);
        mImage_battery = (ImageView) findViewById(R.id.remote_battery_image);
        mText_battery = (TextView) findViewById(R.id.remote_battery_text);
        mSeek_bottom = (SeekBar) findViewById(R.id.remote_bottom_seek);
        remote_speed_num = (TextView) findViewById(R.id.remote_speed);


        //注册蓝牙监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, filter);

        lfBluetootService = LFBluetootService.getInstent();
        handler = new Handler();
        // Views are not yet measured during onCreate, so this log normally shows a width and
        // height of zero.
        Log.i(TAG, "mSeek_top----" + mSeek_top.getWidth() + "---" + mSeek_top.getHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remote_back:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the vertical bar sends from here, and it does so for every change, whether it came
        // from the user or not. Example: progress 127 gives 7f; "1E7f" has 11 set bits out of 16,
        // so the count is 05 and the frame is AA1E7f05BB.
        switch (seekBar.getId()) {
            case R.id.remote_seek:
                Log.i(TAG, "seek1----" + mSeek_top.getProgress());
                remote_v = Integer.toHexString(mSeek_top.getProgress());
                // Pads to two digits, so progress 5 becomes 05.
                if (remote_v.length() < 2) {
                    remote_v = "0" + remote_v;
                }
                zeroBits = countZeroBits("1E" + remote_v);
                s = Integer.toHexString(zeroBits);
                if (s.length() < 2) {
                    s = "0" + s;
                }
                result = "AA1E" + remote_v + s + "BB";
                Log.i(TAG, "onStopTrackingTouch--result=" + result);
                lfBluetootService.sendHexString(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.remote_seek:
                Log.i(TAG, "seek2----" + mSeek_top.getProgress());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        switch (seekBar.getId()) {
            case R.id.remote_seek:
                Log.i(TAG, "seek3---top-" + mSeek_top.getProgress());
                // Releasing the bar anywhere but 127 recentres it and sends AA1E7F05BB (value 7F =
                // 127, zero count 5). The frame goes out now and again at 500, 750 and 1000 ms,
                // four sends in all. Releasing at exactly 127 sends nothing from here.
                if (mSeek_top.getProgress() != 127) {
                    mSeek_top.setProgress(127);
                    lfBluetootService.sendHexString("AA1E7F05BB");
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            lfBluetootService.sendHexString("AA1E7F05BB");
                        }
                    }, 500);
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            lfBluetootService.sendHexString("AA1E7F05BB");
                        }
                    }, 750);
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            lfBluetootService.sendHexString("AA1E7F05BB");
                        }
                    }, 1000);
                }

                break;
            case R.id.remote_bottom_seek:
                Log.i(TAG, "remote_speed--" + mSeek_bottom.getProgress());
                // Maps bottom progress p to speed 2p+2 in hex: 0 gives 2, 1 gives 4, 2 gives 6, 3
                // gives 8 and 4 gives a. These are the digits the receiver maps back to positions.
                remote_speed = Integer.toHexString((mSeek_bottom.getProgress() * 2) + 2);
                // The direction prefix makes a two-digit byte.
                if (isBack) {
                    remote_speed = "2" + remote_speed;
                }
                if (isForward) {
                    remote_speed = "1" + remote_speed;
                }
                // With neither flag set, as before any 0xE1 frame arrives, the direction digit is 0.
                if (remote_speed.length() < 2) {
                    remote_speed = "0" + remote_speed;
                }
                // Example: progress 2 while moving forward gives 16. "0E16" has 6 set bits out of
                // 16, so the count is 10, hex a, padded to 0a, and the frame is AA0E160aBB.
                zeroBits = countZeroBits("0E" + remote_speed);
                s = Integer.toHexString(zeroBits);
                if (s.length() < 2) {
                    s = "0" + s;
                }

                result = "AA0E" + remote_speed + s + "BB";
                Log.i(TAG, "onStopTrackingTouch--result=" + result);
                lfBluetootService.sendHexString(result);
                break;

            default:
                break;
        }

    }

    /**
     * Runs on the main thread for the actions registered in initView. Bond and GATT events are
     * only logged; only ACTION_DATA_AVAILABLE changes state or views.
     */
    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // 配对改变时的状态
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                // 根据配对状态进行处理
                switch (state) {
                    case BluetoothDevice.BOND_BONDING:
                        //正在配对
                        Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        //配对成功
                        Log.e(TAG, "BluetoothDevice bonded");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        //取消配对或末配对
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
                final byte[] data = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                String readMessage = BytesUtils.BytesToString(data);
                Log.i("RemoteActivity:", readMessage);

                // Accepts only six-byte frames bounded by 0xAA and 0xBB. Byte 1 is the command,
                // bytes 2 and 3 are the values, and byte 4 is not read. Masking with 0xFF turns
                // the signed bytes into 0..255.
                if (data.length == 6 && (data[0] & 0xFF) == 0xAA && (data[data.length - 1] & 0xFF) == 0xBB) {
                    int command = data[1] & 0xFF;
                    int valueH = data[2] & 0xFF;
                    int valueL = data[3] & 0xFF;
                    byte b[] = {data[2], data[3]};
                    int value = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF); //两个字节合成一个值
                    Log.d(TAG, "command=" + command + "valueH=" + valueH + "valueL=" + valueL);
                    String hh = Integer.toHexString(valueH);
                    String ll = Integer.toHexString(valueL);
                    // Padding lets substring(1, 2) always take the low hex digit; for example,
                    // 0x12 becomes "12" and then "2".
                    if (hh.length() < 2) {
                        hh = "0" + hh;
                    }
                    if (ll.length() < 2) {
                        ll = "0" + ll;
                    }

                    if (command == 0XE1) {
                        // Only the low digit counts: 0x01 or 0x11 means forward, 0x02 means back,
                        // and any other digit leaves both flags unchanged.
                        direction = hh.substring(1, 2);
                        if (direction.equals("1")) {
                            isForward = true;
                            isBack = false;
                        } else if (direction.equals("2")) {
                            isBack = true;
                            isForward = false;

                        }

                        // The low digit of valueL is mapped back to a bar position, undoing 2p+2;
                        // any other digit leaves the bar where it is. Setting progress here sends
                        // nothing, because the bottom bar's frame goes out only from
                        // onStopTrackingTouch.
                        speed = ll.substring(1, 2);
                        Log.i(TAG, "speed------" + speed);
                        if (speed.equals("2")) {
                            mSeek_bottom.setProgress(0);
                        } else if (speed.equals("4")) {
                            mSeek_bottom.setProgress(1);
                        } else if (speed.equals("6")) {
                            mSeek_bottom.setProgress(2);
                        } else if (speed.equals("8")) {
                            mSeek_bottom.setProgress(3);
                        } else if (speed.equals("a")) {
                            mSeek_bottom.setProgress(4);
                        }
                    } else if (command == 0XF1) {

                        // Readings above 100 are shown as 100%; for example, 150 displays the
                        // fifth icon.
                        if (valueH < 0) {
                            valueH = 0;
                        } else if (valueH > 100) {
                            valueH = 100;
                        }
                        // The icon changes every 20 percent: 45 is below 60, so it shows
                        // remote_battery3.
                        if (valueH < 20) {
                            mImage_battery.setImageResource(R.mipmap.remote_battery1);
                        } else if (valueH < 40) {
                            mImage_battery.setImageResource(R.mipmap.remote_battery2);
                        } else if (valueH < 60) {
                            mImage_battery.setImageResource(R.mipmap.remote_battery3);
                        } else if (valueH < 80) {
                            mImage_battery.setImageResource(R.mipmap.remote_battery4);
                        } else if (valueH <= 100) {
                            mImage_battery.setImageResource(R.mipmap.remote_battery5);
                        }
                        mText_battery.setText(valueH + "%");

                    }
                }

            }

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView so the receiver does not outlive the activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * 计算出zero数量，zeor数量 = 十六进制位数 * 4 - one数量
     */
    public static int countZeroBits(String m) {
        // Parses m as hex and counts the set bits, clearing the lowest one on each pass, then
        // subtracts that count from four bits per digit. Leading zero digits count in full: "0E16"
        // gives 16 - 6 = 10. Nine or more digits, or eight digits starting above 7, make parseInt
        // throw.
        int in = Integer.parseInt(m, 16);
        int i = 0;
        while (in != 0) {
            i++;
            in &= in - 1;
        }
        return m.length() * 4 - i;
    }
}
