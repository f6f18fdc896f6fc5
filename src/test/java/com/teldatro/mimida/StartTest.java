/*
 * Runs the splash screen, the first-launch introduction and the main screen's update check under
 * Robolectric. The tests steer them through shadowed system state: the Bluetooth LE feature flag,
 * the default adapter's support and enabled state, granted permissions, and a version published on
 * the test server. afterTheSplash builds the splash, moves the looper clock 4 seconds ahead so its
 * delayed start runs, and collects each intent the splash started. The first test depends on call
 * order: one splash run opens the introduction, finishing the introduction stores the first-launch
 * flag, and a second splash run then opens the main screen.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.teldatro.mimida.activity.LunchActivity;
import com.teldatro.mimida.activity.MainActivity;
import com.teldatro.mimida.activity.WelcomeIntroductionActivity;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the splash, the first launch's introduction and the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private void bluetoothLe(boolean present) {
        // Sets whether the shadowed package manager reports the Bluetooth LE system feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, present);
    }

    /** What the splash starts once its fade is over: each screen's class, or the action asked for. */
    private List<String> afterTheSplash() {
        Activity splash = Robolectric.buildActivity(LunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes and returns the oldest started intent, or null when none
        // remain, so this loop drains them in order. Intents with no component, such as the
        // Bluetooth enable request, are recorded by their action.
        for (Intent next = shadowOf(splash).getNextStartedActivity(); next != null; next = shadowOf(splash).getNextStartedActivity()) {
            started.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void splashAsksForBluetoothThenOpensTheIntroOnceAndTheMainScreenAfter() {
        bluetoothLe(true);
        Vehicle.service();
        // With Bluetooth off and the location permission granted, the splash opens the intro and
        // then asks to enable Bluetooth, in that order.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(Arrays.asList(WelcomeIntroductionActivity.class.getName(), BluetoothAdapter.ACTION_REQUEST_ENABLE), afterTheSplash());
        // Turned back on, so the second splash run asks for nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        Activity intro = Robolectric.buildActivity(WelcomeIntroductionActivity.class).setup().get();
        ViewPager pages = (ViewPager) intro.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // The start button is pressed from the last of the three pages, index 2.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.wel_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Finishing the intro stores PREFERENCES_FALSE under the first-launch key, after which the
        // next splash run goes straight to the main screen.
        assertEquals(Constants.PREFERENCES_FALSE, MyApplication.preferences.getString(Constants.PREFERENCES_FIRST_LAUNCHING, ""));

        assertEquals(Arrays.asList(MainActivity.class.getName()), afterTheSplash());
    }

    @Test
    public void withoutBluetoothLeTheSplashCloses() {
        bluetoothLe(false);
        // create alone is enough here, because the splash is already finishing after onCreate when
        // the feature is missing.
        assertTrue(Robolectric.buildActivity(LunchActivity.class).create().get().isFinishing());
    }

    @Test
    public void withoutBluetoothTheSplashSaysSoAndCloses() {
        // With no adapter supported at all, the splash toasts no_bt_device as well as finishing.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity splash = Robolectric.buildActivity(LunchActivity.class).create().get();
        assertTrue(splash.isFinishing());
        assertEquals(splash.getString(R.string.no_bt_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainScreenOffersANewerVersionFromTheStoreAndNotTheInstalledOne() throws Exception {
        Stand stand = new Stand();
        try {
            Vehicle.service();
            String app = RuntimeEnvironment.getApplication().getPackageName();
            stand.server.publish(app, "1.0");
            Robolectric.buildActivity(MainActivity.class).setup();
            // The published version equals the installed 1.0, so no dialog may appear. The real
            // sleep lets the check's HTTP reply arrive before the looper runs.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // Publishing 1.0.1 makes a newly built main screen ask about the update, naming the
            // version in its message.
            stand.server.publish(app, "1.0.1");
            Robolectric.buildActivity(MainActivity.class).setup();
            Stand.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Version 1.0.1 is out. Update now?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // The server is stopped even when an assertion fails.
            stand.stop();
        }
    }
}
