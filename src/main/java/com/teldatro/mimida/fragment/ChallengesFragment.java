/*
 * Shows the user's challenges in a RecyclerView and keeps the screen current by polling. Handler
 * messages 5 and 6 re-post each other five seconds apart, so each request repeats every ten
 * seconds: one asks the server through Retrofit whether there are entries that light the daoHang
 * icon, the other reloads the rows into mListData, which is handed to the adapter. onResume reads
 * the login flag, id and token from SharedPreferences, and the polling, row clicks and
 * pull-to-refresh only fetch or navigate once that flag is true. A long press opens a dialog whose
 * delete button posts outChallenge with Volley and drops the row on status "0".
 */
package com.teldatro.mimida.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.teldatro.mimida.R;
import com.teldatro.mimida.adapter.ChallengeRecylerAdapter;
import com.teldatro.mimida.bean.AllChallenge;
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.bean.XianShiChallenge;
import com.teldatro.mimida.challenge.AllChallengeActivity;
import com.teldatro.mimida.challenge.ChallengeTypeActivity;
import com.teldatro.mimida.challenge.ChatActivity;
import com.teldatro.mimida.challenge.XiaoXiChallengeActivity;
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

public class ChallengesFragment extends Fragment {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView through
     * ChallengesFragment_ViewBinding, and that binding's unbind sets them back to null.
     */
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cha_kan_all)
    TextView chaKanAll;
    @BindView(R.id.iv_11)
    ImageView iv11;
    @BindView(R.id.challenge_mode_1)
    RelativeLayout challengeMode1;
    @BindView(R.id.iv_12)
    ImageView iv12;
    @BindView(R.id.challenge_mode_2)
    RelativeLayout challengeMode2;
    @BindView(R.id.iv_13)
    ImageView iv13;
    @BindView(R.id.challenge_mode_3)
    RelativeLayout challengeMode3;
    @BindView(R.id.iv_14)
    ImageView iv14;
    @BindView(R.id.challenge_mode_4)
    RelativeLayout challengeMode4;
    @BindView(R.id.iv_15)
    ImageView iv15;
    @BindView(R.id.challenge_mode_5)
    RelativeLayout challengeMode5;
    @BindView(R.id.iv_16)
    ImageView iv16;
    @BindView(R.id.challenge_mode_6)
    RelativeLayout challengeMode6;
    @BindView(R.id.more_frame)
    FrameLayout more_frame;
    @BindView(R.id.swipe_refresh_challenge)
    SwipeRefreshLayout swipe_refresh_challenge;
    /**
     * deleteChallenge sets url and map for each request, and the request's getParams returns this
     * map as the POST form body.
     */
    private String url;
    private HashMap<String, String> map;
    /**
     * Rows on screen. The same object is passed to the adapter in initView, and allChallenge
     * clears and refills it in place before notifying the adapter.
     */
    private List<AllChallenge.ChallengeArrBean> mListData;
    private ChallengeRecylerAdapter recylerAdapter;
    /**
     * Taken from MyApplication in initView; onResume reads the login flag, id and token from it.
     */
    private SharedPreferences preferences;
    /**
     * False until onResume reads it. While it is false, messages 5 and 6 skip their requests but
     * keep rescheduling each other.
     */
    private boolean isLogin;
    /**
     * Read in onResume only when logged in. id goes to both list requests and to ChatActivity;
     * token goes to the delete request and to ChatActivity.
     */
    private String id, token;
    /**
     * challenge_id and pos record the row last long-pressed and are passed to
     * deleteChallengeDialog.
     */
    private String challenge_id;
    /**
     * Kept as a field so the delete button's listener can dismiss the dialog it belongs to.
     */
    private Dialog dialog1;
    private int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_challenge, container, false);
        // Must run before initView, which uses the bound views; without it those fields are still
        // null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        preferences = MyApplication.preferences;
        goBack.setVisibility(View.GONE);
        barTitle.setText(R.string.text_2);
        // Same icon that message 2 restores; message 1 switches to xiao_xi2 when the server
        // reports entries.
        daoHang.setImageResource(R.mipmap.xiao_xi1);

        // The list starts empty; rows appear only after a successful allChallenge reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListData = new ArrayList<>();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recylerAdapter = new ChallengeRecylerAdapter(getContext(), mListData);
        recyclerView.setAdapter(recylerAdapter);

        recylerAdapter.notifyDataSetChanged();
        // Starts the 5-second refresh of the invitations and the list.
        mHandler.sendEmptyMessage(5);
    }


    /*
     * 获取UI宽高
     * */
    public static int getHeight(View view) {
        // Measuring with UNSPECIFIED specs of size 0 lets the view report the size it wants with
        // no parent limit, even before layout. Calling measure also overwrites the view's measured
        // size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return (view.getMeasuredHeight());
    }

    /*
     * 获取UI宽高
     * */
    public static int getWidth(View view) {
        // Same measuring as getHeight, but returns the measured width.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return (view.getMeasuredWidth());
    }

    @OnClick({R.id.cha_kan_all, R.id.challenge_mode_1, R.id.challenge_mode_2, R.id.challenge_mode_3, R.id.challenge_mode_4,
            R.id.challenge_mode_5, R.id.challenge_mode_6, R.id.dao_hang})
    public void onClick(View view) {
        // Shared ButterKnife handler for eight views. Each mode tile sends its own number from 1
        // to 6 as the challengeType extra, for example challenge_mode_4 sends 4.
        switch (view.getId()) {
            case R.id.cha_kan_all://查看所有
                startActivity(new Intent(getContext(), AllChallengeActivity.class));
                break;
            case R.id.dao_hang://跳转消息页面
                // isLogin is the value last read in onResume; when it is false, the text_226 toast
                // is shown instead.
                if (isLogin)
                    startActivity(new Intent(getContext(), XiaoXiChallengeActivity.class));
                else
                Toast.makeText(getActivity(), R.string.text_226, Toast.LENGTH_SHORT).show();
                break;
            case R.id.challenge_mode_1:
                startActivity(new Intent(getContext(), ChallengeTypeActivity.class).putExtra("challengeType", 1));
                break;
            case R.id.challenge_mode_2:
                startActivity(new Intent(getContext(), ChallengeTypeActivity.class).putExtra("challengeType", 2));
                break;
            case R.id.challenge_mode_3:
                startActivity(new Intent(getContext(), ChallengeTypeActivity.class).putExtra("challengeType", 3));
                break;
            case R.id.challenge_mode_4:
                startActivity(new Intent(getContext(), ChallengeTypeActivity.class).putExtra("challengeType", 4));
                break;
            case R.id.challenge_mode_5:
                startActivity(new Intent(getContext(), ChallengeTypeActivity.class).putExtra("challengeType", 5));
                break;
            case R.id.challenge_mode_6:
                startActivity(new Intent(getContext(), ChallengeTypeActivity.class).putExtra("challengeType", 6));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //从SharedPreferences中获取用户登录标记
        isLogin = preferences.getBoolean("islogin", false);
        if (isLogin) {
            //若标记为已登录，则获取登录的id和token
            id = preferences.getString("id", "");
            token = preferences.getString("token", "");
            // A listener is installed on each resume while logged in. A row click needs
            // challengeId to be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException otherwise.
            recylerAdapter.addItemClickListener(new ChallengeRecylerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(int position, View itemView, String challengeId, String challengType, int newChatInfo) {
                    //点击跳转到聊天页面
                    Log.i("ChallengesFragment", "position=" + position + "  challengeId=" + challengeId + "   challengType=" + challengType);
                    if (isLogin) {
                        ChallengeCanShu smg = new ChallengeCanShu();
                        smg.setChallengeId(Integer.valueOf(challengeId));
                        smg.setToken(token);
                        smg.setChallengeString(challengType);
                        smg.setId(id);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Smg", smg);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // For example, newChatInfo 3 opens ChatActivity with fragment_type 0,
                        // while newChatInfo 0 or below gives fragment_type 1. The ChallengeCanShu
                        // bundle is the same in both cases.
                        if (newChatInfo > 0)
                            intent.setClass(getContext(), ChatActivity.class).putExtra("fragment_type", 0);
                        else
                            intent.setClass(getContext(), ChatActivity.class).putExtra("fragment_type", 1);

                        startActivity(intent);
                    } else
                        {
                        Toast.makeText(getActivity(), R.string.text_226, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onLongItemClick(int position, View itemView, String id) {//长按
                    // The row is stored in fields before the dialog opens; the dialog's delete
                    // button uses the values passed to it.
                    pos = position;
                    challenge_id = id;
                    deleteChallengeDialog(pos, challenge_id);
                }
            });
        } else if (recylerAdapter != null) {
            // Logged out: the rows are emptied and more_frame is shown, because polling will not
            // refill the list while isLogin is false.
            mListData.clear();
            recylerAdapter.notifyDataSetChanged();
            more_frame.setVisibility(View.VISIBLE);
        }
        // The refresh listener is set again on each resume, so it sees the isLogin, id and token
        // just read.
        swipe_refresh_challenge.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline or logged out: the spinner stops at once and no request is made.
                if (!isNetworkConnected()) {
                    Toast.makeText(getContext(), R.string.net_toast, Toast.LENGTH_SHORT).show();
                    swipe_refresh_challenge.setRefreshing(false);
                } else {
                    if (!isLogin) {
                        Toast.makeText(getActivity(), R.string.text_226, Toast.LENGTH_SHORT).show();
                        swipe_refresh_challenge.setRefreshing(false);
                    } else {
                        // After a 3000 ms delay both requests are fired with the same 0 and 100
                        // arguments as the polling. The spinner stops right then, not when the
                        // replies arrive.
                        new android.os.Handler().postDelayed(new Runnable() {
                            public void run() {
                                xianShiChallengeXiaoXi(id, 0, 100, "addChallengeShow");
                                allChallenge(id, 0, 100, "allChallenge");
                                swipe_refresh_challenge.setRefreshing(false);
                            }
                        }, 3000);
                    }
                }
            }
        });
    }

    public boolean isNetworkConnected() {
        // 得到网络连接信息
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network counts as offline; a network that is still connecting counts as
        // online.
        return ni != null && ni.isConnectedOrConnecting();
    }


    private void deleteChallengeDialog(final int pos, final String challenge_id) {
        dialog1 = new Dialog(getContext(), R.style.myStyle);
        dialog1.setContentView(R.layout.delete_challenge);
        dialog1.show();
        // The window is changed after show: full width, content height, at offset 0,0. The edited
        // attributes are handed to onWindowAttributesChanged so the already-shown window is
        // updated.
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Touching outside only cancels the dialog; the delete button is the only path that sends
        // a request.
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.onWindowAttributesChanged(wl);

        dialog1.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the token field read in the last onResume that ran while logged in.
                deleteChallenge(challenge_id, token, pos);
                dialog1.dismiss();
            }
        });
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment. Reply callbacks send messages here instead of touching the views themselves.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 1 and 2 set the message icon, 3 and 4 choose between the list and more_frame, and 5
            // and 6 form the polling loop.
            switch (msg.what) {
                case 1:
                    daoHang.setImageResource(R.mipmap.xiao_xi2);
                    break;
                case 2:
                    daoHang.setImageResource(R.mipmap.xiao_xi1);
                    break;
                case 3:
                    // Checks mListData after a full reload by allChallenge.
                    if (mListData.size() > 0) {
                        more_frame.setVisibility(View.GONE);
                    } else
                        more_frame.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    /*获取recylerAdapter适配器data集合的长度，
                      若大于0，隐藏more_frame，否则，显示*/
                    if (recylerAdapter.getItemCount() > 0)
                        more_frame.setVisibility(View.GONE);
                    else
                        more_frame.setVisibility(View.VISIBLE);

                    break;
                case 5://查询新消息，5秒后刷新挑战列表
                    if (isLogin)
                        xianShiChallengeXiaoXi(id, 0, 100, "addChallengeShow");
                    // Rescheduled whether or not the user is logged in, so the loop keeps running
                    // and starts fetching as soon as onResume sets isLogin.
                    mHandler.sendEmptyMessageDelayed(6, 5000);
                    break;
                case 6:
                    if (isLogin)
                        allChallenge(id, 0, 100, "allChallenge");
                    mHandler.sendEmptyMessageDelayed(5, 5000);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; for a plain
            // Handler that does nothing.
            return false;
        }
    });

    private void xianShiChallengeXiaoXi(String id, int limit, int size, String method) {

        NetLink netLink = MyApplication.getNetLink();
        // enqueue runs the call asynchronously; only the callbacks below react to the reply.
        Call<XianShiChallenge> call = netLink.getXianShiChallenge(id, limit, size, method);
        call.enqueue(new Callback<XianShiChallenge>() {
            @Override
            public void onResponse(Call<XianShiChallenge> call, Response<XianShiChallenge> response) {
                // The icon is lit (message 1) only when there is a body, getUserArrs is non-empty
                // and the status is 0. Any other reply, including an error response with no body,
                // resets it (message 2).
                if (response.body() != null && response.body().getUserArrs().size() > 0 && response.body().getStatus() == 0) {
                    mHandler.sendEmptyMessage(1);
                } else mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(Call<XianShiChallenge> call, Throwable t) {
                // A network failure only logs, so the icon keeps its last state.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }

    private void allChallenge(String id, int limit, int size, String method) {
        NetLink netLink = MyApplication.getNetLink();
        // Asynchronous. The callers always ask with 0 and 100, and the reply replaces the whole
        // list.
        Call<AllChallenge> call = netLink.allChallenge(id, limit, size, method);
        call.enqueue(new Callback<AllChallenge>() {
            @Override
            public void onResponse(Call<AllChallenge> call, Response<AllChallenge> response) {
                // An error reply or a status other than "0" keeps the previous rows; an empty list
                // empties them and message 3 shows more_frame.
                if (response.body() != null && response.body().getStatus().equals("0")) {
                    List<AllChallenge.ChallengeArrBean> challengeArr = response.body().getChallengeArr();
                    mListData.clear();
                    mListData.addAll(challengeArr);
                    // Message 3 decides the placeholder from the size of the list that was just
                    // loaded.
                    mHandler.sendEmptyMessage(3);
                    recylerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AllChallenge> call, Throwable t) {
                // On failure the rows already shown stay as they are.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }

    private void deleteChallenge(final String challengeId, final String token, final int pos) {

        // The POST body is cid, token and method=outChallenge as form fields; getParams returns
        // the map built here.
        url = Constants.MY_BASE_URL + "challenge.php";
        //实例化map集合提交对象数据
        map = new HashMap<>();
        map.put("cid", challengeId);
        map.put("token", token);
        map.put("method", "outChallenge");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("outChallenge", "s=" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only status "0" removes row pos, the position recorded at the long
                            // press, and shows the text_211 toast. Any other status, or a reply
                            // that is not JSON and is caught below, changes nothing on screen.
                            if (jsonObject.getString("status").equals("0")) {
                                recylerAdapter.removeData(pos);
                                recylerAdapter.notifyDataSetChanged();
                                // Message 4 counts through the adapter, so an empty list after the
                                // delete brings back more_frame.
                                mHandler.sendEmptyMessage(4);
                                Toast.makeText(getContext(), R.string.text_211, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley errors are only logged; the row stays.
                        Log.e("volleyerror", "erro2");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Add the request to the RequestQueue.
        VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(stringRequest);
    }

}
