package com.teldatro.mimida;

import android.app.Activity;
import android.os.Looper;

import com.teldatro.mimida.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The main screen as the app starts it, with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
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
    public void smoke() throws Exception {
        Vehicle vehicle = Vehicle.connect();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.main_bottom_circle, R.id.main_bottom_friend, R.id.main_bottom_challenges, R.id.main_bottom_more, R.id.main_bottom_main}) {
            Stand.click(main.findViewById(id));
        }
    }
}
