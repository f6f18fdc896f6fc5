/*
 * Tests friend search and requests, accepting a request, a user's profile and today's ranking
 * under Robolectric, with Bob signed in by setUp and the Stand stopped after each test. Other
 * users are signed in per test, and the last one signed in is the user the app acts as. Rides are
 * posted directly to challenge.php and friend state is read back through friend.php, so each
 * screen's actions are checked against the endpoint. Stand.until is handed the condition a screen
 * must reach, while Stand.idle waits a fixed time where the check is that nothing happens.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldatro.mimida.activity.AddFriendActivity;
import com.teldatro.mimida.activity.ChallengePersonActivity;
import com.teldatro.mimida.activity.TodayRankActivity;
import com.teldatro.mimida.activity.XiaoXiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friend requests, profiles and today's ranking, with users made through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendsRankTest {
    private Stand stand;
    private JsonObject bob;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        bob = stand.signIn("bob@example.com", "Bob");
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int image(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends one ride; mileageArr is a JSON object keyed by the current Unix time in seconds, with
     * distance as a string and topSpeed as a bare number, so ride(bob, "12.5", "31.4", "2") sends
     * {"<seconds>":{"distance":"12.5","topSpeed":31.4}} with carType "2".
     */
    private void ride(JsonObject user, String distance, String topSpeed, String carType) throws Exception {
        stand.post("challenge.php", "method", "updateActivityInfo", "token", user.get("token").getAsString(),
                "mileageArr", "{\"" + System.currentTimeMillis() / 1000 + "\":{\"distance\":\"" + distance + "\",\"topSpeed\":" + topSpeed + "}}",
                "carNumber", "Dual-System", "carType", carType, "platform", "Android");
    }

    @Test
    public void searchesUsersAndSendsAFriendRequest() throws Exception {
        JsonObject cid = stand.signIn("cid@example.com", "Cid");
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        // Ann, signed in last and so the app's user, asks Cid beforehand, so Cid's row must show
        // the waiting icon.
        stand.post("friend.php", "method", "requestAdd", "token", ann.get("token").getAsString(), "friendId", cid.get("id").getAsString());
        Activity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        SearchView search = (SearchView) add.findViewById(R.id.friend_searchview);
        search.setQuery("Zed", true);
        // A query matching no one ends with the text_223 toast.
        Stand.until(() -> add.getString(R.string.text_223).equals(ShadowToast.getTextOfLatestToast()));

        search.setQuery("Bo", true);
        final ListView list = (ListView) add.findViewById(R.id.add_friend_listview);
        Stand.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", text(row, R.id.friend_name));
        // Bob, not yet asked, gets the add icon.
        assertEquals(R.mipmap.jia_friend, image(row, R.id.friend_add_btn));
        // The row, reused for a user who is asked already, sends nothing from its waiting icon.
        search.setQuery("Ci", true);
        search.setQuery("Ci", true);
        // The wait also checks the name, so a list left over from the earlier "Bo" query does not
        // count.
        Stand.until(() -> list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list), R.id.friend_name).equals("Cid"));
        // Passing the Bob row back in as the recycled view checks that the adapter resets its icon
        // and click for Cid.
        View reused = list.getAdapter().getView(0, row, list);
        assertEquals(R.mipmap.jia_friend_wait, image(reused, R.id.friend_add_btn));
        reused.findViewById(R.id.friend_add_btn).performClick();
        // A fixed wait, after which Bob must still have no request, proving the waiting icon sent
        // nothing.
        Stand.idle(1000);
        assertEquals(0, stand.post("friend.php", "method", "requestAddShow", "id", bob.get("id").getAsString(),
                "limit", "0", "size", "100").getAsJsonArray("friends").size());
        search.setQuery("Bo", true);
        search.setQuery("Bo", true);
        Stand.until(() -> list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list), R.id.friend_name).equals("Bob"));
        row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.friend_add_btn).performClick();
        // Asking Bob ends with the text_210 toast, and Bob's pending list then names Ann.
        Stand.until(() -> add.getString(R.string.text_210).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ann", stand.post("friend.php", "method", "requestAddShow", "id", bob.get("id").getAsString(),
                "limit", "0", "size", "100").getAsJsonArray("friends").get(0).getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void acceptsARequestAndBothAreFriends() throws Exception {
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        stand.post("friend.php", "method", "requestAdd", "token", ann.get("token").getAsString(), "friendId", bob.get("id").getAsString());
        // Bob signs in again after Ann so the requests screen shows Bob's incoming requests.
        stand.signIn("bob@example.com", "Bob");
        Activity requests = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        final ListView list = (ListView) requests.findViewById(R.id.xiao_xi_listview);
        Stand.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", text(row, R.id.hao_you_name));
        // The distance line must not contain "::".
        assertTrue(!text(row, R.id.hao_you_distance).contains("::"));
        // The arrow accepts; after that both users' friend lists hold the other.
        row.findViewById(R.id.arrow_next).performClick();
        Stand.until(() -> stand.post("friend.php", "method", "search", "id", bob.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("friends").size() == 1);
        assertEquals("Bob", stand.post("friend.php", "method", "search", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("friends").get(0).getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void showsAUsersProfileAndHonours() throws Exception {
        ride(bob, "12.5", "31.4", "2");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChallengePersonActivity.class).putExtra("friendId", bob.get("id").getAsString());
        final Activity person = Robolectric.buildActivity(ChallengePersonActivity.class, open).setup().get();
        // The name is the last thing waited on, and the other fields are read after it.
        Stand.until(() -> text(person.getWindow().getDecorView(), R.id.challenge_5_name).equals("Bob"));
        View screen = person.getWindow().getDecorView();
        assertEquals("30", text(screen, R.id.challenge_5_age));
        assertEquals(R.mipmap.person_boy, image(screen, R.id.age));
        // Top speed is shown as sent, 31.4, while distance 12.5 is shown with two decimals as
        // 12.50.
        assertEquals(person.getString(R.string.text_54) + "31.4" + person.getString(R.string.per_km_h), text(screen, R.id.hao_you_speed));
        assertEquals(person.getString(R.string.text_204) + "12.50" + person.getString(R.string.per_km), text(screen, R.id.hao_you_distance));
        // Bob has no honours, so the first count reads 0 and its name is empty.
        assertEquals(person.getString(R.string.text_11) + ":0", text(screen, R.id.ron_yu_num1));
        assertEquals("", text(screen, R.id.ron_yu_name1));
    }

    @Test
    public void todaysRankingBySpeedAndDistanceFilteredByVehicle() throws Exception {
        JsonObject ann = stand.signIn("ann@example.com", "Ann");
        // Ann rides faster (25.0 against 20.0) on car type "2"; Bob rides farther on car type "3".
        ride(ann, "5.0", "25.0", "2");
        ride(bob, "9.0", "20.0", "3");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TodayRankActivity.class).putExtra("rank", 0);
        final Activity rank = Robolectric.buildActivity(TodayRankActivity.class, open).setup().get();
        final ViewPager pages = (ViewPager) rank.findViewById(R.id.tody_view_pager);
        Stand.until(() -> {
            ListView list = (ListView) pages.getChildAt(0).findViewById(R.id.today_list_rank);
            return list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        View speed = pages.getChildAt(0);
        ListView speedList = (ListView) speed.findViewById(R.id.today_list_rank);
        // On the first page Ann leads, both in the list and in the header with the first-place
        // badge.
        assertEquals("Ann", text(speedList.getAdapter().getView(0, null, speedList), R.id.item_4_name));
        assertEquals("Ann", text(speed, R.id.today_list_4_name));
        assertEquals(R.mipmap.paiming1, shadowOf(speed.findViewById(R.id.today_list_4_pai_ming).getBackground()).getCreatedFromResId());

        // The filter is applied while the second page is showing, and that page stays current
        // afterwards.
        pages.setCurrentItem(1);
        Stand.click(rank.findViewById(R.id.dao_hang));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.today_rank_popu).getVisibility());
        // The e-bike choice stores carType "3" in preferences, and the reload keeps only Bob, the
        // one rider with that type.
        Stand.click(rank.findViewById(R.id.today_rank_pop_ebike));
        assertEquals("3", com.teldatro.mimida.utils.MyApplication.preferences.getString("carType", ""));
        Stand.until(() -> {
            ListView list = (ListView) pages.getChildAt(0).findViewById(R.id.today_list_rank);
            return list.getAdapter() != null && list.getAdapter().getCount() == 1
                    && text(list.getAdapter().getView(0, null, list), R.id.item_4_name).equals("Bob");
        });
        assertEquals(1, pages.getCurrentItem());

        // Leaving before the ranking arrives.
        Robolectric.buildActivity(TodayRankActivity.class, open).setup().pause().stop().destroy();
        Stand.idle(1000);
    }
}
