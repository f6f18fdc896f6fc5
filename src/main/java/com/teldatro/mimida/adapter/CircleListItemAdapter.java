/*
 * Builds each row of a feed of user posts for a list view. A row shows the nickname, the text, a
 * relative posting time, the author's avatar, an image grid, and like and comment counts. getView
 * inflates the row, fills it from the item at that position, and attaches click handlers that
 * capture that item. Tapping an image opens a full-screen pager. Tapping the like area updates the
 * count on screen and sends a like request through Volley. Tapping the comment area or the row
 * opens the post's detail screen and then notifies the registered listener. Every action except
 * viewing images first checks a login flag in the shared preferences.
 */
package com.teldatro.mimida.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.DynParam;
import com.teldatro.mimida.bean.ShowUserAllDynamics;
import com.teldatro.mimida.circle.DynDetailActivity;
import com.teldatro.mimida.circle.ImagePagerActivity;
import com.teldatro.mimida.circle.RecommendFragment;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.customeview.NoScrollGridView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleListItemAdapter extends BaseAdapter {

    private String TAG = CircleListItemAdapter.class.getName();
    private Context mContext;
    private ArrayList<ShowUserAllDynamics.DynamicArrBean> items;
    private onItemClickListener itemClickListener;
    /**
     * Taken once from the application-wide preferences at construction. The login flag itself is
     * read again on every click, not cached.
     */
    private final SharedPreferences preferences;
    /**
     * Replaced with a new empty map at the start of every getView call, so it holds at most the
     * one row just built.
     */
    private HashMap<Integer, View> mHashMap;

    public CircleListItemAdapter(Context mContext, ArrayList<ShowUserAllDynamics.DynamicArrBean> items) {
        this.mContext = mContext;
        this.items = items;
        preferences = MyApplication.preferences;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getView.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View convertview;
        // Because the map is new and empty at this point, the lookup below always misses. Every
        // call therefore inflates a fresh row, convertView is never reused, and the else branch is
        // not reached.
        mHashMap = new HashMap<>();
        if (mHashMap.get(position) == null) {
            holder = new ViewHolder();
            convertview = View.inflate(mContext, R.layout.circle_list_item, null);
            holder.circle_list_item = (LinearLayout) convertview.findViewById(R.id.circle_list_item);
            holder.circle_list_item_Avatar = (CircleImageView) convertview.findViewById(R.id.circle_list_item_Avatar);
            holder.circle_list_item_commend_image = (ImageView) convertview.findViewById(R.id.circle_list_item_commend_image);
            holder.circle_list_item_zan_image = (ImageView) convertview.findViewById(R.id.circle_list_item_zan_image);
            holder.circle_list_item_name = (TextView) convertview.findViewById(R.id.circle_list_item_name);
            holder.circle_list_item_time = (TextView) convertview.findViewById(R.id.circle_list_item_time);
            holder.circle_list_item_text = (TextView) convertview.findViewById(R.id.circle_list_item_text);
            holder.circle_list_item_zan_num = (TextView) convertview.findViewById(R.id.circle_list_item_zan_num);
            holder.circle_list_item_commend_num = (TextView) convertview.findViewById(R.id.circle_list_item_commend_num);
            holder.circle_list_item_gridview = (NoScrollGridView) convertview.findViewById(R.id.circle_list_item_gridview);
            holder.circle_list_item_liner_zan = (LinearLayout) convertview.findViewById(R.id.circle_list_item_liner_zan);
            holder.circle_list_item_liner_commend = (LinearLayout) convertview.findViewById(R.id.circle_list_item_liner_commend);
            //保持在hashmap集合中
            mHashMap.put(position,convertview);
            // The holder is stored as the view's tag so that the cached branch can recover it from
            // a stored view.
            convertview.setTag(holder);
        } else {
            convertview = mHashMap.get(position);
            holder = (ViewHolder) convertview.getTag();
        }

        final ShowUserAllDynamics.DynamicArrBean dynamicArrBean = items.get(position);
        //昵称
        holder.circle_list_item_name.setText("" + dynamicArrBean.getNickName());
        //文本内容
        holder.circle_list_item_text.setText(dynamicArrBean.getDContent());
        //判断发表时间
        String releaseTime = dynamicArrBean.getReleaseTime();
        // The release time must be a numeric string of Unix seconds, since it is compared with the
        // current time in seconds. A non-numeric value makes Long.valueOf throw.
        long currentTime = System.currentTimeMillis() / 1000;
        long publier_time = currentTime - Long.valueOf(dynamicArrBean.getReleaseTime());
        Log.d("releaseTime", "releaseTime=" + releaseTime + "  " + publier_time);
        // The age is bucketed by whole minutes using integer division. Up to 10 minutes shows the
        // first fixed hint, under 60 shows minutes, up to 1440 shows hours, up to 43200 shows
        // days, and anything older shows the last fixed hint. For example, 7200 seconds is 120
        // minutes, which shows 2 hours, while 659 seconds is 10 minutes and takes the first hint.
        // A release time in the future gives a negative age, which also takes the first hint.
        if (publier_time / 60 <= 10) {
            holder.circle_list_item_time.setText(R.string.circle_publier_item_time_hint_1);
        } else if (publier_time / 60 < 60) {
            long min = publier_time / 60;
            holder.circle_list_item_time.setText("" + min + mContext.getString(R.string.circle_publier_item_time_hint_2));
        } else if (publier_time / 60 <= 1440) {
            long hour = publier_time / 3600;
            holder.circle_list_item_time.setText("" + hour + mContext.getString(R.string.circle_publier_item_time_hint_3));
        } else if (publier_time / 60 <= 43200) {
            // Days round down: 90000 seconds is 1500 minutes, which is past the hour bucket, so it
            // shows 1 day.
            long day = publier_time / 86400;
            holder.circle_list_item_time.setText("" + day + mContext.getString(R.string.circle_publier_item_time_hint_4));
        } else {
            holder.circle_list_item_time.setText(mContext.getString(R.string.circle_publier_item_time_hint_5));
        }
        //加载用户头像
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.tou_xiang)
                .showImageOnFail(R.mipmap.tou_xiang)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The avatar shows the default portrait while loading and on failure, is cached in memory
        // and on disk, and is decoded as RGB_565 to use two bytes per pixel.
        ImageLoader.getInstance().displayImage(Constants.MY_BASE_PIC_URL + dynamicArrBean.getPortraitUrl(),
                holder.circle_list_item_Avatar, options);
        //gridview图片加载
        final ArrayList<String> imageUrls = dynamicArrBean.getPictureUrl();
        final ArrayList<String> pictureUrlThumbnail = dynamicArrBean.getPictureUrlThumbnail();
        Log.d("imageUrls", "imageUrls=" + pictureUrlThumbnail);
        // The grid prefers thumbnails and falls back to full-size URLs; with neither, it is
        // hidden. One image gets a single column, and two or more get three columns.
        if (pictureUrlThumbnail != null && pictureUrlThumbnail.size() != 0) {
            if (pictureUrlThumbnail.size() <= 1) {
                holder.circle_list_item_gridview.setNumColumns(1);
            } else {
                holder.circle_list_item_gridview.setNumColumns(3);
            }
            //把图片加入gridview
            NoScrollGridAdapter myAdapter = new NoScrollGridAdapter(mContext, pictureUrlThumbnail);
            holder.circle_list_item_gridview.setAdapter(myAdapter);
        } else if (imageUrls != null && imageUrls.size() != 0) {
            if (imageUrls.size() <= 1) {
                holder.circle_list_item_gridview.setNumColumns(1);
            } else {
                holder.circle_list_item_gridview.setNumColumns(3);
            }
            //把图片加入gridview
            NoScrollGridAdapter myAdapter = new NoScrollGridAdapter(mContext, imageUrls);
            holder.circle_list_item_gridview.setAdapter(myAdapter);
        } else {
            holder.circle_list_item_gridview.setVisibility(View.GONE);
        }
        //gridview的点击事件
        holder.circle_list_item_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped index is applied to the full-size URL list, even when the grid shows
                // thumbnails, and the pager receives that whole list.
                imageBrower(position, imageUrls);
            }
        });
        //获取点赞和评论数
        String yesorno = dynamicArrBean.getComment();
        String is_zan = dynamicArrBean.getFabulous();
        final boolean is_commend;
        if ("Y".equals(yesorno)) {
            is_commend = false;
        } else {
            is_commend = true;
        }
        String commendNum = dynamicArrBean.getCommentNum();
        holder.circle_list_item_commend_num.setText(commendNum);

        final String fabulousNum = dynamicArrBean.getFabulousNum();
        holder.circle_list_item_zan_num.setText(fabulousNum);
        // The like count must be a numeric string, because Integer.valueOf throws otherwise. It is
        // kept in a one-element array so the click handler below, which can only capture final
        // variables, can still change it.
        final int[] fabNum = {Integer.valueOf(fabulousNum)};
        boolean is_fab;
        // "Y" means the user has already liked this item: it shows as liked and a tap does nothing.
        if (is_zan.equals("Y")) {
            is_fab = false;
            holder.circle_list_item_zan_image.setImageResource(R.mipmap.circle_zan_yes);
        } else {
            is_fab = true;
        }
        // The like flag is wrapped the same way. True means a tap may still add a like, and the
        // handler sets it to false after the first one.
        final boolean[] finalFabulousJ = {is_fab};
        //点赞
        holder.circle_list_item_liner_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean islogin = preferences.getBoolean("islogin", false);
                if (islogin) {
                    // The number and icon change before the request is sent, and the reply does
                    // not change them back. Clearing the flag blocks further taps on this row.
                    if (finalFabulousJ[0]){
                        //尚未点赞时才增加赞的数目
                        fabNum[0]++;
                        holder.circle_list_item_zan_num.setText(String.valueOf(fabNum[0]));
                        holder.circle_list_item_zan_image.setImageResource(R.mipmap.circle_zan_yes);
                        finalFabulousJ[0] =false;

                        String token = MyApplication.preferences.getString("token", "");
                        String id = dynamicArrBean.getId();
                        post(token, id, "fabulousDynamics");
                    }

                } else {
                    Toast.makeText(mContext, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //评论
        holder.circle_list_item_liner_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean islogin = preferences.getBoolean("islogin", false);
                if (islogin) {
                    // Opens the detail screen for this post and author with an empty mid, then
                    // calls the listener, so a listener must be registered before this area is
                    // tapped.
                    setTransParam(dynamicArrBean.getId(), dynamicArrBean.getUid(), "");
                    itemClickListener.onItemClick(position);
                } else {
                    Toast.makeText(mContext, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //item
        holder.circle_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean islogin = preferences.getBoolean("islogin", false);
                if (islogin) {
                    // The whole row behaves the same as the comment area.
                    setTransParam(dynamicArrBean.getId(), dynamicArrBean.getUid(), "");
                    itemClickListener.onItemClick(position);
                } else {
                    Toast.makeText(mContext, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertview;
    }

    /**
     * Clears the RecommendFragment.is_view_photo flag, then starts the pager with the URL list and
     * the starting index as extras.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        RecommendFragment.is_view_photo = false;
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);

    }

    /**
     * Plain holder for the row's child views, kept as the row's tag.
     */
    class ViewHolder {
        private LinearLayout circle_list_item;
        private CircleImageView circle_list_item_Avatar;
        private TextView circle_list_item_name;
        private TextView circle_list_item_time;
        private TextView circle_list_item_text;
        private TextView circle_list_item_zan_num;
        private TextView circle_list_item_commend_num;
        private NoScrollGridView circle_list_item_gridview;
        private ImageView circle_list_item_zan_image;
        private ImageView circle_list_item_commend_image;
        private LinearLayout circle_list_item_liner_zan;
        private LinearLayout circle_list_item_liner_commend;
    }

    /**
     * Posts token, did and method as form fields to dynamic.php under the base URL. getParams
     * hands Volley the prepared map, which Volley encodes as the request body.
     */
    private void post(final String token, final String did, final String method) {
        String url = Constants.MY_BASE_URL + "dynamic.php";
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("did", did);
        map.put("method", method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "fabulousDynamics=" + response);
                        String status = "";
                        try {
                            // Parses the reply as JSON to read its status. A malformed body is
                            // caught and its stack trace printed.
                            JSONObject jsonObject = new JSONObject(response);
                            status = jsonObject.getString("status");
                            if (status.equals("0")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server errors are only logged, and the like already shown on screen
                // stays.
                Log.e("volleyerror", "erro2");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Requests go through the shared Volley queue, which runs them off the main thread and
        // delivers the callbacks back on it.
        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(stringRequest);
    }

    /**
     * Packs every display field of a post into a serializable DynParam under the dynTransParam key
     * and opens the detail screen with it.
     */
    private void setTransParam(String imageUrl, String name, Long time, ArrayList<String> fileUrl,
                               List<ShowUserAllDynamics.DynamicArrBean.CommentArrBean> commendArr,
                               List<ShowUserAllDynamics.DynamicArrBean.FabulousArrBean> fabArr,
                               String commendNum, String fabNum, String content, String uid, String did) {
        DynParam dynParam = new DynParam();
        dynParam.setCommendArr(commendArr);
        dynParam.setCommendNum(commendNum);
        dynParam.setFabArr(fabArr);
        dynParam.setFabNum(fabNum);
        dynParam.setFileUrl(fileUrl);
        dynParam.setImageUrl(imageUrl);
        dynParam.setName(name);
        dynParam.setTime(time);
        dynParam.setContent(content);
        dynParam.setUid(uid);
        dynParam.setDid(did);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynTransParam", dynParam);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mContext, DynDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Sends only the post id, author id and mid under the same dynTransParam key, so the detail
     * screen receives just these identifiers. The photo flag is cleared first, as in imageBrower.
     */
    private void setTransParam(String did, String uid, String mid) {
        RecommendFragment.is_view_photo = false;
        DynParam dynParam = new DynParam();
        dynParam.setUid(uid);
        dynParam.setDid(did);
        dynParam.setMid(mid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynTransParam", dynParam);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mContext, DynDetailActivity.class);
        mContext.startActivity(intent);
    }
}
