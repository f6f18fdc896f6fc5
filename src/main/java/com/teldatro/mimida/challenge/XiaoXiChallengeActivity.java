/*
 * Shows a list of users returned by the "addChallengeShow" query for the stored id. Each row shows
 * a nickname, an avatar, a top speed and a total mileage, scaled to km or miles by the "per"
 * preference. Tapping a row's arrow posts an acceptChallenge with choose "Y" through Volley. A
 * status "0" reply shows a toast and sends message 1 to mHandler, which reruns the same list query
 * so the list refreshes. initView() must run before the first query, because it sets the id,
 * token, num, list and adapter that the callbacks use.
 */
package com.teldatro.mimida.challenge;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.XianShiChallenge;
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
import retrofit2.Response;

public class XiaoXiChallengeActivity extends AppCompatActivity {
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.challenge_yao_qing_listview)
    ListView challengeYaoQingListview;
    private String id;
    private String token;
    private String friend_id;
    /**
     * Backing list shared by the adapter and the Retrofit callback. It is created once and
     * refilled in place, so the adapter always reads the current data.
     */
    private List<XianShiChallenge.UserArrsBean> mlistData;
    private MyListAdapter myListAdapter;
    private String url;
    /**
     * True when the "per" preference selects miles. It decides which unit strings the rows show.
     */
    private boolean per_km_mile;
    /**
     * Multiplier applied to the server's speed and mileage values: 0.62 for miles, 1.0 otherwise.
     */
    private double num;
    /**
     * Message 1 is sent after a challenge is accepted, and it repeats the list query with the same
     * arguments that onCreate uses.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                   xianShiChallengeXiaoXi(id,0, 100, "addChallengeShow");
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi_challenge);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        initView();
        // The first load needs initView() to have run already: the id comes from preferences, and
        // the list and adapter must exist before the callback fills them.
        xianShiChallengeXiaoXi(id,0, 100, "addChallengeShow");
    }

    private void initView() {
        // The "per" flag defaults to false, and a missing "id" or "token" becomes an empty string,
        // so a missing preference still leaves the screen usable.
        per_km_mile = MyApplication.preferences.getBoolean("per", false);
        if (per_km_mile) {
            num = 0.62;
        } else {
            num = 1.0;
        }
        id = MyApplication.preferences.getString("id", "");
        token = MyApplication.preferences.getString("token", "");
        barTitle.setText(R.string.text_164);
        daoHang.setVisibility(View.GONE);
        mlistData=new ArrayList<>();
        myListAdapter=new MyListAdapter();
    }

    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }

    /**
     * Enqueues the Retrofit call asynchronously. Only a status of 0 with a non-null userArrs
     * replaces the list. Any other status, or a null user list, leaves the current rows unchanged,
     * and a failure is only logged.
     */
    private void xianShiChallengeXiaoXi(String id,int limit, int size, String method) {
        NetLink netLink= MyApplication.getNetLink();
        Call<XianShiChallenge> call=netLink.getXianShiChallenge(id,limit,size,method);
        call.enqueue(new retrofit2.Callback<XianShiChallenge>() {
            @Override
            public void onResponse(Call<XianShiChallenge> call, Response<XianShiChallenge> response) {
                // An unsuccessful HTTP response has no body
                if (response.body() == null) {
                    return;
                }
                Log.i("zzzzz","XianShiChallenge="+response.body().toString());
                int status = response.body().getStatus();
                if (status == 0) {
                    List<XianShiChallenge.UserArrsBean> userArrs = response.body().getUserArrs();
                    if (userArrs!=null) {
                        // The list is cleared before adding, so each refresh replaces the rows
                        // instead of appending duplicates.
                        mlistData.clear();
                        mlistData.addAll(userArrs);
                        // The same adapter is attached on every successful load; the first success
                        // is what makes the list visible.
                        challengeYaoQingListview.setAdapter(myListAdapter);
                        myListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<XianShiChallenge> call, Throwable t) {
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());

            }
        });
    }

    /**
     * Adapter over mlistData. Rows are inflated from friend__item, and their child views are
     * cached in a ViewHolder stored as the row's tag.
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
            ViewHolder viewHolder;
            // Only a new row inflates the layout and finds its views; a recycled row gets them
            // back from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(XiaoXiChallengeActivity.this).inflate(R.layout.friend__item, null);
                viewHolder = new ViewHolder();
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
            // The selector button is hidden on every bind, so recycled rows never show it.
            viewHolder.selectorItemBtn.setVisibility(View.GONE);
            final XianShiChallenge.UserArrsBean userArrsBean = mlistData.get(position);
            String nickName = userArrsBean.getNickName();
            String img_head = userArrsBean.getPortraitUrl();
            String speedTop = userArrsBean.getTopSpeed();
            // A null speed or mileage becomes "0", so the value is 0.0. A non-numeric string would
            // make Double.valueOf throw NumberFormatException.
            if (speedTop == null) {
                speedTop = "0";
            }
            // Example: a top speed of "50" in miles mode gives 50 × 0.62 = 31.0, shown as "31.0"
            // followed by the per_mile_h text. A mileage of "12.5" in km mode gives "12.50".
            // String.format uses the default locale for the decimal separator.
            double top_speed_client = Double.valueOf(speedTop)*num;
            String totalMeter = userArrsBean.getTotalMileage();
            if (totalMeter == null) {
                totalMeter = "0";
            }
            double totalMilege_client = Double.valueOf(totalMeter)*num;
            viewHolder.haoYouName.setText(nickName);
            if (per_km_mile) {
                viewHolder.haoYouDistance.setText(getResources().getString(R.string.text_213)
                        + ":" + String.format("%.2f", totalMilege_client) + getResources().getString(R.string.per_mile));
                viewHolder.haoYouSpeed.setText(getResources().getString(R.string.text_152)
                        + ":" + String.format("%.1f", top_speed_client) + getResources().getString(R.string.per_mile_h));
            } else {
                viewHolder.haoYouDistance.setText(getResources().getString(R.string.text_213)
                        + ":" + String.format("%.2f", totalMilege_client) + getResources().getString(R.string.per_km));
                viewHolder.haoYouSpeed.setText(getResources().getString(R.string.text_152)
                        + ":" + String.format("%.1f", top_speed_client) + getResources().getString(R.string.per_km_h));
            }
            // The avatar URL is the base picture URL followed by the portrait path from the bean.
            String imageUrl = Constants.MY_BASE_PIC_URL + img_head;
            // The tou_xiang image is shown while loading and when loading fails. Images are cached
            // in memory and on disk, and RGB_565 stores 2 bytes per pixel.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.tou_xiang)
                    .showImageOnFail(R.mipmap.tou_xiang)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(imageUrl, viewHolder.haoYouImage, options);
            // The listener is set again on each bind, so a recycled row acts on the bean at its
            // current position.
            viewHolder.arrowNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped user's mid is stored in friend_id and then sent as an acceptance
                    // with choose "Y".
                    friend_id=userArrsBean.getMid();
                    String okOrNo="Y";
                    challengeAdd(token, friend_id,okOrNo);
                }
            });
            return convertView;
        }

    }

    public class ViewHolder {
        CircleImageView haoYouImage;
        ImageView selectorItemBtn;
        TextView haoYouName;
        TextView haoYouSpeed;
        TextView haoYouDistance;
        ImageView arrowNext;
    }
    /**
     * Posts token, mid, choose and method "acceptChallenge" as form parameters to challenge.php.
     * getParams returns the map built here.
     */
    private void challengeAdd(String token, String friend_id, String okOrNo) {
        url=Constants.MY_BASE_URL+"challenge.php";
        final Map<String, String> map=new HashMap<>();
        map.put("token",token);
        map.put("mid",friend_id);
        map.put("choose", okOrNo);
        map.put("method","acceptChallenge");
        StringRequest request=new StringRequest(Request.Method.POST,url,new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String status=jsonObject.getString("status");
                    // Only a status of "0" triggers the reload and the toast. Other statuses are
                    // ignored, and a parse error is only printed.
                    if (status.equals("0")){
                        // Message 1 makes mHandler rerun the list query, so the accepted user's
                        // row reflects the new state.
                        mHandler.sendEmptyMessage(1);
                        Toast.makeText(XiaoXiChallengeActivity.this,R.string.text_230,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is only logged; the list and UI stay unchanged.
                Log.e("volleyerror","erro2");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return map;
            }
        };
        // The request is queued on the shared Volley queue obtained with this activity as context.
        VolleySingleton.getVolleySingleton(XiaoXiChallengeActivity.this).addToRequestQueue(request);
    }
}
