/*
 * Drives the self-check screen under Robolectric against a simulated vehicle link and the test
 * server that Stand starts. Each test sets the static MainFragment.blue_mode before building
 * CheckInfoActivity, so the screen is built for that vehicle type. checkAfterAFrame opens the
 * screen and presses the check button until a check is running. The taotao test then feeds result
 * frames, jumps the main looper's clock past the check, and reads both the result images and the
 * reports the app posts to the server. The e-bike test reads the text rows filled from one status
 * frame.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.mimida.activity.CheckInfoActivity;
import com.teldatro.mimida.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle's self-check, opened from the settings, for a taotao and for an e-bike. */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    /**
     * Rebuilt in setUp for each test and stopped in tearDown, so no server state carries over
     * between tests.
     */
    private Stand stand;
    /**
     * Connected once per test; every frame the app writes to it can be read back through
     * lastWritten.
     */
    private Vehicle vehicle;
    /**
     * Kept so the taotao test can destroy the screen and then show that later frames reach
     * nothing.
     */
    private ActivityController<CheckInfoActivity> screen;

    /**
     * Signs in before any screen is built, so the app holds a stored id and token when it posts
     * its reports.
     */
    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        stand.signIn("ann@example.com", "Ann");
        vehicle = Vehicle.connect();
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    /**
     * Reads a view's text as a String; the cast throws ClassCastException if the id names a view
     * that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses check twice. The first press, before any frame has come from the vehicle, must only
     * toast the connect error. The second press, after one frame, is the one that starts the
     * check. The screen controller is kept in the screen field for the later destroy.
     */
    private Activity checkAfterAFrame(String mode) {
        MainFragment.blue_mode = mode;
        screen = Robolectric.buildActivity(CheckInfoActivity.class).setup();
        Activity check = screen.get();
        Stand.click(check.findViewById(R.id.check_btn));
        assertEquals(check.getString(R.string.bluetooth_alert_connect_error3_message), ShadowToast.getTextOfLatestToast());
        vehicle.send("AAF1320000BB");
        Stand.click(check.findViewById(R.id.check_btn));
        return check;
    }

    @Test
    public void taotaoRunsElevenStepsAndReportsTheFaults() throws Exception {
        Activity check = checkAfterAFrame("taotao");
        // Starting a taotao check writes one request frame to the vehicle, compared here byte for
        // byte.
        assertEquals("AA8F010ABB", vehicle.lastWritten());
        // The vehicle's answer: one flag byte a step, item 3 faulty.
        vehicle.send("AA000001000000000000000000BB");
        // idleFor moves the main looper's clock 11 seconds ahead and runs every post due by then,
        // so the eleven-step run ends without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("100%", text(check, R.id.check_result));
        assertEquals(check.getString(R.string.text_192), text(check, R.id.check_result_text));
        // getCreatedFromResId tells which mipmap the ImageView was given: item 3 shows the fault
        // image and item 4 the ok image.
        assertEquals(R.mipmap.no, shadowOf(((ImageView) check.findViewById(R.id.resul3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ok, shadowOf(((ImageView) check.findViewById(R.id.resul4)).getDrawable()).getCreatedFromResId());
        // The two reports go out over HTTP on other threads, so the test waits until the server
        // holds both. Their order is not fixed, which is why the afterSales report is picked by
        // its method field.
        Stand.until(() -> stand.server.reports.size() == 2);
        Map<String, String> afterSales = stand.server.reports.get(0).get("method").equals("afterSales")
                ? stand.server.reports.get(0) : stand.server.reports.get(1);
        // problemType is a JSON array of the faulty items' display names; here it holds only item
        // 3's name.
        assertEquals("[\"" + check.getString(R.string.check_item_3) + "\"]", afterSales.get("problemType"));
        assertEquals(Vehicle.ADDRESS, afterSales.get("mac"));
        Map<String, String> status = afterSales == stand.server.reports.get(0) ? stand.server.reports.get(1) : stand.server.reports.get(0);
        assertEquals("4", status.get("carStatus"));

        // A second check starts from empty; a faulty item 1 counts as a fault too.
        Stand.click(check.findViewById(R.id.check_btn));
        // Only item 1 is faulty this time. Item 3's image going back to ok shows that the first
        // run's result was cleared.
        vehicle.send("AA010000000000000000000000BB");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Stand.until(() -> stand.server.reports.size() == 4);
        assertEquals(R.mipmap.ok, shadowOf(((ImageView) check.findViewById(R.id.resul3)).getDrawable()).getCreatedFromResId());
        // Reports 3 and 4, in either order, must name only item 1 and again carry carStatus 4.
        for (Map<String, String> report : stand.server.reports.subList(2, 4)) {
            assertEquals(report.get("method").equals("afterSales") ? "[\"" + check.getString(R.string.check_item_1) + "\"]" : "4",
                    report.get(report.get("method").equals("afterSales") ? "problemType" : "carStatus"));
        }

        // A frame while no check runs starts none.
        vehicle.send("AA010000000000000000000000BB");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The real half-second sleep gives any HTTP post time to land; the count staying at 4
        // shows that no check ran.
        Thread.sleep(500);
        assertEquals(4, stand.server.reports.size());

        // A screen that was left hears no more frames.
        screen.destroy();
        // After destroy, the same frame must lead to no further report.
        vehicle.send("AA010000000000000000000000BB");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Thread.sleep(500);
        assertEquals(4, stand.server.reports.size());
    }

    @Test
    public void eBikeShowsItsFiveRowsFromTheStatusFrame() {
        // The e-bike check reads one status frame, and 5 seconds of looper time bring its progress
        // to 100%.
        Activity check = checkAfterAFrame("e-bike");
        vehicle.send("AAA300400000000000BB");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("100%", text(check, R.id.check_result));
        String ok = check.getString(R.string.check_result_ok);
        // This frame leaves row 1 showing the error text, while the other rows checked show the ok
        // text.
        assertEquals(check.getString(R.string.check_result_error), text(check, R.id.ebike_result1));
        assertEquals(ok, text(check, R.id.ebike_result2));
        assertEquals(ok, text(check, R.id.ebike_result5));
    }
}
