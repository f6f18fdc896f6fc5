/*
 * Lets the stored user search other users by text and send friend requests from the result list.
 * onCreate binds the views and reads the user id and token from the shared preferences. It then
 * attaches the list adapter. A search submit calls the Retrofit NetLink service with the id and
 * fills mlistData, which MyListAdapter renders. Tapping a row's add icon posts a requestAdd form
 * to friend.php through the Volley queue, using the token. A touch outside a focused EditText
 * hides the soft keyboard.
 */
package com.teldatro.mimida.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.AddFriend;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Request code matched in onRequestPermissionsResult; only results carrying 100 reach the
     * grant check.
     */
    private static final int TAG_PERMISSION = 100;
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.friend_searchview)
    SearchView friendSearchview;
    @BindView(R.id.friend_add_people_friends)
    TextView friendAddPeopleFriends;
    @BindView(R.id.friend_add_people_contacts)
    TextView friendAddPeopleContacts;
    @BindView(R.id.friend_add_people_qq)
    TextView friendAddPeopleQq;
    @BindView(R.id.friend_add_people_wechat)
    TextView friendAddPeopleWechat;
    @BindView(R.id.activity_add_friend)
    LinearLayout activityAddFriend;
    @BindView(R.id.friend_add_people_face)
    TextView friend_add_people_face;
    @BindView(R.id.friend_add_people_twif)
    TextView friend_add_people_twif;
    @BindView(R.id.add_friend_listview)
    ListView add_friend_listview;
    /**
     * Two-letter language code of the device locale, read in initView.
     */
    private String language;
    private Intent intent;
    private SharedPreferences preferences;
    /**
     * User id and session token from the shared preferences, empty strings when absent; the id
     * goes to the search call and the token to friend requests.
     */
    private String id;
    private String token;
    /**
     * Search results drawn by MyListAdapter; created in onCreate, then replaced or cleared by the
     * query callbacks and the search response.
     */
    private List<AddFriend.UsersBean> mlistData;
    private String url;
    /**
     * Form fields of the latest friend request, rebuilt by each friendAdd call and returned from
     * its getParams.
     */
    private HashMap<String, String> map;
    private MyListAdapter myListAdapter;
    /**
     * Id of the user whose add icon was tapped most recently.
     */
    private String reque_friend_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Binding must come before initView, because the bound view fields stay null until this
        // call.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        preferences = MyApplication.preferences;
        id = preferences.getString("id", "");
        token = preferences.getString("token", "");
        initView();
        initEven();
        // The query callbacks read mlistData and the adapter, so both must exist before the user
        // can type.
        mlistData = new ArrayList<>();
        myListAdapter = new MyListAdapter();
        add_friend_listview.setAdapter(myListAdapter);

    }

    private void initEven() {
        friendSearchview.setOnQueryTextListener(this);
        // The submit button lets a search be sent by a tap as well as by the keyboard action.
        friendSearchview.setSubmitButtonEnabled(true);
        add_friend_listview.setTextFilterEnabled(true);
    }

    private void initView() {
        barImage.setImageResource(R.mipmap.back);
        barTitle.setText(R.string.text_146);
        daoHang.setVisibility(View.INVISIBLE);
        //获取当前系统的语言
        language = this.getResources().getConfiguration().locale.getLanguage();
        // Both branches hide the QQ, WeChat, face and twif entries, so the friends and contacts
        // entries keep the visibility set by the layout.
        if (language.equals("zh")) {
            friendAddPeopleQq.setVisibility(View.INVISIBLE);
            friendAddPeopleWechat.setVisibility(View.INVISIBLE);
            friend_add_people_face.setVisibility(View.INVISIBLE);
            friend_add_people_twif.setVisibility(View.INVISIBLE);
        } else {
            friendAddPeopleQq.setVisibility(View.INVISIBLE);
            friendAddPeopleWechat.setVisibility(View.INVISIBLE);
            friend_add_people_face.setVisibility(View.INVISIBLE);
            friend_add_people_twif.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.go_back, R.id.friend_searchview, R.id.friend_add_people_contacts, R.id.friend_add_people_qq, R.id.friend_add_people_wechat, R.id.friend_add_people_face, R.id.friend_add_people_twif})
    public void onClick(View view) {
        // Back finishes the activity and face opens its own add-friend activity; any other id
        // leaves the switch without action.
        switch (view.getId()) {
            //返回按钮
            case R.id.go_back:
                finish();
                break;
            case R.id.friend_add_people_contacts:
                break;
            case R.id.friend_add_people_qq:
                break;
            case R.id.friend_add_people_wechat:
                break;
            case R.id.friend_add_people_face:
                startActivity(new Intent(AddFriendActivity.this, FacebookAddFriActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case TAG_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        Log.i("ooooooo", "query=" + newText);
        if (mlistData.size() > 0) {
            mlistData.clear();
            myListAdapter.notifyDataSetChanged();
        } else {
            if (!TextUtils.isEmpty(newText)) {
                // Passes 0 and 100 as the cache and offset arguments and searchAddUser as
                // requestFriendList.
                loadAllFriendList(id, 0, 100, newText, "searchAddUser");
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.i("ooooooo", "newText=" + newText);
        if (TextUtils.isEmpty(newText)) {
            if (mlistData.size() > 0) {
                mlistData.clear();
                myListAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    /**
     * Runs the search asynchronously; the callback replaces mlistData only when a body exists, its
     * status is the string "0" and at least one user comes back.
     */
    private void loadAllFriendList(String id, int cache, int offset, String newText, String requestFriendList) {
        NetLink netLink = MyApplication.getNetLink();
        Call<AddFriend> call = netLink.getAllFriends(id, cache, offset, newText, requestFriendList);
        call.enqueue(new Callback<AddFriend>() {
            @Override
            public void onResponse(Call<AddFriend> call, Response<AddFriend> response) {
                Log.i(VolleyLog.TAG, "loadContractData--zzz" + response.body());
                if (response.body() != null) {
                    // A null body or any other status is dropped without notice to the user.
                    if (response.body().getStatus().equals("0")) {
                        List<AddFriend.UsersBean> users = response.body().getUsers();
                        // An empty user list keeps the current rows and shows a toast instead.
                        if (users.size() > 0) {
                            mlistData.clear();
                            mlistData.addAll(users);
                            myListAdapter.notifyDataSetChanged();
                            Log.i(VolleyLog.TAG, "users--zzzzzz" + response.body().getUsers());
                        } else {
                            Toast.makeText(AddFriendActivity.this, R.string.text_223, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddFriend> call, Throwable t) {
                // Network failures are only logged; the list keeps its current content.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }

    /**
     * Adapter over mlistData that reads the field on every call, so changes appear after
     * notifyDataSetChanged.
     */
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
            ViewHolder viewHolder = null;
            // Rows are inflated once and then reused; the holder in the row's tag saves the child
            // lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddFriendActivity.this).inflate(R.layout.friend_add_item_1, null);
                viewHolder = new ViewHolder();
                viewHolder.friend_iamge = (CircleImageView) convertView.findViewById(R.id.friend_iamge);
                viewHolder.friend_add_item = (RelativeLayout) convertView.findViewById(R.id.friend_add_item);
                viewHolder.friend_add_btn = (ImageView) convertView.findViewById(R.id.friend_add_btn);
                viewHolder.friend_name = (TextView) convertView.findViewById(R.id.friend_name);
                viewHolder.friend_contact = (TextView) convertView.findViewById(R.id.friend_contact);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The contact line is hidden for every row.
            viewHolder.friend_contact.setVisibility(View.GONE);
            // Final so that the click listener below keeps this row's user, even after the row is
            // reused.
            final AddFriend.UsersBean usersBean = mlistData.get(position);
            int friendStatus = usersBean.getFriendStatus();
            String nickName = usersBean.getNickName();
            String portraitUrl = usersBean.getPortraitUrl();
            // Built by string joining, so a null portrait value becomes the text "null" in the
            // path.
            String path = Constants.MY_BASE_PIC_URL + portraitUrl;
           viewHolder.friend_name.setText(nickName);
            // friendStatus -1 shows the add icon and wires it to send a request. 1 shows the
            // waiting icon, which sends nothing. Any other value hides the add control.
            if (friendStatus==-1){
                viewHolder.friend_add_item.setVisibility(View.VISIBLE);
                viewHolder.friend_add_btn.setImageResource(R.mipmap.jia_friend);
                viewHolder.friend_add_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured user id goes into the field and into the request, together
                        // with the token read in onCreate.
                        reque_friend_id = usersBean.getId();
                        friendAdd(token,reque_friend_id);
                    }
                });
            }else if(friendStatus==1){
                viewHolder.friend_add_item.setVisibility(View.VISIBLE);
                viewHolder.friend_add_btn.setImageResource(R.mipmap.jia_friend_wait);
                // A reused row drops the add listener of the user that it showed before.
                viewHolder.friend_add_btn.setOnClickListener(null);
            }else {
                viewHolder.friend_add_item.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(path)){
                // Picasso shows the tou_xiang placeholder while the portrait loads.
                Picasso.with(AddFriendActivity.this).load(path).placeholder(R.mipmap.tou_xiang).into(viewHolder.friend_iamge);
            }

            return convertView;
        }

    }

    /**
     * Holds a row's child views so that getView skips findViewById on reused rows.
     */
    public static class ViewHolder {
        CircleImageView friend_iamge;
        TextView friend_name;
        TextView friend_contact;
        ImageView friend_add_btn;
        RelativeLayout friend_add_item;
    }

    /**
     * Posts a friend request form with token, friendId and method requestAdd. A status of "0"
     * shows a confirmation toast. Other statuses are ignored, and parse errors only print a stack
     * trace.
     */
    private void friendAdd(final String token, final String friendId) {
        url = Constants.MY_BASE_URL + "friend.php";
        map = new HashMap<>();
        map.put("token", token);
        map.put("friendId", friendId);
        map.put("method", "requestAdd");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        Toast.makeText(AddFriendActivity.this, R.string.text_210, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("volleyerror", "erro2");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Queued on the shared Volley queue held by VolleySingleton.
        VolleySingleton.getVolleySingleton(AddFriendActivity.this).addToRequestQueue(stringRequest);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // imm may be null, so the hide call is guarded.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断点击位置是否在输入框之外，是则需要隐藏软键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText returns false, so the keyboard
        // stays as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds use strict comparisons. Example: an EditText at window point (40, 200) that
            // is 300 wide and 80 high spans x 40 to 340 and y 200 to 280. A touch at (100, 250)
            // returns false, one at (100, 300) returns true, and one exactly at x 40 also returns
            // true.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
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


}
