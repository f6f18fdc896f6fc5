/*
 * Builds each simple screen under Robolectric and checks that its bar_title text matches a string
 * resource or a literal. It then taps go_back and checks that the activity is finishing. The
 * helper returns the activity, so a test can check more of its views afterwards, as the version
 * test does.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.teldatro.mimida.activity.FacebookAddFriActivity;
import com.teldatro.mimida.activity.NoticeActivity;
import com.teldatro.mimida.activity.SecurityActivity;
import com.teldatro.mimida.activity.VersionActivity;
import com.teldatro.mimida.activity.WeightActivity;
import com.teldatro.mimida.challenge.RulerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that only show a title and go back: each opens from its intent and go_back closes it. */
@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {

    private Activity opensWithTitleAndCloses(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        activity.findViewById(R.id.go_back).performClick();
        // ButterKnife's click guard stays shut until the main looper runs its re-enable post.
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing is true as soon as finish has been called, before any destroy step runs.
        assertTrue(activity.isFinishing());
        return activity;
    }

    /**
     * Resolves a string resource through the application, since the expected title is needed
     * before the screen exists.
     */
    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void notices() {
        opensWithTitleAndCloses(NoticeActivity.class, text(R.string.text_164));
    }

    @Test
    public void security() {
        opensWithTitleAndCloses(SecurityActivity.class, text(R.string.security_text));
    }

    @Test
    public void versionShowsTheInstalledVersion() {
        Activity activity = opensWithTitleAndCloses(VersionActivity.class, text(R.string.text_141));
        // The version row shows the installed version name after "TaoTao V" and a tab.
        assertEquals("TaoTao V\t1.0", ((TextView) activity.findViewById(R.id.share_vesion)).getText().toString());
    }

    @Test
    public void weight() {
        opensWithTitleAndCloses(WeightActivity.class, text(R.string.setting_set_weight));
    }

    @Test
    public void rules() {
        opensWithTitleAndCloses(RulerActivity.class, text(R.string.text_23));
    }

    @Test
    public void facebookFriends() {
        opensWithTitleAndCloses(FacebookAddFriActivity.class, "facebook");
    }
}
