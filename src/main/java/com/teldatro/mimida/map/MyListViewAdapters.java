/*
 * Draws the ride history list from a list of ActivitiesBean: each row shows the ride's distance
 * and duration, with a date header shown only where the date differs from the row above. Distance
 * follows the "per" preference, km or miles. Tapping a row starts ActivitiesToHistory with the
 * ride's figures and its track rebuilt as JSON array text by track().
 */
package com.teldatro.mimida.map;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyPrefence;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The ride history's rows, each ride under the header of its date; a tap opens the ride's detail.
 */
public class MyListViewAdapters extends BaseAdapter {
    private final Context context;
    /**
     * Headers are set by comparing each row's date with the previous row's, so a date gets one
     * header only if its rides sit next to each other in this list.
     */
    private final List<ActivitiesInfo.ActivitiesBean> rides;

    public MyListViewAdapters(Context context, List<ActivitiesInfo.ActivitiesBean> rides) {
        this.context = context;
        this.rides = rides;
    }

    @Override
    public int getCount() {
        return rides.size();
    }

    @Override
    public Object getItem(int position) {
        return rides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static String date(ActivitiesInfo.ActivitiesBean ride) {
        // timeInterval is epoch seconds, so it is multiplied by 1000 for Date's milliseconds; the
        // day is taken in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.valueOf(ride.getTimeInterval()) * 1000));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows keep their old views, so every field and the click listener below are
            // set again for each position.
            convertView = LayoutInflater.from(context).inflate(R.layout.activities_list_item, parent, false);
        }
        final ActivitiesInfo.ActivitiesBean ride = rides.get(position);
        TextView header = (TextView) convertView.findViewById(R.id.item_header);
        header.setText(date(ride));
        // Rows with dates A, A, B show headers on rows 0 and 2 only; row 0 always shows one since
        // it has nothing above it.
        header.setVisibility(position == 0 || !date(rides.get(position - 1)).equals(date(ride)) ? View.VISIBLE : View.GONE);
        boolean miles = MyPrefence.getMyPref(context).getBoolean("per", false);
        // The 0.617 factor turns km into miles: a stored "10" shows as "6.17 MILE" when the
        // preference is on, "10.00 KM" when off.
        double distance = Double.valueOf(ride.getDistance()) * (miles ? 0.617 : 1);
        ((TextView) convertView.findViewById(R.id.item_distance)).setText(String.format("%.2f", distance) + (miles ? " MILE" : " KM"));
        ((TextView) convertView.findViewById(R.id.item_time)).setText(ChangeToHour.changeTomin(Integer.valueOf(ride.getTime())));
        // The listener captures this position's ride, so a recycled row opens the ride it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(context, ActivitiesToHistory.class);
                detail.putExtra("timeInterval", ride.getTimeInterval());
                detail.putExtra("distance", ride.getDistance());
                detail.putExtra("topSpeed", ride.getTopSpeed());
                detail.putExtra("time", ride.getTime());
                // Sent under the key "JsonArray"; ActivitiesToHistory must read that name.
                detail.putExtra("JsonArray", track(ride));
                context.startActivity(detail);
            }
        });
        return convertView;
    }

    /** The ride's track as the JSON array text that the detail screen reads. */
    private static String track(ActivitiesInfo.ActivitiesBean ride) {
        JSONArray track = new JSONArray();
        // A ride without points yields "[]", so the detail screen still gets valid JSON.
        if (ride.getLocation() != null) {
            for (ActivitiesInfo.ActivitiesBean.LocationBean point : ride.getLocation()) {
                try {
                    track.put(new JSONObject().put("altitude", point.getAltitude())
                            .put("longitude", point.getLongitude()).put("latitude", point.getLatitude()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return track.toString();
    }
}
