/*
 * Shows one day's ranking for the user's car type, either by speed or by mileage, as chosen by the
 * "TodayList" argument (0 or 1). initEven reads the user id and the km/mile preference on each
 * view creation and sets the conversion factor num. onResume then requests up to 100 entries each
 * time the fragment resumes. The Retrofit callback fills the user's own row (avatar, name, value,
 * rank badge) directly from the inflated view, copies the ranking into mlistData and sets a new
 * MyListAdapter, which draws each entry with the same unit and badge rules. num, per_km_mile and
 * todayList are read by both the callback and the adapter.
 */
package com.teldatro.mimida.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.TodayListRank;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 各车型排行
 */

public class TodayListFragment extends Fragment {
    /**
     * Root inflated in onCreateView; the callback finds the user's own row inside it by id.
     */
    private View view;
    /**
     * Kept so onDestroyView can release todayListRank; each recreation of the view binds again.
     */
    private Unbinder bind;
    // 是否使用英里
    private boolean per_km_mile;
    /**
     * User id from preferences, "" when none is saved; sent as the first request parameter.
     */
    private String id;
    @BindView(R.id.today_list_rank)
    ListView todayListRank;

    // 单位转换系数
    private double num;
    private MyListAdapter myListAdapter;
    private boolean isRun;

    /**
     * Created in initEven and refilled by the callback; MyListAdapter reads this list directly, so
     * it has to exist before any adapter is set.
     */
    private List<TodayListRank.UserRankingArrBean> mlistData;
    private SharedPreferences preferences;

    /**
     * Set from the arguments on each resume: 0 is the speed ranking and 1 the mileage ranking. Any
     * other value sends no request, so the list stays empty.
     */
    private int todayList;

    public TodayListFragment() {
        isRun = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_today_list, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        initEven();
        return view;
    }

