/*
 * Shows the standings of one challenge. onCreate reads a ChallengeCanShu from the "Smg" extra,
 * titles the bar from its challenge string and calls initEven, which picks the score factor and
 * requests the ranking through NetLink. A successful reply is kept in body and fills mlistData for
 * MyListAdapter. It also posts message 1 to mHandler, which fills the current user's row and,
 * while time remains, starts a one-second countdown driven by messages 2 and 3. The header and
 * every list row share challengeString, per_km_mile and num to choose the score format and unit
 * label, and onClick forwards smg to the follow-up screens.
 */
package com.teldatro.mimida.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.activity.ChallengePersonActivity;
import com.teldatro.mimida.activity.MainActivity;
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.bean.ChallengeRank;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;
import com.teldatro.mimida.utils.ScrollViewListViewTogether;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//四，挑战其他任何挑战界面
public class ChallengQiTaActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bi_sai_state_time)
    TextView biSaiStateTime;
    @BindView(R.id.bi_sai_state_4)
    TextView biSaiState4;
    @BindView(R.id.again_challenge)
    Button again_challenge;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.item_4_image)
    CircleImageView item4Image;
    @BindView(R.id.item_4_name)
    TextView item4Name;
    @BindView(R.id.item_4_pai_ming)
    TextView item4PaiMing;
    @BindView(R.id.item_4_distance)
    TextView item4Distance;
    /**
     * Copied from smg in onCreate; challengeString picks the title, the score format and the
     * visibility of again_challenge.
     */
    private String id, challengeString, token;
    private Intent intent;
    private ChallengeCanShu smg;
    private int challengeId;
    private List<ChallengeRank.UserArrBean> mlistData;
    private MyListAdapter myListAdapter;
    /**
     * Seconds left in the challenge, set only by message 1 and then counted down by message 3.
     */
    private Integer rest_time;
    /**
     * Last reply whose status was "0"; message 1 reads the header data from it.
     */
    private ChallengeRank body;
    /**
     * Value of the "per" preference; when true, scores are labelled with the per_mile strings
     * instead of per_km.
     */
    private boolean per_km_mile;
    /**
     * Factor applied to every formatted score: 0.62 when per_km_mile is set, otherwise 1.
     */
    private double num;
    private String url;
    private HashMap<String, String> map;

    /**
     * Created with the activity, so its messages run on the looper of the thread that builds it.
     * Message 1 renders the header from body, 2 draws rest_time and 3 ticks it down.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // "-1" and "0" are special markers. Any other value is parsed as whole seconds
                    // remaining and starts the countdown.
                    String surplusTime = body.getSurplusTime();
                    if (surplusTime.equals("-1")) {
                        biSaiState4.setText(R.string.text_175);
                        biSaiStateTime.setVisibility(View.GONE);
                    } else if (surplusTime.equals("0")) {
                        biSaiState4.setText(R.string.text_176);
                        biSaiStateTime.setVisibility(View.GONE);
                        // Blocks the dao_hang and again_challenge actions in onClick, which then
                        // only show text_176.
                        isEnd = false;
                    } else {

                        rest_time = Integer.valueOf(surplusTime);
                        biSaiState4.setText(R.string.text_35);
                        // Draws the first value at once; message 2 then schedules the ticks.
                        mHandler.sendEmptyMessage(2);
                    }

                    String nickName = body.getNickName();
                    String portraitUrl = body.getPortraitUrl();
                    String ranking = body.getRanking();
                    String score = body.getScore();
                    String path = Constants.MY_BASE_PIC_URL + portraitUrl;
                    if (!path.isEmpty()) {
                        // The mode_1 placeholder shows until Picasso has loaded the portrait.
                        Picasso.with(ChallengQiTaActivity.this).load(path).placeholder(R.mipmap.mode_1).into(item4Image);
                    }
                    item4Name.setText(nickName);

                    // Ranks 1 to 3 get their own background images. Any other rank gets the
                    // generic background with the number written on it.
                    if (Integer.valueOf(ranking) == 1) {
                        item4PaiMing.setBackgroundResource(R.mipmap.paiming1);
                    } else if (Integer.valueOf(ranking) == 2) {
                        item4PaiMing.setBackgroundResource(R.mipmap.paiming2);
                    } else if (Integer.valueOf(ranking) == 3) {
                        item4PaiMing.setBackgroundResource(R.mipmap.paiming3);
                    } else {
                        item4PaiMing.setBackgroundResource(R.mipmap.paiming);
                        item4PaiMing.setText("" + ranking);
                    }
                    // Distance kinds print two decimals of score times num, so "10" with num 0.62
                    // shows "6.20" followed by per_mile. The speed kinds print one decimal, and
                    // "challenge distance" prints the raw score with "s". A null score counts as
                    // 0, and any other string leaves the text unchanged.
                    if (challengeString.equals("daily distance") || challengeString.equals("weekly distance") || challengeString.equals("challenge time")) {
                        if (per_km_mile) {
                            item4Distance.setText(String.format("%.2f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_mile));
                        } else {
                            item4Distance.setText(String.format("%.2f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_km));

                        }
                    } else if (challengeString.equals("daily speed") || challengeString.equals("weekly speed")) {
                        if (per_km_mile) {
                            item4Distance.setText(String.format("%.1f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_mile_h));
                        } else {
                            item4Distance.setText(String.format("%.1f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_km_h));
                        }
                    } else if (challengeString.equals("challenge distance")) {//秒 用户挑战时间
                        item4Distance.setText(score + "s");

                    }

                    break;

                case 2:

                    // Splits seconds into hours, minutes and seconds, and pads each part below 10
                    // with a leading 0. For example, 3725 gives h=1, min=2, miao=5 and shows
                    // "01:02:05"; hours of 10 or more print as they are.
                    if (rest_time >= 0) {
                        int h = rest_time / 60 / 60;
                        int min = rest_time % 3600 / 60;
                        int miao = (rest_time % 3600) % 60;
                        Log.v("num==", "h= " + h + "  min =" + min + "  miao=" + miao);
                        if (h >= 10) {
                            if (min >= 10) {
                                if (miao >= 10) {
                                    biSaiStateTime.setText(h + ":" + min + ":" + miao);
                                } else {
                                    biSaiStateTime.setText(h + ":" + min + ":" + 0 + miao);
                                }
                            } else {
                                if (miao >= 10) {
                                    biSaiStateTime.setText(h + ":" + 0 + min + ":" + miao);
                                } else {
                                    biSaiStateTime.setText(h + ":" + 0 + min + ":" + 0 + miao);
                                }
                            }
                        } else {

                            if (min >= 10) {
                                if (miao >= 10) {
                                    biSaiStateTime.setText(0 + "" + h + ":" + min + ":" + miao);
                                } else {
                                    biSaiStateTime.setText(0 + "" + h + ":" + min + ":" + 0 + "" + miao);
                                }

                            } else {
                                if (miao >= 10) {
                                    biSaiStateTime.setText(0 + "" + h + ":" + 0 + min + ":" + miao);
                                } else {
                                    biSaiStateTime.setText(0 + "" + h + ":" + 0 + min + ":" + 0 + miao);
                                }

                            }

                        }
                    }

                    // When the count reaches zero, the state text switches to text_176 and the
                    // time shows "00:00:00". isEnd is not changed here.
                    if (rest_time == 0) {
                        biSaiState4.setText(R.string.text_176);
                        biSaiStateTime.setText("00:00:00");
                    }

                    // Every draw queues one tick a second later. Message 3 decrements and redraws
                    // only while rest_time is positive, so after reaching zero the chain ends with
                    // one extra tick.
                    mHandler.sendEmptyMessageDelayed(3, 1000);

                    break;

                case 3:
                    if (rest_time > 0) {
                        rest_time--;
                        mHandler.sendEmptyMessage(2);
                    }
                    break;

            }
            return false;
        }
    });
    /**
     * True by default; only a surplus time of "0" in message 1 sets it false.
     */
    private boolean isEnd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_4);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        intent = getIntent();

        if (intent != null) {

            // Everything below reads smg and the strings taken from it, so the screen depends on
            // the "Smg" extra being present.
            smg = (ChallengeCanShu) intent.getSerializableExtra("Smg");

            id = smg.getId();
            challengeId = smg.getChallengeId();
            challengeString = smg.getChallengeString();
            token = smg.getToken();

            Log.i("ChallengQiTaActivity", "id=" + id + "challengeId=" + challengeId + "challengeString=" + challengeString);
        }

        // The daily and weekly kinds hide again_challenge; only "challenge time" and "challenge
        // distance" show it.
        if (challengeString.equals("daily distance")) {
            barTitle.setText(R.string.text_13);
            again_challenge.setVisibility(View.GONE);

        } else if (challengeString.equals("daily speed")) {
            barTitle.setText(R.string.text_14);
            again_challenge.setVisibility(View.GONE);
        } else if (challengeString.equals("weekly distance")) {
            barTitle.setText(R.string.text_15);
            again_challenge.setVisibility(View.GONE);
        } else if (challengeString.equals("weekly speed")) {
            barTitle.setText(R.string.text_16);
            again_challenge.setVisibility(View.GONE);
        } else if (challengeString.equals("challenge time")) {
            barTitle.setText(R.string.text_11);
            again_challenge.setVisibility(View.VISIBLE);
        } else if (challengeString.equals("challenge distance")) {
            barTitle.setText(R.string.text_12);
            again_challenge.setVisibility(View.VISIBLE);
        }

        // Writes the extracted values back into smg, which onClick sends on as the "Smg" extra.
        smg.setChallengeString(challengeString);
        smg.setToken(token);
        smg.setId(id);
        smg.setChallengeId(challengeId);

        initEven();

    }

    private void initEven() {
        // Reads the unit preference before any reply arrives, so the header and the rows both
        // format with the same factor.
        per_km_mile = MyApplication.preferences.getBoolean("per", false);
        if (per_km_mile) {
            num = 0.62;
        } else {
            num = 1;
        }

        // Created before the request so that the callback can clear and fill it.
        mlistData = new ArrayList<>();

        // Sends the challenge id as text, together with the user id and the method name
        // "challengeScore".
        getChallengeRank(challengeId + "", id, "challengeScore");//challengeScore排行榜积分

    }

    @OnClick({R.id.go_back, R.id.dao_hang, R.id.again_challenge})
    public void onClick(View view) {
        // Attaches smg to the intent that started this screen. dao_hang and again_challenge reuse
        // that intent through setClass, so their targets receive its original extras plus "Smg".
        Bundle bundle = new Bundle();
        bundle.putSerializable("Smg", smg);
        intent.putExtras(bundle);
        switch (view.getId()) {
            case R.id.go_back:
                // Returns to MainActivity with "fragment" set to 3 and closes this screen.
                startActivity(new Intent(ChallengQiTaActivity.this, MainActivity.class).putExtra("fragment", 3));
                finish();

                break;

            case R.id.dao_hang:
                if (isEnd) {
                    intent.setClass(ChallengQiTaActivity.this, AgainYaoFriendActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.text_176, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.again_challenge:
                if (isEnd){
                    intent.setClass(ChallengQiTaActivity.this, ChallengYiErActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(this, R.string.text_176, Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    private void getChallengeRank(String cid, String uid, final String method) {

        NetLink netLink = MyApplication.getNetLink();
        Call<ChallengeRank> call = netLink.getChallengeRank(cid, uid, method);
        call.enqueue(new retrofit2.Callback<ChallengeRank>() {
            @Override
            public void onResponse(Call<ChallengeRank> call, retrofit2.Response<ChallengeRank> response) {
                Log.i("ChallengQiTaActivity", "response.body()=" + response.body());
                // Only a body whose status is "0" is used. An empty body or any other status
                // leaves the screen untouched apart from the log line above.
                if (response.body() != null && response.body().getStatus().equals("0")) {

                    body = response.body();

                    // Hands header rendering and the countdown start to mHandler.
                    mHandler.sendEmptyMessage(1);

                    List<ChallengeRank.UserArrBean> userArr = response.body().getUserArr();

                    mlistData.clear();
                    mlistData.addAll(userArr);

                    // Each reply builds a new adapter over mlistData, and the height helper runs
                    // after setAdapter so that it works on the new rows.
                    myListAdapter = new MyListAdapter();
                    myListAdapter.notifyDataSetChanged();
                    listView.setAdapter(myListAdapter);
                    ScrollViewListViewTogether.setListViewHeightBasedOnChildren(listView);
                }
            }

            @Override
            public void onFailure(Call<ChallengeRank> call, Throwable t) {

                // A failed request is only logged; the list and the header stay empty.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());

            }
        });

    }


    /**
     * Reads mlistData and the unit fields of the activity, so each row is formatted the same way
     * as the header.
     */
    class MyListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mlistData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns 0 instead of a row when mlistData is null; getCount has no such check.
            return mlistData == null ? 0 : mlistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates and caches the child views only for new rows; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChallengQiTaActivity.this).inflate(R.layout.challenge_4_item, null);
                viewHolder = new ViewHolder();

                viewHolder.item_4_image = (CircleImageView) convertView.findViewById(R.id.item_4_image);
                viewHolder.person_per = (LinearLayout) convertView.findViewById(R.id.person_per);
                viewHolder.item_4_pai_ming = (TextView) convertView.findViewById(R.id.item_4_pai_ming);
                viewHolder.item_4_name = (TextView) convertView.findViewById(R.id.item_4_name);
                viewHolder.item_4_distance = (TextView) convertView.findViewById(R.id.item_4_distance);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            ChallengeRank.UserArrBean userRankingArrBean = mlistData.get(position);
            String nickName = userRankingArrBean.getNickName();
            final String ranking = userRankingArrBean.getRanking();
            String portraitUrl = userRankingArrBean.getPortraitUrl();
            String score = userRankingArrBean.getScore();
            // Captured for the click listener below, so each row opens the profile of its own
            // user.
            final String friend_id = userRankingArrBean.getId();

            viewHolder.item_4_name.setText(nickName);
            // Uses the same rank-background rule as the header row.
            if (Integer.valueOf(ranking) == 1) {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming1);
            } else if (Integer.valueOf(ranking) == 2) {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming2);
            } else if (Integer.valueOf(ranking) == 3) {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming3);
            } else {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming);
                viewHolder.item_4_pai_ming.setText("" + ranking);
            }

            // Uses the same per-kind score format as message 1.
            if (challengeString.equals("daily distance") || challengeString.equals("weekly distance") || challengeString.equals("challenge time")) {
                if (per_km_mile) {
                    viewHolder.item_4_distance.setText(String.format("%.2f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_mile));
                } else {
                    viewHolder.item_4_distance.setText(String.format("%.2f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_km));

                }
            } else if (challengeString.equals("daily speed") || challengeString.equals("weekly speed")) {
                if (per_km_mile) {
                    viewHolder.item_4_distance.setText(String.format("%.1f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_mile_h));
                } else {
                    viewHolder.item_4_distance.setText(String.format("%.1f", Double.valueOf(score == null ? "0" : score) * num) + getResources().getText(R.string.per_km_h));
                }
            } else if (challengeString.equals("challenge distance")) {//秒 用户挑战时间
                viewHolder.item_4_distance.setText(score + "s");

            }

            String path = Constants.MY_BASE_PIC_URL + portraitUrl;
            if (!path.isEmpty()) {
                // Rows use the tou_xiang placeholder, unlike the mode_1 placeholder in the header.
                Picasso.with(ChallengQiTaActivity.this).load(path).placeholder(R.mipmap.tou_xiang).into(viewHolder.item_4_image);
            }

            // The listener is set again on every bind, so a recycled row opens the friend it
            // currently shows.
            viewHolder.person_per.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(ChallengQiTaActivity.this, ChallengePersonActivity.class).putExtra("friendId", friend_id));
                }
            });

            return convertView;
        }
    }

    /**
     * Holds the child view lookups of one row so that they are found once per inflated view.
     */
    public static class ViewHolder {

        CircleImageView item_4_image;
        LinearLayout person_per;
        TextView item_4_pai_ming;
        TextView item_4_name;
        TextView item_4_distance;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown's ticks end with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
