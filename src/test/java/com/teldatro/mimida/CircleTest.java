/*
 * Drives the circle screens under Robolectric, with Ann and Bob signed in afresh for each test and
 * the Stand stopped afterwards. Helpers either read and write posts directly through dynamic.php,
 * or go through the app: the circle fragment in a bare host, the detail screen opened with a
 * DynParam, and the publish screen fed picked files. Each test acts on views, then passes
 * Stand.until the condition the UI or the endpoint must reach, and checks both sides. The tests
 * sign a user in again just before opening a screen that should act as that user, so the app
 * follows the latest sign-in.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teldatro.mimida.bean.DynParam;
import com.teldatro.mimida.circle.CircleFragment;
import com.teldatro.mimida.circle.DynDetailActivity;
import com.teldatro.mimida.circle.ImagePagerActivity;
import com.teldatro.mimida.circle.InfoHintActivity;
import com.teldatro.mimida.circle.PublierActivity;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle: posts, likes, comments, pictures and reminders, with two users of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private Stand stand;
    /**
     * JSON records returned by signIn; the helpers read their "id" and "token" members.
     */
    private JsonObject ann, bob;
    /**
     * Set by circle() and read by showAgain(), so showAgain() only works after circle() has run.
     */
    private CircleFragment circleTab;

    @Before
    public void setUp() throws Exception {
        stand = new Stand();
        ann = stand.signIn("ann@example.com", "Ann");
        // Bob signs in last, so screens opened without another sign-in act as Bob;
        // publishesAPostWithAPicture expects the post to carry his nickname.
        bob = stand.signIn("bob@example.com", "Bob");
    }

    @After
    public void tearDown() throws Exception {
        stand.stop();
    }

    /**
     * Throws ClassCastException if the view under that id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonArray feed(JsonObject viewer, String method) throws Exception {
        // The method name picks the list: "showAllDynamics" is every post as the viewer sees it,
        // including whether the viewer liked it, and "showUserAllDynamics" is the viewer's own
        // posts; limit 0 and size 100 ask for one page that holds every post these tests make.
        return stand.post("dynamic.php", "method", method, "uid", viewer.get("id").getAsString(), "limit", "0", "size", "100")
                .getAsJsonArray("dynamicArr");
    }

    private String postAs(JsonObject user, String content) throws Exception {
        stand.post("dynamic.php", "method", "releaseDynamics", "token", user.get("token").getAsString(), "dContent", content);
        // Takes entry 0 of the user's own list, so it relies on the newest post coming first.
        return feed(user, "showUserAllDynamics").get(0).getAsJsonObject().get("id").getAsString();
    }

    private Activity detail(String did) {
        DynParam param = new DynParam();
        param.setDid(did);
        // The extra key must match the one DynDetailActivity reads; the like test checks the same
        // key on the intent a feed row starts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynDetailActivity.class).putExtra("dynTransParam", param);
        return Robolectric.buildActivity(DynDetailActivity.class, open).setup().get();
    }

    /** The circle tab as the main screen adds it. */
    private View circle() {
        // Each call builds a new host and a new fragment, so calling it again reloads the feed
        // from the endpoint rather than reusing views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        circleTab = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circleTab).commitNow();
        // Runs work posted to the main looper during start-up before the view is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return circleTab.getView();
    }

    /** Hides the circle tab and shows it again, as the main screen does when the user goes to another tab and back. */
    private void showAgain() {
        // Hide and show go in separate commits so the fragment goes through a hidden change and
        // back, which is when it checks the login flag again.
        circleTab.getFragmentManager().beginTransaction().hide(circleTab).commitNow();
        circleTab.getFragmentManager().beginTransaction().show(circleTab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publishes a post through the app's own screen, with the given number of pictures. */
    private Activity publish(String content, int pictures) throws Exception {
        final Activity publier = Robolectric.buildActivity(PublierActivity.class).setup().get();
        ((EditText) publier.findViewById(R.id.publier_text)).setText(content);
        for (int i = 0; i < pictures; i++) {
            // Each picture is written as 7 bytes, a PNG signature plus 1, 2 and the loop index, so
            // every file differs and the served copy can be checked by length.
            File picture = File.createTempFile("ride", ".png");
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, (byte) i});
            publier.findViewById(R.id.publier_pick).performClick();
            Intent pick = shadowOf(publier).getNextStartedActivityForResult().intent;
            // The pick button must start an ACTION_PICK for a result; the file Uri is returned as
            // that result's data.
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(publier).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        publier.findViewById(R.id.publier_send).performClick();
        // The send finishes the screen only once publishing is done, so the post exists when this
        // returns.
        Stand.until(publier::isFinishing);
        return publier;
    }

    @Test
    public void publishesAPostWithAPicture() throws Exception {
        Activity publier = publish("Morning ride", 1);
        assertEquals(publier.getString(R.string.circle_publier_done), ShadowToast.getTextOfLatestToast());
        JsonObject first = feed(ann, "showAllDynamics").get(0).getAsJsonObject();
        assertEquals("Morning ride", first.get("dContent").getAsString());
        assertEquals("Bob", first.get("nickName").getAsString());
        // The post Ann sees first has the same id as Bob's newest own post, so it was filed under
        // Bob.
        assertEquals(first.get("id"), feed(bob, "showUserAllDynamics").get(0).getAsJsonObject().get("id"));
        String path = first.getAsJsonArray("pictureUrl").get(0).getAsString();
        try (InputStream served = new URL(stand.server.picUrl() + path).openStream()) {
            // The 16-byte buffer is bigger than the 7 bytes written, so a single read returns the
            // whole picture.
            assertEquals(7, served.read(new byte[16]));
        }
    }

    @Test
    public void likesAPostInTheFeedAndShowsItLikedAfterwards() throws Exception {
        String did = postAs(ann, "Hello");
        View circle = circle();
        // The feed list lives in the first page of the circle's ViewPager.
        final ListView feed = (ListView) ((ViewPager) circle.findViewById(R.id.circle_view_pager)).getChildAt(0).findViewById(R.id.circle_listview);
        Stand.until(() -> feed.getAdapter().getCount() == 1);
        // A fresh row from getView; clicking its like area changes this same row at once, before
        // the endpoint has answered.
        View row = feed.getAdapter().getView(0, null, feed);
        assertEquals("Hello", text(row, R.id.circle_list_item_text));
        row.findViewById(R.id.circle_list_item_liner_zan).performClick();
        assertEquals("1", text(row, R.id.circle_list_item_zan_num));
        assertEquals(R.mipmap.circle_zan_yes, shadowOf(((ImageView) row.findViewById(R.id.circle_list_item_zan_image)).getDrawable()).getCreatedFromResId());
        // The like reaches the endpoint only if Bob's view of the feed reports fabulous as "Y".
        Stand.until(() -> feed(bob, "showAllDynamics").get(0).getAsJsonObject().get("fabulous").getAsString().equals("Y"));

        // A second circle() loads the feed again, so the liked icon here comes from the endpoint
        // and not from the clicked row.
        final ListView reloaded = (ListView) ((ViewPager) circle().findViewById(R.id.circle_view_pager)).getChildAt(0).findViewById(R.id.circle_listview);
        Stand.until(() -> reloaded.getAdapter().getCount() == 1);
        View again = reloaded.getAdapter().getView(0, null, reloaded);
        assertEquals(R.mipmap.circle_zan_yes, shadowOf(((ImageView) again.findViewById(R.id.circle_list_item_zan_image)).getDrawable()).getCreatedFromResId());
        // Clicking the row opens the detail screen for the post whose id postAs returned.
        row.findViewById(R.id.circle_list_item).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(did, ((DynParam) opened.getSerializableExtra("dynTransParam")).getDid());
    }

    @Test
    public void commentsDeletesTheCommentThenTheOwnPost() throws Exception {
        String did = postAs(bob, "My ride");
        // Bob owns the post and the app acts as Bob, which is why the delete button is visible.
        final Activity detail = detail(did);
        final ListView comments = (ListView) detail.findViewById(R.id.dyn_detail_listview);
        Stand.until(() -> text(detail.getWindow().getDecorView(), R.id.circle_list_item_text).equals("My ride"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delect_dyn_btn).getVisibility());

        Stand.click(detail.findViewById(R.id.dyn_jian_ban_btn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.jian_ban_liner).getVisibility());
        ((EditText) detail.findViewById(R.id.dyn_detail_text)).setText("Nice one");
        Stand.click(detail.findViewById(R.id.dyn_detail_commend_btn));
        Stand.until(() -> comments.getAdapter().getCount() == 1);
        // The comment adapter's items are strings of the form "nickname: content".
        assertEquals("Bob: Nice one", comments.getAdapter().getItem(0));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.circle_list_item_commend_num));

        // Picking a comment row brings up its delete option, which is then clicked.
        comments.performItemClick(comments, 0, 0);
        Stand.click(detail.findViewById(R.id.delete_comment_text));
        Stand.until(() -> comments.getAdapter().getCount() == 0);

        // Deleting needs two steps: the button shows a confirm bar and its image button confirms
        // and closes the screen.
        Stand.click(detail.findViewById(R.id.delect_dyn_btn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dyn_delect_liner).getVisibility());
        Stand.click(detail.findViewById(R.id.dyn_delect_image_btn));
        Stand.until(detail::isFinishing);
        assertEquals(0, feed(bob, "showAllDynamics").size());
    }

    @Test
    public void aTappedPictureOpensFullSizeAtItsIndex() throws Exception {
        // Two picks give the post two pictures, so the grid has two cells.
        publish("Two pictures", 2);
        View circle = circle();
        final ListView feed = (ListView) ((ViewPager) circle.findViewById(R.id.circle_view_pager)).getChildAt(0).findViewById(R.id.circle_listview);
        Stand.until(() -> feed.getAdapter().getCount() == 1);
        GridView grid = (GridView) feed.getAdapter().getView(0, null, feed).findViewById(R.id.circle_list_item_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping cell 1 must open the pager at index 1; the indicator reads index plus one over
        // the count, 1 + 1 = 2 out of 2, giving "2/2".
        grid.performItemClick(grid, 1, 1);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.image_pager)).getCurrentItem());
        assertEquals("2/2", text(pager.getWindow().getDecorView(), R.id.image_indicator));
    }

    @Test
    public void remindsOfNewCommentsAndLikesUntilSeen() throws Exception {
        // Ann signs in again so the circle acts as the owner of the post Bob will like.
        stand.signIn("ann@example.com", "Ann");
        View loggedIn = circle();
        Stand.click(loggedIn.findViewById(R.id.circle_info_state));
        // With nothing new the reminder icon only shows a toast and opens nothing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.circle_view_dynamic_toast), ShadowToast.getTextOfLatestToast());

        String did = postAs(ann, "Look");
        stand.post("dynamic.php", "method", "fabulousDynamics", "token", bob.get("token").getAsString(), "did", did);
        final ImageView icon = (ImageView) loggedIn.findViewById(R.id.circle_info_state);
        // Bob's like on Ann's post must switch the icon to its "yes" image.
        Stand.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.circle_info_image_yes);

        // Logged out on another tab, the circle shown again asks to log in.
        MyApplication.preferences.edit().putBoolean("islogin", false).commit();
        // With the login flag cleared, showing the tab again must make the navigation button ask
        // to log in and turn the icon back into the toast-only state.
        showAgain();
        Stand.click(loggedIn.findViewById(R.id.circle_dao_hang));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_226), ShadowToast.getTextOfLatestToast());
        Stand.click(icon);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.circle_view_dynamic_toast), ShadowToast.getTextOfLatestToast());
        MyApplication.preferences.edit().putBoolean("islogin", true).commit();
        // Restoring the flag and showing the tab again brings the reminder back from the endpoint.
        showAgain();
        Stand.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.circle_info_image_yes);
        Stand.click(icon);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoHintActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<InfoHintActivity> screen = Robolectric.buildActivity(InfoHintActivity.class, open).setup();
        final Activity hints = screen.get();
        final ListView list = (ListView) hints.findViewById(R.id.info_hint_listview);
        Stand.until(() -> list.getAdapter().getCount() == 1);
        // With only a like on the post, the row hides its comment count.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.info_hint_item_name).getVisibility());
        // A comment arrives; the list shown again counts it on the same row.
        stand.post("dynamic.php", "method", "commentDynamics", "token", bob.get("token").getAsString(), "did", did, "content", "Wow");
        // Pausing and resuming reloads the list; the comment and the like on the same post must
        // share one row.
        screen.pause().resume();
        Stand.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.info_hint_item_name).getVisibility());
        assertEquals(hints.getString(R.string.circle_view_dynamic_com) + ":1", text(row, R.id.info_hint_item_name));
        assertEquals(hints.getString(R.string.circle_view_dynamic_fab) + ":1", text(row, R.id.info_hint_item_type));
        Stand.click(hints.findViewById(R.id.circle_publier_btn));
        Stand.until(hints::isFinishing);
        // After the publish button closes the screen, the endpoint is expected to report status
        // "1" for Ann.
        assertEquals("1", stand.post("dynamic.php", "method", "selectCommentAndFabulous", "uid", ann.get("id").getAsString()).get("status").getAsString());
    }
}
