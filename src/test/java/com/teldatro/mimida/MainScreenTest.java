/*
 * Tests the main screen by building it with Robolectric against a Stand, whose post calls act
 * directly on the same server data that the app reads. The tests sign users in, seed friends,
 * posts, rides and challenges, and send vehicle frames through Vehicle. They then click the bottom
 * tabs and controls and check the shown views, toasts, written commands and started intents. The
 * helpers all read from the activity that was last opened, so open must run before them. Replies
 * that come back asynchronously are awaited with Stand.until, often combined with advancing the
 * main looper's clock.
 */
package com.teldatro.mimida;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldatro.mimida.activity.ChallengePersonActivity;
import com.teldatro.mimida.activity.MainActivity;
import com.teldatro.mimida.activity.PersonProActivity;
import com.teldatro.mimida.activity.SecurityActivity;
import com.teldatro.mimida.activity.SettingActivity;
import com.teldatro.mimida.activity.TodayRankActivity;
import com.teldatro.mimida.activity.VersionActivity;
import com.teldatro.mimida.activity.XiaoXiActivity;
import com.teldatro.mimida.bluetooth.DiscoverActivity;
import com.teldatro.mimida.circle.CircleFragment;
import com.teldatro.mimida.circle.InfoHintActivity;
import com.teldatro.mimida.ebike.BindDeviceActivity;
import com.teldatro.mimida.fragment.ChallengesFragment;
import com.teldatro.mimida.fragment.FriendsFragment;
import com.teldatro.mimida.fragment.MainFragment;
import com.teldatro.mimida.fragment.MoreFragment;
import com.teldatro.mimida.map.GPSActivity;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the app starts it: its tabs, the ride upload, and the jobs of each tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A new Stand is made for each test and stopped in tearDown, so no users or reports carry over
     * between tests.
     */
    private Stand stand;
    /**
     * The activity that tab, text, started and the other helpers read from; it is set by open or
     * by direct assignment after a recreate.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        // These static fields keep their values between tests in the same run, so each test resets
        // them to one mode and to a disconnected state.
        MainFragment.blue_mode = "e-bike-xltst";
        MainFragment.isConnect = false;
        Vehicle.service();
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    private FragmentActivity open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 300 ms of looper time let work posted from onCreate and onResume run before the test
        // asserts anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    private FragmentActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the first added fragment of the given type, or null. Null entries in the manager's
     * list are skipped, because isInstance is false for null.
     */
    private <F extends Fragment> F tab(Class<F> kind) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) return kind.cast(fragment);
        }
        return null;
    }

    /**
     * A tab counts as shown only if it has been added and is not hidden; the tabs are switched by
     * hiding and showing fragments.
     */
    private boolean shown(Class<? extends Fragment> kind) {
        return tab(kind) != null && !tab(kind).isHidden();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id that the image view's drawable was built from, so icons can be
     * compared with R.mipmap ids.
     */
    private int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each call removes one intent from the activity's started queue, so every click that opens a
     * screen must be checked before the next click.
     */
    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The first report of this method that the server stand-in received, or null. */
    private Map<String, String> report(String method) {
        // Loops over a copy, so reports that arrive while it searches don't change the list being
        // iterated. The first match is returned, so a later report of the same method is never
        // seen.
        for (Map<String, String> report : new java.util.ArrayList<>(stand.server.reports)) {
            if (method.equals(report.get("method"))) return report;
        }
        return null;
    }

    /** Pulls the list down, as the user does to refresh it. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The support SwipeRefreshLayout keeps its refresh listener in the private field
        // mListener, so reflection reads it to run the same callback that a pull gesture runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, as a real pull leaves it, so a test can check that the
        // fragment switches it off when the reload ends.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void ride(JsonObject user, String distance, String topSpeed) throws Exception {
        // Builds a mileage entry keyed by the current time in Unix seconds. For example, at
        // 1700000000123 ms with distance 12.5 and topSpeed 31.4 it sends
        // {"1700000000":{"distance":"12.5","topSpeed":31.4}}, with the distance quoted and the
        // speed as a bare number.
        stand.post("challenge.php", "method", "updateActivityInfo", "token", user.get("token").getAsString(),
                "mileageArr", "{\"" + System.currentTimeMillis() / 1000 + "\":{\"distance\":\"" + distance + "\",\"topSpeed\":" + topSpeed + "}}",
                "carNumber", "Dual-System", "carType", "1", "platform", "Android");
    }

    @Test
    public void tabsShowTheirFragmentsWithTheirToastsAndBackTwiceExits() {
        open();
        assertTrue(shown(MainFragment.class));
        Stand.click(main.findViewById(R.id.main_bottom_friend));
        assertTrue(shown(FriendsFragment.class));
        // Nobody is signed in during this test, and the friends tab shows text_226. The same toast
        // appears later when a refresh runs with islogin set to false.
        assertEquals(main.getString(R.string.text_226), toast());
        Stand.click(main.findViewById(R.id.main_bottom_train));
        assertTrue(shown(CircleFragment.class));
        Stand.click(main.findViewById(R.id.main_bottom_challenges));
        assertTrue(shown(ChallengesFragment.class));
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the more tab shows net_toast while the tab is still
        // switched.
        shadowOf(network).setActiveNetworkInfo(null);
        Stand.click(main.findViewById(R.id.main_bottom_more));
        assertTrue(shown(MoreFragment.class));
        assertEquals(main.getString(R.string.net_toast), toast());

        // The first back press only shows the exit toast, and the second one finishes the
        // activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exit), toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The "fragment" extra picks the starting tab: 3 opens the challenges tab and checks its
        // bottom button.
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", 3));
        assertTrue(shown(ChallengesFragment.class));
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_challenges)).isChecked());

        // Turned, the main screen keeps one of each tab and shows its first one.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        Stand.click(turned.get().findViewById(R.id.main_bottom_more));
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        main = turned.get();
        // After recreation the manager holds exactly two fragments, the main tab and the more tab
        // that was clicked, so restored tabs aren't duplicated. Null slots are filtered out before
        // counting.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(java.util.Objects::nonNull).count());
        assertTrue(shown(MainFragment.class) && !shown(MoreFragment.class));
    }

    @Test
    public void uploadsTheRideEveryThirtyTicksToTheUsersTotalsAndRanking() throws Exception {
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        Vehicle vehicle = Vehicle.connect();
        open();
        // A frame sent before the upload timer runs gives the ride a speed and a distance to
        // report.
        vehicle.send("AAA1000000B4000000BB");
        assertEquals("GETDEVID", vehicle.written.get(vehicle.written.size() - 4 < 0 ? 0 : vehicle.written.indexOf("GETDEVID")));
        // 31 seconds of looper time cover the thirty ticks after which the ride is uploaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // 0.15 is the 18 km/h that is asserted as topSpeed below, held for 30 s: 18 / 3600 × 30 =
        // 0.15 km.
        Stand.until(() -> stand.post("user.php", "method", "userHonor", "id", ann.get("id").getAsString())
                .get("totalMileage").getAsString().equals("0.15"));
        assertEquals("18.00", stand.post("user.php", "method", "userHonor", "id", ann.get("id").getAsString()).get("topSpeed").getAsString());
        // The upload also puts Ann first in the daily speed ranking for carType 0.
        assertEquals("Ann", stand.post("challenge.php", "method", "carDailyScoreList", "id", ann.get("id").getAsString(), "type", "speed",
                "limit", "0", "size", "100", "carType", "0").getAsJsonArray("userRankingArr").get(0).getAsJsonObject().get("nickName").getAsString());
        // The connection state is reported separately, and the test waits until a carStatus report
        // with the value 3 has arrived.
        Stand.until(() -> report("carStatus") != null && "3".equals(report("carStatus").get("carStatus")));
    }

    @Test
    public void dashboardFollowsTheVehiclesFramesAndRepliesAndResetsOnDisconnect() {
        Vehicle vehicle = Vehicle.connect();
        open();
        // On connect the app writes the unit, mode and light queries before any reply arrives.
        assertTrue(vehicle.written.containsAll(java.util.Arrays.asList("+UNIT=?", "+MODE=?", "HLGT=?")));
        // Both mode labels stay empty until the vehicle replies with a mode.
        assertEquals("", text(R.id.ebike_mode_latter) + text(R.id.ebike_mode_text));
        vehicle.send("AAA10037012C000000BB");
        assertEquals("30.0", text(R.id.main_speed));
        assertEquals("55%", text(R.id.main_mode_1_num));
        assertEquals(R.mipmap.battery3, image(main.findViewById(R.id.main_mode_1)));
        assertEquals(R.mipmap.blue_connect, image(main.findViewById(R.id.blue_state)));
        vehicle.send("AAA2000064000BB800BB");
        assertEquals("10.0", text(R.id.main_the_mileage_num));
        assertEquals("300.0", text(R.id.main_total_mileage_num));
        vehicle.send("+MODE=2", true);
        assertEquals(main.getString(R.string.main_mode_n), text(R.id.main_mode_2_text));
        vehicle.send("HLGT=1", true);
        assertEquals(R.mipmap.light_on, image(main.findViewById(R.id.light_on_off)));
        // The spaces in this literal are removed before sending, so the frame is sent without
        // them.
        vehicle.send("AA07000000000000 00BB".replace(" ", ""));
        assertEquals(main.getString(R.string.lock_text), text(R.id.ebike_lock));
        vehicle.send("+UNIT=1", true);
        assertEquals(main.getString(R.string.text_129), text(R.id.main_speed_per));
        vehicle.send("AAA10037012C000000BB");
        // After the +UNIT=1 reply, the same frame that first showed 30.0 now shows 18.6, so the
        // unit reply changes how later frames are scaled.
        assertEquals("18.6", text(R.id.main_speed));

        vehicle.disconnect();
        // Disconnecting resets the speed to 0.0 and swaps the Bluetooth icon to its disconnected
        // image.
        assertEquals("0.0", text(R.id.main_speed));
        assertEquals(R.mipmap.blue_disconnec, image(main.findViewById(R.id.blue_state)));
    }

    @Test
    public void dashboardControlsSendEachVehiclesCommands() {
        Vehicle vehicle = Vehicle.connect();
        open();
        vehicle.send("+MODE=1", true);
        Stand.click(main.findViewById(R.id.main_rl_2));
        // The click writes the next mode right away, and 200 ms later it writes a query that reads
        // the mode back.
        assertEquals("+MODE=2", vehicle.lastWritten());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("+MODE=?", vehicle.lastWritten());

        // This reply shows the standby control after 300 ms. It also makes the mode button open a
        // dialog instead of writing a +MODE command.
        vehicle.send("imoogoo-grp01", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_standby).getVisibility());
        Stand.click(main.findViewById(R.id.main_rl_2));
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_dian_liu1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int last = vehicle.written.size();
        // Choosing mode_dian_liu1 writes three frames in this order; only the last three writes
        // are compared, so earlier queries don't matter.
        assertEquals(java.util.Arrays.asList("AA6F0E07BB", "AA5F0608BB", "AA7F0A07BB"), vehicle.written.subList(last - 3, last));
        assertEquals(main.getString(R.string.main_mode_h), text(R.id.main_mode_2_text));

        Stand.click(main.findViewById(R.id.main_rl_1));
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_tep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After mode_tep is picked in the first slot's dialog, this frame's reading appears there
        // as a temperature.
        vehicle.send("AAF5059E00BB");
        assertEquals("-30℃", text(R.id.main_mode_1_num));

        vehicle.send("AAF1320A00BB");
        Stand.click(main.findViewById(R.id.main_standby));
        // The standby click writes one frame at once and another 200 ms later, so both are checked
        // in sequence.
        assertEquals("AA0F010BBB", vehicle.lastWritten());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("RDA+V8", vehicle.lastWritten());

        Stand.click(main.findViewById(R.id.ebike_lock));
        Dialog lock = ShadowDialog.getLatestDialog();
        ((EditText) lock.findViewById(R.id.un_lock_pwd)).setText("12");
        lock.findViewById(R.id.lock_ok).performClick();
        assertEquals(main.getString(R.string.dialog_modity_lock_pwd_format_toast), toast());
        ((EditText) lock.findViewById(R.id.un_lock_pwd)).setText("1234");
        lock.findViewById(R.id.lock_ok).performClick();
        assertEquals("AA050931323334A2BB", vehicle.lastWritten());

        Stand.click(main.findViewById(R.id.light_on_off));
        assertEquals("HLGT=1", vehicle.lastWritten());
    }

    @Test
    public void dashboardButtonsOpenTheirScreensAndTheConnectionIsReported() throws Exception {
        stand.signIn("ann@example.com", "Ann");
        open();
        // Each row pairs a button on the main tab with the activity it must start; the loop pops
        // one started intent for each click.
        Object[][] buttons = {{R.id.go_back, DiscoverActivity.class}, {R.id.dao_hang, SettingActivity.class},
                {R.id.relative_security, SecurityActivity.class}, {R.id.main_map, GPSActivity.class}};
        for (Object[] button : buttons) {
            Stand.click(tab(MainFragment.class).getView().findViewById((Integer) button[0]));
            assertEquals(((Class<?>) button[1]).getName(), started());
        }
        Vehicle.connect();
        // A connection made after the screen is open leads to two reports, and salesTrend carries
        // the vehicle's address as mac.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Stand.until(() -> report("salesTrend") != null && report("connectVehicle") != null);
        assertEquals(Vehicle.ADDRESS, report("salesTrend").get("mac"));
    }

    @Test
    public void friendsTabListsFiltersRefreshesAndDeletesFriends() throws Exception {
        JsonObject bob = stand.signIn("bob@example.com", "Bob");
        JsonObject cid = stand.signIn("cid@example.com", "Cid");
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        // Ann asks and each friend confirms with choose Y, so Bob and Cid become her friends.
        for (JsonObject friend : new JsonObject[]{bob, cid}) {
            stand.post("friend.php", "method", "requestAdd", "token", ann.get("token").getAsString(), "friendId", friend.get("id").getAsString());
            stand.post("friend.php", "method", "confirmAdd", "token", friend.get("token").getAsString(), "friendId", ann.get("id").getAsString(), "choose", "Y");
        }
        ride(bob, "12.5", "31.4");
        JsonObject dan = stand.signIn("dan@example.com", "Dan");
        // Dan's request stays unconfirmed, so he isn't listed, but the pending request turns the
        // message icon to xiao_xi2.
        stand.post("friend.php", "method", "requestAdd", "token", dan.get("token").getAsString(), "friendId", ann.get("id").getAsString());
        // Ann is signed in again after Dan, so she is the last user signed in when the screen
        // opens.
        stand.signIn("ann@example.com", "Ann");
        open();
        Stand.click(main.findViewById(R.id.main_bottom_friend));
        final View friends = tab(FriendsFragment.class).getView();
        final ListView list = (ListView) friends.findViewById(R.id.friend_listView_view);
        Stand.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View bobsRow = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", ((TextView) bobsRow.findViewById(R.id.hao_you_name)).getText().toString());
        // Bob's row shows his top speed from the ride above, between the text_54 label and the
        // per_km_h unit.
        assertEquals(main.getString(R.string.text_54) + "31.4" + main.getString(R.string.per_km_h),
                ((TextView) bobsRow.findViewById(R.id.hao_you_speed)).getText().toString());
        Stand.until(() -> image(friends.findViewById(R.id.bar_image)) == R.mipmap.xiao_xi2);

        SearchView search = (SearchView) friends.findViewById(R.id.friend_searchview);
        // A submitted name that matches no friend shows text_222. Clearing the query without
        // submitting it brings both friends back.
        search.setQuery("Zed", true);
        assertEquals(main.getString(R.string.text_222), toast());
        search.setQuery("", false);
        Stand.until(() -> list.getAdapter().getCount() == 2);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) friends.findViewById(R.id.swipe_refresh);
        pull(swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!swipe.isRefreshing());

        // A long press opens the delete dialog, and confirming it removes the friend on the
        // server, shows text_211 and reloads the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.relative_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.blt_set_ok_fix).performClick();
        Stand.until(() -> main.getString(R.string.text_211).equals(toast()));
        Stand.until(() -> list.getAdapter().getCount() == 1);
        // The server confirms that one friendship is left after the first delete.
        assertEquals(1, stand.post("friend.php", "method", "search", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("friends").size());
        list.getAdapter().getView(0, null, list).findViewById(R.id.relative_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.blt_set_ok_fix).performClick();
        Stand.until(() -> list.getAdapter().getCount() == 0);

        // With islogin false, a pull shows the sign-in toast instead of loading.
        MyApplication.preferences.edit().putBoolean("islogin", false).commit();
        pull(swipe);
        assertEquals(main.getString(R.string.text_226), toast());
    }

    @Test
    public void circleFeedsShowANewPostFirst() throws Exception {
        JsonObject bob = stand.signIn("bob@example.com", "Bob");
        // Bob posts before Ann, so Ann's post is the newer one.
        stand.post("dynamic.php", "method", "releaseDynamics", "token", bob.get("token").getAsString(), "dContent", "Old ride");
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        stand.post("dynamic.php", "method", "releaseDynamics", "token", ann.get("token").getAsString(), "dContent", "New ride");
        open();
        Stand.click(main.findViewById(R.id.main_bottom_circle));
        final ViewPager pages = (ViewPager) tab(CircleFragment.class).getView().findViewById(R.id.circle_view_pager);
        // The pager's first child is the recommended feed and its second is the user's own feed;
        // both are found by their child index.
        final ListView recommended = (ListView) pages.getChildAt(0).findViewById(R.id.circle_listview);
        Stand.until(() -> recommended.getAdapter().getCount() == 2);
        // The recommended feed holds both posts and puts the newer one first.
        assertEquals("New ride", ((TextView) recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.circle_list_item_text)).getText().toString());
        final ListView mine = (ListView) pages.getChildAt(1).findViewById(R.id.circle_listview);
        Stand.until(() -> mine.getAdapter().getCount() == 1);
        assertEquals("New ride", ((TextView) mine.getAdapter().getView(0, null, mine).findViewById(R.id.circle_list_item_text)).getText().toString());
    }

    @Test
    public void challengesTabListsRefreshesByItselfAndLeavesOnLongPress() throws Exception {
        JsonObject bob = stand.signIn("bob@example.com", "Bob");
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        open();
        Stand.click(main.findViewById(R.id.main_bottom_challenges));
        final View challenges = tab(ChallengesFragment.class).getView();
        final RecyclerView list = (RecyclerView) challenges.findViewById(R.id.recycler_view);
        // Bob creates a challenge that includes Ann. The tab has no push, so each poll below
        // advances the clock by 5 s until a periodic refresh turns the message icon to xiao_xi2.
        stand.post("challenge.php", "method", "createChallenge", "token", bob.get("token").getAsString(),
                "uid", "[" + bob.get("id").getAsString() + "," + ann.get("id").getAsString() + "]", "challengeType", "weekly speed", "beginTime", "now");
        Stand.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return image(challenges.findViewById(R.id.dao_hang)) == R.mipmap.xiao_xi2;
        });
        // The mid of Ann's pending invitation is used to accept it, and the accepted challenge's
        // id is then used as cid for Bob's group message.
        String mid = stand.post("challenge.php", "method", "addChallengeShow", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("userArrs").get(0).getAsJsonObject().get("mid").getAsString();
        stand.post("challenge.php", "method", "acceptChallenge", "token", ann.get("token").getAsString(), "mid", mid, "choose", "Y");
        String cidOf = stand.post("challenge.php", "method", "allChallenge", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("challengeArr").get(0).getAsJsonObject().get("id").getAsString();
        stand.post("communication.php", "method", "groupUserSend", "cid", cidOf, "uid", bob.get("id").getAsString(), "content", "Go!");
        // A refresh sent before the message may still be on its way: wait for the one that counts it.
        Stand.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // A RecyclerView only creates rows while it lays out, so it is measured and laid out
            // on each poll before its children are counted.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            return list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.info_text)).length() > 0;
        });
        View row = list.getChildAt(0);
        assertEquals(main.getString(R.string.text_16), ((TextView) row.findViewById(R.id.challenge_name)).getText().toString());
        // After one group message from Bob, the row's info count reads 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.info_text)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.shen_yu_time)).getText().toString().startsWith("16"));

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) challenges.findViewById(R.id.swipe_refresh_challenge);
        pull(swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!swipe.isRefreshing());

        // The long press on the row and the delete choice make Ann leave the challenge, which the
        // server confirms by listing none.
        row.findViewById(R.id.long_challenge).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Stand.until(() -> main.getString(R.string.text_211).equals(toast()));
        assertEquals(0, stand.post("challenge.php", "method", "allChallenge", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("challengeArr").size());

        // Ann joins another challenge and leaves it from its status screen: the tab empties.
        stand.post("challenge.php", "method", "createChallenge", "token", bob.get("token").getAsString(),
                "uid", "[" + bob.get("id").getAsString() + "," + ann.get("id").getAsString() + "]", "challengeType", "daily speed", "beginTime", "now");
        String other = stand.post("challenge.php", "method", "addChallengeShow", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("userArrs").get(0).getAsJsonObject().get("mid").getAsString();
        stand.post("challenge.php", "method", "acceptChallenge", "token", ann.get("token").getAsString(), "mid", other, "choose", "Y");
        Stand.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The periodic refresh picks up the accepted challenge without a pull.
            return list.getAdapter().getItemCount() == 1;
        });
        stand.post("challenge.php", "method", "outChallenge", "token", ann.get("token").getAsString(), "cid", stand.post("challenge.php",
                "method", "allChallenge", "id", ann.get("id").getAsString(), "limit", "0", "size", "100").getAsJsonArray("challengeArr").get(0).getAsJsonObject().get("id").getAsString());
        Stand.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return list.getAdapter().getItemCount() == 0;
        });
        // When the last challenge is gone, the list empties and more_frame is shown.
        assertEquals(View.VISIBLE, challenges.findViewById(R.id.more_frame).getVisibility());
    }

    @Test
    public void errorRepliesLeaveTheTabsAndScreensAsTheyWere() throws Exception {
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        // Each call reaches an address that the server answers with 404 and no reply body.
        Constants.MY_BASE_URL = stand.server.picUrl() + "none/";
        open();
        Stand.click(main.findViewById(R.id.main_bottom_friend));
        Stand.click(main.findViewById(R.id.main_bottom_challenges));
        // Each of these screens requests data when it is created, so all of their failing calls
        // are in progress at once.
        Robolectric.buildActivity(XiaoXiActivity.class).setup();
        Robolectric.buildActivity(ChallengePersonActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChallengePersonActivity.class).putExtra("friendId", ann.get("id").getAsString())).setup();
        Robolectric.buildActivity(InfoHintActivity.class).setup();
        FragmentActivity bound = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        // Background waits are interleaved with looper time, so replies that arrive off the main
        // thread are posted and then handled.
        Stand.idle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Stand.idle(1000);
        // After failed replies, the bind screen still shows unbind_text, as it does before any
        // reply.
        assertEquals(View.VISIBLE, bound.findViewById(R.id.unbind_text).getVisibility());
    }

    @Test
    public void moreTabShowsTheUserOrTheWayInAndOpensEachRow() throws Exception {
        open();
        Stand.click(main.findViewById(R.id.main_bottom_more));
        View more = tab(MoreFragment.class).getView();
        // Signed out, the more tab shows its first title and hides the exit row, and its top
        // button only shows the sign-in toast.
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_title1).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.exit_sign_up).getVisibility());
        Stand.click(more.findViewById(R.id.dao_hang));
        assertEquals(main.getString(R.string.text_226), toast());

        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        // Signing in and riding happen after the tab was built, so switching away and back makes
        // it load Ann's data.
        ride(ann, "3.25", "22.5");
        Stand.click(main.findViewById(R.id.main_bottom_main));
        Stand.click(main.findViewById(R.id.main_bottom_more));
        Stand.until(() -> "Ann".equals(((TextView) tab(MoreFragment.class).getView().findViewById(R.id.more_name)).getText().toString()));
        // The speed and distance rows show the ride's values with their unit strings appended.
        assertEquals("22.5" + main.getString(R.string.per_km_h), ((TextView) more.findViewById(R.id.more_speed_num)).getText().toString());
        assertEquals("3.25" + main.getString(R.string.per_km), ((TextView) more.findViewById(R.id.more_distance_num)).getText().toString());
        assertEquals("30", ((TextView) more.findViewById(R.id.more_age)).getText().toString());

        // Each row pairs a control on the more tab with the activity it starts; one started intent
        // is popped for each click.
        Object[][] rows = {{R.id.more_speed, TodayRankActivity.class}, {R.id.more_vesion, VersionActivity.class},
                {R.id.more_security, SecurityActivity.class}, {R.id.dao_hang, PersonProActivity.class}};
        for (Object[] row : rows) {
            Stand.click(more.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), started());
        }
        Stand.click(more.findViewById(R.id.more_distance));
        // The distance row opens a ranking screen with the int extra rank set to 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("rank", -1));
        Stand.click(more.findViewById(R.id.more_share));
        // Sharing wraps its intent in a chooser, so the started action is ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        Stand.click(more.findViewById(R.id.more_exit));
        // The exit row sets islogin to false and brings the signed-out title back.
        assertTrue(!MyApplication.preferences.getBoolean("islogin", true));
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_title1).getVisibility());
    }
}
