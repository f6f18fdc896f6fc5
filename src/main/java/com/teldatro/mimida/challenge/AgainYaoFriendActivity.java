/*
 * Shows an existing challenge with its type heading and rules, a live countdown of the time left
 * and a list of participants, plus buttons to invite friends or leave. onCreate binds views, then
 * initEven reads the ChallengeCanShu extra and starts the rank request, and initView fills the
 * static texts. The rank response fills mlistData and the adapter and sends message 1 to mHandler.
 * If the remaining time is a positive count, mHandler then runs a one-second tick loop through
 * messages 2 and 3. The invite and leave buttons check surplusTime and rest_time, which that loop
 * sets.
 */
package com.teldatro.mimida.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AgainYaoFriendActivity extends AppCompatActivity
{

  @BindView(R.id.bar_image)
  ImageView barImage;

  @BindView(R.id.go_back)
  RelativeLayout goBack;

  @BindView(R.id.bar_title)
  TextView barTitle;

  @BindView(R.id.dao_hang)
  ImageView daoHang;

  @BindView(R.id.bi_sai_state)
  TextView biSaiState;

  @BindView(R.id.yao_qing)
  RelativeLayout yaoQing;

  @BindView(R.id.state_challenge_title)
  TextView state_challenge_title;

  @BindView(R.id.state_image)
  ImageView stateImage;

  @BindView(R.id.state_challenge_gz)
  TextView state_challenge_gz;

  @BindView(R.id.tv_time_title)
  TextView tvTimeTitle;

  @BindView(R.id.tv_time_num)
  TextView tvTimeNum;

  @BindView(R.id.iv)
  ImageView iv;

  @BindView(R.id.fill_tv)
  TextView fillTv;

  @BindView(R.id.add_listview)
  ListView addListview;

  @BindView(R.id.btn_ok)
  Button btnOk;
  /**
   * Filled with ChallengeRank.UserArrBean items by getChallengeRank and read by MyListAdapter.
   */
  private List<ChallengeRank.UserArrBean> mlistData;
  private String id;
  /**
   * challengeId, id and token are copied from the Smg extra and are the keys for both server
   * calls.
   */
  private int challengeId;
  private String challengeString;
  /**
   * Raw remaining-time string from the rank response: "0", "-1" or a count of seconds. It is null
   * until message 1 runs.
   */
  private String surplusTime;
  /**
   * Seconds left, decreased once per tick. It stays null unless surplusTime was a number other
   * than "0" and "-1".
   */
  private Integer rest_time;
  private MyListAdapter myListAdapter;
  private Intent intent;
  private String url;
  private HashMap<String, String> map;
  private String token;
  private ChallengeCanShu smg;
  private ChallengeRank body;
  /**
   * Set from the "per" preference; true means figures are shown in miles.
   */
  private boolean per_km_mile;
  /**
   * Multiplier applied to the server's speed and mileage: 0.62 when miles are chosen, otherwise
   * 1.0.
   */
  private double num;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.challenge_3);
    MyApplication.addActivity(this);
    // bind must come before initView and the rank callback, because both use the bound fields.
    ButterKnife.bind(this);
    initEven();
    initView();
  }

  /**
   * Reads the launch extra and requests the rank list. initView reads challengeString, which is
   * set here, so this must run first.
   */
  private void initEven()
  {
    mlistData = new ArrayList<>();
    intent = getIntent();
    if (intent != null)
    {
      smg = (ChallengeCanShu) intent.getSerializableExtra("Smg");
      // The Smg extra must be present; every later step reads values copied from it.
      id = smg.getId();
      challengeId = smg.getChallengeId();
      challengeString = smg.getChallengeString();
      token = smg.getToken();
      Log.i("AgainYaoFriendActivity", "id=" + id + " challengeId=" + challengeId + " challengeString=" + challengeString);
    }
    // The cid is sent as a string; "challengeScore" names the server method whose reply fills both
    // the list and the timer.
    getChallengeRank(challengeId + "", id, "challengeScore");
  }

  /**
   * Picks the unit factor, styles the OK button, hides the navigation icon, and sets the heading,
   * title, image and rule text for one of six challenge types. Any other challengeString leaves
   * those views as laid out.
   */
  private void initView()
  {
    per_km_mile = MyApplication.preferences.getBoolean("per", false);
    // For example, a topSpeed of 20 with this preference on is shown as 20 × 0.62 = 12.4.
    if (per_km_mile)
      num = 0.62;
    else
      num = 1.0;

    btnOk.setBackgroundResource(R.mipmap.btn3);
    btnOk.setText(R.string.text_177);

    daoHang.setVisibility(View.GONE);
    // challengeString must match one of these six English keys exactly; a null value would throw
    // here.
    if (challengeString.equals("daily distance"))
    {
      stateImage.setImageResource(R.mipmap.mode_1_3);
      barTitle.setText(R.string.text_13);
      state_challenge_title.setText(R.string.text_13);
      state_challenge_gz.setText(R.string.text_19);
    }
    else if (challengeString.equals("daily speed"))
    {
      barTitle.setText(R.string.text_14);
      state_challenge_title.setText(R.string.text_14);
      stateImage.setImageResource(R.mipmap.mode_1_4);
      state_challenge_gz.setText(R.string.text_20);
    }
    else if (challengeString.equals("weekly distance"))
    {
      barTitle.setText(R.string.text_15);
      state_challenge_title.setText(R.string.text_15);
      stateImage.setImageResource(R.mipmap.mode_1_5);
      state_challenge_gz.setText(R.string.text_21);
    }
    else if (challengeString.equals("weekly speed"))
    {
      barTitle.setText(R.string.text_16);
      state_challenge_title.setText(R.string.text_16);
      stateImage.setImageResource(R.mipmap.mode_1_6);
      state_challenge_gz.setText(R.string.text_22);
    }
    else if (challengeString.equals("challenge time"))
    {
      barTitle.setText(R.string.text_11);
      state_challenge_title.setText(R.string.text_11);
      stateImage.setImageResource(R.mipmap.mode_1_1);
      state_challenge_gz.setText(R.string.text_17);
    }
    else if (challengeString.equals("challenge distance"))
    {
      barTitle.setText(R.string.text_12);
      state_challenge_title.setText(R.string.text_12);
      stateImage.setImageResource(R.mipmap.mode_1_2);
      state_challenge_gz.setText(R.string.text_18);
    }
  }

  /**
   * One handler serves three views and dispatches by id.
   */
  @OnClick({R.id.go_back, R.id.btn_ok, R.id.yao_qing})
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case R.id.go_back:
      finish();
      break;
    case R.id.yao_qing:
      // no running countdown (not loaded yet, ended or not started): the challenge cannot be joined
      if (("0".equals(surplusTime)) || (rest_time == null) || (rest_time == 0))
      {
        Toast.makeText(this, R.string.text_176, Toast.LENGTH_SHORT).show();
      }
      else
      {
        // The intent that launched this screen is reused, so its existing extras go along to
        // AddChallengeFriendActivity together with type 100, challengIsStart true and the
        // challengeId.
        smg.setChallengeType(100);
        smg.setToken(token);
        smg.setId(id);
        smg.setChallengeString(challengeString);
        intent.putExtra("challengIsStart", true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("Smg", smg);
        intent.putExtra("challengeId", challengeId);
        intent.setClass(this, AddChallengeFriendActivity.class);
        startActivity(intent);
      }
      break;
    case R.id.btn_ok:
      // The leave request is sent only while the countdown is running, and the server's reply
      // decides whether the app moves on.
      if (("0".equals(surplusTime)) || (rest_time == null) || (rest_time == 0))
        Toast.makeText(this, R.string.text_176, Toast.LENGTH_SHORT).show();
      else
        outChallenge("" + challengeId, token);
      break;
    }
  }

  /**
   * Asynchronous Retrofit call. Only a body whose status is "0" is used; any other reply, or a
   * failure, leaves the list empty and the timer showing its layout text.
   */
  private void getChallengeRank(String cid, String uid, String method)
  {
    NetLink netLink = MyApplication.getNetLink();
    Call<ChallengeRank> call = netLink.getChallengeRank(cid, uid, method);
    call.enqueue(new retrofit2.Callback<ChallengeRank>()
    {
      public void onResponse(Call<ChallengeRank> call, Response<ChallengeRank> response)
      {
        Log.i("ChallengQiTaActivity", "response.body()=" + response.body());
        if ((response.body() != null) && (response.body().getStatus().equals("0")))
        {
          body = response.body();
          // Message 1 is queued, so it runs after this callback has filled the list. It reads
          // body, which must be set before the message is sent.
          mHandler.sendEmptyMessage(1);
          List<ChallengeRank.UserArrBean> userArr = response.body().getUserArr();
          mlistData.clear();
          mlistData.addAll(userArr);
          myListAdapter = new MyListAdapter();
          myListAdapter.notifyDataSetChanged();
          addListview.setAdapter(myListAdapter);
          ScrollViewListViewTogether.setListViewHeightBasedOnChildren(addListview);
        }
      }

      public void onFailure(Call<ChallengeRank> call, Throwable t)
      {
        Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
      }
    });
  }

  /**
   * Serves one row per entry in the activity's mlistData.
   */
  class MyListAdapter extends BaseAdapter
  {
    public int getCount()
    {
      return mlistData.size();
    }

    public Object getItem(int position)
    {
      return mlistData == null ? 0 : mlistData.get(position);
    }

    public long getItemId(int position)
    {
      return 0;
    }

    /**
     * Inflates challenge_2_item only when no recycled row is offered, and caches its child views
     * in a ViewHolder tag so recycled rows skip the lookups.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder viewHolder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(AgainYaoFriendActivity.this).inflate(R.layout.challenge_2_item, null);
        viewHolder = new ViewHolder();
        viewHolder.haoYouImage = ((CircleImageView)convertView.findViewById(R.id.hao_you_image));
        viewHolder.relative_item = ((RelativeLayout)convertView.findViewById(R.id.relative_item));
        viewHolder.selectorItemBtn = ((ImageView)convertView.findViewById(R.id.selector_item_btn));
        viewHolder.haoYouName = ((TextView)convertView.findViewById(R.id.hao_you_name));
        viewHolder.haoYouSpeed = ((TextView)convertView.findViewById(R.id.hao_you_speed));
        viewHolder.haoYouDistance = ((TextView)convertView.findViewById(R.id.hao_you_distance));
        viewHolder.arrowNext = ((ImageView)convertView.findViewById(R.id.arrow_next));
        convertView.setTag(viewHolder);
      }
      else
      {
        viewHolder = (ViewHolder)convertView.getTag();
      }
      // The selection button from the shared row layout is hidden on every row, whether new or
      // recycled.
      viewHolder.selectorItemBtn.setVisibility(View.GONE);

      ChallengeRank.UserArrBean userArrBean = mlistData.get(position);
      final String friend_id = userArrBean.getId();
      String nickName = userArrBean.getNickName();
      String picUrl = userArrBean.getPortraitUrl();
      // Missing values count as 0, and a non-numeric string would throw NumberFormatException. For
      // example, topSpeed "20" with num 0.62 gives 12.4, printed with one decimal, and mileage "3"
      // gives 1.86, printed with two.
      double topSpeed = Double.valueOf(userArrBean.getTopSpeed() == null ? "0" : userArrBean.getTopSpeed()) * num;
      double totalMileage = Double.valueOf(userArrBean.getTotalMileage() == null ? "0" : userArrBean.getTotalMileage()) * num;

      viewHolder.haoYouName.setText(nickName);
      // The unit suffixes follow the same preference that chose num, so each value matches its
      // label.
      if (per_km_mile)
      {
        viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) + String.format("%.1f", topSpeed) + getResources().getText(R.string.per_mile_h));
        viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", totalMileage) + getResources().getText(R.string.per_mile));
      }
      else
      {
        viewHolder.haoYouSpeed.setText(getResources().getText(R.string.text_54) + String.format("%.1f", topSpeed) + getResources().getText(R.string.per_km_h));
        viewHolder.haoYouDistance.setText(getResources().getText(R.string.text_204) + String.format("%.2f", totalMileage) + getResources().getText(R.string.per_km));
      }

      // The portrait path is appended to the base picture address, and Picasso shows tou_xiang
      // until the image loads.
      String pic = Constants.MY_BASE_PIC_URL + picUrl;
      if (!TextUtils.isEmpty(pic))
        Picasso.with(AgainYaoFriendActivity.this).load(pic).placeholder(R.mipmap.tou_xiang).into(viewHolder.haoYouImage);

      // Tapping a row opens that participant's profile and passes their id as friendId.
      viewHolder.relative_item.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          startActivity(new Intent(AgainYaoFriendActivity.this, ChallengePersonActivity.class).putExtra("friendId", friend_id));
        }
      });
      return convertView;
    }
  }

  /**
   * Holds one row's child views and is stored as that row's tag.
   */
  public static class ViewHolder
  {
    CircleImageView haoYouImage;
    RelativeLayout relative_item;
    ImageView selectorItemBtn;
    TextView haoYouName;
    TextView haoYouSpeed;
    TextView haoYouDistance;
    ImageView arrowNext;
  }

  /**
   * Asks the server, through a form POST, to remove the user from challenge cid. On status "0" it
   * opens MainActivity on fragment 3; otherwise the user stays on this screen.
   */
  private void outChallenge(String cid, String token)
  {
    url = Constants.MY_BASE_URL + "challenge.php";
    // url and map are fields, and getParams reads map later when Volley builds the request body.
    map = new HashMap<>();
    map.put("cid", cid);
    map.put("token", token);
    map.put("method", "outChallenge");
    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>()
    {
      public void onResponse(String response)
      {
        Log.i("createChallenge", "createChallenge=" + response);
        try
        {
          JSONObject jsonObject = new JSONObject(response);
          String status = jsonObject.getString("status");
          if (status.equals("0"))
            startActivity(new Intent(AgainYaoFriendActivity.this, MainActivity.class).putExtra("fragment", 3));
        }
        catch (JSONException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
            , new com.android.volley.Response.ErrorListener() {
      public void onErrorResponse(VolleyError volleyError)
      {
        Log.e("volleyerror", "erro2");
      }
    })
    {
      // Supplies cid, token and method as the POST form fields.
      protected Map<String, String> getParams()
              throws AuthFailureError
      {
        return map;
      }
    };
    VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
  }

  /**
   * Runs the countdown on the thread that created the activity. Message 1 decodes surplusTime, 2
   * shows rest_time as hh:mm:ss, and 3 subtracts one second before showing it again. Message 2
   * always posts 3 one second later, and 3 ends the loop once rest_time is 0.
   */
  private Handler mHandler = new Handler(new Handler.Callback()
  {
    public boolean handleMessage(Message msg)
    {
      int h;
      int min;
      int miao;
      switch (msg.what)
      {
        case 1:
          surplusTime = body.getSurplusTime();
          // "0" and "-1" each show their own status string and a zeroed clock without starting
          // ticks. rest_time stays null, so both buttons refuse.
          if (surplusTime.equals("0"))
          {
            biSaiState.setText(R.string.text_176);
            tvTimeNum.setText("00:00:00");
          }
          else if (surplusTime.equals("-1"))
          {
            biSaiState.setText(R.string.text_175);
            tvTimeNum.setText("00:00:00");
          }
          else
          {
            // Any other value must parse as a whole number of seconds.
            rest_time = Integer.valueOf(surplusTime);
            biSaiState.setText(R.string.text_35);
            mHandler.sendEmptyMessage(2);
          }
          break;
        case 2:
          if (rest_time >= 0)
          {
            // For example, rest_time 3725 gives h 1, min 2 and miao 5, which the padding branches
            // below show as 01:02:05.
            h = rest_time / 3600;
            min = rest_time % 3600 / 60;
            miao = rest_time % 3600 % 60;
            Log.v("num==", "h= " + h + "  min =" + min + "  miao=" + miao);

            // Each field gets a leading zero when it is below 10; hours of 100 or more print with
            // three digits.
            if (h >= 10)
            {
              if (min >= 10)
              {
                if (miao >= 10)
                  ((TextView)findViewById(R.id.tv_time_num)).setText(h + ":" + min + ":" + miao);
                else
                  ((TextView)findViewById(R.id.tv_time_num)).setText(h + ":" + min + ":0" + miao);
              }
              else if (miao >= 10)
                ((TextView)findViewById(R.id.tv_time_num)).setText(h + ":0" + min + ":" + miao);
              else
                ((TextView)findViewById(R.id.tv_time_num)).setText(h + ":0" + min + ":0" + miao);
            }
            else if (min >= 10)
            {
              if (miao >= 10)
                ((TextView)findViewById(R.id.tv_time_num)).setText("0" + h + ":" + min + ":" + miao);
              else
                ((TextView)findViewById(R.id.tv_time_num)).setText("0" + h + ":" + min + ":0" + miao);
            }
            else if (miao >= 10)
              ((TextView)findViewById(R.id.tv_time_num)).setText("0" + h + ":0" + min + ":" + miao);
            else
              ((TextView)findViewById(R.id.tv_time_num)).setText("0" + h + ":0" + min + ":0" + miao);
          }
          // At zero the clock is overwritten with the same ended status that a "0" reply shows.
          if (rest_time == 0)
          {
            biSaiState.setText(R.string.text_176);
            tvTimeNum.setText("00:00:00");
          }
          // Ticks are posted rather than looped, so the thread stays free between them and each
          // decrement comes one second after the last.
          mHandler.sendEmptyMessageDelayed(3, 1000);
          break;
        case 3:
          // Once rest_time is 0, no further message 2 is sent, which ends the loop.
          if (rest_time > 0)
          {
            rest_time = rest_time - 1;
            mHandler.sendEmptyMessage(2);
          }
          break;
        default:
          break;
      }
      return false;
    }
  });

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The countdown's ticks end with the screen.
    mHandler.removeCallbacksAndMessages(null);
  }
}
