/*
 * Scans for vehicles while open, keeping one entry per address in two lists that stay in step:
 * devices for connecting and rows for display. Scanning starts in onCreate and is stopped on a tap
 * and again in onDestroy. A tap hands the address to the running Bluetooth service and closes the
 * screen.
 */
package com.teldatro.mimida.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for vehicles while it is open, lists each one found by name and address, and connects the
 * one tapped through LFBluetootService.
 */
public class DiscoverActivity extends AppCompatActivity {
    /**
     * Assigned at the end of onCreate, before any tap or scan result can use it.
     */
    private BluetoothAdapter adapter;
    /**
     * Holds the same order as rows, so a tapped list position picks the matching device.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        MyApplication.addActivity(this);
        ((TextView) findViewById(R.id.bar_title)).setText(R.string.discover_title);
        findViewById(R.id.dao_hang).setVisibility(View.INVISIBLE);
        findViewById(R.id.bar_image).setVisibility(View.INVISIBLE);
        findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.discover_list);
        list.setAdapter(rows);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops scanning before connecting, since the screen closes right after.
                adapter.stopLeScan(scanCallback);
                // Goes through the service's static instance, so the service must already be
                // created. The connection carries on in the service after this screen closes.
                LFBluetootService.getInstent().connect(devices.get(position).getAddress());
                finish();
            }
        });
        adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.startLeScan(scanCallback);
    }

    @Override
    protected void onDestroy() {
        // Stops the scan however the screen closes, including the back button, which skips the tap
        // path.
        adapter.stopLeScan(scanCallback);
        super.onDestroy();
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan results may arrive off the main thread. Posting here keeps every change to
            // devices and rows on the UI thread, which the ArrayAdapter needs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A device is reported again for each advertisement it sends, so a known
                    // address is skipped. This keeps one row per device and the two lists aligned.
                    for (BluetoothDevice known : devices) {
                        if (known.getAddress().equals(device.getAddress())) {
                            return;
                        }
                    }
                    devices.add(device);
                    // A device with no name shows "?". Name and address go on two lines of the
                    // same row.
                    rows.add((device.getName() == null ? "?" : device.getName()) + "\n" + device.getAddress());
                }
            });
        }
    };
}
