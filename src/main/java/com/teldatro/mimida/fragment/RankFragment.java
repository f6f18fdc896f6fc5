/*
 * Shows a challenge leaderboard: the top three users on a podium of avatars, names and scores, and
 * every user in a list whose rows open that user's detail screen. The challenge type and the
 * ranking both come from the host activity through TransPrama. initEven reads them one second
 * after each resume, fills the podium through setHonor and rebuilds MyListAdapter. setHonor and
 * the adapter share the challenge type in challengeString and the km or mile choice in per_km_mile
 * and num, which pick the number format, the unit and the conversion. The pending delayed call is
 * cancelled in onDestroyView, before the bound views are released.
 */
package com.teldatro.mimida.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.activity.ChallengePersonActivity;
import com.teldatro.mimida.bean.ChallengeRank;
import com.teldatro.mimida.bean.TransPrama;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.ScrollViewListViewTogether;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by an activity implementing TransPrama, since initEven and the click handler cast
 * getActivity() to it.
 */
public class RankFragment extends Fragment {

    @BindView(R.id.rank_avatar_two)
    CircleImageView rankAvatarTwo;
    private Unbinder bind;
    @BindView(R.id.rank_name_text)
    TextView rankNameText;
    @BindView(R.id.rank_score_text)
    TextView rankScoreText;
    @BindView(R.id.rank_avatar_three)
    CircleImageView rankAvatarThree;
    @BindView(R.id.rank_name_three_text)
    TextView rankNameThreeText;
    @BindView(R.id.rank_score_three_text)
    TextView rankScoreThreeText;
    @BindView(R.id.rank_avatar_one)
    CircleImageView rankAvatarOne;
    @BindView(R.id.rank_name_one_text)
    TextView rankNameOneText;
    @BindView(R.id.rank_score_one_text)
    TextView rankScoreOneText;
    @BindView(R.id.rank_listview)
    ListView rankListview;
    @BindView(R.id.again_challenge)
    Button again_challenge;
    @BindView(R.id.rank_rl_two)
    RelativeLayout rankRlTwo;
    @BindView(R.id.rank_rl_one)
    RelativeLayout rankRlOne;
    @BindView(R.id.rank_rl_three)
    RelativeLayout rankRlThree;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it; its
     * only use is the delayed initEven.
     */
    private Handler mHandler = new Handler();
    private MyListAdapter myListAdapter;
    /**
     * Challenge type from the host activity, set in initEven; setHonor and getView compare it
     * against fixed strings, so it must be set before either runs.
     */
    private String challengeString;
    /**
     * Every user of the ranking, the three podium users included; the adapter reads this field
     * directly.
     */
    private List<ChallengeRank.UserArrBean> mlistData;
    private SharedPreferences preferences;
    /**
     * True when the stored "per" preference selects miles; it picks the mile unit strings over the
     * km ones.
     */
    private boolean per_km_mile;
    /**
     * Factor applied to numeric scores: 0.62 for miles, 1 otherwise. Example: a distance score of
     * "10" shows as 6.20 with the mile unit, or 10.00 with the km unit.
     */
    private double num;

