/*
 * Shows today's rankings in two tabbed pages, speed and distance, and lets the user filter them by
 * vehicle type. Each page is a TodayListFragment that receives only its index, through the
 * "TodayList" argument. The chosen type is stored under the shared preferences key carType as "0"
 * to "3". initView seeds that key from the connection state in MainFragment. Each filter button
 * overwrites the key and then rebuilds the pager, and the dao_hang icon opens the filter panel
 * with the stored choice selected.
 */
package com.teldatro.mimida.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.fragment.MainFragment;
import com.teldatro.mimida.fragment.TodayListFragment;
import com.teldatro.mimida.utils.MyApplication;

public class TodayRankActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.today_tab)
    TabLayout todayTab;
    @BindView(R.id.tody_view_pager)
    ViewPager todyViewPager;
    @BindView(R.id.activity_today_rank)
    RelativeLayout activityTodayRank;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.today_rank_pop_niu_niu)
    Button today_rank_pop_niu_niu;
    @BindView(R.id.today_rank_pop_scooter)
    Button today_rank_pop_scooter;
    @BindView(R.id.today_rank_pop_ebike)
    Button today_rank_pop_ebike;
    @BindView(R.id.today_rank_pop_all)
    Button today_rank_pop_all;
    @BindView(R.id.today_rank_popu)
    LinearLayout today_rank_popu;
    /**
     * Created once in initView and set on the pager again by reload, so both use the same
     * instance.
     */
    private MyPagerAdapter myPagerAdapter;
    /**
     * Index of the tab to open first, read from the "rank" extra; it stays 0 if the intent is
     * null.
     */
    private int rank;
    /**
     * Page titles; this array must keep the same length as fragment, because getCount uses
     * fragment.length while getPageTitle indexes tab.
     */
    private String[] tab = new String[2];
    /**
     * Holds the latest fragment getItem created for each position; its fixed length of 2 sets the
     * page count.
     */
    private Fragment fragment[] = new Fragment[2];

    /**
     * Created with the activity on the main thread, so posted runnables run there; it is used to
     * hide the filter panel 300 ms after a choice.
     */
    private Handler mHandler = new Handler();
    /**
     * Both preferences and edit come from MyApplication.preferences in initView and are null
     * before it runs, so onCreate must reach initView before any click is handled.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_rank);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        language = getResources().getConfiguration().locale.getLanguage();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 2 when the extra is missing; initView passes this value to the pager,
            // which limits it to the existing pages.
            rank = intent.getIntExtra("rank", 2);
            Log.d("TodayRankActivity", "rank=" + rank);
        }
        // Must follow ButterKnife.bind, because initView uses the bound views.
        initView();
    }

    private void initView() {
        preferences = MyApplication.preferences;
        edit = MyApplication.preferences.edit();
        tab[0] = getString(R.string.today_rank_speed);
        tab[1] = getString(R.string.today_rank_distance);
        barTitle.setText(R.string.text_139);
        daoHang.setImageResource(R.mipmap.rank_dao_hang);
        // While connected, the three blue_mode strings recognised here map to "2", "1" and "3".
        // Any other blue_mode leaves the stored carType as it was. When not connected, carType is
        // reset to "0", which means all types.
        if (MainFragment.isConnect) {
            if ("scooter".equals(MainFragment.blue_mode)) {
                // commit writes synchronously, so the value is stored before the pager below is
                // set up.
                edit.putString("carType", "2").commit();
            } else if ("taotao".equals(MainFragment.blue_mode)) {
                edit.putString("carType", "1").commit();
            } else if ("e-bike".equals(MainFragment.blue_mode)) {
                edit.putString("carType", "3").commit();
            }
        } else {
            edit.putString("carType", "0").commit();
        }
        myPagerAdapter = new MyPagerAdapter();
        todyViewPager.setAdapter(myPagerAdapter);
        // setupWithViewPager builds one tab per page, taking each tab's text from getPageTitle.
        todayTab.setupWithViewPager(todyViewPager);
        // ViewPager clamps the index to the page range, so with two pages rank 0 opens speed and
        // any rank of 1 or more, including the default 2, opens distance.
        todyViewPager.setCurrentItem(rank);
    }

    /**
     * One handler serves six views; the binding passes the clicked view, so the switch tells them
     * apart by id.
     */
    @OnClick({R.id.go_back, R.id.today_rank_pop_niu_niu, R.id.today_rank_pop_scooter, R.id.today_rank_pop_ebike, R.id.today_rank_pop_all, R.id.dao_hang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            // The four filter cases follow the same steps: mark only their own button selected,
            // store their carType code, rebuild the pages, then hide the panel 300 ms later.
            case R.id.today_rank_pop_niu_niu:
                today_rank_pop_niu_niu.setSelected(true);
                today_rank_pop_scooter.setSelected(false);
                today_rank_pop_ebike.setSelected(false);
                today_rank_pop_all.setSelected(false);
                edit.putString("carType", "1").commit();
                // reload runs after commit, so anything that reads carType while the pages are
                // rebuilt sees the new value.
                reload();
                // The panel stays visible for 300 ms showing the new selection before it is
                // hidden; invalidateOptionsMenu then asks the activity to rebuild its options
                // menu.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        today_rank_popu.setVisibility(View.GONE);
                        invalidateOptionsMenu();
                    }
                }, 300);
                break;
            case R.id.today_rank_pop_scooter:
                today_rank_pop_niu_niu.setSelected(false);
                today_rank_pop_scooter.setSelected(true);
                today_rank_pop_ebike.setSelected(false);
                today_rank_pop_all.setSelected(false);
                edit.putString("carType", "2").commit();
                reload();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        today_rank_popu.setVisibility(View.GONE);
                        invalidateOptionsMenu();
                    }
                }, 300);
                break;
            case R.id.today_rank_pop_ebike:
                today_rank_pop_niu_niu.setSelected(false);
                today_rank_pop_scooter.setSelected(false);
                today_rank_pop_ebike.setSelected(true);
                today_rank_pop_all.setSelected(false);
                edit.putString("carType", "3").commit();
                reload();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        today_rank_popu.setVisibility(View.GONE);
                        invalidateOptionsMenu();
                    }
                }, 300);
                break;
            case R.id.today_rank_pop_all:
                today_rank_pop_niu_niu.setSelected(false);
                today_rank_pop_scooter.setSelected(false);
                today_rank_pop_ebike.setSelected(false);
                today_rank_pop_all.setSelected(true);
                edit.putString("carType", "0").commit();
                reload();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        today_rank_popu.setVisibility(View.GONE);
                        invalidateOptionsMenu();
                    }
                }, 300);
                break;
            // Opens the filter panel with the button for the stored carType selected, and a
            // missing key counts as "0". A value outside "0" to "3" leaves the four buttons as
            // they were, but the panel is still shown.
            case R.id.dao_hang:
                if ("0".equals(preferences.getString("carType", "0"))) {//0)all 1)niu-niu 2)scooter 3)e-bike
                    today_rank_pop_niu_niu.setSelected(false);
                    today_rank_pop_scooter.setSelected(false);
                    today_rank_pop_ebike.setSelected(false);
                    today_rank_pop_all.setSelected(true);
                } else if ("1".equals(preferences.getString("carType", "0"))) {
                    today_rank_pop_niu_niu.setSelected(true);
                    today_rank_pop_scooter.setSelected(false);
                    today_rank_pop_ebike.setSelected(false);
                    today_rank_pop_all.setSelected(false);
                } else if ("2".equals(preferences.getString("carType", "0"))) {
                    today_rank_pop_niu_niu.setSelected(false);
                    today_rank_pop_scooter.setSelected(true);
                    today_rank_pop_ebike.setSelected(false);
                    today_rank_pop_all.setSelected(false);
                } else if ("3".equals(preferences.getString("carType", "0"))) {
                    today_rank_pop_niu_niu.setSelected(false);
                    today_rank_pop_scooter.setSelected(false);
                    today_rank_pop_ebike.setSelected(true);
                    today_rank_pop_all.setSelected(false);
                }
                today_rank_popu.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Rebuilds the pages for a new filter: setting the same adapter again makes the pager tear
     * down and re-add its pages, and go back to the first, so the tab the user is on is restored.
     */
    private void reload() {
        int page = todyViewPager.getCurrentItem();
        todyViewPager.setAdapter(myPagerAdapter);
        todyViewPager.setCurrentItem(page);
    }

    /**
     * Shows the today_rank_popu layout in a dialog with style myStyle, full width and height,
     * offset 150 px down, which a touch outside closes. The edited params take effect only through
     * the final setAttributes call.
     */
    private void rankType() {
        final Dialog dialog = new Dialog(this, R.style.myStyle);
        dialog.setContentView(R.layout.today_rank_popu);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 150;
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.setCanceledOnTouchOutside(true);
        window.setAttributes(wl);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the support fragment manager and
     * calls getItem only for a position whose fragment it has not yet added.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is 0 or 1 here: 0 gives the speed title and 1 the distance title.
            return tab[position];
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment learns which list to show only from this argument: 0 for speed, 1 for
            // distance.
            Bundle bundle = new Bundle();
            bundle.putInt("TodayList", position);
            // Overwrites the slot for this position, so fragment keeps only the most recent
            // instance created for it.
            fragment[position] = new TodayListFragment();
            fragment[position].setArguments(bundle);
            return fragment[position];
        }

        @Override
        public int getCount() {
            return fragment.length;
        }
    }
}
