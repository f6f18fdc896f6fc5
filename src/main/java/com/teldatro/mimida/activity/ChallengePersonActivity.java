/*
 * Shows a friend's profile: avatar, name, age, a sex icon, top speed, total mileage and six honor
 * counters. onCreate reads friendId from the launching intent, and initView then picks the unit
 * factor from the "per" preference and sends one Retrofit request, getFriendRonYu(friendId,
 * "userHonor"). The views stay as in the layout until a reply with status "0" arrives and is
 * passed to initEven. initEven scales speed and distance by num, and writes each counter as
 * label:value, using 0 for missing or non-positive values.
 */
package com.teldatro.mimida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.PersonRonYu;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengePersonActivity extends AppCompatActivity {


    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.challenge_5_image)
    CircleImageView challenge5Image;
    @BindView(R.id.challenge_5_name)
    TextView challenge5Name;
    @BindView(R.id.challenge_5_age)
    TextView challenge5Age;
    @BindView(R.id.hao_you_speed)
    TextView haoYouSpeed;
    @BindView(R.id.hao_you_distance)
    TextView haoYouDistance;
    @BindView(R.id.ron_yu_rl_1)
    RelativeLayout ronYuRl1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ron_yu_image1)
    CircleImageView ronYuImage1;
    @BindView(R.id.ron_yu_name1)
    TextView ronYuName1;
    @BindView(R.id.ron_yu_num1)
    TextView ronYuNum1;
    @BindView(R.id.ron_yu_rl_2)
    RelativeLayout ronYuRl2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ron_yu_image2)
    CircleImageView ronYuImage2;
    @BindView(R.id.ron_yu_name2)
    TextView ronYuName2;
    @BindView(R.id.ron_yu_num2)
    TextView ronYuNum2;
    @BindView(R.id.ron_yu_rl_3)
    RelativeLayout ronYuRl3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.ron_yu_image3)
    CircleImageView ronYuImage3;
    @BindView(R.id.ron_yu_name3)
    TextView ronYuName3;
    @BindView(R.id.ron_yu_num3)
    TextView ronYuNum3;
    @BindView(R.id.ron_yu_rl_4)
    RelativeLayout ronYuRl4;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ron_yu_image4)
    CircleImageView ronYuImage4;
    @BindView(R.id.ron_yu_name4)
    TextView ronYuName4;
    @BindView(R.id.ron_yu_num4)
    TextView ronYuNum4;
    @BindView(R.id.ron_yu_rl_5)
    RelativeLayout ronYuRl5;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.ron_yu_image5)
    CircleImageView ronYuImage5;
    @BindView(R.id.ron_yu_name5)
    TextView ronYuName5;
    @BindView(R.id.ron_yu_num5)
    TextView ronYuNum5;
    @BindView(R.id.ron_yu_rl_6)
    RelativeLayout ronYuRl6;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.ron_yu_image6)
    CircleImageView ronYuImage6;
    @BindView(R.id.ron_yu_name6)
    TextView ronYuName6;
    @BindView(R.id.ron_yu_num6)
    TextView ronYuNum6;
   @BindView(R.id.age)
    ImageView age_image;

    /**
     * The launching intent, read once in onCreate.
     */
    private Intent intent;
    /**
     * True when the user chose mile units; it selects both the scaling factor and the unit labels.
     */
    private boolean per_km_mile;
    private String friendId;
    /**
     * Multiplier for speed and mileage values from the server: 0.62 in mile mode, 1.0 otherwise.
     */
    private double num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_5);
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent != null){
            // Without the extra, friendId stays null and is still sent in the request.
            friendId = intent.getStringExtra("friendId");
        }
        initView();
    }
    private void initView(){
        per_km_mile = MyApplication.preferences.getBoolean("per",false);
        if (per_km_mile){
            // For example, a top speed of 25 becomes 25 × 0.62 = 15.5 before formatting.
            num= 0.62;
        }else {
            num =1.0;
        }
        daoHang.setVisibility(View.INVISIBLE);
        barTitle.setText(R.string.text_165);
        // The request runs asynchronously, so the data views are filled only later, in the
        // callback.
        personRonYu(friendId, "userHonor");
    }
    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }

    private void initEven(PersonRonYu body) {
        String age = body.getAge();
        String nickName = body.getNickName();
        String portraitUrl = body.getPortraitUrl();
        // A null field counts as "0"; text that is not a number makes Double.valueOf throw.
        double topSpeed =  Double.valueOf((body.getTopSpeed() == null) ? "0" : body.getTopSpeed())*num;// 历史最高速度
        double totalMileage = Double.valueOf((body.getTotalMileage() == null) ? "0" : body.getTotalMileage())*num;// 总里程
        String countDailyDistance= (body.getCountDailyDistance() == null) ? "0" : body.getCountDailyDistance();//在当日活动中取得最高里程
        String countDailySpeed = (body.getCountDailySpeed() == null) ? "0" : body.getCountDailySpeed();// 最高日均时速
        String countDistance = (body.getCountDistance() == null) ? "0" : body.getCountDistance();// 累计骑行总里程
        String countTime = (body.getCountTime() == null) ? "0" : body.getCountTime(); // 累计骑行总时长
        String countWeeklyDistance = (body.getCountWeeklyDistance() == null) ? "0" : body.getCountWeeklyDistance();
        String countWeeklySpeed = (body.getCountWeeklySpeed() == null) ? "0" : body.getCountWeeklySpeed();
        String sex = body.getSex();
        Log.v("sex==", "sex="+sex);
        // Sex "2" shows the girl icon and "1" the boy icon; any other value leaves the age icon as
        // the layout sets it.
        if ("2".equals(sex)){
            age_image.setImageResource(R.mipmap.person_girl);
            age_image.setVisibility(View.VISIBLE);
        }else if ("1".equals(sex)){
            age_image.setImageResource(R.mipmap.person_boy);
            age_image.setVisibility(View.VISIBLE);
        }
        challenge5Name.setText(nickName);
        challenge5Age.setText(age);
        String path = Constants.MY_BASE_PIC_URL+portraitUrl;
        if(!TextUtils.isEmpty(path)){
            // Picasso shows the tou_xiang placeholder until the portrait loads, or if it fails.
            Picasso.with(this)
                    .load(path)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(challenge5Image);
        }

        if (per_km_mile){
            // Speed is shown with one decimal and distance with two. For example, 15.5 and 6.2
            // appear as "15.5" and "6.20" with the mile labels.
            haoYouSpeed.setText(getResources().getText(R.string.text_54)+String.format("%.1f", topSpeed)+getResources().getText(R.string.per_mile_h));
            haoYouDistance.setText(getResources().getText(R.string.text_204)+String.format("%.2f", totalMileage)+getResources().getText(R.string.per_mile));
        }else {
            haoYouSpeed.setText(getResources().getText(R.string.text_54)+String.format("%.1f", topSpeed)+getResources().getText(R.string.per_km_h));
            haoYouDistance.setText(getResources().getText(R.string.text_204)+String.format("%.2f", totalMileage)+getResources().getText(R.string.per_km));
        }
        // Integer.valueOf throws on a decimal such as "3.5". A value of zero or below, such as
        // "-2", is shown as ":0".
        if (Integer.valueOf(countTime)>0){
            ronYuNum1.setText(getResources().getText(R.string.text_11)+":"+countTime);
        }else {
            ronYuNum1.setText(getResources().getText(R.string.text_11)+":0");
        }

        if (Integer.valueOf(countDistance)>0){
            ronYuNum2.setText(getResources().getText(R.string.text_12)+":"+countDistance);
        }else {
            ronYuNum2.setText(getResources().getText(R.string.text_12)+":0");
        }
        // The same pattern repeats for each counter: a positive value is shown as received,
        // anything else as 0.
        if (Integer.valueOf(countDailyDistance)>0){
            ronYuNum3.setText(getResources().getText(R.string.text_13)+":"+countDailyDistance);
        }else {
            ronYuNum3.setText(getResources().getText(R.string.text_13)+":0");
        }
        if (Integer.valueOf(countDailySpeed)>0){
            ronYuNum4.setText(getResources().getText(R.string.text_14)+":"+countDailySpeed);
        }else {
            ronYuNum4.setText(getResources().getText(R.string.text_14)+":0");
        }
        if (Integer.valueOf(countWeeklyDistance)>0){
            ronYuNum5.setText(getResources().getText(R.string.text_15)+":"+countWeeklyDistance);
        }else {
            ronYuNum5.setText(getResources().getText(R.string.text_15)+":0");
        }
        if (Integer.valueOf(countWeeklySpeed)>0){
            ronYuNum6.setText(getResources().getText(R.string.text_16)+":"+countWeeklySpeed);
        }else {
            ronYuNum6.setText(getResources().getText(R.string.text_16)+":0");
        }

    }

    private void personRonYu(String id,String method){
        NetLink netLink = MyApplication.getNetLink();
        Call<PersonRonYu> call = netLink.getFriendRonYu(id,method);
        call.enqueue(new Callback<PersonRonYu>() {
            @Override
            public void onResponse(Call<PersonRonYu> call, Response<PersonRonYu> response) {
                // Only a non-null body with status "0" fills the screen; any other status is
                // ignored and the views keep their layout state.
                if(response.body() != null && response.body().getStatus().equals("0")){
                    PersonRonYu body = response.body();
                    // Retrofit on Android delivers callbacks on the main thread, so initEven may
                    // update views directly.
                    initEven(body);
                }
            }
            @Override
            public void onFailure(Call<PersonRonYu> call, Throwable t) {
                // A failed request is only logged, under VolleyLog.TAG.
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }
}
