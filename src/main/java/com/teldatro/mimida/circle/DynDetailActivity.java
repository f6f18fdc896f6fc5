/*
 * onCreate reads the post id from the intent, binds the views and calls load. load asks
 * dynamic.php for the detail, and show fills the header, the picture grid and the comment rows.
 * Every action goes through call, which posts did and token plus at most one more field. The
 * action passes a Runnable that reloads the detail, or closes the screen when the post is deleted.
 * comments and commentRows are rebuilt together, so one list position indexes both.
 */
package com.teldatro.mimida.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.adapter.NoScrollGridAdapter;
import com.teldatro.mimida.bean.DynParam;
import com.teldatro.mimida.bean.ShowUserAllDynamics;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.customeview.MyListView;
import com.teldatro.mimida.customeview.NoScrollGridView;
import com.teldatro.mimida.map.ChangeToHour;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One post with its comments and likes (dynamic.php dynamicsDetail). The user likes it, opens the
 * input panel and comments, deletes an own comment (tap it, then the delete text) and deletes an
 * own post after the confirm panel.
 */
public class DynDetailActivity extends AppCompatActivity {
    @BindView(R.id.circle_bar_image)
    ImageView circleBarImage;
    @BindView(R.id.circle_go_back)
    RelativeLayout circleGoBack;
    @BindView(R.id.delect_dyn_btn)
    ImageView delect_dyn_btn;
    @BindView(R.id.circle_bar_title)
    TextView circleBarTitle;
    @BindView(R.id.circle_list_item_Avatar)
    CircleImageView circleListItemAvatar;
    @BindView(R.id.circle_list_item_name)
    TextView circleListItemName;
    @BindView(R.id.circle_list_item_time)
    TextView circleListItemTime;
    @BindView(R.id.circle_list_item_text)
    TextView circleListItemText;
    @BindView(R.id.circle_list_item_gridview)
    NoScrollGridView circleListItemGridview;
    @BindView(R.id.circle_list_item_zan_image)
    ImageView circleListItemZanImage;
    @BindView(R.id.circle_list_item_zan_num)
    TextView circleListItemZanNum;
    @BindView(R.id.circle_list_item_liner_zan)
    LinearLayout circleListItemLinerZan;
    @BindView(R.id.circle_list_item_commend_image)
    ImageView circleListItemCommendImage;
    @BindView(R.id.circle_list_item_commend_num)
    TextView circleListItemCommendNum;
    @BindView(R.id.circle_list_item_liner_commend)
    LinearLayout circleListItemLinerCommend;
    @BindView(R.id.circle_list_item)
    LinearLayout circleListItem;
    @BindView(R.id.dyn_detail_listview)
    MyListView dynDetailListview;
    @BindView(R.id.dyn_jian_ban_btn)
    ImageView dynJianBanBtn;
    @BindView(R.id.dyn_detail_text)
    EditText dynDetailText;
    @BindView(R.id.dyn_detail_commend_btn)
    TextView dyn_detail_commend_btn;
    @BindView(R.id.dyn_detail_lin)
    ScrollView dyn_detail_lin;
    @BindView(R.id.dyn_delect_liner)
    RelativeLayout dyn_delect_liner;
    @BindView(R.id.dyn_delect_image_btn)
    Button dyn_delect_image_btn;
    @BindView(R.id.dyn_delect_cancel_btn)
    Button dyn_delect_cancel_btn;
    @BindView(R.id.jian_ban_liner)
    LinearLayout jian_ban_liner;
    @BindView(R.id.delete_comment_text)
    TextView delete_comment_text;

