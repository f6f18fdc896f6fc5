/*
 * Tests the challenge screens with three accounts made in setup: Ann sends friend requests to Bob
 * and Cid, and each of them confirms. Tests switch the acting user with as(), which writes that
 * user into MyApplication.preferences. Some screens are reached by clicking through the type and
 * friend-picker screens. Others are opened with intents carrying a ChallengeCanShu built by
 * challengeScreen. Several tests create, accept or ride a challenge straight on the server with
 * stand.post, so the screens under test only read that state. Timed behaviour is driven by idling
 * the main looper.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.challenge.AddChallengeFriendActivity;
import com.teldatro.mimida.challenge.AgainYaoFriendActivity;
import com.teldatro.mimida.challenge.AllChallengeActivity;
import com.teldatro.mimida.challenge.ChallengQiTaActivity;
import com.teldatro.mimida.challenge.ChallengYiErActivity;
import com.teldatro.mimida.challenge.ChallengeTypeActivity;
import com.teldatro.mimida.challenge.ChatActivity;
import com.teldatro.mimida.challenge.XiaoXiChallengeActivity;
import com.teldatro.mimida.activity.MainActivity;
import com.teldatro.mimida.utils.MyApplication;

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
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Challenges among three friends: creating, inviting, ranking and the group chat. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {
    private Stand stand;
    /**
     * The JSON that signIn returns for each account. Its id, token and nickName feed server posts
     * and as().
     */
    private JsonObject ann, bob, cid;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        bob = stand.signIn("bob@example.com", "Bob");
        cid = stand.signIn("cid@example.com", "Cid");
        ann = stand.signIn("ann@example.com", "Ann");
        // Each friendship is requested by Ann and confirmed with choose "Y", which gives Ann the
        // two friends that the pickers wait for.
        for (JsonObject friend : new JsonObject[]{bob, cid}) {
            stand.post("friend.php", "method", "requestAdd", "token", ann.get("token").getAsString(), "friendId", friend.get("id").getAsString());
            stand.post("friend.php", "method", "confirmAdd", "token", friend.get("token").getAsString(), "friendId", ann.get("id").getAsString(), "choose", "Y");
        }
        Vehicle.service();
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View screen(Activity activity) {
        // The decor view covers the whole window, so text lookups reach every view of the screen.
        return activity.getWindow().getDecorView();
    }

    private Intent next(Activity from) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // intent, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    private void as(JsonObject user) {
        // commit writes the preferences before it returns, so a screen built on the next line
        // already sees the new user.
        MyApplication.preferences.edit().putString("id", user.get("id").getAsString()).putString("token", user.get("token").getAsString())
                .putString("firstName", user.get("nickName").getAsString()).putBoolean("islogin", true).commit();
    }

    /** Creates a challenge of the type with Bob and Cid through the type and friend-picker screens. */
    private Intent create(int type) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChallengeTypeActivity.class).putExtra("challengeType", type);
        Activity kind = Robolectric.buildActivity(ChallengeTypeActivity.class, open).setup().get();
        // On the type screen, btn1 leads to the friend picker for that type.
        Stand.click(kind.findViewById(R.id.btn1));
        final Activity pick = Robolectric.buildActivity(AddChallengeFriendActivity.class, next(kind)).setup().get();
        final ListView friends = (ListView) pick.findViewById(R.id.add_listview);
        // Both friends must be listed before the picker is used.
        Stand.until(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2);
        if (type == 3) {
            SearchView search = (SearchView) pick.findViewById(R.id.search_hao_you);
            // A query that follows another filters all the friends again.
            search.setQuery("Ci", false);
            search.setQuery("Bo", false);
            assertEquals("Bob", text(friends.getAdapter().getView(0, null, friends), R.id.hao_you_name));
            search.setQuery("Zed", true);
            // A submitted query that matches no friend gives the text_222 toast.
            assertEquals(pick.getString(R.string.text_222), ShadowToast.getTextOfLatestToast());
            // An empty query must bring back both friends before they are picked.
            search.setQuery("", false);
            Stand.until(() -> friends.getAdapter().getCount() == 2);
        }
        Stand.click(pick.findViewById(R.id.btn_ok));
        // Confirming with no friend chosen gives text_205 and does not finish the picker.
        assertEquals(pick.getString(R.string.text_205), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            // Tapping a row's relative_item selects that friend. Both rows are selected here.
            friends.getAdapter().getView(i, null, friends).findViewById(R.id.relative_item).performClick();
        }
        Stand.click(pick.findViewById(R.id.btn_ok));
        Stand.until(pick::isFinishing);
        // The screen of the new challenge, started by the picker as it finishes.
        return next(pick);
    }

    private String challengeId(JsonObject member) throws Exception {
        // The id of the first entry in the member's challenge list, fetched from offset 0 with up
        // to 100 entries.
        return stand.post("challenge.php", "method", "allChallenge", "id", member.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("challengeArr").get(0).getAsJsonObject().get("id").getAsString();
    }

    private void ride(JsonObject user, String distance, String topSpeed) throws Exception {
        // mileageArr is keyed by the current time in whole seconds. At 5000 ms the key is "5",
        // which gives {"5":{"distance":"4.0","topSpeed":20}}; distance is quoted and topSpeed is
        // not.
        stand.post("challenge.php", "method", "updateActivityInfo", "token", user.get("token").getAsString(),
                "mileageArr", "{\"" + System.currentTimeMillis() / 1000 + "\":{\"distance\":\"" + distance + "\",\"topSpeed\":" + topSpeed + "}}",
                "carNumber", "Dual-System", "carType", "1", "platform", "Android");
    }

    private Intent challengeScreen(Class<? extends Activity> screen, JsonObject user, String type, String challenge, int tab) {
        ChallengeCanShu smg = new ChallengeCanShu();
        // parseInt throws for a challenge id that is not a number.
        smg.setChallengeId(Integer.parseInt(challenge));
        smg.setChallengeString(type);
        smg.setId(user.get("id").getAsString());
        smg.setToken(user.get("token").getAsString());
        // The screens read the challenge from the "Smg" extra, and the tab to open from
        // "fragment_type".
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Smg", smg).putExtra("fragment_type", tab);
    }

    @Test
    public void browsesTheSixTypesAndTheirRules() {
        Activity all = Robolectric.buildActivity(AllChallengeActivity.class).setup().get();
        Stand.click(all.findViewById(R.id.challenge_all_4));
        Intent open = next(all);
        // challenge_all_4 must open the type screen with type 4, which shows text_14 as its name
        // and text_20 as its rules.
        assertEquals(4, open.getIntExtra("challengeType", 0));
        Activity kind = Robolectric.buildActivity(ChallengeTypeActivity.class, open).setup().get();
        assertEquals(kind.getString(R.string.text_14), text(screen(kind), R.id.mode_challenge_name));
        assertEquals(kind.getString(R.string.text_20), text(screen(kind), R.id.mode_challenge_gz));
        Activity timed = Robolectric.buildActivity(ChallengeTypeActivity.class,
                new Intent(all, ChallengeTypeActivity.class).putExtra("challengeType", 1)).setup().get();
        // Type 1 hides btn2 as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, timed.findViewById(R.id.btn2).getVisibility());
    }

    @Test
    public void createsChallengesWithTwoFriendsAndOpensTheirScreens() throws Exception {
        Intent daily = create(3);
        assertEquals(ChatActivity.class.getName(), daily.getComponent().getClassName());
        // A type 3 challenge opens ChatActivity on tab 1.
        assertEquals(1, daily.getIntExtra("fragment_type", -1));
        JsonObject invitation = stand.post("challenge.php", "method", "addChallengeShow", "id", bob.get("id").getAsString(), "limit", "0", "size", "100");
        // Bob's invitation list names Ann as the one who invited him.
        assertEquals("Ann", invitation.getAsJsonArray("userArrs").get(0).getAsJsonObject().get("nickName").getAsString());

        Intent timed = create(1);
        assertEquals(ChallengYiErActivity.class.getName(), timed.getComponent().getClassName());
        // The vehicle is connected before the attempt screen is built.
        Vehicle vehicle = Vehicle.connect();
        Activity attempt = Robolectric.buildActivity(ChallengYiErActivity.class, timed).setup().get();
        Stand.click(attempt.findViewById(R.id.challenge_6_start));
        vehicle.send("AAA1000000E1000000BB");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the frame is sent, ten seconds of main looper time must show 0:00:10 on the timer.
        assertEquals("0:00:10", text(screen(attempt), R.id.challenge_6_time));
        assertEquals("0.06" + attempt.getString(R.string.per_km), text(screen(attempt), R.id.challenge_6_distance));
        Stand.click(attempt.findViewById(R.id.challenge_view_rank));
        // The rank button opens ChallengQiTaActivity.
        assertEquals(ChallengQiTaActivity.class.getName(), next(attempt).getComponent().getClassName());
    }

    @Test
    public void theInvitedFriendAcceptsTheInvitation() throws Exception {
        // Made straight on the server with uid as a JSON list of Ann's and Bob's ids, such as
        // "[1,2]".
        stand.post("challenge.php", "method", "createChallenge", "token", ann.get("token").getAsString(),
                "uid", "[" + ann.get("id").getAsString() + "," + bob.get("id").getAsString() + "]", "challengeType", "daily speed", "beginTime", "now");
        // The invitations screen lists the invitations of the user now in the preferences, here
        // Bob.
        as(bob);
        Activity invitations = Robolectric.buildActivity(XiaoXiChallengeActivity.class).setup().get();
        final ListView list = (ListView) invitations.findViewById(R.id.challenge_yao_qing_listview);
        Stand.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", text(row, R.id.hao_you_name));
        // The distance and speed cells, joined, must not contain "::".
        assertTrue(!(text(row, R.id.hao_you_distance) + text(row, R.id.hao_you_speed)).contains("::"));
        row.findViewById(R.id.arrow_next).performClick();
        Stand.until(() -> invitations.getString(R.string.text_230).equals(ShadowToast.getTextOfLatestToast()));
        // Once the invitation is accepted, Ann and Bob share the same first challenge.
        assertEquals(challengeId(ann), challengeId(bob));
    }

    @Test
    public void ranksTheMembersInvitesOneMoreAndLeaves() throws Exception {
        stand.post("challenge.php", "method", "createChallenge", "token", ann.get("token").getAsString(),
                "uid", "[" + ann.get("id").getAsString() + "," + bob.get("id").getAsString() + "]", "challengeType", "daily distance", "beginTime", "now");
        String challenge = challengeId(ann);
        // The mid of Bob's invitation, which acceptChallenge needs.
        String mid = stand.post("challenge.php", "method", "addChallengeShow", "id", bob.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("userArrs").get(0).getAsJsonObject().get("mid").getAsString();
        stand.post("challenge.php", "method", "acceptChallenge", "token", bob.get("token").getAsString(), "mid", mid, "choose", "Y");
        ride(ann, "4.0", "20");
        // Bob rides 7.5 and Ann 4.0, so Bob is expected first and Ann in her own rank field.
        ride(bob, "7.5", "25");

        final Activity chat = Robolectric.buildActivity(ChatActivity.class, challengeScreen(ChatActivity.class, ann, "daily distance", challenge, 1)).setup().get();
        Stand.until(() -> {
            // Each poll idles the looper for one second, so delayed rank updates get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(screen(chat), R.id.rank_name_one_text).equals("Bob");
        });
        assertEquals("Ann", text(screen(chat), R.id.rank_name_text));
        // Back within a second drops the leaderboard's pending rebuild.
        ActivityController<ChatActivity> left = Robolectric.buildActivity(ChatActivity.class, challengeScreen(ChatActivity.class, ann, "daily distance", challenge, 1)).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Two seconds are idled after the screen is destroyed, so any delayed rebuild runs against
        // it. The test has no assertion here and passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Turned after both tabs were shown, the screen keeps one of each.
        ActivityController<ChatActivity> turned = Robolectric.buildActivity(ChatActivity.class, challengeScreen(ChatActivity.class, ann, "daily distance", challenge, 1)).setup();
        Stand.click(turned.get().findViewById(R.id.challenge_chat_room_btn));
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the chat room tab is shown and the screen is recreated, it must hold exactly two
        // non-null fragments.
        assertEquals(2, turned.get().getSupportFragmentManager().getFragments().stream().filter(java.util.Objects::nonNull).count());

        final Activity results = Robolectric.buildActivity(ChallengQiTaActivity.class, challengeScreen(ChallengQiTaActivity.class, ann, "daily distance", challenge, 0)).setup().get();
        Stand.until(() -> text(screen(results), R.id.item_4_name).equals("Ann"));
        // Ann, second by distance, gets the paiming2 badge.
        assertEquals(R.mipmap.paiming2, shadowOf(results.findViewById(R.id.item_4_pai_ming).getBackground()).getCreatedFromResId());

        final Activity status = Robolectric.buildActivity(AgainYaoFriendActivity.class, challengeScreen(AgainYaoFriendActivity.class, ann, "daily distance", challenge, 0)).setup().get();
        final ListView members = (ListView) status.findViewById(R.id.add_listview);
        Stand.until(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Both members are listed, and the state reads text_35.
        assertEquals(status.getString(R.string.text_35), text(screen(status), R.id.bi_sai_state));
        Stand.click(status.findViewById(R.id.yao_qing));
        Intent invite = next(status);
        // The invite button starts the picker, which is built from the recorded intent.
        final Activity pick = Robolectric.buildActivity(AddChallengeFriendActivity.class, invite).setup().get();
        final ListView friends = (ListView) pick.findViewById(R.id.add_listview);
        Stand.until(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = friends.getAdapter().getView(i, null, friends);
            if (text(row, R.id.hao_you_name).equals("Cid")) row.findViewById(R.id.relative_item).performClick();
            View mark = row.findViewById(R.id.selector_item_btn);
            assertEquals(View.VISIBLE, mark.getVisibility());
            // Every row shows its mark, and the mark is selected in Cid's row alone, the one row
            // tapped.
            assertEquals(text(row, R.id.hao_you_name).equals("Cid"), mark.isSelected());
        }
        Stand.click(pick.findViewById(R.id.btn_ok));
        Stand.until(() -> pick.getString(R.string.text_214).equals(ShadowToast.getTextOfLatestToast()));
        // text_214 confirms the invite, and Cid then has one invitation.
        assertEquals(1, stand.post("challenge.php", "method", "addChallengeShow", "id", cid.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("userArrs").size());

        Stand.click(status.findViewById(R.id.btn_ok));
        Stand.until(() -> {
            Intent main = next(status);
            // Leaving returns to MainActivity with fragment 3, and Ann's challenge list is then
            // empty.
            return main != null && main.getComponent().getClassName().equals(MainActivity.class.getName()) && main.getIntExtra("fragment", 0) == 3;
        });
        assertEquals(0, stand.post("challenge.php", "method", "allChallenge", "id", ann.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("challengeArr").size());
    }

    @Test
    public void groupChatSendsOverTheSocketRetriesAndShowsEmojis() throws Exception {
        stand.post("challenge.php", "method", "createChallenge", "token", ann.get("token").getAsString(),
                "uid", "[" + ann.get("id").getAsString() + "," + bob.get("id").getAsString() + "]", "challengeType", "daily speed", "beginTime", "now");
        String challenge = challengeId(ann);
        String mid = stand.post("challenge.php", "method", "addChallengeShow", "id", bob.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("userArrs").get(0).getAsJsonObject().get("mid").getAsString();
        stand.post("challenge.php", "method", "acceptChallenge", "token", bob.get("token").getAsString(), "mid", mid, "choose", "Y");
        // Bob's message is posted on the server before either screen opens, so it appears as
        // history.
        stand.post("communication.php", "method", "groupUserSend", "cid", challenge, "uid", bob.get("id").getAsString(), "content", "Hi all");

        as(bob);
        // Each screen is built right after as() for its user, since the preferences hold one user
        // at a time.
        final Activity bobs = Robolectric.buildActivity(ChatActivity.class, challengeScreen(ChatActivity.class, bob, "daily speed", challenge, 0)).setup().get();
        as(ann);
        final Activity anns = Robolectric.buildActivity(ChatActivity.class, challengeScreen(ChatActivity.class, ann, "daily speed", challenge, 0)).setup().get();
        final ListView annList = (ListView) anns.findViewById(R.id.listview);
        final ListView bobList = (ListView) bobs.findViewById(R.id.listview);
        Stand.until(() -> annList.getAdapter().getCount() == 1 && text(annList.getAdapter().getView(0, null, annList), R.id.other_chat_content_text).equals("Hi all"));
        // Both screens must be connected to the chat socket before Ann sends.
        Stand.until(() -> stand.server.chatClients() == 2);

        EditText input = (EditText) anns.findViewById(R.id.bar_edit_text);
        input.setText("Race at six");
        // IME_ACTION_SEND on the input sends the text without a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Stand.until(() -> annList.getAdapter().getCount() == 2);
        assertEquals("Race at six", text(annList.getAdapter().getView(1, null, annList), R.id.me_chat_content_text));
        Stand.until(() -> {
            // A message from the socket is listed half a second after it comes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return bobList.getAdapter().getCount() == 2;
        });
        assertEquals("Race at six", text(bobList.getAdapter().getView(1, null, bobList), R.id.other_chat_content_text));
        // newChatInfo in Bob's challenge entry must fall to 0 while his chat screen is open.
        Stand.until(() -> stand.post("challenge.php", "method", "allChallenge", "id", bob.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("challengeArr").get(0).getAsJsonObject().get("newChatInfo").getAsInt() == 0);

        ConnectivityManager network = (ConnectivityManager) anns.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both sends fail: the net_toast toast appears and row 2 shows the
        // not-sent mark.
        shadowOf(network).setActiveNetworkInfo(null);
        for (String message : new String[]{"Are you there?", "Hello?"}) {
            input.setText(message);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        assertEquals(anns.getString(R.string.net_toast), ShadowToast.getTextOfLatestToast());
        View failed = annList.getAdapter().getView(2, null, annList);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.me_chat_nosend_text).getVisibility());
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The network is back, so tapping the mark resends the message and hides the mark.
        failed.findViewById(R.id.me_chat_nosend_text).performClick();
        Stand.until(() -> annList.getAdapter().getView(2, null, annList).findViewById(R.id.me_chat_nosend_text).getVisibility() == View.GONE);
        Stand.until(() -> {
            // A message from the socket is listed half a second after it comes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return bobList.getAdapter().getCount() == 3;
        });
        // Bob's third row is the resent "Are you there?".
        assertEquals("Are you there?", text(bobList.getAdapter().getView(2, null, bobList), R.id.other_chat_content_text));

        // Two messages at once, one with an emoji code: each bubble keeps its own text.
        assertEquals(View.GONE, anns.findViewById(R.id.bar_image_add_btn).getVisibility());
        for (String message : new String[]{"[微笑]", "Two"}) {
            input.setText(message);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        // Six rows: the history, the first message, the two failed ones and the two new ones.
        Stand.until(() -> annList.getAdapter().getCount() == 6);
        CharSequence[] bubbles = new CharSequence[2];
        for (int i = 0; i < 2; i++) {
            bubbles[i] = ((TextView) annList.getAdapter().getView(4 + i, null, annList).findViewById(R.id.me_chat_content_text)).getText();
        }
        // The two sends may be listed in either order, so the texts are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("[微笑]", "Two")), new HashSet<>(Arrays.asList(bubbles[0].toString(), bubbles[1].toString())));
        CharSequence smile = bubbles[0].toString().equals("Two") ? bubbles[1] : bubbles[0];
        // The emoji bubble carries exactly one ImageSpan for the "[微笑]" code.
        assertEquals(1, ((Spanned) smile).getSpans(0, smile.length(), ImageSpan.class).length);
    }
}
