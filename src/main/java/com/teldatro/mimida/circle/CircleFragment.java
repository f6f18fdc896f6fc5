/*
 * Drives the circle screen: a header with a message indicator, a title and a publish image, above
 * two tabs whose pages are the two fragments in fragment. onActivityCreated fills titles and
 * preferences in initView, installs the pager adapter in initEven, and only then starts a polling
 * thread. While isLoad holds, that thread posts the stored user id to dynamic.php every 3 s, as
 * long as the stored login flag is set and the fragment is not hidden. Each reply switches the
 * indicator image and isInfo, readLogin refreshes is_login, and these two flags gate the clicks in
 * onViewClicked.
 */
package com.teldatro.mimida.circle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleFragment extends Fragment {
    private static String TAG=CircleFragment.class.getName();
    @BindView(R.id.circle_info_state)
    ImageView circleInfoState;//消息提示Button
    @BindView(R.id.circle_bar_title)
    TextView circleBarTitle;//标题
    @BindView(R.id.circle_dao_hang)
    ImageView circleDaoHang;//发布Button
    @BindView(R.id.circle_tab)
    TabLayout circleTab;//标签tab
    @BindView(R.id.circle_view_pager)
    ViewPager circleViewPager;//滑动部分view
    /**
     * Filled by initView; getPageTitle indexes it by pager position, so it needs one entry per
     * element of fragment.
     */
    private String[] tab = new String[2];//标签tab名字
    /**
     * Built once per fragment instance; position 0 pairs with tab[0] and position 1 with tab[1],
     * and the adapter hands out these same objects.
     */
    private Fragment[] fragment={new RecommendFragment(),new MyFragment()};
    //周期性联网线程相关
    private SharedPreferences preferences;
    /**
     * Cached login flag, set by readLogin and used only to gate the publish click.
     */
    private boolean is_login;
    /**
     * Loop condition of the polling thread: set true in onCreateView before the thread starts, and
     * false in onDestroyView to end it.
     */
    private boolean isLoad=false;
    /**
     * True once a poll reply carried status "0"; until then a tap on the indicator only shows a
     * toast.
     */
    private boolean isInfo=false;
    /**
     * Mirrors the last onHiddenChanged value; while true the poll sends nothing but keeps looping.
     */
    private boolean is_hide = false;
    /**
     * Each pass sends at most one request and then sleeps 3000 ms, so requests are about 3 s
     * apart; an interrupt only prints its stack, and the loop goes on while isLoad holds.
     */
    private Thread thread =new Thread(new Runnable() {
        @Override
        public void run() {
            while(isLoad){
                try {
                    // Reads the live preference instead of is_login, so a login or logout counts
                    // on the next pass; preferences must already be set, which initView does
                    // before thread.start.
                    if (preferences.getBoolean("islogin",false)&&!is_hide){
                        String uid=preferences.getString("id","");
                        post(uid,"selectCommentAndFabulous");
                    }
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    });
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View circle_view=inflater.inflate(R.layout.fragment_circle, container, false);
        //绑定butterknife
        ButterKnife.bind(this, circle_view);
        // Must be true before onActivityCreated starts the thread, or the while test fails at once
        // and the thread ends.
        isLoad=true;
        return circle_view;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: it sets preferences, which the thread reads, and the tab
        // titles, which the adapter installed by initEven reads.
        initView();
        initEven();
        thread.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initEven() {
        MyPagerAdapter adapter=new MyPagerAdapter(getChildFragmentManager());
        //适配器
        circleViewPager.setAdapter(adapter);
        //关联tab和viewpager
        circleTab.setupWithViewPager(circleViewPager);
        circleViewPager.setCurrentItem(0);
    }

    private void initView() {
        tab[0]=getString(R.string.circle_tab_1);
        tab[1]=getString(R.string.circle_tab_2);
        circleInfoState.setImageResource(R.mipmap.circle_info_image);
        circleDaoHang.setImageResource(R.mipmap.circle_write_image);
        circleBarTitle.setText(R.string.main_radio_circle);
        preferences= MyApplication.preferences;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        is_hide = hidden;//设置当前是否是隐藏
        if (!hidden) {
            readLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        readLogin();
    }

    private void readLogin() {
        // Refreshed on every resume and whenever the tab is shown again, because the publish
        // button checks it. After logout the indicator is reset here; while logged in, only the
        // poll changes it.
        is_login=preferences.getBoolean("islogin",false);
        if (!is_login){
            circleInfoState.setImageResource(R.mipmap.circle_info_image);
            isInfo=false;
        }
    }

    @OnClick({R.id.circle_info_state, R.id.circle_dao_hang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_info_state:
                if (isInfo){
                    startActivity(new Intent(getContext(),InfoHintActivity.class));
                }else {
                    Toast.makeText(getActivity(),R.string.circle_view_dynamic_toast,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.circle_dao_hang:
                // Uses the value cached by readLogin, not the live preference.
                if (is_login){
                    startActivity(new Intent(getContext(),PublierActivity.class));
                }else{
                    Toast.makeText(getActivity(),R.string.text_226,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    //网络请求判断用户是否有消息推送
    private void post(final String uid, final String method){
        String url=Constants.MY_BASE_URL+"dynamic.php";
        final HashMap<String,String> map=new HashMap<>();
        map.put("uid",uid);
        map.put("method",method);
        StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG,"tag=circle"+s);
                try {
                    JSONObject object=new JSONObject(s);
                    // Any status other than "0" restores the plain image; a body that is not JSON
                    // or has no status throws JSONException, which is caught, so image and isInfo
                    // keep their old values.
                    if (object.getString("status").equals("0")){
                        circleInfoState.setImageResource(R.mipmap.circle_info_image_yes);
                        isInfo=true;
                    }else {
                        circleInfoState.setImageResource(R.mipmap.circle_info_image);
                        isInfo=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored; the next pass retries about 3 s later.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as the POST form body; the only caller passes method
                // selectCommentAndFabulous.
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The thread is not interrupted; it leaves the loop at its next isLoad check, after its
        // current sleep of up to 3 s.
        isLoad=false;
    }


    class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        //设置ViewPager标签
        @Override
        public CharSequence getPageTitle(int position) {
            return tab[position];
        }
        //获取每个位置的Fragment
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter calls getItem only for a position
            // whose fragment the child manager does not already hold.
            return fragment[position];
        }
        //获取ViewPager数量
        @Override
        public int getCount() {
            return fragment.length;
        }
    }
}
