/*
 * Lets the user pick friends for a challenge and sends the picked ids to the server, either to
 * create a new challenge or to add friends to one already started. onCreate unpacks the "Smg"
 * ChallengeCanShu extra, turns challengeType into a challenge label and starts a Retrofit load of
 * friends into mlistData, which MyListAdapter shows. Tapping a row appends or removes that
 * friend's id in uidString, a comma-separated string that begins as the id from the extra; the
 * adapters read the same string to redraw check marks. Search text filters the visible list in
 * place. The OK button posts "[" + uidString + "]" through Volley to challenge.php and, on
 * success, opens the next screen or closes.
 */
package com.teldatro.mimida.challenge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.bean.FriendList;
import com.teldatro.mimida.bean.PhoneFriend;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;
import com.teldatro.mimida.utils.ScrollViewListViewTogether;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddChallengeFriendActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int TAG_PERMISSION = 100;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.yao_qing)
    RelativeLayout yaoQing;
    @BindView(R.id.bar_image)
    ImageView barImage;
    /**
     * Form fields of the latest Volley post; each post method builds a new map before queuing, and
     * that request's getParams returns this field.
     */
    private HashMap<String, String> map;
    private String url;
    /**
     * Value 1 to 6 from the extra; it picks challengeString and, after a challenge is created,
     * which screen opens next.
     */
    private int challengeType;
    /**
     * Id from the extra; used for getFriends, as the first entry of uidString and written back
     * into smg after creation.
     */
    private String id;
    private Intent intent;
    private ChallengeCanShu smg;
    private String time;
    /**
     * Rows shown by MyListAdapter; search removes rows from it in place, and allFriends is used to
     * refill it.
     */
    private List<FriendList.FriendsBean> mlistData;
    // Every friend of the last load, which each typed query filters anew.
    private List<FriendList.FriendsBean> allFriends = new ArrayList<>();
    /**
     * Rows shown by MyContactListAdapter; both tab clicks 1 and 2 clear it.
     */
    private List<PhoneFriend> nlistData;
    /**
     * False unless the caller passes "challengIsStart"; true makes OK call againcYaoQingFriend
     * instead of createChallenge.
     */
    private boolean challengIsStart;
    /**
     * -1 when the "challengeId" extra is absent; sent as the cid field, e.g. "-1" in that case.
     */
    private int challengeId;
    /**
     * Label sent as the challengeType field; stays null when challengeType is outside 1 to 6.
     */
    private String challengeString;
    /**
     * Id of the friend whose row was tapped last.
     */
    private String uid = "";
    /**
     * One flag for every row of MyContactListAdapter: each tap there flips it and chooses add or
     * remove by its value; MyListAdapter only sets it to true.
     */
    private boolean isChoose = false;
    /**
     * Set by the tab clicks: 1 filters mlistData, 2 filters nlistData, while 3 and 4 make the
     * search handlers do nothing.
     */
    private int searchType = 1;
    /**
     * Factor applied to every speed and distance before display: 0.62 when the "per" preference is
     * true, else 1. Example: a total mileage of "10" shows as 6.20 with the mile unit.
     */
    private double num;
    /**
     * Besides num, chooses between the per_mile and per_km unit strings in both adapters.
     */
    private boolean per_km_mile;
    @BindView(R.id.search_hao_you)
    SearchView searchHaoYou;
    @BindView(R.id.haoyou_1)
    TextView haoyou1;
    @BindView(R.id.haoyou2)
    TextView haoyou2;
    @BindView(R.id.haoyou3)
    TextView haoyou3;
    @BindView(R.id.haoyou4)
    TextView haoyou4;
    @BindView(R.id.add_listview)
    ListView add_challeng_listview;
    @BindView(R.id.fill_tv)
    TextView fillTv;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Used only by the contact branch of onQueryTextSubmit.
     */
    private int t = 0;
    /**
     * Picked ids joined by commas, starting with id. Example: id "7", then tapping friends 12 and
     * 30 gives "7,12,30", sent as "[7,12,30]".
     */
    private String uidString;
    /**
     * Token from the extra; sent with both posts and written back into smg.
     */
    private String token;
    @BindView(R.id.bar_title)
    TextView barTitle;
    /**
     * Replaced by a new instance on every successful friend load, so it is null until the first
     * load succeeds.
     */
    private MyListAdapter myListAdapter;
    private MyContactListAdapter myContactListAdapter;
    private int length;
    private int length1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_2);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // Keeps the search box from being focused when the screen opens.
        searchHaoYou.setFocusable(false);
        initView();
        initEven();

    }


    /**
     * Routes the search view's typing and submits to this activity; the submit button gives a
     * second way to reach onQueryTextSubmit besides the keyboard action.
     */
    private void initEven() {
        searchHaoYou.setOnQueryTextListener(this);
        searchHaoYou.setSubmitButtonEnabled(true);
        add_challeng_listview.setTextFilterEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case TAG_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                }
        }
    }

    /**
     * Reads the unit preference, hides two header items, marks tab 1 as selected, unpacks the
     * extras and starts the first friend load. num and per_km_mile must be set before any row is
     * drawn.
     */
    private void initView() {
        per_km_mile = MyApplication.preferences.getBoolean("per", false);
        if (per_km_mile) {
            num = 0.62;
        } else {
            num = 1;
        }
        yaoQing.setVisibility(View.GONE);
        daoHang.setVisibility(View.GONE);
        barTitle.setText(R.string.text_172);
        haoyou1.setSelected(true);
        intent = getIntent();
        if (intent != null) {
            // The launching Intent is kept in the intent field and reused in createChallenge to
            // open the next screen.
            smg = (ChallengeCanShu) intent.getSerializableExtra("Smg");
            challengeType = smg.getChallengeType();
            id = smg.getId();
            uidString = id;
            time = smg.getTime();
            token = smg.getToken();
            //再次邀请
            challengIsStart = intent.getBooleanExtra("challengIsStart", false);
            challengeId = intent.getIntExtra("challengeId", -1);
            Log.i("AgainYaoFriendActivity", "challengIsStart=" + challengIsStart + "  id=" + id + " challengeId=" + challengeId + " challengeString=" + challengeString);

        }
        // Maps the numeric type to the label string the server receives, e.g. 3 becomes "daily
        // distance".
        if (challengeType == 1) {
            challengeString = "challenge time";
        } else if (challengeType == 2) {
            challengeString = "challenge distance";
        } else if (challengeType == 3) {
            challengeString = "daily distance";
        } else if (challengeType == 4) {
            challengeString = "daily speed";
        } else if (challengeType == 5) {
            challengeString = "weekly distance";
        } else if (challengeType == 6) {
            challengeString = "weekly speed";
        }
        // Both lists exist before loadFriendList, so its callback and the click handlers always
        // have a list to clear or fill.
        mlistData = new ArrayList<>();
        nlistData = new ArrayList<>();
        // Passes 0, 100 and "search" as the limit, size and method arguments of getFriends.
        loadFriendList(id, 0, 100, "search");
    }

    /**
     * One handler for back, the four tabs and OK; ButterKnife binds it to the listed ids.
     */
    @OnClick({R.id.go_back, R.id.haoyou_1, R.id.haoyou2, R.id.haoyou3, R.id.haoyou4, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_ok:
                // challengIsStart selects re-inviting to the existing challengeId (addChallenge)
                // instead of creating a new challenge.
                // Friends are picked when the list holds more than the user's own id.
                if (challengIsStart) {
                    // uidString begins as one id, so a comma means at least one more id was
                    // picked. Example: "7" shows text_205, while "7,12" posts "[7,12]".
                    if (uidString.contains(",")) {
                        againcYaoQingFriend(challengeId + "", token, "[" + uidString + "]");
                    } else {
                        Toast.makeText(AddChallengeFriendActivity.this, R.string.text_205, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!uidString.contains(",")) {
                        Toast.makeText(AddChallengeFriendActivity.this, R.string.text_205, Toast.LENGTH_SHORT).show();
                    } else {
                        createChallenge(token, "[" + uidString + "]", challengeString, time);
                    }
                }
                break;
            // Empties both lists and refreshes the adapters before the reload, so the list stays
            // blank until the async load answers.
            case R.id.haoyou_1:
                haoyou1.setSelected(true);
                haoyou2.setSelected(false);
                haoyou3.setSelected(false);
                haoyou4.setSelected(false);
                nlistData.clear();
                mlistData.clear();
                if (myContactListAdapter != null) {
                    myContactListAdapter.notifyDataSetChanged();
                }
                if (myListAdapter != null) {
                    myListAdapter.notifyDataSetChanged();
                }
                loadFriendList(id, 0, 100, "search");
                // searchType changes right away, while the list itself refills only when the
                // callback runs.
                searchType = 1;
                break;
            // Switches the search to the contact list and clears both lists; this branch starts no
            // load.
            case R.id.haoyou2:
                haoyou1.setSelected(false);
                haoyou2.setSelected(true);
                haoyou3.setSelected(false);
                haoyou4.setSelected(false);
                mlistData.clear();
                nlistData.clear();
                if (myListAdapter != null) {
                    myListAdapter.notifyDataSetChanged();
                }
                searchType = 2;
                break;
            // Tabs 3 and 4 only change the selection and searchType, and the lists keep their
            // rows.
            case R.id.haoyou3:
                haoyou1.setSelected(false);
                haoyou2.setSelected(false);
                haoyou3.setSelected(true);
                haoyou4.setSelected(false);
                searchType = 3;
                break;
            case R.id.haoyou4:
                haoyou1.setSelected(false);
                haoyou2.setSelected(false);
                haoyou3.setSelected(false);
                haoyou4.setSelected(true);
                searchType = 4;
                break;
        }

    }

    /**
     * Asks the server for the friend list through Retrofit's async enqueue, whose callbacks run on
     * Android's main thread, so they may touch views. A null body ends the call quietly. Only
     * status "0" with a non-empty list replaces the rows; an empty list or another status leaves
     * the current rows.
     */
    private void loadFriendList(String id, int limit, int size, String method) {

        NetLink netLink = MyApplication.getNetLink();
        Call<FriendList> call = netLink.getFriends(id, limit, size, method);
        call.enqueue(new retrofit2.Callback<FriendList>() {
            @Override
            public void onResponse(Call<FriendList> call, Response<FriendList> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus().equals("0")) {
                    List<FriendList.FriendsBean> friends = response.body().getFriends();
                    if (friends != null && friends.size() > 0) {
                        // mlistData is cleared and refilled rather than replaced, so the adapter
                        // and the search code keep using the same list object.
                        mlistData.clear();
                        mlistData.addAll(friends);
                        // allFriends refers to the server's list itself, and mlistData holds a
                        // separate copy, so filtering mlistData leaves allFriends whole.
                        allFriends = friends;
                        // A new adapter is installed on each successful load, so myListAdapter is
                        // null until the first one arrives.
                        myListAdapter = new MyListAdapter();
                        add_challeng_listview.setAdapter(myListAdapter);
                        myListAdapter.notifyDataSetChanged();
                        Log.i(VolleyLog.TAG, "loadContractData--" + response.body().toString());
                        // Called after the new adapter is set, so the helper works with the
                        // freshly loaded rows.
                        ScrollViewListViewTogether.setListViewHeightBasedOnChildren(add_challeng_listview);
                    }
                }
            }

            @Override
            public void onFailure(Call<FriendList> call, Throwable t) {
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }

    /**
     * On tab 1, removes every row of mlistData whose nickName does not contain the query; the
     * match is case-sensitive. Since onQueryTextChange has already filtered for the same text,
     * this pass usually removes nothing more.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (searchType == 1) {
            if (!query.isEmpty()) {
                for (int j = 0; j < mlistData.size(); j++) {
                    FriendList.FriendsBean friendsBean = mlistData.get(j);
                    String nickName = friendsBean.getNickName();
                    if (!nickName.contains(query)) {
                        // After removing index j, the next row moves into slot j, so j-- lets the
                        // loop look at it. Example: ["Ann","Bob","Anna"] with "An" removes "Bob"
                        // at 1, steps back, then keeps "Anna", leaving ["Ann","Anna"].
                        mlistData.remove(j);
                        j--;
                        myListAdapter.notifyDataSetChanged();//利用模糊搜索，删除adapter中与搜索不符合的项  然后刷新adapter
                    }
                }
                // The toast shows when no row is left, whether this pass or typing removed them.
                if (mlistData.isEmpty()) {
                    Toast.makeText(this, R.string.text_222, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (searchType == 2) {
            if (!query.isEmpty()) {
                // Same in-place filter for the contact list; nothing here restores rows removed
                // earlier.
                for (int j = 0; j < nlistData.size(); j++) {
                    PhoneFriend phoneFriend = nlistData.get(j);
                    String nickName = phoneFriend.getNickName();
                    if (!nickName.contains(query)) {
                        nlistData.remove(j);
                        j--;
                        // t becomes 1 after a removal and is reset to 0 at the end of every
                        // iteration, so the toast test below holds only when a removal has just
                        // emptied the list (1 - 1 == 0).
                        t++;
                        myContactListAdapter.notifyDataSetChanged();
                    }
                    if (t - 1 == nlistData.size()) {
                        Toast.makeText(this, R.string.text_222, Toast.LENGTH_SHORT).show();
                    }
                    t = 0;
                }
            }

        }
        // Returning true marks the query as handled, so SearchView takes no default action of its
        // own.
        return true;
    }

    /**
     * Runs on every edit of the search text. On tab 1 it restores all friends and filters again;
     * on tab 2 it only removes rows from nlistData; on tabs 3 and 4 it does nothing.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke filters all the friends of the last load again, so deleting back from
        // "ab" to "a" brings back the "a" matches. Emptying the text reloads tab 1 from the server.
        if (searchType == 1) {
            if (!newText.isEmpty()) {
                mlistData.clear();
                // Refill first, so each keystroke filters the whole set and not what the previous
                // text left.
                mlistData.addAll(allFriends);
                if (myListAdapter != null) {
                    myListAdapter.notifyDataSetChanged();
                }
                // Same remove-and-step-back loop as in onQueryTextSubmit, run on the freshly
                // refilled list.
                for (int j = 0; j < mlistData.size(); j++) {
                    FriendList.FriendsBean friendsBean = mlistData.get(j);
                    String nickName = friendsBean.getNickName();
                    if (!nickName.contains(newText)) {
                        mlistData.remove(j);
                        j--;
                        myListAdapter.notifyDataSetChanged();//利用模糊搜索，删除adapter中与搜索不符合的项  然后刷新adapter
                    }
                }
            } else {
                // An empty query starts a new server load instead of copying allFriends back.
                loadFriendList(id, 0, 100, "search");
            }
        } else if (searchType == 2) {
            if (!newText.isEmpty()) {
                // Contact rows that fail a match are dropped for good; they come back only when
                // nlistData is filled again.
                for (int j = 0; j < nlistData.size(); j++) {
                    PhoneFriend phoneFriend = nlistData.get(j);
                    String nickName = phoneFriend.getNickName();
                    if (!nickName.contains(newText)) {
                        nlistData.remove(j);
                        j--;
                        myContactListAdapter.notifyDataSetChanged();
                    }
                }
            }

        } else if (searchType == 3) {

        } else if (searchType == 4) {

        }
        return true;
    }


    /**
     * 创建一个挑战
     *
     * @param token
     * @param uidString
     * @param challengeString
     * @param time
     */
    private void createChallenge(final String token, String uidString, final String challengeString, String time) {
        // Posts a new challenge with the token, the bracketed id list, the type label, the start
        // time and method "createChallenge". On status "0" it stores the returned challengeId in
        // smg and starts the next screen; another status shows text_216.
        url = Constants.MY_BASE_URL + "challenge.php";
        map = new HashMap<>();
        map.put("token", token);
        // This parameter hides the field and already carries the brackets added in onClick.
        map.put("uid", uidString);
        map.put("challengeType", challengeString);
        map.put("beginTime", time);
        map.put("method", "createChallenge");
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                //volleyrequest参数Listener 请求成功的监听
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        org.json.JSONObject jsonObject;
                        Log.i("createChallenge", "createChallenge=" + s);
                        try {
                            jsonObject = new org.json.JSONObject(s);
                            String status = jsonObject.getString("status");
                            // Status arrives as a string, so it is compared with "0" and not with
                            // an int.
                            if (status.equals("0")) {
                                int challengeId = jsonObject.getInt("challengeId");
                                smg.setToken(token);
                                smg.setChallengeId(challengeId);
                                smg.setId(id);
                                smg.setChallengeString(challengeString);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Smg", smg);
                                // The Intent that started this activity is reused, so its own
                                // extras, such as challengIsStart, ride along with the updated
                                // "Smg".
                                intent.putExtras(bundle);
                                // Types 1 and 2 open ChallengYiErActivity; every other type opens
                                // ChatActivity with fragment_type 1.
                                if (challengeType == 1 || challengeType == 2) {
                                    intent.setClass(AddChallengeFriendActivity.this, ChallengYiErActivity.class);
                                } else {
                                    intent.setClass(AddChallengeFriendActivity.this, ChatActivity.class).putExtra("fragment_type", 1);
                                }
                                startActivity(intent);
                                // Closing here means Back from the next screen does not return to
                                // the picker.
                                finish();
                            } else {
                                Toast.makeText(AddChallengeFriendActivity.this, R.string.text_216, Toast.LENGTH_SHORT).show();
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and server errors are only logged, with no message for the user.
                        Log.e("volleyerror", "erro2");//打印失败结果
                    }
                }) {
            //request相当于retrofit中@Filed map参数的添加
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the body; it returns the field, which holds the
                // values set above unless another post method has replaced it since.
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);

    }

    /**
     * 邀请再来一局  再次邀请好友加入
     *
     * @param cid
     * @param token
     * @param uid
     */
    private void againcYaoQingFriend(String cid, final String token, String uid) {
        // Posts the challenge id as cid, the token and the bracketed id list with method
        // "addChallenge". Status "0" shows text_214 and closes; another status shows text_215;
        // parse and network errors are only logged.
        url = Constants.MY_BASE_URL + "challenge.php";
        map = new HashMap<>();
        map.put("cid", cid);
        map.put("token", token);
        map.put("uid", uid);
        map.put("method", "addChallenge");
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                //volleyrequest参数Listener 请求成功的监听
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        org.json.JSONObject jsonObject;
                        Log.i("createChallenge", "createChallenge=" + s);
                        try {
                            jsonObject = new org.json.JSONObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                Toast.makeText(AddChallengeFriendActivity.this, R.string.text_214, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(AddChallengeFriendActivity.this, R.string.text_215, Toast.LENGTH_SHORT).show();
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("volleyerror", "erro2");//打印失败结果
                    }
                }) {
            //request相当于retrofit中@Filed map参数的添加
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event can hide the keyboard; it then takes the normal Activity
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is known to be non-null here, since isShouldHideInput returns false for
                    // null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; for any other view or null the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict bounds make a tap exactly on an edge count as outside. Example: left 20 and
            // width 300 give right 320, so x = 320 hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表展示  显示手机通讯录内的联系人
     */
    class MyContactListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            Log.i("ooooooo", "length1=" + nlistData.size());
            return nlistData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns 0 in place of a row when the list is null.
            return nlistData == null ? 0 : nlistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are found by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder viewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so the row's root layout params come from the
                // ListView and not from the XML.
                convertView = LayoutInflater.from(AddChallengeFriendActivity.this).inflate(R.layout.challenge_2_item, null);
                viewHolder = new Holder();
                viewHolder.haoYouImage = (CircleImageView) convertView.findViewById(R.id.hao_you_image);
                viewHolder.relative_item = (RelativeLayout) convertView.findViewById(R.id.relative_item);
                viewHolder.selectorItemBtn = (ImageView) convertView.findViewById(R.id.selector_item_btn);
                viewHolder.haoYouName = (TextView) convertView.findViewById(R.id.hao_you_name);
                viewHolder.haoYouSpeed = (TextView) convertView.findViewById(R.id.hao_you_speed);
                viewHolder.haoYouDistance = (TextView) convertView.findViewById(R.id.hao_you_distance);
                viewHolder.arrowNext = (ImageView) convertView.findViewById(R.id.arrow_next);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Holder) convertView.getTag();
            }
            final PhoneFriend phoneFriend = nlistData.get(position);
            String nickName = phoneFriend.getName();
            String portraitUrl = phoneFriend.getPortraitUrl();
            String friendStatus = phoneFriend.getFriendStatus();
            double speed;
            double distance;
            // A missing value counts as 0, so the row shows 0.0 rather than failing.
            if (phoneFriend.getTopSpeed() == null) {
                speed = Double.valueOf("0") * num;
            } else {
                speed = Double.valueOf(phoneFriend.getTopSpeed()) * num;
            }
            if (phoneFriend.getTotalMileage() == null) {
                distance = Double.valueOf("0") * num;
            } else {
                distance = Double.valueOf(phoneFriend.getTotalMileage()) * num;
            }
            if (!TextUtils.isEmpty(uidString)) {
                //手机联系人
                String[] split2 = uidString.split(",");
                Log.i(VolleyLog.TAG, "uidString===" + split2.toString());
                for (int i = 0; i < split2.length; i++) {
                    if (split2[i].equals(phoneFriend.getId())) {
                        viewHolder.selectorItemBtn.setSelected(true);
                    }
                }
            }
            if (friendStatus.equals("3")) {
                viewHolder.haoYouName.setText(nickName);
                if (per_km_mile) {
                    viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) +
                            String.format("%.1f", speed) + getResources().getText(R.string.per_mile_h));
                    viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", distance) + getResources().getText(R.string.per_mile));

                } else {
                    viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) +
                            String.format("%.1f", speed) + getResources().getText(R.string.per_km_h));
                    viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", distance) + getResources().getText(R.string.per_km));

                }
                String path = Constants.MY_BASE_PIC_URL + portraitUrl;
                if (!path.isEmpty()) {
                    Picasso.with(AddChallengeFriendActivity.this).load(path).placeholder(R.mipmap.tou_xiang).into(viewHolder.haoYouImage);
                }
                final Holder finalViewHolder = viewHolder;
                viewHolder.relative_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uid = phoneFriend.getId();
                        Log.i(VolleyLog.TAG, "uidString---------------" + uid);
                        if (isChoose) {
                            // Which branch runs depends on the shared isChoose flag, not on this
                            // row's own check mark.
                            String s1 = "," + uid.trim();
                            isChoose = false;
                            finalViewHolder.selectorItemBtn.setSelected(false);
                            // replaceAll reads s1 as a regular expression; with ids of digits this
                            // removes ",12" from "7,12,30" to leave "7,30".
                            uidString = uidString.replaceAll(s1, "");
                        } else {
                            isChoose = true;
                            finalViewHolder.selectorItemBtn.setSelected(true);
                            uidString = uidString + "," + uid.trim();
                            Log.i(VolleyLog.TAG, "uidString2--" + uidString);

                        }
                    }
                });
            } else {
                viewHolder.relative_item.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Caches one contact row's views in its tag, so a recycled row skips the findViewById calls.
     */
    public static class Holder {
        CircleImageView haoYouImage;
        RelativeLayout relative_item;
        ImageView selectorItemBtn;
        TextView haoYouName;
        TextView haoYouSpeed;
        TextView haoYouDistance;
        ImageView arrowNext;
    }

    //app内部联系人
    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mlistData.size();
        }

        @Override
        public Object getItem(int position) {
            return mlistData == null ? 0 : mlistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AddChallengeFriendActivity.this).inflate(R.layout.challenge_2_item, null);
                viewHolder = new ViewHolder();
                viewHolder.haoYouImage = (CircleImageView) convertView.findViewById(R.id.hao_you_image);
                viewHolder.selectorItemBtn = (ImageView) convertView.findViewById(R.id.selector_item_btn);
                viewHolder.haoYouName = (TextView) convertView.findViewById(R.id.hao_you_name);
                viewHolder.haoYouSpeed = (TextView) convertView.findViewById(R.id.hao_you_speed);
                viewHolder.haoYouDistance = (TextView) convertView.findViewById(R.id.hao_you_distance);
                viewHolder.arrowNext = (ImageView) convertView.findViewById(R.id.arrow_next);
                viewHolder.relative_item = (RelativeLayout) convertView.findViewById(R.id.relative_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // position is below getCount, which reads the same list, so this get stays in range
            // while the list is not changed during layout.
            final FriendList.FriendsBean friendsBean = mlistData.get(position);
            Log.i(VolleyLog.TAG, "uid---------------" + uid);
            String nickName = friendsBean.getNickName();
            String portraitUrl = friendsBean.getPortraitUrl();
            viewHolder.haoYouName.setText(nickName);
            double speed;
            double distance;
            if (friendsBean.getTopSpeed() == null) {
                speed = Double.valueOf("0") * num;
            } else {
                speed = Double.valueOf(friendsBean.getTopSpeed()) * num;
            }
            if (friendsBean.getTotalMileage() == null) {
                distance = Double.valueOf("0") * num;
            } else {
                distance = Double.valueOf(friendsBean.getTotalMileage()) * num;
            }
            if (per_km_mile) {
                viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) +
                        String.format("%.1f", speed) + getResources().getText(R.string.per_mile_h));
                viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", distance) + getResources().getText(R.string.per_mile));

            } else {
                viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) +
                        String.format("%.1f", speed) + getResources().getText(R.string.per_km_h));
                viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", distance) + getResources().getText(R.string.per_km));

            }
            String path = Constants.MY_BASE_PIC_URL + portraitUrl;
            // Cleared before re-marking because rows are recycled and would otherwise keep a mark
            // from another friend.
            viewHolder.selectorItemBtn.setSelected(false);
            if (!TextUtils.isEmpty(uidString)) {
                //app内部
                String[] split1 = uidString.split(",");
                Log.i(VolleyLog.TAG, "uidString===" + split1.toString());
                for (int i = 0; i < split1.length; i++) {
                    if (split1[i].equals(friendsBean.getId())) {
                        viewHolder.selectorItemBtn.setSelected(true);
                    }
                }
            }


            // The path starts with the picture base URL, and Picasso shows the placeholder until
            // the photo loads.
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(AddChallengeFriendActivity.this).load(path).placeholder(R.mipmap.tou_xiang).into(viewHolder.haoYouImage);
            }
            final ViewHolder holder = viewHolder;
            viewHolder.relative_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uid = friendsBean.getId();
                    Log.i(VolleyLog.TAG, "uidString---------------" + uid);
                    // The row's check mark tells whether its friend is picked.
                    if (holder.selectorItemBtn.isSelected()) {
                        holder.selectorItemBtn.setSelected(false);
                        // Removes exactly this id, not a longer id that contains it.
                        uidString = (uidString + ",").replace("," + uid.trim() + ",", ",");
                        uidString = uidString.substring(0, uidString.length() - 1);
                    } else {
                        // This adapter decides by the check mark, so isChoose is only set here for
                        // the contact rows.
                        isChoose = true;
                        holder.selectorItemBtn.setSelected(true);
                        uidString = uidString + "," + uid.trim();
                    }
                    Log.i(VolleyLog.TAG, "uidString2--" + uidString);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one friend row's views, as Holder does for contact rows.
     */
    public static class ViewHolder {
        CircleImageView haoYouImage;
        RelativeLayout relative_item;
        ImageView selectorItemBtn;
        TextView haoYouName;
        TextView haoYouSpeed;
        TextView haoYouDistance;
        ImageView arrowNext;
    }
}
