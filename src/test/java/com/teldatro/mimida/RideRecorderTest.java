/*
 * Tests the GPS ride screen, the ride history list and a ride's detail screen with Robolectric,
 * each with Ann signed in on a new Stand. Position fixes are fed through the shadowed
 * LocationManager by fix, which first advances the looper by 6 s. Speeds come from Vehicle frames.
 * The map helper waits for the Google map by idling until getMapAsync delivers it. Stored rides
 * are checked both in the local GPSInfoService table and through the activityRoute.php calls on
 * the Stand.
 */
package com.teldatro.mimida;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.teldatro.mimida.map.ActivitiesAcvitity;
import com.teldatro.mimida.map.ActivitiesToHistory;
import com.teldatro.mimida.map.GPSActivity;
import com.teldatro.mimida.map.GPSInfo;
import com.teldatro.mimida.map.GPSInfoService;
import com.teldatro.mimida.map.TrackHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The GPS ride recorder, the ride history and a ride's detail, logged in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RideRecorderTest {
    private Stand stand;
    /**
     * Ann's server id, used to query her stored routes after a save or a delete.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        id = stand.signIn("ann@example.com", "Ann").get("id").getAsString();
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static GoogleMap map(FragmentActivity activity) {
        // A one-slot array lets the anonymous callback hand the map back to the enclosing method.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Idling runs the posted onMapReady callback; if it hasn't run by then, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static void fix(LocationManager manager, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        // Only the latitude varies between fixes, and the accuracy of 5 m stays fixed.
        location.setLongitude(8.5);
        location.setAccuracy(5);
        // The recorder asks for a fix at most every 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The times are stamped after the 6 s idle, so the fix carries the advanced clocks rather
        // than the clocks from before the wait.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsARideWithPauseAndStoresIt() throws Exception {
        Vehicle vehicle = Vehicle.connect();
        ActivityController<GPSActivity> screen = Robolectric.buildActivity(GPSActivity.class).setup();
        final GPSActivity gps = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager locations = (LocationManager) gps.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on before the permission result, so enabling location
        // updates finds it enabled.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The map asks for the location permission; the user grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 1 is the one that this screen uses in its own permission request.
        gps.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        fix(locations, 47.0);

        vehicle.send("AAA1000000B4000000BB");
        // Before the ride starts, the vehicle frame's speed already shows on the screen.
        assertEquals("18.0KMH", text(gps, R.id.pin_jun_speed));
        gps.findViewById(R.id.begin).performClick();
        // Steps of 33 m in the 6 s between fixes, at 20 km/h.
        fix(locations, 47.0003);
        fix(locations, 47.0006);
        // The ride clock follows wall time, so the test waits in real time for the first second.
        Stand.until(() -> text(gps, R.id.shi_jian).equals("0:00:01"));
        gps.findViewById(R.id.pause).performClick();
        assertEquals(gps.getString(R.string.text_138), text(gps, R.id.pause_text));
        // 1.5 s of real time pass while the ride is paused, and the clock must still read 0:00:01.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0:00:01", text(gps, R.id.shi_jian));
        gps.findViewById(R.id.pause).performClick();
        Stand.until(() -> text(gps, R.id.shi_jian).equals("0:00:03"));
        gps.findViewById(R.id.finsh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing resets the distance label to 0 KM on the recording screen.
        assertEquals("0 KM", text(gps, R.id.ju_li));

        Intent finished = shadowOf(gps).getNextStartedActivity();
        assertEquals(TrackHistoryActivity.class.getName(), finished.getComponent().getClassName());
        int seconds = finished.getIntExtra("time", 0);
        assertTrue(seconds >= 4);
        // The distance is the vehicle speed times the ride time: 18 km/h ÷ 3600 = 0.005 km per
        // second, so a 4 s ride stores 0.02. The two GPS steps of about 33 m each are not what is
        // stored.
        assertEquals(seconds * 0.005, Double.valueOf(finished.getStringExtra("distance")), 1e-9);
        TrackHistoryActivity track = Robolectric.buildActivity(TrackHistoryActivity.class, finished).setup().get();
        // The track screen shows the same distance with two decimals, for example 0.02 KM for 4 s.
        assertEquals(String.format("%.2f KM", seconds * 0.005), text(track, R.id.ju_li));
        assertEquals(track.getString(R.string.text_54) + "18.0 KMH", text(track, R.id.top_speed));
        assertTrue(text(track, R.id.pin_jun_speed).startsWith(track.getString(R.string.track_avg_speed)));
        // The two fixes taken during the ride become the two points of the drawn track; the fix
        // taken before begin is not among them.
        assertEquals(2, map(track).getPolylines().get(0).getPoints().size());

        // The finished ride is saved once in the local table, and the upload makes it appear once
        // on the server.
        assertEquals(1, new GPSInfoService(gps).select().getCount());
        Stand.until(() -> stand.post("activityRoute.php", "method", "get", "id", id, "limit", "0", "size", "10")
                .getAsJsonArray("activity").size() == 1);

        // A ride finished while paused leaves the next one running, and its first press pauses it.
        gps.findViewById(R.id.begin).performClick();
        gps.findViewById(R.id.pause).performClick();
        gps.findViewById(R.id.finsh).performClick();
        gps.findViewById(R.id.begin).performClick();
        assertEquals(gps.getString(R.string.text_136), text(gps, R.id.pause_text));
        gps.findViewById(R.id.pause).performClick();
        assertEquals(gps.getString(R.string.text_138), text(gps, R.id.pause_text));

        // Leaving during a ride stops its clock and the location updates.
        gps.findViewById(R.id.pause).performClick();
        // The screen is paused, stopped and destroyed in turn, as happens when the user leaves it.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String time = text(gps, R.id.shi_jian);
        Stand.idle(1500);
        assertEquals(time, text(gps, R.id.shi_jian));
        // Destroying the screen removes every listener it had registered for location updates.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void historyListsLocalAndServerRidesAndSaysWhenThereAreNone() throws Exception {
        // Signed out, the history screen shows text_134 and loads nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("mimida", 0).edit().putBoolean("islogin", false).commit();
        Robolectric.buildActivity(ActivitiesAcvitity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_134), ShadowToast.getTextOfLatestToast());

        RuntimeEnvironment.getApplication().getSharedPreferences("mimida", 0).edit().putBoolean("islogin", true).commit();
        // The GPSInfo values are the track, the start time in Unix seconds, the distance in km,
        // the duration in seconds, the top speed and the average speed; this ride covers 1.5 km.
        new GPSInfoService(RuntimeEnvironment.getApplication()).insert(new GPSInfo("[]", "1700000000", "1.5", "600", "20.0", "9.0"));
        String token = stand.signIn("ann@example.com", "Ann").get("token").getAsString();
        // The server ride's distance is in metres, so "2500" is listed as 2500 / 1000 = 2.50 KM.
        stand.post("activityRoute.php", "method", "save", "token", token,
                "location", "[]", "time", "1600000000", "distance", "2500", "timeLong", "900", "topSpeed", "5");
        // The server copy of the local ride is not listed again.
        stand.post("activityRoute.php", "method", "save", "token", token,
                "location", "[]", "time", "1700000000", "distance", "1500", "timeLong", "600", "topSpeed", "5");
        Activity history = Robolectric.buildActivity(ActivitiesAcvitity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.listView);
        Stand.until(() -> list.getAdapter().getCount() == 2);
        // The local ride comes first and the server's ride second, each with two decimals.
        assertEquals("1.50 KM", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_distance)).getText().toString());
        assertEquals("2.50 KM", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_distance)).getText().toString());
        // More idling leaves the count at 2, so a late server reply does not add the copy of the
        // local ride.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void rideDetailShowsTheRideAndDeletesItHereAndOnTheServer() throws Exception {
        // Two points 0.01° of latitude apart at the same longitude.
        String track = "[{\"altitude\":0,\"longitude\":8.5,\"latitude\":47.0},{\"altitude\":0,\"longitude\":8.5,\"latitude\":47.01}]";
        new GPSInfoService(RuntimeEnvironment.getApplication()).insert(new GPSInfo(track, "1700000000", "3.0", "720", "25.0", "15.0"));
        // The token saved at sign-in in setUp is reused to store the same ride on the server.
        stand.post("activityRoute.php", "method", "save", "token", com.teldatro.mimida.utils.MyApplication.preferences.getString("token", ""), "location", track, "time", "1700000000",
                "distance", "3000", "timeLong", "720", "topSpeed", "7");
        Activity history = Robolectric.buildActivity(ActivitiesAcvitity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listView);
        // Clicking a history row starts the detail screen with that ride's intent.
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(ActivitiesToHistory.class.getName(), open.getComponent().getClassName());

        ActivityController<ActivitiesToHistory> screen = Robolectric.buildActivity(ActivitiesToHistory.class, open).setup();
        ActivitiesToHistory detail = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.00 KM", text(detail, R.id.ju_li));
        assertEquals("15.0 KMH", text(detail, R.id.pin_jun_speed));
        // The stored 720 seconds show as 0:12:00, that is 12 × 60, and the sixth GPSInfo value,
        // 15.0, shows as the average speed.
        assertEquals("0:12:00", text(detail, R.id.shi_jian));
        // The user denies the location permission: the saved track shows all the same.
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        GoogleMap map = map(detail);
        // Even without the permission, the saved track is drawn with two markers, and the second
        // uses the location_red icon.
        assertEquals(2, map.getMarkers().size());
        assertEquals(R.mipmap.location_red, map.getMarkers().get(1).getIconResource());
        // Back on the screen, and after a grant, it is drawn once.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Resuming and then granting does not draw the track again, so the map still holds two
        // markers, and the newest polyline has the track's two points.
        assertEquals(2, map.getMarkers().size());
        assertEquals(2, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().size());

        // Delete goes through the overflow menu, its delete row and the confirm button, and
        // removes the ride from the local table and from the server.
        detail.findViewById(R.id.menu_more).performClick();
        detail.findViewById(R.id.activities_to_history_delete).performClick();
        detail.findViewById(R.id.dialog_ok).performClick();
        assertEquals(0, new GPSInfoService(detail).select().getCount());
        Stand.until(() -> stand.post("activityRoute.php", "method", "get", "id", id, "limit", "0", "size", "10")
                .getAsJsonArray("activity").size() == 0);
    }
}
