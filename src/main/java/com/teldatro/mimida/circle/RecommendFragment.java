/*
 * Lists posts from dynamic.php in a ListView, reloading on each resume unless is_view_photo is
 * set. Subclasses change only method() to list other posts. load replaces the shared posts list in
 * place and notifies the adapter. It then scrolls back to the post that was last tapped.
 */
package com.teldatro.mimida.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.teldatro.mimida.R;
import com.teldatro.mimida.adapter.CircleListItemAdapter;
import com.teldatro.mimida.bean.ShowUserAllDynamics;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The circle's first tab: everyone's posts, newest first, reloaded each time the tab comes back.
 */
public class RecommendFragment extends Fragment {
    /** The feed reloads on resume while this is false; the screens a post opens clear it. */
    public static boolean is_view_photo = false;
    /**
     * This is the same list the adapter displays, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<ShowUserAllDynamics.DynamicArrBean> posts = new ArrayList<>();
    private CircleListItemAdapter adapter;
    private ListView list;
    /**
     * The position of the last tapped post, which load scrolls back to after the feed is
     * refreshed.
     */
    private int opened;

    /** The dynamic.php method that lists this tab's posts. */
    protected String method() {
        return "showAllDynamics";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_list, container, false);
        list = (ListView) view.findViewById(R.id.circle_listview);
        adapter = new CircleListItemAdapter(getContext(), posts);
        adapter.addItemClickListener(new CircleListItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Back from the post, the reloaded feed shows it again.
                opened = position;
            }
        });
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!is_view_photo) {
            load();
        }
    }

    private void load() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.preferences.getString("id", ""));
        // A fixed window of limit "0" and size "100" is requested, and no further pages are ever
        // fetched.
        map.put("limit", "0");
        map.put("size", "100");
        map.put("method", method());
        StringRequest request = new StringRequest(Request.Method.POST, Constants.MY_BASE_URL + "dynamic.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ShowUserAllDynamics reply = new Gson().fromJson(s, ShowUserAllDynamics.class);
                        // Gson returns null for an empty body, and any status other than "0"
                        // leaves the current posts in place.
                        if (reply != null && "0".equals(reply.getStatus()) && list != null) {
                            posts.clear();
                            posts.addAll(reply.getDynamicArr());
                            adapter.notifyDataSetChanged();
                            // The position is capped at the new list size, so with opened at 5 and
                            // 3 posts the selection becomes 3.
                            list.setSelection(Math.min(opened, posts.size()));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged, so the list keeps whatever it showed before.
                Log.e("RecommendFragment", "posts not loaded: " + volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(request);
    }
}
