/*
 * Tests the vehicle's screens. Each test connects a Vehicle and builds the activity with
 * Robolectric, then either sends frames or text replies and reads the views, or reads what the
 * screen wrote. The two helpers read a TextView's text and the resource id that an ImageView's
 * drawable was made from. Frames are hex text, turned into bytes two digits at a time. The video
 * screen opens with no vehicle and only has to hold its WebView.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldatro.mimida.activity.RemoteActivity;
import com.teldatro.mimida.activity.SettingVideoActivity;
import com.teldatro.mimida.activity.SystemInfoActivity;
import com.teldatro.mimida.ebike.CyclocomputerActivity;
import com.teldatro.mimida.utils.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle's own screens, each opened by its intent with a vehicle connected. */
@RunWith(RobolectricTestRunner.class)
public class VehicleScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow drawable keeps the resource id the drawable was loaded from, so the
     * checks compare against R.mipmap ids.
     */
    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void systemInfoShowsTheVersionsOfEitherFrame() {
        Vehicle vehicle = Vehicle.connect();
        Activity info = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        // Bytes AA F9 0C 15 00 BB: each version byte shows as its decimal digits split by a point,
        // so 0x0C = 12 gives hardware 1.2 and 0x15 = 21 gives software 2.1.
        vehicle.send("AAF90C1500BB");
        assertEquals("1.2", text(info, R.id.setting_system_info_hard));
        assertEquals("2.1", text(info, R.id.setting_system_info_soft));
        // The A3 frame carries the versions the other way round: its fifth byte 0x1E = 30 gives
        // software 3.0 and its sixth byte 0x0F = 15 gives hardware 1.5, replacing the earlier
        // text.
        vehicle.send("AAA300001E0F000000BB");
        assertEquals("1.5", text(info, R.id.setting_system_info_hard));
        assertEquals("3.0", text(info, R.id.setting_system_info_soft));
    }

    @Test
    public void dialLevelIsAskedSetAndShownFromTheReply() {
        Vehicle vehicle = Vehicle.connect();
        Activity dial = Robolectric.buildActivity(CyclocomputerActivity.class).setup().get();
        // Opening the screen writes the level query; choosing high writes level 7, and the query
        // must be written again within 300 ms of main-looper time.
        assertEquals("+TIM=L?", vehicle.lastWritten());
        dial.findViewById(R.id.rl_select_high).performClick();
        assertEquals("+TIM=L7", vehicle.lastWritten());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("+TIM=L?", vehicle.lastWritten());

        // A text reply of level 5 must select medium, hide the high mark and show the medium dial
        // image.
        vehicle.send("+TIM=L5", true);
        assertEquals(View.VISIBLE, dial.findViewById(R.id.dial_select_medium).getVisibility());
        assertEquals(View.INVISIBLE, dial.findViewById(R.id.dial_select_high).getVisibility());
        assertEquals(R.mipmap.dial_medium, imageOf(dial, R.id.dial_image));
    }

    @Test
    public void remoteFollowsTheBatteryAndSendsTheBars() {
        Vehicle vehicle = Vehicle.connect();
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        // Bytes AA F1 37 00 00 BB: 0x37 = 55 shows as 55% with the remote_battery3 image.
        vehicle.send("AAF1370000BB");
        assertEquals(R.mipmap.remote_battery3, imageOf(remote, R.id.remote_battery_image));
        assertEquals("55%", text(remote, R.id.remote_battery_text));

        VerticalSeekBar top = (VerticalSeekBar) remote.findViewById(R.id.remote_seek);
        // A touch down at x 10 writes AA 1E FE 05 BB; on release the bar sits at 127, and the
        // third byte follows it as 0x7F.
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        assertEquals("AA1EFE05BB", vehicle.lastWritten());
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        assertEquals(127, top.getProgress());
        assertEquals("AA1E7F05BB", vehicle.lastWritten());

        // Released before the vehicle has told its direction.
        SeekBar speed = (SeekBar) remote.findViewById(R.id.remote_bottom_seek);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand
        // to act as the release.
        speed.setProgress(4);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        // At position 4, with no E1 frame received yet, the write is AA 0E 0A 0B BB.
        assertEquals("AA0E0A0BBB", vehicle.lastWritten());
        // The E1 frame moves the bar back to 1, and the same position 4 then writes AA 0E 2A 0A
        // BB, so what the bar sends depends on that frame.
        vehicle.send("AAE1120400BB");
        assertEquals(1, speed.getProgress());
        speed.setProgress(4);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals("AA0E2A0ABB", vehicle.lastWritten());
    }

    @Test
    public void settingVideoOpensWithItsWebView() {
        Activity video = Robolectric.buildActivity(SettingVideoActivity.class).setup().get();
        assertNotNull(video.findViewById(R.id.setting_webview));
    }
}