    public RankFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; the returned Unbinder
        // is kept for onDestroyView.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferences = MyApplication.preferences;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules a full refresh one second later, so returning to the fragment
        // re-reads the activity's ranking and rebuilds the podium and list; if the view is
        // destroyed first, onDestroyView cancels it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initEven();
            }
        }, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs; showing or hiding the fragment does not refresh it, since the refresh is
        // started only from onResume.
        Log.v("hidden", "hidden=" + hidden);
    }

    private void initEven() {
        // Read on every refresh, so a change to the "per" setting shows on the next resume; a
        // missing key means km.
        per_km_mile = MyApplication.preferences.getBoolean("per", false);
        if (per_km_mile) {
            num = 0.62;
        } else {
            num = 1;
        }
        // Throws ClassCastException if the host activity does not implement TransPrama, and
        // NullPointerException on the equals calls below if it returns null.
        challengeString = ((TransPrama) getActivity()).transChallengeType();
        // Daily and weekly rankings hide the retry button and the two challenge types show it; any
        // other string leaves its visibility as it was.
        if (challengeString.equals("daily distance") || challengeString.equals("daily speed") || challengeString.equals("weekly distance") || challengeString.equals("weekly speed")) {
            again_challenge.setVisibility(View.GONE);
        } else if (challengeString.equals("challenge time")) {
            again_challenge.setVisibility(View.VISIBLE);
        } else if (challengeString.equals("challenge distance")) {
            again_challenge.setVisibility(View.VISIBLE);
        }
        // A null ranking skips the rest of the refresh, leaving the podium and list as they were.
        ChallengeRank challengeRank = ((TransPrama) getActivity()).transRank();
        if (challengeRank != null) {
            Log.d("challengeRank", "challengeRank=" + challengeRank.toString());

            List<ChallengeRank.UserArrBean> userArr = challengeRank.getUserArr();
            // Podium names use userName + "", so a null nickname is shown as the text "null". A
            // challenge with no one in it leaves the podium empty.
            if (!userArr.isEmpty()) {
                setHonor(userArr);
            }
            // A fresh list for the adapter built below, which reads this field, not a copy of it.
            mlistData = new ArrayList<>();
            mlistData.clear();
            mlistData.addAll(challengeRank.getUserArr());
            myListAdapter = new MyListAdapter();
            myListAdapter.notifyDataSetChanged();
            // Each refresh sets a new adapter rather than updating the old one.
            rankListview.setAdapter(myListAdapter);
            //listview与scrollView的同时存在问题
            ScrollViewListViewTogether.setListViewHeightBasedOnChildren(rankListview);
        }
    }

    /**
     * Bound by ButterKnife; the button is visible only for the two challenge types, and the host
     * activity decides what the click does.
     */
    @OnClick(R.id.again_challenge)
    public void onViewClicked() {
        ((TransPrama) getActivity()).transIntent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The @BindView fields cannot be used after this, so the delayed initEven is dropped.
        mHandler.removeCallbacksAndMessages(null);
        bind.unbind();
    }


    /**
     * Fills the podium from the first entries of userArr in list order: entry 0 goes to the "one"
     * views, entry 1 to the unsuffixed name and score views, entry 2 to the "three" views. The
     * branch is chosen by size: 1, 2, or 3 and more. A slot without a user is not written and
     * keeps whatever it showed before. The caller must pass a non-empty list, because the first
     * branch reads index 0.
     */
    private void setHonor(List<ChallengeRank.UserArrBean> userArr) {
        if (userArr.size() <= 1) {
            ChallengeRank.UserArrBean user = userArr.get(0);
            String userName = user.getNickName();
            String portraitUrl = user.getPortraitUrl();
            String score = user.getScore();
            // Portrait paths are relative and appended to the base URL; a null portraitUrl becomes
            // the text "null" inside the path.
            String path_one = Constants.MY_BASE_PIC_URL + portraitUrl;

            rankNameOneText.setText(userName + "");
            // The placeholder avatar shows until the image loads.
            Picasso.with(getContext())
                    .load(path_one)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(rankAvatarOne);
            // Distance types and "challenge time" use two decimals with a distance unit, speed
            // types use one decimal with a per-hour unit, and both are multiplied by num.
            if (challengeString.equals("daily distance") || challengeString.equals("challenge time") || challengeString.equals("weekly distance")) {
                if (per_km_mile) {
                    // A null score shows 0.00, and a non-numeric one makes Double.valueOf throw
                    // NumberFormatException. Example in miles: "10" gives 10 × 0.62 = 6.20.
                    // String.format uses the default locale, so the decimal separator follows it.
                    rankScoreOneText.setText(String.format("%.2f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_mile));
                } else {
                    rankScoreOneText.setText(String.format("%.2f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_km));
                }
            } else if (challengeString.equals("daily speed") || challengeString.equals("weekly speed")) {
                if (per_km_mile) {
                    // One decimal for speeds: "20" in miles gives 20 × 0.62 = 12.4.
                    rankScoreOneText.setText(String.format("%.1f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_mile_h));
                } else {
                    rankScoreOneText.setText(String.format("%.1f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_km_h));
                }
            } else if (challengeString.equals("challenge distance")) {
                // This type is neither parsed nor converted; the raw string gets an "s" suffix, so
                // a null score shows as "nulls".
                rankScoreOneText.setText(score + "s");
            }
        } else if (userArr.size() <= 2) {
            ChallengeRank.UserArrBean user = userArr.get(0);
            String userName = user.getNickName();
            String portraitUrl = user.getPortraitUrl();
            String score = user.getScore();
            String path_one = Constants.MY_BASE_PIC_URL + portraitUrl;

            ChallengeRank.UserArrBean user_two = userArr.get(1);
            String userName_two = user_two.getNickName();
            String portraitUrl_two = user_two.getPortraitUrl();
            String score_two = user_two.getScore();
            String path_two = Constants.MY_BASE_PIC_URL + portraitUrl_two;

            rankNameOneText.setText(userName + "");
            Picasso.with(getContext())
                    .load(path_one)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(rankAvatarOne);

            rankNameText.setText(userName_two + "");
            Picasso.with(getContext())
                    .load(path_two)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(rankAvatarTwo);
            if (challengeString.equals("daily distance") || challengeString.equals("challenge time") || challengeString.equals("weekly distance")) {
                if (per_km_mile) {
                    rankScoreOneText.setText(String.format("%.2f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_mile));
                    rankScoreText.setText(String.format("%.2f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_mile));
                } else {
                    rankScoreOneText.setText(String.format("%.2f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_km));
                    rankScoreText.setText(String.format("%.2f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_km));
                }
            } else if (challengeString.equals("daily speed") || challengeString.equals("weekly speed")) {
                if (per_km_mile) {
                    rankScoreOneText.setText(String.format("%.1f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_mile_h));
                    rankScoreText.setText(String.format("%.1f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_mile_h));
                } else {
                    rankScoreOneText.setText(String.format("%.1f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_km_h));
                    rankScoreText.setText(String.format("%.1f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_km_h));
                }
            } else if (challengeString.equals("challenge distance")) {
                rankScoreOneText.setText(score + "s");
                rankScoreText.setText(score_two + "s");
            }
        } else {
            ChallengeRank.UserArrBean user = userArr.get(0);
            String userName = user.getNickName();
            String portraitUrl = user.getPortraitUrl();
            String score = user.getScore();
            String path_one = Constants.MY_BASE_PIC_URL + portraitUrl;

            ChallengeRank.UserArrBean user_two = userArr.get(1);
            String userName_two = user_two.getNickName();
            String portraitUrl_two = user_two.getPortraitUrl();
            String score_two = user_two.getScore();
            String path_two = Constants.MY_BASE_PIC_URL + portraitUrl_two;

            ChallengeRank.UserArrBean user_three = userArr.get(2);
            String userName_three = user_three.getNickName();
            String portraitUrl_three = user_three.getPortraitUrl();
            String score_three = user_three.getScore();
            String path_three = Constants.MY_BASE_PIC_URL + portraitUrl_three;

            rankNameOneText.setText(userName + "");
            Picasso.with(getContext())
                    .load(path_one)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(rankAvatarOne);

            rankNameText.setText(userName_two + "");
            Picasso.with(getContext())
                    .load(path_two)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(rankAvatarTwo);

            rankNameThreeText.setText(userName_three + "");
            Picasso.with(getContext())
                    .load(path_three)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(rankAvatarThree);
            if (challengeString.equals("daily distance") || challengeString.equals("challenge time") || challengeString.equals("weekly distance")) {
                if (per_km_mile) {
                    rankScoreOneText.setText(String.format("%.2f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_mile));
                    rankScoreText.setText(String.format("%.2f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_mile));
                    rankScoreThreeText.setText(String.format("%.2f", score_three == null ? 0.0 : (Double.valueOf(score_three) * num)) + getActivity().getResources().getString(R.string.per_mile));
                } else {
                    rankScoreOneText.setText(String.format("%.2f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_km));
                    rankScoreText.setText(String.format("%.2f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_km));
                    rankScoreThreeText.setText(String.format("%.2f", score_three == null ? 0.0 : (Double.valueOf(score_three) * num)) + getActivity().getResources().getString(R.string.per_km));
                }
            } else if (challengeString.equals("daily speed") || challengeString.equals("weekly speed")) {
                if (per_km_mile) {
                    rankScoreOneText.setText(String.format("%.1f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_mile_h));
                    rankScoreText.setText(String.format("%.1f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_mile_h));
                    rankScoreThreeText.setText(String.format("%.1f", score_three == null ? 0.0 : (Double.valueOf(score_three) * num)) + getActivity().getResources().getString(R.string.per_mile_h));
                } else {
                    rankScoreOneText.setText(String.format("%.1f", score == null ? 0.0 : (Double.valueOf(score) * num)) + getActivity().getResources().getString(R.string.per_km_h));
                    rankScoreText.setText(String.format("%.1f", score_two == null ? 0.0 : (Double.valueOf(score_two) * num)) + getActivity().getResources().getString(R.string.per_km_h));
                    rankScoreThreeText.setText(String.format("%.1f", score_three == null ? 0.0 : (Double.valueOf(score_three) * num)) + getActivity().getResources().getString(R.string.per_km_h));
                }
            } else if (challengeString.equals("challenge distance")) {
                rankScoreOneText.setText(score + "s");
                rankScoreText.setText(score_two + "s");
                rankScoreThreeText.setText(score_three + "s");
            }
        }
    }

    /**
     * Serves rows straight from mlistData, which initEven fills before setting the adapter; every
     * row has id 0, so the position is the only key.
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
            final ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so the inflater does not apply the layout width and
                // height of the row root.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.rank_item, null);
                viewHolder = new ViewHolder();
                viewHolder.item_4_image = (CircleImageView) convertView.findViewById(R.id.item_4_image);
                viewHolder.person_per = (LinearLayout) convertView.findViewById(R.id.person_per);
                viewHolder.item_4_pai_ming = (TextView) convertView.findViewById(R.id.item_4_pai_ming);
                viewHolder.item_4_name = (TextView) convertView.findViewById(R.id.item_4_name);
                viewHolder.item_4_distance = (TextView) convertView.findViewById(R.id.item_4_distance);
                // Recycled rows keep their holder in the tag, so the findViewById lookups run once
                // per row view, not once per bind.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ChallengeRank.UserArrBean userRankingArrBean = mlistData.get(position);
            String nickName = userRankingArrBean.getNickName();
            String ranking = userRankingArrBean.getRanking();
            String portraitUrl = userRankingArrBean.getPortraitUrl();
            String score = userRankingArrBean.getScore();
            final String friend_id = userRankingArrBean.getId();
            viewHolder.item_4_name.setText(nickName);
            // The rank text comes from the entry itself, not from the position.
            viewHolder.item_4_pai_ming.setText(ranking + "");
            // Uses the same type-to-format rules as setHonor, so a podium user's score reads the
            // same in the list.
            if (challengeString.equals("daily distance") || challengeString.equals("challenge time") || challengeString.equals("weekly distance")) {
                if (per_km_mile) {
                    viewHolder.item_4_distance.setText(String.format("%.2f", score == null ? 0.0 : Double.valueOf(score) * num) + getActivity().getResources().getString(R.string.per_mile));
                } else {
                    viewHolder.item_4_distance.setText(String.format("%.2f", score == null ? 0.0 : Double.valueOf(score) * num) + getActivity().getResources().getString(R.string.per_km));
                }
            } else if (challengeString.equals("daily speed") || challengeString.equals("weekly speed")) {
                if (per_km_mile) {
                    viewHolder.item_4_distance.setText(String.format("%.1f", score == null ? 0.0 : Double.valueOf(score) * num) + getActivity().getResources().getString(R.string.per_mile_h));
                } else {
                    viewHolder.item_4_distance.setText(String.format("%.1f", score == null ? 0.0 : Double.valueOf(score) * num) + getActivity().getResources().getString(R.string.per_km_h));
                }
            } else if (challengeString.equals("challenge distance")) {
                viewHolder.item_4_distance.setText(score + "s");
            }
            String path = Constants.MY_BASE_PIC_URL + portraitUrl;
            // Options are rebuilt for every row; memory and disk caching avoid refetching while
            // scrolling, and RGB_565 uses two bytes per pixel instead of four and has no alpha.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.tou_xiang)
                    .showImageOnFail(R.mipmap.tou_xiang).cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(path, viewHolder.item_4_image, options);

            // A new listener is set on every bind because rows are recycled; it captures this
            // row's friend_id, so a tap opens ChallengePersonActivity for the user now shown.
            viewHolder.person_per.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ChallengePersonActivity.class)
                            .putExtra("friendId", friend_id));
                }
            });
            return convertView;
        }
    }

    /**
     * Holds a row's child views; getView stores it in the row's tag.
     */
    public static class ViewHolder {
        CircleImageView item_4_image;
        TextView item_4_name, item_4_pai_ming, item_4_distance;
        LinearLayout person_per;
    }
}
