/*
 * Shows the signed-in user's friends in a ListView with pull-to-refresh, nickname search and
 * long-press removal, plus a toolbar icon whose image follows the xianShiXiaoXi reply.
 * onCreateView binds the views through ButterKnife and builds the list and adapter. onResume then
 * reads the login flag, user id, token and the "per" flag from shared preferences and starts two
 * asynchronous Retrofit calls. The friend-list callback refills mlistData, which MyListAdapter
 * reads directly, while a search submit removes rows from that same list in place. Confirming a
 * long press posts a delete through Volley and, on success, reloads the list with the id saved at
 * resume.
 */
package com.teldatro.mimida.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.activity.AddFriendActivity;
import com.teldatro.mimida.activity.ChallengePersonActivity;
import com.teldatro.mimida.activity.XiaoXiActivity;
import com.teldatro.mimida.adapter.ChallengeRecylerAdapter;
import com.teldatro.mimida.bean.FriendList;
import com.teldatro.mimida.bean.XiaoXi;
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

/**
 * The fragment is its own SearchView query and close listener; initEven registers it, so those
 * callbacks only run after onCreateView.
 */
public class FriendsFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.bar_image)
    ImageView bar_image;
    @BindView(R.id.friend_searchview)
    SearchView friendSearchview;
    @BindView(R.id.friend_listView_view)
    ListView friend_listView_view;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private ChallengeRecylerAdapter recylerAdapter;
    /**
     * Rows shown by MyListAdapter. A successful loadFriendList replaces them as a whole, and
     * onQueryTextSubmit shrinks them in place, so filtered-out rows stay gone until the next
     * reload.
     */
    private List<FriendList.FriendsBean> mlistData;
    private MyListAdapter myListAdapter;
    private View view;
    private int k = 0;
    /**
     * Form fields for the delete POST; each delectFriend call rebuilds them, and they reach Volley
     * through getParams when the request is sent.
     */
    private HashMap<String, String> map;
    private SharedPreferences preferences;
    /**
     * Multiplier applied to each friend's top speed and total mileage in getView; onResume sets it
     * from the "per" flag.
     */
    private double num;
    /**
     * Copy of the "per" preference. It picks both num and the unit strings appended in getView, so
     * the two always follow the same flag.
     */
    private boolean per_km_mile;
    /**
     * User id read from preferences when logged in; the delayed refresh and the reload after a
     * delete reuse this stored value instead of reading it again.
     */
    private String id;
    private String url;
    /**
     * Sent as the "token" form field of the delete request; it is only set in onResume when logged
     * in.
     */
    private String token;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friends, container, false);
        // Binding must come before initView, which writes to barTitle, daoHang and bar_image;
        // those fields are null until they are bound.
        ButterKnife.bind(this, view);
        // initView creates mlistData and the adapter, which onResume and the search callbacks
        // expect to exist.
        initView();
        initEven();
        return view;
    }

    private void initEven() {
        friendSearchview.setOnQueryTextListener(this);
        friendSearchview.setSubmitButtonEnabled(true);//是否显示提交按钮，false不显示
        friendSearchview.setOnCloseListener(this);
        friend_listView_view.setTextFilterEnabled(true);
    }

    /**
     * 是否联网
     */
    public boolean isNetworkConnected() {
        // Uses getActivity(), so it can only be called while the fragment is attached.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only when there is an active network that is connected or connecting; with no
        // active network it returns false.
        return !(ni == null || !ni.isConnectedOrConnecting());
    }

    private void initView() {
        // Preferences come from a static field on MyApplication, which must already be set when
        // onResume reads from it.
        preferences = MyApplication.preferences;
        mlistData = new ArrayList<>();
        myListAdapter = new MyListAdapter();
        barTitle.setText(R.string.text_161);
        daoHang.setImageResource(R.mipmap.friend_add);
        bar_image.setImageResource(R.mipmap.xiao_xi1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a change to this flag made on another screen shows when the
        // user comes back.
        per_km_mile = preferences.getBoolean("per", false);
        if (per_km_mile) {
            // With this factor, a stored top speed of "50" shows as 31.0 and a mileage of "10"
            // shows as 6.20.
            num = 0.62;

        } else {
            num = 1.00;

        }
        // Logged in: both calls get 0 and 100 as limit and size. Their replies arrive
        // asynchronously and update the list and the bar_image icon.
        if (preferences.getBoolean("islogin", false)) {
            id = preferences.getString("id", "");
            token = preferences.getString("token", "");
            loadFriendList(id, 0, 100, "search");
            xianShiXiaoXi(id, 0, 100, "requestAddShow");

        } else {
            // Logged out: the rows from an earlier session are cleared and the adapter is
            // notified, so the list shows empty.
            if (myListAdapter != null) {
                mlistData.clear();
                myListAdapter.notifyDataSetChanged();
            }
        }
        // Set on every resume; each call replaces the previous listener, so only one is active.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (preferences.getBoolean("islogin", false)) {
                    if (isNetworkConnected()) {
                        //使用延时对象，延时3秒刷新数据
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs three seconds after the pull, using the id stored at the
                                // last logged-in resume.
                                loadFriendList(id, 0, 100, "search");
                                xianShiXiaoXi(id, 0, 100, "requestAddShow");

                                // The spinner stops when the delay ends, which is before either
                                // reply has arrived.
                                swipe_refresh.setRefreshing(false);
                            }
                        }, 3000);

                    } else {
                        // Without a network the spinner is stopped at once; otherwise it would
                        // keep showing.
                        Toast.makeText(getContext(), R.string.net_toast, Toast.LENGTH_SHORT).show();
                        swipe_refresh.setRefreshing(false);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.text_226, Toast.LENGTH_SHORT).show();
                    swipe_refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view only refreshes the bar_image icon. The friend list is reloaded on
        // resume, on refresh, when the search is cleared and after a delete.
        if (!hidden) {
            if (preferences.getBoolean("islogin", false)) {
                id = preferences.getString("id", "");
                xianShiXiaoXi(id, 0, 100, "requestAddShow");
                Log.d("isLoad", "hidden==" + hidden);
            }
        }

    }

    /**
     * friend_searchview is wired to this method, but no case matches its id, so its clicks do
     * nothing here.
     */
    @OnClick({R.id.friend_searchview, R.id.dao_hang, R.id.bar_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_image:
                if (preferences.getBoolean("islogin", false)) {
                    startActivity(new Intent(getContext(), XiaoXiActivity.class));
                } else {
                    Toast.makeText(getActivity(), R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dao_hang:
                if (preferences.getBoolean("islogin", false)) {
                    startActivity(new Intent(getContext(), AddFriendActivity.class));//添加好友

                } else {
                    Toast.makeText(getActivity(), R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 显示消息
     */
    private void xianShiXiaoXi(String id, int limit, int size, String method) {
        // On reply, sets bar_image to xiao_xi2 when the body is present, its status is 0 and its
        // friends list prints as something other than "[]"; every other reply gives xiao_xi1.
        NetLink netLink = MyApplication.getNetLink();
        Call<XiaoXi> call = netLink.xianShiXiaoXi(id, limit, size, method);
        call.enqueue(new Callback<XiaoXi>() {

            @Override
            public void onResponse(Call<XiaoXi> call, Response<XiaoXi> response) {
                if (response.body() != null && response.body().getStatus() == 0 && !"[]".equals(response.body().getFriends().toString())) {

                    ((ImageView) view.findViewById(R.id.bar_image)).setImageResource(R.mipmap.xiao_xi2);
                } else {
                    ((ImageView) view.findViewById(R.id.bar_image)).setImageResource(R.mipmap.xiao_xi1);
                }


            }

            @Override
            public void onFailure(Call<XiaoXi> call, Throwable t) {

                // A failed call is only logged, so the icon keeps its previous image.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }

        });


    }

    /**
     * 显示好友列表
     */
    private void loadFriendList(String id, int limit, int size, String method) {
        // On success the adapter is attached and notified, so the ListView shows the new rows.
        NetLink netLink = MyApplication.getNetLink();
        Call<FriendList> call = netLink.getFriends(id, limit, size, method);
        call.enqueue(new Callback<FriendList>() {

            @Override
            public void onResponse(Call<FriendList> call, Response<FriendList> response) {
                // Here status is compared as the string "0". A non-zero reply leaves the current
                // rows untouched; an empty list empties them.
                if (response.body() != null && response.body().getStatus().equals("0")) {


                    // A null friends list leaves the current rows as they are.
                    List<FriendList.FriendsBean> friends_listdata = response.body().getFriends();
                    if (friends_listdata != null) {
                        mlistData.clear();
                        mlistData.addAll(friends_listdata);
                        // The adapter is only attached here, so the ListView has no adapter until
                        // the first successful load.
                        friend_listView_view.setAdapter(myListAdapter);
                        myListAdapter.notifyDataSetChanged();
                        Log.i(VolleyLog.TAG, "loadContractData--" + response.body().toString());

                    }

                }


            }

            @Override
            public void onFailure(Call<FriendList> call, Throwable t) {

                // On failure the rows shown before stay in place.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }

        });
    }

    /**
     * Keeps only rows whose nickname contains the query, matching case-sensitively, and removes
     * the rest from mlistData itself; an empty query changes nothing. For example, rows Ann, Bob
     * and Anna with query "An" leave Ann and Anna. Returning true tells the SearchView the submit
     * was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.i("onQueryTextSubmit", "query=" + query);//提交数据

        if (!query.isEmpty()) {
            for (int j = 0; j < mlistData.size(); j++) {
                FriendList.FriendsBean friendsBean = mlistData.get(j);
                String nickName = friendsBean.getNickName();
                if (!nickName.contains(query)) {
                    mlistData.remove(j);
                    // Stepping j back keeps it on the same index after remove shifts the later
                    // rows left; without it, the row after each removed one would be skipped.
                    j--;
                    k++;
                    myListAdapter.notifyDataSetChanged();
                }
                if (k - 1 == mlistData.size()) {
                    Toast.makeText(getActivity(), R.string.text_222, Toast.LENGTH_SHORT).show();
                }
                k = 0;
            }
        }


        return true;
    }

    /**
     * Clearing the search text starts a fresh load when logged in, and that load is what brings
     * back rows removed by a submit; any other text change does nothing.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.isEmpty()) {
            if (preferences.getBoolean("islogin", false)) {
                id = preferences.getString("id", "");
                loadFriendList(id, 0, 100, "search");
            }
        }
        return true;
    }


    /**
     * Returning true tells the SearchView the close was handled, so it skips its default of
     * clearing the text and collapsing.
     */
    @Override
    public boolean onClose() {
        return true;
    }

    /**
     * Reads mlistData directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlistData.size();
        }

        @Override
        public Object getItem(int position) {
            return (mlistData == null) ? 0 : mlistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated and its children looked up only when there is no recycled view;
            // recycled rows reuse the ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challenge_2_item, null);
                viewHolder = new ViewHolder();
                viewHolder.relative_item = (RelativeLayout) convertView.findViewById(R.id.relative_item);
                viewHolder.haoYouImage = (CircleImageView) convertView.findViewById(R.id.hao_you_image);
                viewHolder.selectorItemBtn = (ImageView) convertView.findViewById(R.id.selector_item_btn);
                viewHolder.haoYouName = (TextView) convertView.findViewById(R.id.hao_you_name);
                viewHolder.haoYouSpeed = (TextView) convertView.findViewById(R.id.hao_you_speed);
                viewHolder.haoYouDistance = (TextView) convertView.findViewById(R.id.hao_you_distance);
                viewHolder.arrowNext = (ImageView) convertView.findViewById(R.id.arrow_next);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The selector button is hidden on every row.
            viewHolder.selectorItemBtn.setVisibility(View.GONE);
            final FriendList.FriendsBean friendsBean = mlistData.get(position);
            String nickName = friendsBean.getNickName();
            String portraitUrl = friendsBean.getPortraitUrl();
            // A null top speed or mileage counts as "0", and a string that is not a number makes
            // Double.valueOf throw. For example, "12.34" with num 1.00 shows as 12.3 for speed and
            // 12.34 for distance.
            double speed = Double.valueOf((friendsBean.getTopSpeed() == null) ? "0" : friendsBean.getTopSpeed()) * num;
            double distance = Double.valueOf((friendsBean.getTotalMileage() == null) ? "0" : friendsBean.getTotalMileage()) * num;
            viewHolder.haoYouName.setText(nickName);
            if (per_km_mile) {
                // String.format without a locale uses the default one, so the decimal separator
                // follows the device's locale.
                viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", distance) + getResources().getString(R.string.per_mile));//总里程
                viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) + String.format("%.1f", speed) + getResources().getString(R.string.per_mile_h));
            } else {
                viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", distance) + getResources().getString(R.string.per_km));//总里程
                viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) + String.format("%.1f", speed) + getResources().getString(R.string.per_km_h));
            }

            String path = Constants.MY_BASE_PIC_URL + portraitUrl;
            // The loader shows tou_xiang while loading and on failure, and keeps images in memory
            // and on disk, so a row scrolled back into view need not download its picture again.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.tou_xiang) // 设置图片下载期间显示的图片
                    .showImageOnFail(R.mipmap.tou_xiang) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(path, viewHolder.haoYouImage, options);
            // The long-press handler captures this row's friendsBean, so it targets the friend the
            // row showed when it was bound.
            viewHolder.relative_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String id = friendsBean.getId();
                    isDelectFriend(id);
                    // Consumed, so the press does not open the friend's profile as well.
                    return true;
                }
            });
            viewHolder.relative_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This handler instead reads mlistData at click time and passes that row's id
                    // to ChallengePersonActivity as the "friendId" extra.
                    startActivity(new Intent(getContext(), ChallengePersonActivity.class).putExtra("friendId", mlistData.get(position).getId()));
                }
            });

            return convertView;
        }

    }

    /**
     * Confirms a removal using the dialog_confirm layout, with its title text hidden and its value
     * text showing the question. OK deletes and then dismisses; cancel or a touch outside only
     * dismisses.
     */
    private void isDelectFriend(final String friendId) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_confirm);
        final TextView title = (TextView) dialog.findViewById(R.id.tv_speed_text);
        title.setVisibility(View.GONE);
        final TextView tv_speed_value = (TextView) dialog.findViewById(R.id.tv_speed_value);
        tv_speed_value.setText(R.string.delect_friend_title);
        dialog.findViewById(R.id.blt_set_ok_fix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectFriend(friendId);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.blt_set_cancle_fix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Posts token, friendId and method "delete" as form fields to friend.php. A status of "0"
     * reloads the list and shows a toast, and any other status shows the server's "error" text.
     * Unparsable JSON or a missing key only prints a stack trace.
     */
    private void delectFriend(final String friendId) {
        url = Constants.MY_BASE_URL + "friend.php";
        map = new HashMap<>();
        map.put("token", token);
        map.put("friendId", friendId);
        map.put("method", "delete");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                //解析数据
                Log.d(VolleyLog.TAG, "s====" + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        // The reload uses the id field, the current user, not friendId, because it
                        // lists the user's own friends.
                        loadFriendList(id, 0, 100, "search");
                        Toast.makeText(getContext(), R.string.text_211, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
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

                // Network or HTTP errors are only logged, and the list is left unchanged.
                Log.e("volleyerror", "erro2=" + volleyError.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls this when it builds the POST body, so the map field is read at send
                // time.
                return map;
            }

        };
        //把请求队列添加到单例对象（VolleySingleton是单例对象）
        VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(stringRequest);

    }


    /**
     * One holder per inflated row, keeping its looked-up children so recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {

        TextView haoYouName;
        TextView haoYouSpeed;
        TextView haoYouDistance;
        CircleImageView haoYouImage;
        RelativeLayout relative_item;
        ImageView selectorItemBtn;
        ImageView arrowNext;


    }
}
