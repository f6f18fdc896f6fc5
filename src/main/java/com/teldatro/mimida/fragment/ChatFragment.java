/*
 * Runs the group chat screen for one challenge. It shows member avatars in a horizontal strip, the
 * message history and live messages in a list, and an input bar with an emotion keyboard. On view
 * creation it wires the input bar and the emotion pages, sets up the avatar strip, and then
 * initEven reads the user's profile from preferences and splits the activity's transChat string
 * into the challenge id and user id. initEven then loads the history, starts a five-second poll
 * and opens a WebSocket. The socket's init message supplies client_id, which the group join and
 * every outgoing message use. arrayList is shared by the send callbacks, the history load and
 * pushed socket messages, and the inner MyAdapter renders it, caching one view per position.
 */
package com.teldatro.mimida.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.adapter.ChatAvatarRecylerAdapter;
import com.teldatro.mimida.adapter.HorizontalRecyclerviewAdapter;
import com.teldatro.mimida.adapter.NoHorizontalScrollerVPAdapter;
import com.teldatro.mimida.bean.ChatContent;
import com.teldatro.mimida.bean.ChatEntry;
import com.teldatro.mimida.bean.TransPrama;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.emotionkeyboardview.EmotionKeyboard;
import com.teldatro.mimida.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.teldatro.mimida.model.ImageModel;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.GlobalOnItemClickManagerUtils;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;
import com.teldatro.mimida.utils.SharedPreferencedUtils;
import com.teldatro.mimida.utils.SpanStringUtils;
import com.teldatro.mimida.utils.VolleySingleton;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ChatFragment extends  Fragment {

    /**
     * Horizontal strip of member portraits, filled from the member list of each successful history
     * poll.
     */
    @BindView(R.id.chat_racyclerview)
    RecyclerView chatRacyclerview;
    /**
     * Message list, also handed to the emotion keyboard as its content view, so ButterKnife must
     * bind it before initView runs.
     */
    @BindView(R.id.listview)
    ListView listview;
    private View contentView;
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Messages on screen, the same instance MyAdapter reads. Every change is an append or an
     * isSend flip, never a removal, so a message keeps its position, which the retry path and
     * MyAdapter's view cache rely on.
     */
    private ArrayList<ChatEntry> arrayList;
    public Button bar_btn_send;
    public EditText bar_edit_text;
    private ImageView bar_image_add_btn;
    private String challengeId;
    private String id;
    private ChatAvatarRecylerAdapter chatAvatarRecylerAdapter;
    /**
     * Portrait URL strings, cleared and refilled on every successful poll so the strip mirrors the
     * latest member list.
     */
    private ArrayList<String> avatar;
    private MyAdapter myAdapter;
    private SharedPreferences preferences;
    private String own_id;
    private String own_name;
    private String own_url;
    /**
     * Chat time of the row getView rendered last; it starts at 0, so the first row rendered always
     * shows its time label.
     */
    private long pre;
    private EmotionMainFragment emotionMainFragment;
    private boolean isHidenBarEditTextAndBtn = true;
    private boolean isBindToBarEditText = false;
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    List<Fragment> fragments = new ArrayList<Fragment>();
    private NoHorizontalScrollerViewPager viewPager;
    private RecyclerView recyclerview_horizontal;
    private int currentPosition = 0;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; analyticalData posts socket
     * messages through it so the list is changed off the socket thread.
     */
    private Handler handler = new Handler();
    /**
     * Loop condition for mThread, cleared in onDestroyView to end polling.
     */
    private boolean is_first = true;
    private String own_content;
    /**
     * Stays null until the socket's init message arrives; joins and sends use whatever value it
     * holds at call time.
     */
    private String client_id;
    private WebSocketClient mWebSocketClient;
    private String address = Constants.CHAT_URL;//服务器地址
    private LinearLayout rl_editbar_bg;

    /**
     * Every five seconds it requests up to 100 records again. Because is_reciver is set by the
     * first successful response, later polls only refresh the avatar strip. The flag is checked
     * only after a sleep and a fetch, so one more request can go out after onDestroyView. An
     * interrupt is printed and the loop goes on.
     */
    private Thread mThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (is_first) {
                try {
                    Thread.sleep(5000);
                    getChatContent("" + challengeId, id, 0, 100, "getChallengeChatRecord");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });
    /**
     * Maps list position to its inflated row view, so each position is inflated once and reused
     * for the fragment's life; the convertView that ListView passes in is never used.
     */
    private HashMap<Integer, View> mHashMap = new HashMap<>();
    /**
     * Set on the first successful history response so history is appended only once, despite the
     * repeated polls.
     */
    private boolean is_reciver = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come first: initView passes listview to the emotion keyboard and initAvatar
        // configures chatRacyclerview. initEven must follow initView because the send listeners
        // there use arrayList and myAdapter, which initEven creates before any click can arrive.
        ButterKnife.bind(this, view);
        initView(view);
        initAvatar();
        initListentener();
        initEven();
        return view;
    }

    /**
     * Looks up the input bar views, wires the emotion keyboard and its page tabs, and installs the
     * two send paths, the send button and the keyboard's send action. Both paths end in
     * sendChallengeChat, or in a local unsent entry when offline.
     */
    protected void initView(View rootView) {
        viewPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) rootView.findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = (EditText) rootView.findViewById(R.id.bar_edit_text);
        bar_image_add_btn = (ImageView) rootView.findViewById(R.id.bar_image_add_btn);
        bar_btn_send = (Button) rootView.findViewById(R.id.bar_btn_send);
        rl_editbar_bg = (LinearLayout) rootView.findViewById(R.id.rl_editbar_bg);

        // Only the text field starts visible; the emotion toggle and the send button are hidden,
        // so sending relies on the keyboard action until another part shows them.
        bar_edit_text.setVisibility(View.VISIBLE);
        bar_image_add_btn.setVisibility(View.GONE);
        bar_btn_send.setVisibility(View.GONE);
        rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        //绑定关系
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(rootView.findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(listview)//绑定内容view（必须）
                .bindToEditText((EditText) rootView.findViewById(R.id.bar_edit_text))//判断绑定那种editview
                .bindToEmotionButton(rootView.findViewById(R.id.bar_image_add_btn))//绑定表情按钮
                .build();

        // Needs viewPager and recyclerview_horizontal, which were assigned above.
        initDatas();

        //表情全局监听类
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        //表情全局监听绑定输入框
        globalOnItemClickManager.attachToEditText(bar_edit_text);

        // The text is trimmed and an empty result only shows a toast. When online, nothing is
        // added here: sendChallengeChat appends the entry once the server answers. When offline,
        // an entry built with false is appended at once and MyAdapter shows it with the retry
        // mark.
        bar_btn_send.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                own_content = bar_edit_text.getText().toString().trim();
                if(!TextUtils.isEmpty(own_content)) {
                    bar_edit_text.setText("");
                    if (isNetworkConnected()) {
                        sendChallengeChat(challengeId, own_id, client_id, own_content, "groupUserSend", 0, false);
                    }else {
                        arrayList.add(new ChatEntry(1, false, own_content, challengeId, own_id, own_name, own_url, System.currentTimeMillis()));
                        myAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), R.string.net_toast, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(),R.string.btn_send_no_toast,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Multi-line input with setSingleLine(false) lets long messages wrap in the field.
        bar_edit_text.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        bar_edit_text.setSingleLine(false);

        bar_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean is_own_content = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    is_own_content = true;
                    // Unlike the button path this text is not trimmed, so a message of only spaces
                    // passes the emptiness check and is sent.
                    own_content = bar_edit_text.getText().toString();
                    if(!TextUtils.isEmpty(own_content)) {
                        bar_edit_text.setText("");
                        if (isNetworkConnected()) {
                            sendChallengeChat(challengeId, own_id, client_id, own_content, "groupUserSend", 0, false);
                        }else {
                            arrayList.add(new ChatEntry(1, false, own_content, challengeId, own_id, own_name, own_url, System.currentTimeMillis()));
                            myAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), R.string.net_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // True only for the send action, which consumes the event; any other action falls
                // through to the default handling.
                return is_own_content;
            }
        });
    }

    /**
     * True when an active network exists and is connected or connecting; used only to choose
     * between a server send and a local unsent entry.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Loads the user's id, name and portrait from the app-wide preferences (empty string when a
     * key is absent), creates the list and its adapter, then starts the history fetch, the poll
     * and the socket.
     */
    private void initEven() {
        preferences = MyApplication.preferences;
        own_id = preferences.getString("id", "");
        own_name = preferences.getString("firstName", "");
        own_url = preferences.getString("picture path internet", "");
        Log.d("own_url", "own_url=" + own_url);
        arrayList = new ArrayList<>();
        myAdapter = new MyAdapter(getContext(), arrayList);
        listview.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        if(((TransPrama) getActivity()).transChat()!=null) {
            // The activity passes "challengeId,userId"; for example "12,34" gives challengeId "12"
            // and id "34". A string without a comma makes trans_chat[1] throw.
            String[] trans_chat = ((TransPrama) getActivity()).transChat().split(",");  //获取传递的数据
            challengeId = trans_chat[0];
            id = trans_chat[1];
            // Offset 0 and size 100 ask for the first hundred records; the poll thread repeats
            // this exact call.
            getChatContent("" + challengeId, id, 0, 100, "getChallengeChatRecord");
            // A view made again keeps the poll that the first one started.
            if (mThread.getState() == Thread.State.NEW) {
                mThread.start();
            }
        }

        // The socket is started even when transChat is null, in which case challengeId stays null
        // for the join call.
        try {
            initSocketClient();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a pushed message into an entry and acknowledges it. getString and getLong throw if any
     * field is missing, so such a message is dropped whole with only a stack trace.
     */
    private void analyticalData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String type = object.getString("type");
            String content = object.getString("content");
            String cid = object.getString("cid");
            String fromUid = object.getString("fromUid");
            String nickName = object.getString("nickName");
            String portraitUrl = object.getString("portraitUrl");
            long chatTime = object.getLong("chatTime");
            // Built with type 0, so MyAdapter draws every pushed message with the other-user
            // layout, whoever sent it.
            final ChatEntry entry = new ChatEntry(0,true,content,cid,fromUid,nickName,portraitUrl, chatTime);
            // The socket's thread hands the message to the main thread, which alone changes the list.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    arrayList.add(entry);
                    myAdapter.notifyDataSetChanged();
                }
            }, 500);
            // The acknowledgement is queued at once from the socket thread, before the entry
            // reaches the list half a second later; id is reported as the receiving user.
            acceptChatInfo(cid,fromUid,id,String.valueOf(chatTime),content,"updateChatInfoStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client only when none exists, then connects. Draft_6455 selects the standard
     * WebSocket protocol, null means no extra handshake headers, and 4000 is the connect timeout
     * in milliseconds.
     */
    private void initSocketClient() throws URISyntaxException {
        if (mWebSocketClient == null) {
            mWebSocketClient = new WebSocketClient(new URI(address), new Draft_6455(), null, 4000) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.d("zzzzz", "serverHandshake=" + serverHandshake.getHttpStatus());
                }

                /*
                连接成功之后会不停地收到服务器发送过来的消息
                 */
                @Override
                public void onMessage(String s) {
                    Log.d("zzzzz", "onMessage===" + s);
                    try {
                        JSONObject object = new JSONObject(s);
                        String type = object.getString("type");
                        // Messages are routed by their type field; any type not listed is ignored,
                        // and a message without a type is caught as a JSONException.
                        switch (type) {
                            case "init":
                                client_id = object.getString("client_id");
                                Log.d("zzzzz", "onMessage===" + client_id);
                                //连接成功以后调用加入群组的接口
                                challengeChat("" + challengeId, id, client_id, "joinChallengeGroup");
                                break;
                            case "ping":
                                Log.d("zzzzz", "onMessage===ping");
                                // Answers the server's keep-alive ping so the connection is not
                                // dropped.
                                mWebSocketClient.send("{type:pong}");
                                break;
                            case "getChallengeInfo":
                                analyticalData(s);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                /*
                连接关闭
                 */
                @Override
                public void onClose(int i, String s, boolean b) {
                    // Drops the client reference whenever the server or the network closes the
                    // connection.
                    closeConnect();
                }

                /*
                抛出的异常
                 */
                @Override
                public void onError(Exception e) {
                    Log.d("zzzzz", "Exception===" + e.getMessage());
                }
            };
        }
        connect();
    }


    /*
    连接服务器
     */
    private void connect() {
        // The connect call runs on its own thread, keeping network work off the main thread.
        new Thread() {
            @Override
            public void run() {
                mWebSocketClient.connect();  //开启线程连接服务器
            }
        }.start();
    }


    /*
    发送关闭连接
     */
    private void closeConnect() {
        // A second call, for example onDestroyView after onClose already cleared the field, throws
        // on the null reference; the catch absorbs it and finally leaves the field null either
        // way.
        try {
            mWebSocketClient.close();  //关闭连接
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebSocketClient = null;
        }
    }

    /*
    发送消息
     */
    private void sendMsg(String msg) {
        mWebSocketClient.send(msg);//发送消息
    }

    /**
     * Horizontal list over avatar; getChatContent fills it later and notifies the adapter.
     */
    private void initAvatar() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayout.HORIZONTAL);
        chatRacyclerview.setLayoutManager(layoutmanager);
        avatar = new ArrayList<>();
        chatAvatarRecylerAdapter = new ChatAvatarRecylerAdapter(getContext(), avatar);
        chatRacyclerview.setAdapter(chatAvatarRecylerAdapter);
    }


    /**
     * Closes the socket and ends the poll loop; the loop still finishes its current sleep and
     * fetch first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeConnect();
        is_first = false;
        Log.v("is_first", "is_first=" + is_first);
    }

    public void initListentener() {

    }


    /**
     * Builds one tab per emotion page. The first tab gets the emotion icon and starts selected,
     * and every other tab gets the plus icon. The selection is tracked in SharedPreferences under
     * CURRENT_POSITION_FLAG so the click listener can find the previously selected tab.
     */
    protected void initDatas() {

        replaceFragment();
        List<ImageModel> list = new ArrayList<ImageModel>();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                final ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                list.add(imageModel);
            } else {
                ImageModel imageModel1 = new ImageModel();
                imageModel1.icon = getResources().getDrawable(R.drawable.ic_plus);
                imageModel1.flag = "其他笑脸" + i;
                imageModel1.isSelected = false;
                list.add(imageModel1);
            }
        }

        // Resets the stored selection to 0 on each build so it matches the tab that starts
        // selected.
        currentPosition = 0;
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, currentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), list);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                //让上个被点击的变为不被点击状态
                int oldPosition = SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0);
                datas.get(oldPosition).isSelected = false;

                //将当前被点击的position保存到本地
                currentPosition = position;
                datas.get(currentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, currentPosition);
                //刷新adapter
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(currentPosition);
                // Passing false switches the page without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {

            }
        });
    }



    /**
     * Page 0 is the factory's fragment 1 and pages 1 to 7 are Fragment1 instances labelled
     * "Fragment-0" to "Fragment-6", eight pages in all, which sets the tab count in initDatas.
     * Pages are appended to the fragments field.
     */
    private void replaceFragment() {

        EmotiomComplateFragment f1 = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(1);
        fragments.add(f1);

        for (int i = 0; i < 7; i++) {
            Bundle b = new Bundle();
            b.putString("Interge", "Fragment-" + i);
            Fragment1 fg = (Fragment1) Fragment1.newInstance(Fragment1.class, b);
            fragments.add(fg);
        }

        //创建viewPager的适配器对象
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(), fragments);
        //设置给viewpager适配器
        viewPager.setAdapter(adapter);
    }

    //加入挑战群组
    private void challengeChat(String cid, String uid, String client_id, String method) {
        HashMap<String, String> map = new HashMap<>();
        String url = Constants.MY_BASE_URL + "communication.php";
        map.put("cid", cid);
        map.put("uid", uid);
        map.put("client_id", client_id);
        map.put("method", method);
        // 必须重写 StringRequest 的getParams函数,把请求参数提交到服务器
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(VolleyLog.TAG, "s====" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    if(status.equals("0")){
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("volleyerror", "erro2=" + volleyError.getMessage());
            }
        }) {
            // Volley sends this map as the form body of the POST.
            protected Map<String, String> getParams()
                    throws com.android.volley.AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getContext()).
                addToRequestQueue(stringRequest);
    }

    //发送消息
    private void sendChallengeChat(String cid, String uid, String client_id, String content, String method,int position,boolean again_send) {
        HashMap<String, String> map = new HashMap<>();
        String url = Constants.MY_BASE_URL + "communication.php";
        map.put("cid", cid);
        map.put("uid", uid);
        map.put("client_id", client_id);
        map.put("content", content);
        map.put("method", method);
        Log.d("own_content", "own_content=" + content);

        // 必须重写 StringRequest 的getParams函数,把请求参数提交到服务器
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(VolleyLog.TAG, "s====send" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        if(again_send){
                            arrayList.get(position).setIsSend(true);
                        }else {
                            // The successful entry takes the fragment's challengeId, while the
                            // failure paths use the cid argument; both come from the same field in
                            // the shown calls.
                            arrayList.add(new ChatEntry(1, true, content, challengeId, own_id, own_name, own_url, System.currentTimeMillis()));
                        }
                        myAdapter.notifyDataSetChanged();
                    }else {
                        if(again_send){
                            arrayList.get(position).setIsSend(false);
                        }else {
                            arrayList.add(new ChatEntry(1, false, content, cid, own_id, own_name, own_url, System.currentTimeMillis()));
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures follow the same rule as a non-zero status: a retry flips the
                // flag back to unsent and a first send appends an unsent entry.
                if(again_send){
                    ChatEntry chatEntry = arrayList.get(position);
                    chatEntry.setIsSend(false);
                }else {
                    arrayList.add(new ChatEntry(1, false, content, cid, own_id, own_name, own_url, System.currentTimeMillis()));
                }
                myAdapter.notifyDataSetChanged();
            }
        }) {
            protected Map<String, String> getParams()
                    throws com.android.volley.AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getContext()).
                addToRequestQueue(stringRequest);
    }


    /**
     * Fetches members and history through Retrofit asynchronously. On status "0" the avatar strip
     * is always rebuilt; the history is added only on the first such response. A missing body,
     * another status or a failure changes nothing beyond a log line.
     */
    private void getChatContent(String cid, String uid, int limit, int size, String method) {
        NetLink netLink = MyApplication.getNetLink();
        Call<ChatContent> call = netLink.getChatContent(cid, uid, limit, size, method);
        call.enqueue(new Callback<ChatContent>() {
            @Override
            public void onResponse(Call<ChatContent> call, retrofit2.Response<ChatContent> response) {         //get 提交成功回调函数
                Log.i("getChatContent", "getChatContent=" + response.body());
                if (response.body()!= null && response.body().getStatus().equals("0")) {

                    List<ChatContent.ChallengeMemberArrBean> challengeMemberArr = response.body().getChallengeMemberArr();
                    avatar.clear();
                    for (int i1 = 0; i1 < challengeMemberArr.size(); i1++) {
                        avatar.add(challengeMemberArr.get(i1).getPortraitUrl());
                    }
                    chatAvatarRecylerAdapter.notifyDataSetChanged();


                    if(!is_reciver) {
                        is_reciver = true;
                        List<ChatContent.ChatInfoArrBean> chatInfoArr = response.body().getChatInfoArr();

                        // Records are appended from last to first, reversing the order the server
                        // returned them in.
                        for (int i1 = chatInfoArr.size() - 1; i1 >= 0; i1--) {
                            // Records from the user id passed in transChat get type 1 (own layout)
                            // and all others type 0; every history entry is marked as sent.
                            if (!id.equals(chatInfoArr.get(i1).getFromUid())) {
                                arrayList.add(new ChatEntry(0, true, chatInfoArr.get(i1).getContent(), cid, chatInfoArr.get(i1).getFromUid(), chatInfoArr.get(i1).getNickName(), chatInfoArr.get(i1).getPortraitUrl(), Long.valueOf(chatInfoArr.get(i1).getChatTime())));
                            } else {
                                arrayList.add(new ChatEntry(1, true, chatInfoArr.get(i1).getContent(), cid, chatInfoArr.get(i1).getFromUid(), chatInfoArr.get(i1).getNickName(), chatInfoArr.get(i1).getPortraitUrl(), Long.valueOf(chatInfoArr.get(i1).getChatTime())));
                            }
                        }
                        listview.setSelection(listview.getBottom());
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatContent> call, Throwable t) {
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }


    //发送消息已经收到
    private void acceptChatInfo(String cid, String fromUid, String uid, String chatTime, String content, String method) {
        HashMap<String, String> map = new HashMap<>();
        String url = Constants.MY_BASE_URL + "communication.php";
        map.put("cid", cid);
        map.put("fromUid", fromUid);
        map.put("uid", uid);
        map.put("chatTime", chatTime);
        map.put("content", content);
        map.put("method", method);

        // 必须重写 StringRequest 的getParams函数,把请求参数提交到服务器
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(VolleyLog.TAG, "s====send" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    if(status.equals("0")){

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("volleyerror", "erro2=" + volleyError.getMessage());

            }
        }) {
            protected Map<String, String> getParams()
                    throws com.android.volley.AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getContext()).
                addToRequestQueue(stringRequest);
    }


    /**
     * Renders arrayList with two row layouts chosen by each entry's type. It uses the fragment's
     * mHashMap as a per-position view cache, and its pre field to decide whether a row shows its
     * time.
     */
    public class MyAdapter extends BaseAdapter {

        private final int TYPE_COUNT = 2;
        private Context context;
        private ArrayList<ChatEntry> dataList;
        private LayoutInflater inflater;
        private final int TYPE_ONE = 0;
        private final int TYPE_TWO = 1;
        private int currentType;


        public MyAdapter(Context context, ArrayList<ChatEntry> dataList) {
            this.context = context;
            this.dataList = dataList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Picks the layout from getItemViewType, fetches or inflates the row from mHashMap, then
         * fills in text, the time label and the avatar. Own rows also get the unsent mark and its
         * retry click.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ChatEntry chatEntry = dataList.get(position);
            currentType = getItemViewType(position);
            String nickName = chatEntry.getNickName();
            String content = chatEntry.getContent();
            String portraitUrl = chatEntry.getPortraitUrl();
            boolean isSend = chatEntry.getIsSend();
            long time = chatEntry.getChatTime();
            // Gap to the row rendered just before this one. It follows the order ListView calls
            // getView, not list order, so scrolling back can change which labels show.
            long send_interval = Math.abs(time - pre);
            if (currentType == TYPE_ONE) {
                pre = time;
                ViewHolderOne viewHolder;
                //避免重复创建
                if (mHashMap.get(position) == null) {
                    viewHolder = new ViewHolderOne();
                    convertView = inflater.inflate(R.layout.activity_other_chat, null);

                    viewHolder.other_chat_person_image = (CircleImageView) convertView.findViewById(R.id.other_chat_person_image);
                    viewHolder.other_chat_time_text = (TextView) convertView.findViewById(R.id.other_chat_time_text);
                    viewHolder.other_chat_content_text = (TextView) convertView.findViewById(R.id.other_chat_content_text);
                    viewHolder.me_chat_nosend_text = (TextView) convertView.findViewById(R.id.me_chat_nosend_text);
                    mHashMap.put(position, convertView);
                    convertView.setTag(viewHolder);
                } else {
                    //复用
                    convertView = mHashMap.get(position);
                    viewHolder = (ViewHolderOne) convertView.getTag();
                }

                //头像
                String picture_paths = Constants.MY_BASE_PIC_URL + portraitUrl;

                //文本赋值
                viewHolder.other_chat_content_text.setText(SpanStringUtils.getEmotionContent(1, context, viewHolder.other_chat_content_text, content));
                // The gap is truncated to whole seconds. For example, a 45 000 ms gap gives 45, so
                // the label is hidden; 60 000 ms or more shows the time as month-day hour:minute.
                if ((send_interval / 1000) < 60) {
                    viewHolder.other_chat_time_text.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.other_chat_time_text.setVisibility(View.VISIBLE);
                    viewHolder.other_chat_time_text.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
                }

                //加载图片
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.tou_xiang)
                        .showImageOnFail(R.mipmap.tou_xiang)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoader.getInstance().displayImage(picture_paths, viewHolder.other_chat_person_image, options);

            } else if (currentType == TYPE_TWO) {
                pre = time;
                ViewHolderTwo viewHolderTwo;
                //避免重复创建
                if (mHashMap.get(position) == null) {
                    viewHolderTwo = new ViewHolderTwo();
                    convertView = inflater.inflate(R.layout.activity_me_chat, null);

                    viewHolderTwo.me_chat_time_text = (TextView) convertView.findViewById(R.id.me_chat_time_text);
                    viewHolderTwo.me_chat_nosend_text = (ImageView) convertView.findViewById(R.id.me_chat_nosend_text);
                    viewHolderTwo.me_chat_content_text = (TextView) convertView.findViewById(R.id.me_chat_content_text);
                    viewHolderTwo.me_chat_person_image = (CircleImageView) convertView.findViewById(R.id.me_chat_person_image);

                    mHashMap.put(position, convertView);
                    convertView.setTag(viewHolderTwo);
                } else {
                    //复用
                    convertView = mHashMap.get(position);
                    viewHolderTwo = (ViewHolderTwo) convertView.getTag();
                }

                //赋值
                //文本赋值
                viewHolderTwo.me_chat_content_text.setText(SpanStringUtils.getEmotionContent(1, context, viewHolderTwo.me_chat_content_text, content));

                if ((send_interval / 1000) < 60) {
                    viewHolderTwo.me_chat_time_text.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderTwo.me_chat_time_text.setVisibility(View.VISIBLE);
                    viewHolderTwo.me_chat_time_text.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
                }

                // The mark is shown for entries whose send failed and hidden once a retry
                // succeeds.
                if(!isSend){
                    viewHolderTwo.me_chat_nosend_text.setVisibility(View.VISIBLE);
                }else {
                    viewHolderTwo.me_chat_nosend_text.setVisibility(View.GONE);
                }

                // A click resends this row's content with its position and again_send true, so the
                // reply updates this entry in place instead of appending one.
                viewHolderTwo.me_chat_nosend_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("isSend","isSend=isSend");
                        sendChallengeChat(challengeId, own_id, client_id, content, "groupUserSend",position,true);
                    }
                });

                String picture_paths = Constants.MY_BASE_PIC_URL + portraitUrl;
                //加载图片
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.tou_xiang)
                        .showImageOnFail(R.mipmap.tou_xiang)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                // Own rows always show the user's portrait from preferences and never use the
                // entry's portraitUrl or the path built above.
                ImageLoader.getInstance().displayImage(own_url,  viewHolderTwo.me_chat_person_image, options);

            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        /**
         * Type 0 maps to TYPE_ONE (other-user layout) and type 1 to TYPE_TWO (own layout); any
         * other type yields -1.
         */
        @Override
        public int getItemViewType(int position) {

            //这里的position的值可以通过当前传递下的position的值获取到，
            ChatEntry entry = dataList.get(position);
            //然后就可以通过条目的类型来加载不同的布局
            int type = entry.getType();
            switch (type) {
                case TYPE_ONE:
                    return TYPE_ONE;
                case TYPE_TWO:
                    return TYPE_TWO;
            }
            return -1;
        }


        /**
         * Views of the other-user row layout, stored as the row's tag.
         */
        class ViewHolderOne {
            public CircleImageView other_chat_person_image;
            public TextView other_chat_time_text;
            public TextView other_chat_content_text;
            public TextView me_chat_nosend_text;
        }

        /**
         * Views of the own-message row layout, including the unsent mark that doubles as the retry
         * button.
         */
        class ViewHolderTwo {
            public TextView me_chat_time_text;
            public ImageView me_chat_nosend_text;
            public TextView me_chat_content_text;
            public CircleImageView me_chat_person_image;
        }
    }

}
