package com.teldatro.mimida;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.teldatro.mimida.bluetooth.LFBluetootService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The vehicle's side of the link in tests: a shadow GATT device with the vehicle's serial service.
 * It records what the app writes and delivers frames through the GATT callback of LFBluetootService.
 */
public class Vehicle {
    public static final String ADDRESS = "11:22:33:44:55:66";
    public final BluetoothGatt gatt;
    public final BluetoothGattCallback link;
    private final BluetoothGattCharacteristic serial;
    /** What the app wrote, text commands as text and frames as upper-case hex. */
    public final List<String> written = new ArrayList<>();

    /** The link service, created as the splash screen binds it. */
    public static LFBluetootService service() {
        LFBluetootService running = LFBluetootService.getInstent();
        if (running == null || running.getApplication() != RuntimeEnvironment.getApplication()) {
            Robolectric.setupService(LFBluetootService.class).initialize();
        }
        return LFBluetootService.getInstent();
    }

    /** Connects a vehicle through the service and lets the connection come up. */
    public static Vehicle connect() {
        service().connect(ADDRESS);
        shadowOf(service().getCurrentDevice()).setName("imoogoo-grp22");
        return attach();
    }

    /** Takes the connection that the service has asked for, and answers it. */
    public static Vehicle attach() {
        List<BluetoothGatt> gatts = shadowOf(service().getCurrentDevice()).getBluetoothGatts();
        Vehicle vehicle = new Vehicle(gatts.get(gatts.size() - 1));
        vehicle.link.onConnectionStateChange(vehicle.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        return vehicle;
    }

    private Vehicle(BluetoothGatt gatt) {
        this.gatt = gatt;
        link = shadowOf(gatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(LFBluetootService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        serial = new BluetoothGattCharacteristic(LFBluetootService.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        serial.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(serial);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                link.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                link.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue();
                boolean frame = (value[0] & 0xFF) == 0xAA;
                StringBuilder hex = new StringBuilder();
                for (byte b : value) hex.append(String.format("%02X", b));
                written.add(frame ? hex.toString() : new String(value, StandardCharsets.ISO_8859_1));
            }
        });
    }

    /** Sends a notification, given as hex ("AAF9..BB") or, with text true, as text. */
    public void send(String frame, boolean text) {
        byte[] bytes;
        if (text) {
            bytes = frame.getBytes(StandardCharsets.ISO_8859_1);
        } else {
            bytes = new byte[frame.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(frame.substring(2 * i, 2 * i + 2), 16);
        }
        serial.setValue(bytes);
        link.onCharacteristicChanged(gatt, serial);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void send(String hexFrame) {
        send(hexFrame, false);
    }

    public String lastWritten() {
        return written.get(written.size() - 1);
    }

    public void disconnect() {
        link.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
