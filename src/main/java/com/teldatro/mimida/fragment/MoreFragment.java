/*
 * Shows the More tab and switches it between a logged-in header and the log-in and sign-up
 * entries, according to the islogin preference. show runs when the fragment resumes and whenever
 * it is unhidden. It sets visibility, blanks the numbers and, if the user is logged in, asks the
 * server for the honour record, whose reply header writes into the views. onClick starts the other
 * screens, or logs out and calls show again. All views are bound in onCreateView, which must run
 * before the other methods.
 */
package com.teldatro.mimida.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.activity.LoginActivity;
import com.teldatro.mimida.activity.PersonProActivity;
import com.teldatro.mimida.activity.SecurityActivity;
import com.teldatro.mimida.activity.SignUpActivity;
import com.teldatro.mimida.activity.TodayRankActivity;
import com.teldatro.mimida.activity.VersionActivity;
import com.teldatro.mimida.bean.PersonRonYu;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "More" tab. Logged in, its header shows the user's name, age, avatar, top speed and total
 * mileage (user.php userHonor); logged out, the log-in and sign-up entries. Its rows open the
 * speed and distance records, sharing, the version, security and, from the title icon, the
 * profile; logging out is here too.
 */
public class MoreFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; each id must be present in fragment_more.
     */
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.more_speed)
    LinearLayout moreSpeed;
    @BindView(R.id.more_image)
    CircleImageView moreImage;
    @BindView(R.id.more_tv1)
    TextView moreTv1;
    @BindView(R.id.more_distance)
    LinearLayout moreDistance;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.more_name)
    TextView moreName;
    @BindView(R.id.more_age_image)
    ImageView moreAgeImage;
    @BindView(R.id.more_age)
    TextView moreAge;
    @BindView(R.id.more_rl1)
    RelativeLayout moreRl1;
    @BindView(R.id.more_speed_num)
    TextView moreSpeedNum;
    @BindView(R.id.more_distance_num)
    TextView moreDistanceNum;
    @BindView(R.id.more_rl2)
    RelativeLayout moreRl2;
    @BindView(R.id.more_tv2)
    TextView moreTv2;
    @BindView(R.id.more_exit)
    TextView moreExit;
    @BindView(R.id.more_sign_up)
    TextView moreSignUp;
    @BindView(R.id.exit_sign_up)
    RelativeLayout exitSignUp;
    @BindView(R.id.more_rl)
    RelativeLayout moreRl;
    @BindView(R.id.share_iamge)
    ImageView shareIamge;
    @BindView(R.id.more_share)
    RelativeLayout moreShare;
    @BindView(R.id.more_div_1)
    TextView moreDiv1;
    @BindView(R.id.vesion_iamge)
    ImageView vesionIamge;
    @BindView(R.id.more_vesion)
    RelativeLayout moreVesion;
    /**
     * more_title is the logged-in header and more_title1 the logged-out one; show makes exactly
     * one of them visible.
     */
    @BindView(R.id.more_title)
    RelativeLayout more_title;
    @BindView(R.id.more_title1)
    RelativeLayout more_title1;
    @BindView(R.id.more_login)
    TextView more_login;
    @BindView(R.id.more_security)
    RelativeLayout more_security;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // bind must come before the next two lines, which use bound fields.
        ButterKnife.bind(this, view);
        goBack.setVisibility(View.INVISIBLE);
        barTitle.setText(R.string.more_title);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            show();
        }
    }

    private void show() {
        // Defaults to logged out when the preference was never written.
        boolean login = MyApplication.preferences.getBoolean("islogin", false);
        more_title.setVisibility(login ? View.VISIBLE : View.GONE);
        more_title1.setVisibility(login ? View.GONE : View.VISIBLE);
        exitSignUp.setVisibility(login ? View.VISIBLE : View.GONE);
        // The numbers are blanked before the request so stale or logged-out values never stay on
        // screen. They stay "--" if the request fails or is rejected.
        moreSpeedNum.setText("--");
        moreDistanceNum.setText("--");
        if (!login) {
            return;
        }
        // Sends the stored user id, or an empty string if none is stored, together with the action
        // name userHonor.
        MyApplication.getNetLink().getFriendRonYu(MyApplication.preferences.getString("id", ""), "userHonor")
                .enqueue(new Callback<PersonRonYu>() {
                    @Override
                    public void onResponse(Call<PersonRonYu> call, Response<PersonRonYu> response) {
                        // Only a body with status "0" is shown, and only while the fragment is
                        // still added. header calls getString and getContext, which need an
                        // attached fragment.
                        if (response.body() != null && "0".equals(response.body().getStatus()) && isAdded()) {
                            header(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonRonYu> call, Throwable t) {
                        // Failures are only logged, and the header keeps its "--" values.
                        Log.i("MoreFragment", "no profile: " + t.getMessage());
                    }
                });
    }

    private void header(PersonRonYu user) {
        // When the per preference is true, values are scaled by 0.62 and given mile units. A top
        // speed of "30" shows 18.6 with the per_mile_h text; a total of "100" shows 62.00 with
        // per_mile.
        boolean miles = MyApplication.preferences.getBoolean("per", false);
        double unit = miles ? 0.62 : 1;
        moreName.setText(user.getNickName());
        moreAge.setText(user.getAge());
        // Sex "2" picks the girl icon; any other value, including null, picks the boy icon.
        moreAgeImage.setImageResource("2".equals(user.getSex()) ? R.mipmap.person_girl : R.mipmap.person_boy);
        // The placeholder shows until the portrait arrives; its address is the base picture URL
        // plus the returned path.
        Picasso.with(getContext()).load(Constants.MY_BASE_PIC_URL + user.getPortraitUrl()).placeholder(R.mipmap.tou_xiang).into(moreImage);
        // Double.valueOf throws on a null or non-numeric value. String.format uses the default
        // locale, so the decimal separator may be a comma.
        moreSpeedNum.setText(String.format("%.1f", Double.valueOf(user.getTopSpeed()) * unit)
                + getString(miles ? R.string.per_mile_h : R.string.per_km_h));
        moreDistanceNum.setText(String.format("%.2f", Double.valueOf(user.getTotalMileage()) * unit)
                + getString(miles ? R.string.per_mile : R.string.per_km));
    }

    /**
     * One handler serves nine ids. Each branch either starts a screen or, for more_exit, logs the
     * user out.
     */
    @OnClick({R.id.dao_hang, R.id.more_speed, R.id.more_distance, R.id.more_exit, R.id.more_sign_up, R.id.more_share,
            R.id.more_vesion, R.id.more_login, R.id.more_security})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dao_hang:
                // The profile opens only when the user is logged in; otherwise a short toast is
                // shown.
                if (MyApplication.preferences.getBoolean("islogin", false)) {
                    startActivity(new Intent(getContext(), PersonProActivity.class));
                } else {
                    Toast.makeText(getContext(), R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.more_speed:
                // The rank extra picks the list that TodayRankActivity shows: 0 from the speed
                // row, 1 from the distance row.
                startActivity(new Intent(getContext(), TodayRankActivity.class).putExtra("rank", 0));
                break;
            case R.id.more_distance:
                startActivity(new Intent(getContext(), TodayRankActivity.class).putExtra("rank", 1));
                break;
            case R.id.more_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.more_sign_up:
                startActivity(new Intent(getContext(), SignUpActivity.class));
                break;
            case R.id.more_exit:
                // As the profile's log-out: a Facebook user is logged out of Facebook too.
                if (MyApplication.preferences.getBoolean("yes", false) && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    MyApplication.preferences.edit().putBoolean("yes", false).commit();
                }
                // islogin is cleared before show runs, so show finds the user logged out and
                // switches to the log-in entries at once.
                MyApplication.preferences.edit().putBoolean("islogin", false).commit();
                show();
                break;
            case R.id.more_share:
                // The share text is the more_share_text string with the package name filled in,
                // and the chooser lets the user pick the app.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.more_share_text, getContext().getPackageName()));
                startActivity(Intent.createChooser(share, getString(R.string.more_share)));
                break;
            case R.id.more_vesion:
                startActivity(new Intent(getContext(), VersionActivity.class));
                break;
            case R.id.more_security:
                startActivity(new Intent(getContext(), SecurityActivity.class));
                break;
        }
    }
}
