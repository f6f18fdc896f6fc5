/*
 * Shows the signed-in user's new comment and like notices in a list and lets the user clear them.
 * Each onResume empties the shared list and asks the server, through NetLink, for entries in the
 * range 0 to 100; a non-empty reply refills dataArrBeans. The adapter reads that same list object,
 * so every change to it must be followed by notifyDataSetChanged. The header button posts a clear
 * request with Volley; on status "0" it empties the list and closes the screen. Tapping a row
 * opens DynDetailActivity for that row's did.
 */
package com.teldatro.mimida.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.DynParam;
import com.teldatro.mimida.bean.NewInfoHintParam;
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

public class InfoHintActivity extends AppCompatActivity {
    /**
     * Log tag for both network paths, taken from the full class name.
     */
    private static String TAG = InfoHintActivity.class.getName();
    @BindView(R.id.circle_bar_image)
    ImageView circleBarImage;
    @BindView(R.id.circle_go_back)
    RelativeLayout circleGoBack;
    @BindView(R.id.circle_publier_btn)
    TextView circlePublierBtn;
    @BindView(R.id.circle_bar_title)
    TextView circleBarTitle;
    /**
     * Read from preferences key "id" with an empty-string default, so both requests still go out
     * with an empty uid when nothing is stored.
     */
    private String me_id;
    /**
     * Holds one inflated row per list position for the life of the activity; this class only adds
     * and reads entries, so a position keeps its first view even after the list reloads, which is
     * why getView re-sets every shown field on each call.
     */
    private HashMap<Integer, View> mHashMap = new HashMap<>();
    /**
     * The adapter holds this same list object, so it is changed in place (clear/addAll) and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<NewInfoHintParam.DataArrBean> dataArrBeans;
    @BindView(R.id.info_hint_listview)
    ListView infoHintListview;
    private InfoHintItemAdapter infoHintItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_hint);
        MyApplication.addActivity(this);
        // Must follow setContentView so the ids exist in the layout, and precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        me_id = MyApplication.preferences.getString("id", "");
        dataArrBeans = new ArrayList<NewInfoHintParam.DataArrBean>();
        circleBarImage.setImageResource(R.mipmap.circle_back_image);
        circleBarTitle.setText(R.string.circle_view_dynamic);
        circlePublierBtn.setText(R.string.dyn_info_hint_btn);
        infoHintItemAdapter = new InfoHintItemAdapter(dataArrBeans);
        infoHintListview.setAdapter(infoHintItemAdapter);
    }

    @OnClick({R.id.circle_go_back, R.id.circle_publier_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_go_back:
                //点击退出此页面
                RecommendFragment.is_view_photo = false;
                finish();
                break;
            case R.id.circle_publier_btn:
                // With no notices shown the button does nothing, so no clear request is sent for
                // an empty list.
                if (dataArrBeans != null && dataArrBeans.size() > 0) {
                    post(me_id, "seeCommentAndFabulous");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before the reload, so it stays empty if the request fails, the reply
        // has another status, or it returns an empty array.
        if (infoHintItemAdapter != null) {
            dataArrBeans.clear();
            infoHintItemAdapter.notifyDataSetChanged();
        }
        // The method string tells the server which action to run on this request.
        getInfoHintItem(me_id, 0, 100, "newCommentAndFabulous");
    }



    /**
     * 清除评论数据
     */
    private void post(final String uid, final String method) {
        // Sends uid and method as POST form fields to dynamic.php; the method here is
        // "seeCommentAndFabulous".
        String url = Constants.MY_BASE_URL + "dynamic.php";
        // Final because the anonymous getParams below returns this map as the request's form
        // fields.
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("method", method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Log.d(TAG, "tag=dyn" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Only status "0" counts as success; any other status, or a body that is not
                    // JSON with a status field (stack trace printed), leaves the list and the
                    // screen as they are.
                    if (status.equals("0")) {
                        //清空列表
                        dataArrBeans.clear();
                        infoHintItemAdapter.notifyDataSetChanged();
                        RecommendFragment.is_view_photo = false;
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Volley delivers onResponse on the main thread, so the adapter can be notified there
        // directly.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }


    /**
     * 获取信息提醒列表
     */
    private void getInfoHintItem(String uid, int minLimit, int maxLimit, String method) {
        NetLink netLink = MyApplication.getNetLink();
        Call<NewInfoHintParam> call = netLink.getInfoHint(uid, minLimit, maxLimit, method);
        call.enqueue(new retrofit2.Callback<NewInfoHintParam>() {
            @Override
            public void onResponse(Call<NewInfoHintParam> call, retrofit2.Response<NewInfoHintParam> response) {
                // Replaces the list only on status "0" with a non-empty array. Failures, error
                // replies (no body) and other statuses are only logged or ignored.
                if (response.body() != null && response.body().getStatus().equals("0")) {
                    // A standard List prints as "[]" when empty, so an empty array leaves the list
                    // as onResume cleared it.
                    if (!"[]".equals(response.body().getDataArr().toString())) {
                        Log.i("InfoHintParam", "InfoHintParam=" + response.body().toString());
                        List<NewInfoHintParam.DataArrBean> dynamicArr = response.body().getDataArr();
                        dataArrBeans.clear();
                        dataArrBeans.addAll(dynamicArr);
                        infoHintItemAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<NewInfoHintParam> call, Throwable t) {
                // Retrofit on Android runs both callbacks on the main thread.
                Log.i(TAG, "response-------failure---" + t.getMessage());
            }
        });
    }


    /**
     * 信息提醒适配器
     */
    private class InfoHintItemAdapter extends BaseAdapter {
        /**
         * The activity's dataArrBeans, not a copy.
         */
        private ArrayList<NewInfoHintParam.DataArrBean> listUrls;
        private LayoutInflater inflater;

        public InfoHintItemAdapter(ArrayList<NewInfoHintParam.DataArrBean> listUrls) {
            this.listUrls = listUrls;
            inflater = LayoutInflater.from(InfoHintActivity.this);
        }


        @Override
        public int getCount() {
            // A null list reports zero rows instead of throwing.
            return listUrls == null ? 0 : listUrls.size();
        }

        @Override
        public NewInfoHintParam.DataArrBean getItem(int position) {
            return listUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, as rows have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View itemView = null;
            // convertView is ignored; the row is looked up in mHashMap by position, and only a
            // position with no stored view is inflated.
            if (mHashMap.get(position) == null) {
                holder = new ViewHolder();
                // 根据布局文件inflate出view
                itemView = inflater.inflate(R.layout.info_hint_listview, parent, false);
                holder.info_hint_item_Avatar = (CircleImageView) itemView.findViewById(R.id.info_hint_item_Avatar);
                holder.info_hint_item_image = (ImageView) itemView.findViewById(R.id.info_hint_item_image);
                holder.info_hint_item = (RelativeLayout) itemView.findViewById(R.id.info_hint_item);
                holder.info_hint_item_name = (TextView) itemView.findViewById(R.id.info_hint_item_name);
                holder.info_hint_item_time = (TextView) itemView.findViewById(R.id.info_hint_item_time);
                holder.info_hint_item_type = (TextView) itemView.findViewById(R.id.info_hint_item_type);
                holder.info_hint_item_text = (TextView) itemView.findViewById(R.id.info_hint_item_text);
                // 保存该view
                mHashMap.put(position, itemView);
                itemView.setTag(holder);
            } else {
                itemView = mHashMap.get(position);
                holder = (ViewHolder) itemView.getTag();
            }
            final NewInfoHintParam.DataArrBean dataArrBean = listUrls.get(position);
            DisplayImageOptions optionss = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.tou_xiang)
                    .showImageOnFail(R.mipmap.tou_xiang)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            final String commentNum = dataArrBean.getCommentNum();
            final String fabulousNum = dataArrBean.getFabulousNum();
            // The counts are compared as strings against "0", so a value like "00" counts as
            // non-zero. Both zero falls to the last branch, which shows the deleted-comment text.
            // A reused row first shows both counts again, as the branches only hide them.
            holder.info_hint_item_name.setVisibility(View.VISIBLE);
            holder.info_hint_item_type.setVisibility(View.VISIBLE);
            // Removes the colour background the both-zero branch may have set on this row earlier.
            holder.info_hint_item_type.setBackgroundResource(0);
            // Example: commentNum "3", fabulousNum "0" takes the second branch, showing the
            // comment label with ":3" and hiding the like text.
            if ("0".equals(commentNum) && !"0".equals(fabulousNum)) {
                holder.info_hint_item_name.setVisibility(View.GONE);
                holder.info_hint_item_type.setText(getResources().getString(R.string.circle_view_dynamic_fab) + ":" + fabulousNum);
            } else if (!"0".equals(commentNum) && "0".equals(fabulousNum)) {
                holder.info_hint_item_name.setText(getResources().getString(R.string.circle_view_dynamic_com) + ":" + commentNum);
                holder.info_hint_item_type.setVisibility(View.GONE);
            } else if (!"0".equals(commentNum) && !"0".equals(fabulousNum)) {
                holder.info_hint_item_name.setText(getResources().getString(R.string.circle_view_dynamic_com) + ":" + commentNum);
                holder.info_hint_item_type.setText(getResources().getString(R.string.circle_view_dynamic_fab) + ":" + fabulousNum);
            } else {
                //不显示
                holder.info_hint_item_name.setVisibility(View.GONE);
                holder.info_hint_item_type.setBackgroundColor(getResources().getColor(R.color.item));
                holder.info_hint_item_type.setText(R.string.comment_delete_text);
            }
            final String releaseTime = dataArrBean.getCreateTime();
            // Both values are in seconds; createTime must be a decimal number string, as
            // Long.valueOf throws on anything else.
            long timeCurrent = System.currentTimeMillis() / 1000;
            long publier_time = timeCurrent - Long.valueOf(releaseTime);
            // Ages are compared in whole minutes: 1500 s is 25 min, shown as "25" plus hint_2;
            // 7200 s is 120 min, shown as 2 hours; 259200 s is 4320 min, shown as 3 days. Up to
            // 659 s, or a createTime in the future, gives the first text; exactly 60 min shows 1
            // hour, exactly 1440 min shows 24 hours.
            if (publier_time / 60 <= 10) {
                //0-10分钟
                holder.info_hint_item_time.setText(R.string.circle_publier_item_time_hint_1);
            } else if (publier_time / 60 < 60) {
                //10-60分钟
                holder.info_hint_item_time.setText((publier_time / 60) + getString(R.string.circle_publier_item_time_hint_2));
            } else if (publier_time / 60 <= 24 * 60) {
                //1小时至1天
                holder.info_hint_item_time.setText((publier_time / 3600) + getString(R.string.circle_publier_item_time_hint_3));
            } else if (publier_time / 60 <= 30 * 24 * 60) {
                //1天至30天
                holder.info_hint_item_time.setText((publier_time / (24 * 3600)) + getString(R.string.circle_publier_item_time_hint_4));
            } else {
                holder.info_hint_item_time.setText(getString(R.string.circle_publier_item_time_hint_5));
            }
            final List<String> pictureUrl = dataArrBean.getPictureUrl();
            // Rows without pictures show the text content instead; INVISIBLE keeps the hidden
            // view's space so the layout does not shift.
            if (pictureUrl == null || pictureUrl.size() == 0) {
                //不显示
                holder.info_hint_item_image.setVisibility(View.INVISIBLE);
                //显示
                holder.info_hint_item_text.setVisibility(View.VISIBLE);
                holder.info_hint_item_text.setText(dataArrBean.getDContent());
            } else {
                holder.info_hint_item_image.setVisibility(View.VISIBLE);
                //不显示
                holder.info_hint_item_text.setVisibility(View.INVISIBLE);
                DisplayImageOptions optionss1 = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                        .showImageOnFail(R.mipmap.ic_launcher)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                // Only the first picture is shown, its path appended to MY_BASE_PIC_URL; a failed
                // load shows the launcher icon.
                ImageLoader.getInstance().displayImage(Constants.MY_BASE_PIC_URL + pictureUrl.get(0), holder.info_hint_item_image, optionss1);

            }
            // Set again on each bind so a reused row opens the item now at this position.
            holder.info_hint_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开动态详情
                    setTransParam(dataArrBean.getDid(), null, null);
                }
            });

            return itemView;
        }

        /**
         * Packs did, uid and mid into a DynParam passed as the serializable extra "dynTransParam";
         * rows pass only did, with uid and mid null.
         */
        private void setTransParam(String did, String uid, String mid) {
            DynParam dynParam = new DynParam();
            dynParam.setUid(uid);
            dynParam.setDid(did);
            dynParam.setMid(mid);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dynTransParam", dynParam);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(InfoHintActivity.this, DynDetailActivity.class);
            startActivity(intent);
        }


        /**
         * Stored as the row's tag so a cached row's child views are reached without another
         * findViewById.
         */
        class ViewHolder {
            CircleImageView info_hint_item_Avatar;
            ImageView info_hint_item_image;
            TextView info_hint_item_name;
            TextView info_hint_item_time;
            TextView info_hint_item_text;
            TextView info_hint_item_type;
            RelativeLayout info_hint_item;
        }
    }
}
