/*
 * Lists friend entries fetched with the "requestAddShow" method and lets the user accept each one.
 * onCreate reads the id and token from preferences in initView, then xianShiXiaoXi enqueues a
 * Retrofit call whose result replaces mlistData and refreshes the adapter. Tapping a row's arrow
 * posts a Volley "confirmAdd" request with choose "Y". A status of "0" sends message 1 to
 * mHandler, which reruns the same query so the list reloads. Speeds and distances are multiplied
 * by num, which is 0.62 when the "per" preference is true and 1 otherwise.
 */
package com.teldatro.mimida.activity;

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
import retrofit2.Response;

public class XiaoXiActivity extends AppCompatActivity {

  @BindView(R.id.bar_image)
  ImageView barImage;
  @BindView(R.id.go_back)
  RelativeLayout goBack;
  @BindView(R.id.bar_title)
  TextView barTitle;
  @BindView(R.id.dao_hang)
  ImageView daoHang;
  @BindView(R.id.xiao_xi_listview)
  ListView xiaoXiListview;
  /**
   * The adapter reads this list directly, so it is refilled in place and never reassigned after
   * initView.
   */
  private List<XiaoXi.FriendsBean> mlistData;
  private MyListAdapter myListAdapter;
  private String id;
  /**
   * When true, values are shown with mile units instead of kilometre units.
   */
  private boolean per_km_mile;
  private double num;
  private String url;
  private String token;
  private String friend_id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_xiao_xi);
    ButterKnife.bind(this);
    MyApplication.addActivity(this);
    // initView must run first because it reads id and creates mlistData and the adapter that the
    // query's callback fills.
    initView();
    xianShiXiaoXi(id, 0, 100, "requestAddShow");
  }

  private void initView() {
    // Example: with "per" true, num is 0.62, so a total mileage of "10" displays as 6.20 with the
    // mile unit.
    per_km_mile = MyApplication.preferences.getBoolean("per", false);
    if (per_km_mile) {
      num = 0.62;
    } else {
      num = 1;
    }
    // Both values default to an empty string when absent and are passed on unchanged.
    id = MyApplication.preferences.getString("id", "");
    token = MyApplication.preferences.getString("token", "");
    barTitle.setText(R.string.text_164);
    daoHang.setVisibility(View.GONE);
    mlistData = new ArrayList<>();
    myListAdapter = new MyListAdapter();
    xiaoXiListview.setAdapter(myListAdapter);
  }

  @OnClick(R.id.go_back)
  public void onClick() {
    finish();
  }

  /**
   * The Handler is built with the activity, so on the main thread, and message 1 reloads the list
   * there. Returning false lets the Handler's own handleMessage run as well.
   */
  private Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          //刷新新的好友消息
          xianShiXiaoXi(id, 0, 100, "requestAddShow");
          break;
      }
      return false;
    }
  });

  /**
   * Draws one row per entry in mlistData. Every row reports item id 0.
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
    public View getView(int position, View view, ViewGroup parent) {
      // A new row is inflated only when there is no recycled view; otherwise the ViewHolder stored
      // in the view's tag supplies the child views.
      ViewHolder holder = null;
      if (view == null) {
        view = LayoutInflater.from(XiaoXiActivity.this).inflate(R.layout.friend__item, null);
        holder = new ViewHolder();
        holder.haoYouImage = (CircleImageView) view.findViewById(R.id.hao_you_image);
        holder.selectorItemBtn = (ImageView) view.findViewById(R.id.selector_item_btn);
        holder.haoYouName = (TextView) view.findViewById(R.id.hao_you_name);
        holder.haoYouSpeed = (TextView) view.findViewById(R.id.hao_you_speed);
        holder.haoYouDistance = (TextView) view.findViewById(R.id.hao_you_distance);
        holder.arrowNext = (ImageView) view.findViewById(R.id.arrow_next);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }
      // This is reset on every bind because recycled rows come back with whatever state they last
      // had.
      holder.selectorItemBtn.setVisibility(View.GONE);
      //手动匹配查询结果数据到item上去
      final XiaoXi.FriendsBean friendsBean = mlistData.get(position);
      friend_id = friendsBean.getId();
      String nickName = friendsBean.getNickName();
      String portraitUrl = friendsBean.getPortraitUrl();
      // A missing top speed is treated as "0". Example: "25" times 0.62 gives 15.5, shown with one
      // decimal.
      String speedTitle = friendsBean.getTopSpeed() == null ? "0" : friendsBean.getTopSpeed();
      double topSpeed = (Double.valueOf(speedTitle)) * num;
      String distanceTitle = friendsBean.getTotalMileage() == null ? "0" : friendsBean.getTotalMileage();
      double totalMileage = (Double.valueOf(distanceTitle)) * num;

      holder.haoYouName.setText(nickName);
      // Distance is shown with two decimals and speed with one, and the unit strings follow the
      // same flag that chose num.
      if (per_km_mile) {
        holder.haoYouDistance.setText(getResources().getString(R.string.text_213) + ":" + String.format("%.2f", totalMileage) + getResources().getString(R.string.per_mile));
        holder.haoYouSpeed.setText(getResources().getString(R.string.text_54) + ":" + String.format("%.1f", topSpeed) + getResources().getString(R.string.per_mile_h));
      } else {
        holder.haoYouDistance.setText(getResources().getString(R.string.text_213) + ":" + String.format("%.2f", totalMileage) + getResources().getString(R.string.per_km));
        holder.haoYouSpeed.setText(getResources().getString(R.string.text_54) + ":" + String.format("%.1f", topSpeed) + getResources().getString(R.string.per_km_h));
      }
      String photo_url = Constants.MY_BASE_PIC_URL + portraitUrl;
      // Both loading and failure show the default avatar, and RGB_565 stores each pixel in two
      // bytes.
      DisplayImageOptions options = new DisplayImageOptions.Builder()
          .showImageOnLoading(R.mipmap.tou_xiang)
          .showImageOnFail(R.mipmap.tou_xiang)
          .cacheInMemory(true)
          .cacheOnDisk(true)
          .bitmapConfig(Bitmap.Config.RGB_565)
          .build();
      ImageLoader.getInstance().displayImage(photo_url, holder.haoYouImage, options);
      // A fresh listener is set on each bind, so a recycled row accepts the friend it currently
      // shows, captured through the final friendsBean.
      holder.arrowNext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          //点击接受添加好友的请求
          friendAdd(token, friendsBean.getId(), "Y");
        }
      });
      return view;
    }
  }


  /**
   * Caches one row's child views so getView does not search for them again on reuse.
   */
  public class ViewHolder {
    CircleImageView haoYouImage;
    ImageView selectorItemBtn;
    TextView haoYouName;
    TextView haoYouSpeed;
    TextView haoYouDistance;
    ImageView arrowNext;
  }

  /**
   * 实时消息
   *
   * @param myUserID
   */
  private void xianShiXiaoXi(String myUserID, int page, int rows, String method) {
    NetLink netLink = MyApplication.getNetLink();
    Call<XiaoXi> call = netLink.xianShiXiaoXi(myUserID, page, rows, method);
    // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the main
    // thread, so the adapter can be updated directly.
    call.enqueue(new retrofit2.Callback<XiaoXi>() {
      @Override
      public void onResponse(Call<XiaoXi> call, Response<XiaoXi> response) {
        // The list changes only for a non-null body with status 0 and a non-null friends list; any
        // other reply leaves the current rows in place.
        if (response.body() != null && response.body().getStatus() == 0) {
          List<XiaoXi.FriendsBean> friends = response.body().getFriends();
          if (friends != null) {
            // The list is cleared before adding, so the reload after an accept replaces rows
            // instead of duplicating them.
            mlistData.clear();
            mlistData.addAll(friends);
            myListAdapter.notifyDataSetChanged();
          }
        }
      }

      @Override
      public void onFailure(Call<XiaoXi> call, Throwable t) {
        // On failure the error is only logged and the old rows stay.
        Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
      }
    });
  }

  /**
   * Sends the accept or reject choice for friendId as POST form fields, supplied through getParams
   * below.
   */
  private void friendAdd(final String token, final String friendId, final String choose) {
    url = Constants.MY_BASE_URL + "friend.php";
    final Map<String, String> map = new HashMap<>();
    map.put("token", token);
    map.put("friendId", friendId);
    map.put("choose", choose);
    map.put("method", "confirmAdd");

    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
      @Override
      public void onResponse(String s) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          // A missing or non-JSON status ends in the catch blocks, which only print the trace, so
          // the list is not reloaded.
          String status = jsonObject.getString("status");
          if (status.equals("0")) {
            // The reload goes through mHandler's message 1 rather than calling the query directly.
            mHandler.sendEmptyMessage(1);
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
        // Network errors are only logged, and the row stays in the list.
        Log.e("volleyerror", "erro2");
      }
    }) {
      @Override
      protected Map<String, String> getParams() throws AuthFailureError {
        // This request's own map, so a second tap does not change what the first one sends.
        return map;

      }
    };
    // The request is added to the shared queue from VolleySingleton, built with this activity as
    // context.
    VolleySingleton.getVolleySingleton(XiaoXiActivity.this).addToRequestQueue(stringRequest);
  }
}
