/*
 * Drives the account screens under Robolectric. Each test builds activities, types into their
 * fields and clicks, then checks toasts, the next started intent and MyApplication.preferences. It
 * then asks the server directly through stand.post to confirm what the screens sent. Screens pass
 * state to one another through the preferences: a sign-up fills in the next login screen, and a
 * login stores the session there. Robolectric records started activities instead of launching
 * them, so each next screen is built by hand after its intent is checked.
 */
package com.teldatro.mimida;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldatro.mimida.activity.ForgetPwdActivity;
import com.teldatro.mimida.activity.LoginActivity;
import com.teldatro.mimida.activity.LoginRegisterActivity;
import com.teldatro.mimida.activity.MainActivity;
import com.teldatro.mimida.activity.PersonProActivity;
import com.teldatro.mimida.activity.SignUpActivity;
import com.teldatro.mimida.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, the logins, the password reset and the profile, through the real screens and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A new one is made before each test and stopped after it, so no account carries over between
     * tests.
     */
    private Stand stand;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        Vehicle.service();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so the next test never meets this Stand.
        stand.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when the screen started nothing, so a comparison fails on null instead of throwing
        // on getComponent.
        return next == null ? null : next.getComponent().getClassName();
    }

    private String text(int id) {
        // Read from the app's resources, so expected texts follow the test's qualifiers, such as
        // the zh one on the phone sign-up.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private Activity login(String email, String password) {
        // A fresh login screen on each call; it is returned so callers can wait for it to finish.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        Stand.click(login.findViewById(R.id.login));
        return login;
    }

    @Test
    public void registersWithEmailAfterItsChecksThenTheLoginIsFilledIn() throws Exception {
        final Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.sign_up_email, "ann@example.com");
        type(signUp, R.id.sign_up_password, "secret");
        type(signUp, R.id.sign_up_confirm_password, "secret");
        Stand.click(signUp.findViewById(R.id.sign_up));
        // The first try leaves the username empty and must give text_182. The next try has a
        // username but a mismatched confirmation and must give text_183.
        assertEquals(text(R.string.text_182), toast());
        type(signUp, R.id.sign_up_username, "Ann");
        type(signUp, R.id.sign_up_confirm_password, "other");
        Stand.click(signUp.findViewById(R.id.sign_up));
        assertEquals(text(R.string.text_183), toast());

        type(signUp, R.id.sign_up_confirm_password, "secret");
        type(signUp, R.id.sign_up_age, "28");
        Stand.click(signUp.findViewById(R.id.sign_up_girl));
        // The girl choice is checked through isSelected; the server later reports it as sex "2".
        assertTrue(signUp.findViewById(R.id.sign_up_girl).isSelected());
        Stand.click(signUp.findViewById(R.id.sign_up));
        // Finishing marks a successful sign-up, so the toast and the started screen are checked
        // only after it.
        Stand.until(signUp::isFinishing);
        assertEquals(text(R.string.text_186), toast());
        assertEquals(LoginActivity.class.getName(), started(signUp));
        // A direct server login with the new email and password proves the account exists with the
        // chosen sex.
        JsonObject user = stand.post("user.php", "method", "Elogin", "email", "ann@example.com", "password", "secret");
        assertEquals("2", user.get("sex").getAsString());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen shows the registered email already filled in, and the password field
        // empty.
        assertEquals("ann@example.com", ((EditText) login.findViewById(R.id.login_email)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
    }

    @Test
    @Config(qualifiers = "zh")
    public void registersWithAPhoneAfterTheSmsCodeAndLogsInWithIt() throws Exception {
        final Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.sign_up_number, "13800000001");
        Stand.click(signUp.findViewById(R.id.sign_up_send_code));
        // The code sent by the send button is read from the last four characters of the first log
        // line under the SMSSDK tag.
        Stand.until(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        String sms = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        String code = sms.substring(sms.length() - 4);
        type(signUp, R.id.sign_up_username, "Li");
        type(signUp, R.id.sign_up_password, "pass1");
        type(signUp, R.id.sign_up_confirm_password, "pass1");
        // This is always a wrong code: 1111 when the real one is 0000, and 0000 otherwise.
        type(signUp, R.id.sign_up_input_code, code.equals("0000") ? "1111" : "0000");
        Stand.click(signUp.findViewById(R.id.sign_up));
        Stand.until(() -> "The code is wrong.".equals(toast()));

        type(signUp, R.id.sign_up_input_code, code);
        // Send is tapped a second time before the valid sign-up, and the code read earlier must
        // still be accepted.
        Stand.click(signUp.findViewById(R.id.sign_up_send_code));
        Stand.click(signUp.findViewById(R.id.sign_up));
        Stand.until(signUp::isFinishing);

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After a phone sign-up, the login screen fills in the phone field, not the email one.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
        type(login, R.id.login_password, "pass1");
        Stand.click(login.findViewById(R.id.login));
        Stand.until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(MyApplication.preferences.getBoolean("islogin", false));
    }

    @Test
    public void logsInWithEmailRefusesAWrongPasswordAndStoresTheSession() throws Exception {
        // The account is made on the server directly, so this test covers the login alone.
        stand.post("user.php", "method", "Eregister", "email", "ann@example.com", "nickName", "Ann", "password", "secret", "age", "30", "sex", "1");
        final Activity wrong = login("ann@example.com", "nope");
        Stand.until(() -> "refused".equals(toast()));
        // A wrong password gives the "refused" toast and leaves the login screen open.
        assertTrue(!wrong.isFinishing());

        final Activity right = login("ann@example.com", "secret");
        Stand.until(right::isFinishing);
        assertEquals(MainActivity.class.getName(), started(right));
        JsonObject user = stand.post("user.php", "method", "Elogin", "email", "ann@example.com", "password", "secret");
        // The stored token must equal the server's, the nickname is stored as firstName, and no
        // preference value holds the password.
        assertEquals(user.get("token").getAsString(), MyApplication.preferences.getString("token", ""));
        assertEquals("Ann", MyApplication.preferences.getString("firstName", ""));
        assertTrue(!MyApplication.preferences.getAll().containsValue("secret"));
    }

    @Test
    public void logsInWithFacebookAndWithQq() throws Exception {
        // A first Facebook login: its profile is not loaded yet when the Graph request answers.
        com.facebook.login.LoginManager.getInstance().logOut();
        final Activity facebook = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Stand.click(facebook.findViewById(R.id.login_facebook));
        Stand.until(facebook::isFinishing);
        // The Facebook login sets the "yes" flag, and the server's record for the stored id has
        // the nickname "Facebook Rider".
        assertTrue(MyApplication.preferences.getBoolean("yes", false));
        assertEquals("Facebook Rider", stand.post("user.php", "method", "userHonor", "id",
                MyApplication.preferences.getString("id", "")).get("nickName").getAsString());

        // islogin is cleared first, so the QQ login below must set it again.
        MyApplication.preferences.edit().putBoolean("islogin", false).commit();
        final Activity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login_qq_weixin view is expected to be not visible on this login screen.
        assertTrue(qq.findViewById(R.id.login_qq_weixin).getVisibility() != View.VISIBLE);
        Stand.click(qq.findViewById(R.id.login_qq));
        Stand.until(qq::isFinishing);
        assertTrue(MyApplication.preferences.getBoolean("qq", false));
        assertTrue(MyApplication.preferences.getBoolean("islogin", false));
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() throws Exception {
        // The account starts with the password "old", which the reset replaces.
        stand.post("user.php", "method", "Eregister", "email", "ann@example.com", "nickName", "Ann", "password", "old", "age", "30", "sex", "1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Stand.click(login.findViewById(R.id.login_forget_pwd));
        // The link only records an intent, so the reset screen is built by hand on the next line.
        assertEquals(ForgetPwdActivity.class.getName(), started(login));
        final Activity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.forget_account, "ann@example.com");
        type(reset, R.id.forget_password, "fresh");
        type(reset, R.id.forget_confirm_password, "fresh");
        Stand.click(reset.findViewById(R.id.forget_ok));
        Stand.until(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(reset));
        // The new password must work at once, and the old one is not tried.
        final Activity again = login("ann@example.com", "fresh");
        Stand.until(again::isFinishing);
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void profileChangesSexAgePasswordAndAvatarThenLogsOut() throws Exception {
        stand.signIn("ann@example.com", "Ann");
        // The profile values are seeded in the preferences: sex "1" must show as text_81 and age
        // "30" as its own text.
        MyApplication.preferences.edit().putString("sex", "1").putString("age", "30").commit();
        final Activity profile = Robolectric.buildActivity(PersonProActivity.class).setup().get();
        assertEquals("Profile", ((TextView) profile.findViewById(R.id.bar_title)).getText().toString());
        assertEquals(text(R.string.text_81), ((TextView) profile.findViewById(R.id.person_pro_sex)).getText().toString());
        assertEquals("30", ((TextView) profile.findViewById(R.id.person_pro_age)).getText().toString());

        Stand.click(profile.findViewById(R.id.person_sex));
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_girl).performClick();
        // The girl choice in the sex dialog stores sex "2", and the label then changes to text_82.
        Stand.until(() -> "2".equals(MyApplication.preferences.getString("sex", "")));
        assertEquals(text(R.string.text_82), ((TextView) profile.findViewById(R.id.person_pro_sex)).getText().toString());

        Stand.click(profile.findViewById(R.id.person_age));
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.age_num);
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // The drag goes up five steps of a fifth of the picker's height each. With height 500 it
        // moves from y 500 to y 0, and the test expects the age to go from 30 to 35. Math.max
        // keeps each step at least 1 pixel when the height is 0.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - 5 * Math.max(picker.getHeight() / 5, 1), 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.age_ok).performClick();
        Stand.until(() -> "35".equals(MyApplication.preferences.getString("age", "")));
        Stand.click(profile.findViewById(R.id.person_age));
        // The age dialog is opened again and confirmed without a drag, and the stored age must
        // then be "30".
        ShadowDialog.getLatestDialog().findViewById(R.id.age_ok).performClick();
        Stand.until(() -> "30".equals(MyApplication.preferences.getString("age", "")));

        Stand.click(profile.findViewById(R.id.person_pwd));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.pwd_jiu)).setText("wrong");
        ((EditText) password.findViewById(R.id.pwd_xin)).setText("better");
        ((EditText) password.findViewById(R.id.pwd_que_ren)).setText("better");
        // A wrong old password must be refused before the right one is tried.
        password.findViewById(R.id.pwd_ok).performClick();
        Stand.until(() -> "refused".equals(toast()));
        ((EditText) password.findViewById(R.id.pwd_jiu)).setText("secret");
        password.findViewById(R.id.pwd_ok).performClick();
        Stand.until(() -> text(R.string.text_206).equals(toast()));
        // The server accepts the new password with status "0", and no preference value holds it.
        assertEquals("0", stand.post("user.php", "method", "Elogin", "email", "ann@example.com", "password", "better").get("status").getAsString());
        assertTrue(!MyApplication.preferences.getAll().containsValue("better"));

        File picture = File.createTempFile("avatar", ".png");
        // A 40 by 40 PNG written to a temporary file serves as the picked picture.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Storage write permission is granted before the avatar tap, so the screen can go on to
        // the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Stand.click(profile.findViewById(R.id.person_image));
        ShadowDialog.getLatestDialog().findViewById(R.id.person_xiang_ce).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The recorded gallery request is answered with RESULT_OK and the file's URI, as if the
        // user had picked it.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored picture path starts with the server's picture URL plus "portrait/", and the
        // server's own record starts with "portrait/".
        Stand.until(() -> MyApplication.preferences.getString("picture path internet", "").startsWith(stand.server.picUrl() + "portrait/"));
        assertTrue(stand.post("user.php", "method", "userHonor", "id", MyApplication.preferences.getString("id", ""))
                .get("portraitUrl").getAsString().startsWith("portrait/"));

        Stand.click(profile.findViewById(R.id.person_pro_btn));
        assertEquals(LoginRegisterActivity.class.getName(), started(profile));
        // Logout starts LoginRegisterActivity and clears islogin. The default true in the lookup
        // makes a missing key fail the check.
        assertTrue(!MyApplication.preferences.getBoolean("islogin", true));
    }
}
