/*
 * Exercises the settings screen in scooter, taotao and e-bike modes, with a simulated vehicle link
 * and the test server. open sets the static mode before building SettingActivity, then lets 100 ms
 * of looper time pass so the posts queued during startup have run. Each test then taps rows and
 * dialogs and checks three things: what was written to the vehicle, which toast was shown, and
 * what the server or the preferences hold. Renaming toasts a connect error until the vehicle has
 * sent a frame, so tests send one before such actions. Dialogs are reached through Robolectric's
 * latest-dialog shadows, so each check reads the dialog opened by the last tap.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldatro.mimida.activity.BlueVersionActivity;
import com.teldatro.mimida.activity.CheckInfoActivity;
import com.teldatro.mimida.activity.SettingActivity;
import com.teldatro.mimida.activity.SystemInfoActivity;
import com.teldatro.mimida.activity.WeightActivity;
import com.teldatro.mimida.ebike.BindDeviceActivity;
import com.teldatro.mimida.fragment.MainFragment;
import com.teldatro.mimida.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle settings, opened as the dashboard opens them, with a vehicle connected. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Rebuilt for each test. Only some tests sign in, and that changes what the server-backed rows
     * do.
     */
    private Stand stand;
    private Vehicle vehicle;
    /**
     * The screen from the latest open call; it is reassigned when a test opens settings again.
     */
    private Activity settings;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        vehicle = Vehicle.connect();
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    private void open(String mode) {
        MainFragment.blue_mode = mode;
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs what was queued during setup, such as the unit query that the scooter tests expect
        // as the first write.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fills the old, new and confirm fields, with new and confirm always equal, then presses OK. A
     * dialog left open after a rejected try can be filled again.
     */
    private void fillPasswords(Dialog dialog, String old, String fresh) {
        ((EditText) dialog.findViewById(R.id.pwd_jiu)).setText(old);
        ((EditText) dialog.findViewById(R.id.pwd_xin)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.pwd_que_ren)).setText(fresh);
        dialog.findViewById(R.id.pwd_ok).performClick();
    }

    @Test
    public void unitFollowsTheVehicleAndIsStored() {
        open("scooter");
        // The +UNIT=0 reply sets the starting unit, so the tap asks the vehicle for unit 1. The
        // selected state, the stored per preference and the mi/h label are checked only after the
        // vehicle answers +UNIT=1.
        assertEquals("+UNIT=?", vehicle.lastWritten());
        vehicle.send("+UNIT=0", true);
        Stand.click(settings.findViewById(R.id.per_btn));
        assertEquals("+UNIT=1", vehicle.lastWritten());
        vehicle.send("+UNIT=1", true);
        assertTrue(settings.findViewById(R.id.per_btn).isSelected());
        assertTrue(MyApplication.preferences.getBoolean("per", false));
        assertEquals("(mi/h)", ((TextView) settings.findViewById(R.id.setting_per)).getText().toString());
        View toggle = settings.findViewById(R.id.per_btn);
        // Layout check: the unit label has a width, and the toggle's right edge stays inside its
        // parent.
        assertTrue(settings.findViewById(R.id.setting_per).getWidth() > 0 && toggle.getRight() <= ((View) toggle.getParent()).getWidth());
    }

    @Test
    public void renamesTheVehicleWithinTenLettersAndChangesTheLinkPassword() {
        open("scooter");
        Stand.click(settings.findViewById(R.id.setting_lin_rename));
        // Before any frame has come from the vehicle, tapping rename only toasts the connect
        // error.
        assertEquals(settings.getString(R.string.bluetooth_alert_connect_error3_message), toast());

        vehicle.send("AAF1320000BB");
        Stand.click(settings.findViewById(R.id.setting_lin_rename));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(rename).getView();
        name.setText("Scooter001");
        // Ten letters is the limit: appending an eleventh leaves the text unchanged and toasts the
        // length tip.
        name.append("X");
        assertEquals("Scooter001", name.getText().toString());
        assertEquals(settings.getString(R.string.name_length_tip), toast());
        Stand.click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirmed name goes to the vehicle as SN+ followed by the name.
        assertEquals("SN+Scooter001", vehicle.lastWritten());

        Stand.click(settings.findViewById(R.id.setting_lin_repwd));
        Dialog password = ShadowDialog.getLatestDialog();
        // An old password of 111111 is refused with the text_229 toast. With 000000 as the old
        // password, the new one is written as SC+ followed by the new value.
        fillPasswords(password, "111111", "123456");
        assertEquals(settings.getString(R.string.text_229), toast());
        fillPasswords(password, "000000", "123456");
        assertEquals("SC+123456", vehicle.lastWritten());
        assertEquals(settings.getString(R.string.label_main_menu_renpwd_result), toast());
        // The link drops while the rename dialog is open: nothing is sent.
        Stand.click(settings.findViewById(R.id.setting_lin_rename));
        rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("Scooter002");
        vehicle.disconnect();
        // The disconnect is handled on the main looper, so the looper is idled before OK is
        // pressed. The last write staying SC+123456 shows the rename was not sent.
        shadowOf(Looper.getMainLooper()).idle();
        Stand.click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("SC+123456", vehicle.lastWritten());
        assertEquals(settings.getString(R.string.bluetooth_alert_connect_error3_message), toast());
    }

    @Test
    public void changesTheLockPasswordThroughTheServerThenOnTheVehicle() throws Exception {
        open("scooter");
        vehicle.send("AAF1320000BB");
        Stand.click(settings.findViewById(R.id.setting_lock_pwd));
        // With no signed-in user, the lock-password change stops at the text_226 toast.
        fillPasswords(ShadowDialog.getLatestDialog(), "1234", "5678");
        assertEquals(settings.getString(R.string.text_226), toast());

        settings.finish();
        // Signing in stores the session; the returned user id is kept to read this user's vehicles
        // from the server afterwards.
        String id = stand.signIn("ann@example.com", "Ann").get("id").getAsString();
        open("scooter");
        vehicle.send("AAF1320000BB");
        Stand.click(settings.findViewById(R.id.setting_lock_pwd));
        // A three-digit new password is refused with the format toast; four digits are accepted.
        fillPasswords(ShadowDialog.getLatestDialog(), "1234", "567");
        assertEquals(settings.getString(R.string.dialog_modity_lock_pwd_format_toast), toast());
        fillPasswords(ShadowDialog.getLatestDialog(), "1234", "5678");
        // The server round trip runs on another thread, so the test waits for the vehicle frame
        // that follows it. It then checks that whole frame and that the server's vehicle record
        // now holds 5678 as its lock password.
        Stand.until(() -> vehicle.lastWritten().startsWith("AA060D"));
        assertEquals("AA060D3132333435363738A9BB", vehicle.lastWritten());
        assertEquals("5678", stand.post("user.php", "method", "getBleInfo", "uid", id, "limit", "0", "size", "100")
                .getAsJsonArray("vehicleArr").get(0).getAsJsonObject().get("lockCarPassword").getAsString());
    }

    @Test
    public void taotaoSettingsSendTheirFramesAfterConfirming() {
        open("taotao");
        // The bars, their expected frames and the values shown in the confirm dialog line up by
        // index. Every bar is set to progress 4, which shows as 10 km/h for speed and as 4 and 5
        // for the other two bars.
        int[] bars = {R.id.setting_seekbar_sudu, R.id.setting_seekbar_force, R.id.setting_seekbar_sensivity};
        String[] frames = {"AA6F0A08BB", "AA5F0409BB", "AA7F0507BB"};
        String[] shown = {"10\tkm/h", "4", "5"};
        for (int i = 0; i < bars.length; i++) {
            SeekBar bar = (SeekBar) settings.findViewById(bars[i]);
            bar.setProgress(4);
            // setProgress does not end a touch, so the listener's onStopTrackingTouch is called by
            // hand to raise the confirm dialog.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(shown[i], ((TextView) confirm.findViewById(R.id.tv_speed_value)).getText().toString());
            confirm.findViewById(R.id.blt_set_ok_fix).performClick();
            assertEquals(frames[i], vehicle.lastWritten());
        }

        // Not signed in here, so the device row toasts text_226 and opens no screen.
        Stand.click(settings.findViewById(R.id.ebike_setting_device));
        assertEquals(settings.getString(R.string.text_226), toast());

        vehicle.send("AAFA3C0000BB");
        Stand.click(settings.findViewById(R.id.setting_lin_shutdown_time));
        AlertDialog minutes = ShadowAlertDialog.getLatestAlertDialog();
        // After this frame, the shutdown-time list opens with position 2 checked. Choosing
        // position 4 and confirming writes the frame checked below.
        assertEquals(2, minutes.getListView().getCheckedItemPosition());
        shadowOf(minutes).clickOnItem(4);
        Stand.click(minutes.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("AABF7805BB", vehicle.lastWritten());
    }

    @Test
    public void eBikeShowsItsGearModeAndTheRowsOpenTheirScreens() throws Exception {
        // Signed in first, so the device row opens BindDeviceActivity and does not toast.
        stand.signIn("ann@example.com", "Ann");
        open("e-bike");
        // A status frame from the vehicle sets the gear-mode label to the medium text.
        vehicle.send("AAA100000000000200BB");
        assertEquals(settings.getString(R.string.ebike_setting_mode_med),
                ((TextView) settings.findViewById(R.id.ebike_mode_text)).getText().toString());
        TextView label = (TextView) ((ViewGroup) settings.findViewById(R.id.ebike_setting_mode)).getChildAt(0);
        // Layout check that the mode label is wider than its measured text, so the text is not cut
        // off.
        assertTrue(label.getWidth() > label.getPaint().measureText(label.getText().toString()));
        // Each row id is paired with the activity its tap must start. getNextStartedActivity
        // returns the started intents in order, one per tap.
        Object[][] rows = {{R.id.setting_lin_system_info, SystemInfoActivity.class}, {R.id.setting_lin_check, CheckInfoActivity.class},
                {R.id.setting_lin_weight, WeightActivity.class}, {R.id.bluetooth_version, BlueVersionActivity.class},
                {R.id.ebike_setting_device, BindDeviceActivity.class}};
        for (Object[] row : rows) {
            Stand.click(settings.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