    private void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    private void initEven() {
        preferences = MyApplication.preferences;
        // "per" set to true means values are shown in miles; it defaults to kilometres when unset.
        per_km_mile = preferences.getBoolean("per", false);
        id = preferences.getString("id", "");

        mlistData = new ArrayList<>();
        // 单位转换
        if (per_km_mile) {
            // 0.62 converts kilometres to miles, e.g. 50 km/h × 0.62 = 31.0 mile/h; with 1 the
            // server values are shown unchanged as kilometres.
            num = 0.62;
        } else {
            num = 1;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a car type changed elsewhere takes effect on return; "0"
        // is used when none is saved.
        String carType = preferences.getString("carType", "0");
        // Arguments must be set when the fragment is created; a missing "TodayList" key reads as
        // 0, the speed ranking.
        todayList = getArguments().getInt("TodayList");

        switch (todayList) {
            case 0:
                // Both rankings use the same method name, offset and size and differ only in the
                // type string.
                loadAllFriendList(id, "speed", 0, 100, carType, "carDailyScoreList");
                break;
            case 1:
                loadAllFriendList(id, "mileage", 0, 100, carType, "carDailyScoreList");
                break;
        }
        Log.i("zzzzz====", "carType==" + carType);
    }


    // 加载排行列表
    private void loadAllFriendList(String id, String type, int limit, int size, String carType, String method) {

        NetLink netLink = MyApplication.getNetLink();
        Call<TodayListRank> call = netLink.getTodayListRank(id, type, limit, size, carType, method);
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callback on the main thread, which is why the views can be changed directly inside it.
        call.enqueue(new Callback<TodayListRank>() {

            @Override
            public void onResponse(Call<TodayListRank> call, Response<TodayListRank> response) {
                // Status "0" marks success. An empty body or any other status leaves the screen as
                // it was, and so does a reply that comes after the view is gone.
                if (response.body() != null && response.body().getStatus().equals("0") && getView() != null) {// 请求成功

                    // The avatar URL is the base picture URL followed by the path from the reply;
                    // Picasso shows tou_xiang until the image loads.
                    String portrait = Constants.MY_BASE_PIC_URL + response.body().getPortraitUrl();
                    Log.i("zzzzz====", "user=" + response.body().toString());
                    // Defaults to "0" so a missing speed shows 0.0 instead of passing null to
                    // Double.valueOf.
                    String daySpeed = "0";

                    if (!TextUtils.isEmpty(portrait)) {
                        Picasso.with(getContext()).load(portrait).placeholder(R.mipmap.tou_xiang).into((ImageView) view.findViewById(R.id.today_list_4_image));
                    }
                    ((TextView) view.findViewById(R.id.today_list_4_name)).setText(response.body().getNickName() + "");


                    if (null != response.body().getDaySpeed()) {
                        daySpeed = response.body().getDaySpeed();
                    }
                    // A non-numeric string makes Double.valueOf throw here. Example: "80" with
                    // miles on gives 80 × 0.62 = 49.6, shown as "49.6" plus the mile-per-hour
                    // suffix.
                    double speed = Double.valueOf(daySpeed) * num;
                    // Speed is shown with one decimal and the per-hour unit; mileage with two
                    // decimals and the plain distance unit.
                    if (todayList == 0) {
                        if (per_km_mile)
                            ((TextView) view.findViewById(R.id.today_list_4_distance)).setText(String.format("%.1f", speed) + getResources().getString(R.string.per_mile_h));
                        else
                            ((TextView) view.findViewById(R.id.today_list_4_distance)).setText(String.format("%.1f", speed) + getResources().getString(R.string.per_km_h));
                    } else {
                        if (per_km_mile) {
                            // Example: a mileage of "12.5" with miles on gives 12.5 × 0.62 = 7.75,
                            // shown as "7.75" plus the mile suffix.
                            String s = "0";

                            if (null != response.body().getDayMileage()) {
                                s = response.body().getDayMileage();
                            }
                            ((TextView) view.findViewById(R.id.today_list_4_distance)).setText(String.format("%.2f", Double.valueOf(s) * num) + getResources().getString(R.string.per_mile));
                        } else {
                            String s = "0";

                            if (null != response.body().getDayMileage()) {
                                s = response.body().getDayMileage();
                            }
                            ((TextView) view.findViewById(R.id.today_list_4_distance)).setText(String.format("%.2f", Double.valueOf(s) * num) + getResources().getString(R.string.per_km));
                        }
                    }
                    // Ranks 1 to 3 get their own badge image with the text cleared. Any other
                    // rank, including 0, uses the plain badge with the number written on it.
                    int ranking = response.body().getRanking();
                    if (ranking == 1) {
                        view.findViewById(R.id.today_list_4_pai_ming).setBackgroundResource(R.mipmap.paiming1);
                        ((TextView) view.findViewById(R.id.today_list_4_pai_ming)).setText("");
                    } else if (ranking == 2) {
                        view.findViewById(R.id.today_list_4_pai_ming).setBackgroundResource(R.mipmap.paiming2);
                        ((TextView) view.findViewById(R.id.today_list_4_pai_ming)).setText("");
                    } else if (ranking == 3) {
                        view.findViewById(R.id.today_list_4_pai_ming).setBackgroundResource(R.mipmap.paiming3);
                        ((TextView) view.findViewById(R.id.today_list_4_pai_ming)).setText("");
                    } else {
                        view.findViewById(R.id.today_list_4_pai_ming).setBackgroundResource(R.mipmap.paiming);
                        ((TextView) view.findViewById(R.id.today_list_4_pai_ming)).setText(ranking + "");
                    }

                    // The list is replaced only when the reply has entries; an empty list keeps
                    // whatever was shown before.
                    List<TodayListRank.UserRankingArrBean> userRankingArr = response.body().getUserRankingArr();

                    if (!"[]".equals(userRankingArr.toString())) {
                        // Clearing first stops entries from an earlier resume from piling up with
                        // the new ones.
                        mlistData.clear();
                        mlistData.addAll(userRankingArr);
                        myListAdapter = new MyListAdapter();
                        myListAdapter.notifyDataSetChanged();
                        // Setting the adapter makes the ListView read mlistData afresh for the new
                        // entries.
                        todayListRank.setAdapter(myListAdapter);

                        Log.i(VolleyLog.TAG, "TodayListFragment--" + response.body().toString());

                    }

                }
            }

            @Override
            public void onFailure(Call<TodayListRank> call, Throwable t) {
                // A failed request is only logged, and the screen keeps its previous content.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });


    }

    // 数据适配器
    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // This size decides how many rows the ListView asks getView for, so positions passed
            // to getView stay inside mlistData.
            return mlistData.size();
        }

        @Override
        public Object getItem(int position) {
            return mlistData == null ? 0 : mlistData.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row view is inflated only when none can be recycled; its holder is stored as
            // the tag, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challenge_4_item, null);
                viewHolder = new ViewHolder();
                //找到item里面的控件
                viewHolder.item_4_image = (CircleImageView) convertView.findViewById(R.id.item_4_image);
                viewHolder.item_4_pai_ming = (TextView) convertView.findViewById(R.id.item_4_pai_ming);
                viewHolder.item_4_name = (TextView) convertView.findViewById(R.id.item_4_name);
                viewHolder.item_4_distance = (TextView) convertView.findViewById(R.id.item_4_distance);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field of the row is written below, so a recycled row shows nothing from the
            // entry it showed before.
            TodayListRank.UserRankingArrBean userRankingArrBean = mlistData.get(position);

            Log.i("userRankingArrBean", "userRankingArrBean=" + userRankingArrBean.toString());

            String nickName = userRankingArrBean.getNickName();
            String portraitUrl = userRankingArrBean.getPortraitUrl();
            double daySpeed = 0;

            String daySpeedText = "0";
            if (null != userRankingArrBean.getDaySpeed()) {
                daySpeedText = userRankingArrBean.getDaySpeed();
            }
            // Uses the same conversion as the user's own row; for example, "60" with miles on
            // gives 37.2.
            daySpeed = Double.valueOf(daySpeedText) * num;

            double dayMileage = 0;
            String dayMileageText = "0";
            if (null != userRankingArrBean.getDayMileage()) {
                dayMileageText = userRankingArrBean.getDayMileage();
            }
            dayMileage = Double.valueOf(dayMileageText) * num;

            int ranking = userRankingArrBean.getRanking();

            String pic = Constants.MY_BASE_PIC_URL + portraitUrl;


            viewHolder.item_4_name.setText(nickName);
            if (todayList == 0) {
                if (per_km_mile)
                    viewHolder.item_4_distance.setText(String.format("%.1f", daySpeed) + getResources().getString(R.string.per_mile_h));
                else
                    viewHolder.item_4_distance.setText(String.format("%.1f", daySpeed) + getResources().getString(R.string.per_km_h));
            } else {
                if (per_km_mile)
                    viewHolder.item_4_distance.setText(String.format("%.2f", dayMileage) + getResources().getString(R.string.per_mile));
                else
                    viewHolder.item_4_distance.setText(String.format("%.2f", dayMileage) + getResources().getString(R.string.per_km));
            }
            if (ranking == 1) {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming1);
                viewHolder.item_4_pai_ming.setText("");
            } else if (ranking == 2) {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming2);
                viewHolder.item_4_pai_ming.setText("");
            } else if (ranking == 3) {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming3);
                viewHolder.item_4_pai_ming.setText("");
            } else {
                viewHolder.item_4_pai_ming.setBackgroundResource(R.mipmap.paiming);
                viewHolder.item_4_pai_ming.setText(ranking + "");
            }
            // Picasso cancels an earlier load into the same recycled ImageView, so a slow image
            // from an earlier row does not appear here.
            if (!pic.isEmpty())
                Picasso.with(getContext()).load(pic).placeholder(R.mipmap.tou_xiang).into(viewHolder.item_4_image);

            return convertView;
        }
    }

    /**
     * Holds one row's views; it is stored as the row's tag and reused when the ListView recycles
     * that row.
     */
    public static class ViewHolder {
        TextView item_4_distance;
        CircleImageView item_4_image;
        TextView item_4_pai_ming;
        TextView item_4_name;
    }


}
