/*
 * Tests LFBluetootService against the Vehicle helper, which plays the GATT device, and reads the
 * results from the service's broadcast intents and from the bytes the Vehicle records as written.
 * One test goes from an LE scan result in DiscoverActivity to a connected link, then a data frame,
 * then a disconnect. One checks the password exchange on each connection, including a reply that
 * never comes. One checks hex and text writes. Two of the tests read the shadow application's
 * broadcast list, which keeps every broadcast of that test in the order sent.
 */
package com.teldatro.mimida;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.teldatro.mimida.bluetooth.DiscoverActivity;
import com.teldatro.mimida.bluetooth.LFBluetootService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle link: finding and connecting a vehicle, its frames and its password check. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLinkTest {

    /**
     * Keeps one action per broadcast intent in the order sent, so an index here matches the same
     * intent in getBroadcastIntents, which the frame check below relies on.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void findsAndConnectsAVehicleAndPassesItsFramesOn() {
        // Makes the link service for this test's application first; Vehicle.service starts a new
        // one when the instance left from an earlier test belongs to another application.
        Vehicle.service();
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        BluetoothDevice found = ShadowBluetoothDevice.newInstance(Vehicle.ADDRESS);
        shadowOf(found).setName("imoogoo-grp01");
        // Hands the adapter's scan callback one result, RSSI -50 with an empty scan record, for a
        // device named like a vehicle.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(found, -50, new byte[0]);
        // Runs the main-thread work that the scan result posted, so the list is filled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) discover.findViewById(R.id.discover_list);
        assertEquals("imoogoo-grp01\n" + Vehicle.ADDRESS, list.getAdapter().getItem(0));

        // Clicking the row must finish the screen and start a connection; Vehicle.attach then
        // takes the newest GATT opened for the current device and reports it connected.
        list.performItemClick(list, 0, 0);
        assertTrue(discover.isFinishing());
        Vehicle vehicle = Vehicle.attach();
        assertEquals(Vehicle.ADDRESS, LFBluetootService.getInstent().getConnectedAddress());
        // containsAll needs both actions to be present, in any order and with other broadcasts
        // allowed between them.
        assertTrue(broadcasts().containsAll(Arrays.asList(LFBluetootService.ACTION_GATT_CONNECTED,
                LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED)));

        // Hex text becomes bytes two digits at a time, so this notification is AA F1 32 0A 00 BB,
        // and the data broadcast must carry those six bytes unchanged.
        vehicle.send("AAF1320A00BB");
        // lastIndexOf picks the newest data broadcast, and its index in the action list is its
        // index in the intent list.
        Intent data = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                broadcasts().lastIndexOf(LFBluetootService.ACTION_DATA_AVAILABLE));
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xF1, 0x32, 0x0A, 0, (byte) 0xBB},
                data.getByteArrayExtra(LFBluetootService.EXTRA_DATA));

        vehicle.disconnect();
        // The disconnect must be the last broadcast, and the service must then report no connected
        // address.
        assertEquals(LFBluetootService.ACTION_GATT_DISCONNECTED, broadcasts().get(broadcasts().size() - 1));
        assertEquals(null, LFBluetootService.getInstent().getConnectedAddress());
    }

    @Test
    public void checksTheLinkPasswordOnEveryConnection() {
        // The first write after a connection is the password command.
        Vehicle vehicle = Vehicle.connect();
        assertEquals("+PWD=000000", vehicle.written.get(0));
        vehicle.send("+PWD=OK", true);
        assertTrue(broadcasts().contains(LFBluetootService.ACTION_BLE_CODE_OK));

        vehicle.disconnect();
        // Each connect makes a new Vehicle with an empty written list, while the broadcast list
        // keeps growing through the test.
        vehicle = Vehicle.connect();
        vehicle.send("+PWD=ERR", true);
        assertTrue(broadcasts().contains(LFBluetootService.SECUITY_NOT));

        // This third connection gets no reply, so five seconds of main-looper time must be enough
        // to produce SECUITY_NOT_T.
        vehicle = Vehicle.connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(broadcasts().contains(LFBluetootService.SECUITY_NOT_T));
    }

    @Test
    public void writesHexInEitherCaseAndTakesOnANewPassword() {
        Vehicle vehicle = Vehicle.connect();
        // The lower-case digits 1a and 0a must still give the bytes 1A and 0A; a write starting
        // with AA is recorded as upper-case hex, so the check reads AA0E1A0ABB.
        LFBluetootService.getInstent().sendHexString("AA0E1a0aBB");
        assertEquals("AA0E1A0ABB", vehicle.lastWritten());
        // A write that does not start with byte AA is recorded as text, and sending SC+ with six
        // digits must also leave those digits as the service's password.
        LFBluetootService.getInstent().sendString("SC+123456");
        assertEquals("SC+123456", vehicle.lastWritten());
        assertEquals("123456", LFBluetootService.getInstent().password);
    }
}
