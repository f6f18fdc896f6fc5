package com.teldatro.mimida.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The app's Bluetooth LE link to the vehicle. It connects over GATT, turns on the notifications
 * of the vehicle's serial characteristic and broadcasts each one's bytes under EXTRA_DATA; it
 * writes text and hex commands to the same characteristic. Once notifications are on it checks the
 * link password by writing "+PWD=<password>": the vehicle's "+PWD=OK" gives ACTION_BLE_CODE_OK,
 * "+PWD=ERR" gives SECUITY_NOT, and no answer within five seconds gives SECUITY_NOT_T.
 */
public class LFBluetootService extends Service {
    private static final String TAG = "LFBluetootService";
    public static final String ACTION_GATT_CONNECTED = "com.teldatro.mimida.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.teldatro.mimida.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.teldatro.mimida.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.teldatro.mimida.ACTION_DATA_AVAILABLE";
    public static final String ACTION_BLE_CODE_OK = "com.teldatro.mimida.ACTION_BLE_CODE_OK";
    public static final String SECUITY_NOT = "com.teldatro.mimida.SECUITY_NOT";
    public static final String SECUITY_NOT_T = "com.teldatro.mimida.SECUITY_NOT_T";
    public static final String EXTRA_DATA = "com.teldatro.mimida.EXTRA_DATA";

    /** The vehicle's serial service and its notify-and-write characteristic. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static LFBluetootService instent;
    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothDevice currentDevice;
    private boolean passwordChecked;

    public int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    /** The link password of the current connection. */
    public String password = "000000";

    public class LocalBinder extends Binder {
        public LFBluetootService getService() {
            return LFBluetootService.this;
        }
    }

    /** The running service, or null before it is created. */
    public static LFBluetootService getInstent() {
        return instent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instent = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        instent = null;
        super.onDestroy();
    }

    /** Finds the Bluetooth adapter; false when the device has none. */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    /** Connects the vehicle with this address, dropping any earlier connection. */
    public boolean connect(String address) {
        if (adapter == null && !initialize()) {
            return false;
        }
        disconnect();
        currentDevice = adapter.getRemoteDevice(address);
        connectionState = BluetoothProfile.STATE_CONNECTING;
        gatt = currentDevice.connectGatt(this, false, callback);
        return gatt != null;
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        characteristic = null;
    }

    public BluetoothDevice getCurrentDevice() {
        return currentDevice;
    }

    /** The MAC of the connected vehicle, or null when none is connected. */
    public String getConnectedAddress() {
        return connectionState == BluetoothProfile.STATE_CONNECTED && currentDevice != null ? currentDevice.getAddress() : null;
    }

    /** Writes text to the vehicle; a password change (SC+) becomes the link password. */
    public boolean sendString(String text) {
        if (text.startsWith("SC+")) {
            password = text.substring(3);
        }
        return write(text.getBytes(Charset.forName("ISO-8859-1")));
    }

    /** Writes the bytes of hex text such as "AA0F010BBB", in either case. */
    public boolean sendHexString(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return write(bytes);
    }

    private boolean write(byte[] bytes) {
        if (gatt == null || characteristic == null) {
            Log.w(TAG, "not connected, nothing written");
            return false;
        }
        characteristic.setValue(bytes);
        return gatt.writeCharacteristic(characteristic);
    }

    private void broadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    private final Runnable passwordTimeout = new Runnable() {
        @Override
        public void run() {
            if (!passwordChecked) {
                broadcast(SECUITY_NOT_T);
            }
        }
    };

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connectionState = newState;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(ACTION_GATT_CONNECTED);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                characteristic = null;
                broadcast(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            if (status != BluetoothGatt.GATT_SUCCESS || service == null
                    || service.getCharacteristic(CHARACTERISTIC_UUID) == null) {
                Log.w(TAG, "the device has no vehicle service");
                return;
            }
            characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
            g.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(config);
            }
            broadcast(ACTION_GATT_SERVICES_DISCOVERED);
            passwordChecked = false;
            sendString("+PWD=" + password);
            handler.removeCallbacks(passwordTimeout);
            handler.postDelayed(passwordTimeout, 5000);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic changed) {
            final byte[] data = changed.getValue();
            // Frames are handed to the screens on the main thread, in the order they came.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String text = BytesUtils.BytesToString(data);
                    if (text.equals("+PWD=OK") || text.equals("+PWD=ERR")) {
                        passwordChecked = true;
                        broadcast(text.equals("+PWD=OK") ? ACTION_BLE_CODE_OK : SECUITY_NOT);
                    }
                    Intent intent = new Intent(ACTION_DATA_AVAILABLE);
                    intent.putExtra(EXTRA_DATA, data);
                    sendBroadcast(intent);
                }
            });
        }
    };
}