    /**
     * did is sent with every request. myId decides which post and comments count as the user's
     * own. chosenComment holds the id of the tapped own comment, or null when the tapped comment
     * belongs to someone else.
     */
    private String did, myId, token, chosenComment;
    /**
     * Stays null until the first detail reply arrives, which is why the like handler checks it.
     */
    private ShowUserAllDynamics.DynamicArrBean post;
    /**
     * Holds the comment beans in the same order as the text rows of commentRows, so a tapped row
     * position can look up the comment's uid and id.
     */
    private final List<ShowUserAllDynamics.DynamicArrBean.CommentArrBean> comments = new ArrayList<>();
    private ArrayAdapter<String> commentRows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_detail);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // The intent must carry a DynParam under "dynTransParam"; without it the cast yields null
        // and getDid throws.
        did = ((DynParam) getIntent().getSerializableExtra("dynTransParam")).getDid();
        // Both values fall back to empty strings when nothing is stored in preferences.
        myId = MyApplication.preferences.getString("id", "");
        token = MyApplication.preferences.getString("token", "");
        circleBarImage.setImageResource(R.mipmap.circle_back_image);
        circleBarTitle.setText(R.string.circle_detail_title);
        commentRows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        dynDetailListview.setAdapter(commentRows);
        dynDetailListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the user's own comment can be chosen for deleting.
                boolean own = myId.equals(comments.get(position).getUid());
                // For example, if myId is "7" and the tapped comment's uid is "7", its id is kept
                // and the delete text shows. Any other uid clears the choice and hides the text.
                chosenComment = own ? comments.get(position).getId() : null;
                delete_comment_text.setVisibility(own ? View.VISIBLE : View.GONE);
            }
        });
        delete_comment_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete text is hidden before the request is sent. A successful delete
                // reloads the detail, so the removed comment drops out of the rebuilt rows.
                delete_comment_text.setVisibility(View.GONE);
                call("deleteComment", "id", chosenComment, new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }
        });
        load();
    }

    private void load() {
        // A null done tells call to parse the reply and pass it to show, instead of running a
        // callback. This request also sends uid, unlike the actions.
        call("dynamicsDetail", "uid", myId, null);
    }

    private void show(ShowUserAllDynamics.DynamicArrBean shown) {
        post = shown;
        circleListItemName.setText("" + post.getNickName());
        circleListItemText.setText(post.getDContent());
        // releaseTime is a count of seconds held as a string and is multiplied into milliseconds.
        // For example, "1500000000" becomes 1500000000000. A non-numeric value makes Long.valueOf
        // throw.
        circleListItemTime.setText(ChangeToHour.changeTimeToDetailDate(Long.valueOf(post.getReleaseTime()) * 1000));
        ImageLoader.getInstance().displayImage(Constants.MY_BASE_PIC_URL + post.getPortraitUrl(), circleListItemAvatar);
        final ArrayList<String> pictures = post.getPictureUrl();
        // The grid is hidden when there are no pictures. It uses one column for a single picture
        // and three otherwise, so four pictures lay out as three columns in two rows.
        circleListItemGridview.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        circleListItemGridview.setNumColumns(pictures.size() <= 1 ? 1 : 3);
        // The grid shows thumbnails, but a tap opens the pager on the full-size list at the same
        // position, so both lists are read in the same order.
        circleListItemGridview.setAdapter(new NoScrollGridAdapter(this, post.getPictureUrlThumbnail()));
        circleListItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(DynDetailActivity.this, ImagePagerActivity.class)
                        .putExtra("image_urls", pictures).putExtra("image_index", position));
            }
        });
        circleListItemZanNum.setText(post.getFabulousNum());
        // "Y" marks a post the user has already liked, and the like handler relies on the same
        // flag.
        circleListItemZanImage.setImageResource("Y".equals(post.getFabulous()) ? R.mipmap.circle_zan_yes : R.mipmap.circle_zan);
        circleListItemCommendNum.setText(post.getCommentNum());
        // INVISIBLE hides the delete button for other users' posts while keeping its space in the
        // bar.
        delect_dyn_btn.setVisibility(myId.equals(post.getUid()) ? View.VISIBLE : View.INVISIBLE);
        // Both lists are cleared before they are refilled, so each reload replaces the comments
        // instead of appending duplicates.
        comments.clear();
        comments.addAll(post.getCommentArr());
        commentRows.clear();
        for (ShowUserAllDynamics.DynamicArrBean.CommentArrBean comment : comments) {
            commentRows.add(comment.getNickName() + ": " + comment.getContent());
        }
    }

    @OnClick({R.id.circle_go_back, R.id.delect_dyn_btn, R.id.circle_list_item_liner_zan, R.id.circle_list_item_liner_commend,
            R.id.dyn_jian_ban_btn, R.id.dyn_detail_commend_btn, R.id.dyn_detail_lin, R.id.dyn_delect_liner,
            R.id.dyn_delect_image_btn, R.id.dyn_delect_cancel_btn})
    void onViewClicked(View view) {
        // This Runnable is shared by the actions whose only follow-up is to fetch the detail
        // again.
        Runnable reload = new Runnable() {
            @Override
            public void run() {
                load();
            }
        };
        switch (view.getId()) {
            case R.id.circle_go_back:
                finish();
                break;
            case R.id.delect_dyn_btn:
                dyn_delect_liner.setVisibility(View.VISIBLE);
                break;
            case R.id.circle_list_item_liner_zan:
                // A like is only sent after the detail has loaded and while the post is not yet
                // liked. No request undoes a like.
                if (post != null && !"Y".equals(post.getFabulous())) {
                    call("fabulousDynamics", null, null, reload);
                }
                break;
            case R.id.circle_list_item_liner_commend:
            case R.id.dyn_jian_ban_btn:
                // Both the comment counter and the jian_ban button toggle the same input panel.
                jian_ban_liner.setVisibility(jian_ban_liner.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.dyn_detail_commend_btn:
                // The text is trimmed first, so input of only spaces counts as empty and only
                // shows the toast.
                final String content = dynDetailText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, R.string.btn_send_no_toast, Toast.LENGTH_SHORT).show();
                } else {
                    // On success the input is cleared, the panel closes and the reload brings in
                    // the new comment and count.
                    call("commentDynamics", "content", content, new Runnable() {
                        @Override
                        public void run() {
                            dynDetailText.setText("");
                            jian_ban_liner.setVisibility(View.GONE);
                            load();
                        }
                    });
                }
                break;
            case R.id.dyn_detail_lin:
                // A tap on the scroll area closes both the input panel and a pending delete
                // choice.
                jian_ban_liner.setVisibility(View.GONE);
                delete_comment_text.setVisibility(View.GONE);
                break;
            case R.id.dyn_delect_liner:
            case R.id.dyn_delect_cancel_btn:
                // Tapping the dimmed panel itself, or its cancel button, dismisses the
                // confirmation without a request.
                dyn_delect_liner.setVisibility(View.GONE);
                break;
            case R.id.dyn_delect_image_btn:
                dyn_delect_liner.setVisibility(View.GONE);
                // After a successful delete the screen closes, because the post it shows no longer
                // exists.
                call("deleteDynamics", null, null, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Posts method with the post's did, the user's token and one more field to dynamic.php. On
     * status "0" it runs done, or, for the detail itself, shows the post; otherwise it toasts.
     */
    private void call(final String method, String key, String value, final Runnable done) {
        // getParams returns this map, so its entries become the form fields of the POST.
        final Map<String, String> map = new HashMap<>();
        map.put("method", method);
        map.put("did", did);
        map.put("token", token);
        // Like and delete-post pass a null key, so they send only method, did and token.
        if (key != null) {
            map.put(key, value);
        }
        StringRequest request = new StringRequest(Request.Method.POST, Constants.MY_BASE_URL + "dynamic.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject reply = new JSONObject(s);
                            // A missing "status" makes getString throw. That JSONException is only
                            // printed, with no toast.
                            if (!reply.getString("status").equals("0")) {
                                Toast.makeText(DynDetailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                            } else if (done != null) {
                                done.run();
                            } else {
                                // The "dynamic" object is turned back into text so that Gson can
                                // parse it into the post bean.
                                show(new Gson().fromJson(reply.getJSONObject("dynamic").toString(), ShowUserAllDynamics.DynamicArrBean.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP failures get their own toast, separate from the toast for a
                // non-"0" status.
                Toast.makeText(DynDetailActivity.this, R.string.net_service_error_toast, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Volley delivers both listeners on the main thread, which is what lets show and the
        // Runnables touch views directly.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
    }
}
