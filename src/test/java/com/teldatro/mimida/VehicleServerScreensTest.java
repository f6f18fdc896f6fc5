/*
 * Tests the firmware download and the bound-vehicle list against a Stand made afresh for each
 * test. The download test prepares writable external storage, presses update, and checks the
 * progress bar and the saved file's size. The list test signs in a user and binds vehicles through
 * Stand.post. It then checks the row texts, the detail item, the unbind confirmation and the
 * server's list afterward. Its last part confirms two unbinds back to back and checks that the
 * list ends and stays empty.
 */
package com.teldatro.mimida;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldatro.mimida.activity.BlueVersionActivity;
import com.teldatro.mimida.ebike.BindDeviceActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle screens that reach the server stand-in: the firmware download and the bound vehicles. */
@RunWith(RobolectricTestRunner.class)
public class VehicleServerScreensTest {
    /**
     * Made in setUp and stopped in tearDown, which JUnit runs even when a test fails, so each test
     * gets its own Stand.
     */
    private Stand stand;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    @Test
    public void firmwareDownloadsWithTheBarReachingTheEnd() throws Exception {
        // The permission, the mounted state and an existing storage directory are all set first,
        // so the download has somewhere to write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        Activity version = Robolectric.buildActivity(BlueVersionActivity.class).setup().get();
        version.findViewById(R.id.btn_update).performClick();
        final ProgressBar bar = (ProgressBar) version.findViewById(R.id.update_progress);
        // The bar must reach 100 before the file is checked; the file, named taotao, must then
        // hold 256 × 1024 = 262144 bytes.
        Stand.until(() -> bar.getProgress() == 100);
        assertEquals(256 * 1024, new File(Environment.getExternalStorageDirectory(), "taotao").length());
    }

    @Test
    public void boundVehiclesAreListedExpandedAndUnbound() throws Exception {
        // signIn's reply carries the user id, which is used as uid in every later post.
        String id = stand.signIn("ann@example.com", "Ann").get("id").getAsString();
        // The vehicle is bound with an empty blePassword and lock password 4321 before the screen
        // opens, so the screen's first load already lists it.
        stand.post("user.php", "method", "bindVehicle", "uid", id, "mac", Vehicle.ADDRESS, "bleName", "imoogoo-grp22",
                "blePassword", "", "lockCarPassword", "4321");
        Activity bound = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        final ListView list = (ListView) bound.findViewById(R.id.bind_listview);
        Stand.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row from the adapter, and the checks and
        // clicks below act on that row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("imoogoo-grp22(" + Vehicle.ADDRESS + ")", ((TextView) row.findViewById(R.id.bind_device_text)).getText().toString());
        // The empty blePassword bound above shows as (000000), while the lock password shows as
        // given.
        assertEquals("(000000)", ((TextView) row.findViewById(R.id.bind_device_pwd_text)).getText().toString());
        assertEquals("(4321)", ((TextView) row.findViewById(R.id.bind_vehicle_pwd_text)).getText().toString());
        // The down button must make the row's detail item visible.
        row.findViewById(R.id.bind_down_image_btn).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.bind_device_tiem).getVisibility());

        // Unbinding asks first; only the dialog's OK sends the unbind, and success shows the
        // un_bind_success_toast text.
        row.findViewById(R.id.bind_un_image_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();
        Stand.until(() -> bound.getString(R.string.un_bind_success_toast).equals(ShadowToast.getTextOfLatestToast()));
        // With the list empty, the unbind_text view shows, and the server's getBleInfo with limit
        // 0 and size 100 must return no vehicles.
        assertEquals(View.VISIBLE, bound.findViewById(R.id.unbind_text).getVisibility());
        assertEquals(0, stand.post("user.php", "method", "getBleInfo", "uid", id, "limit", "0", "size", "100")
                .getAsJsonArray("vehicleArr").size());

        // Two vehicles unbound one after the other, before the first reply.
        for (String mac : new String[]{Vehicle.ADDRESS, "11:22:33:44:55:77"}) {
            stand.post("user.php", "method", "bindVehicle", "uid", id, "mac", mac, "bleName", "imoogoo-grp22",
                    "blePassword", "", "lockCarPassword", "4321");
        }
        Activity two = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        final ListView both = (ListView) two.findViewById(R.id.bind_listview);
        Stand.until(() -> both.getAdapter() != null && both.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Both rows are taken from the adapter and confirmed in one loop, with nothing run in
            // between, so the second confirmation comes before the first has been handled.
            both.getAdapter().getView(i, null, both).findViewById(R.id.bind_un_image_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        }
        // The count must reach 0 and still be 0 after Stand.idle(500), so no row comes back
        // afterward.
        Stand.until(() -> both.getAdapter().getCount() == 0);
        Stand.idle(500);
        assertEquals(0, both.getAdapter().getCount());
    }
}
