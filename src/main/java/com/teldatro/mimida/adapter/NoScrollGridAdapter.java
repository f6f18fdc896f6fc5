/*
 * Fills a grid with one picture per path. It reuses convertView and sizes each cell to the full
 * column width at 96 dp high, center-cropped. Each bind shows the launcher icon as a placeholder,
 * then has ImageLoader load the picture base address plus the path.
 */
package com.teldatro.mimida.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;

import java.util.ArrayList;

/**
 * The pictures of a post in its grid, each loaded from its path under the picture address.
 */
public class NoScrollGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> urls;

    public NoScrollGridAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the grid only hands back views this adapter created.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // 96 dp in pixels; at density 3.0 each cell is 288 px high.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Resetting the placeholder keeps a reused cell from showing the previous picture until
        // the new one arrives.
        image.setImageResource(R.mipmap.ic_launcher);
        ImageLoader.getInstance().displayImage(Constants.MY_BASE_PIC_URL + urls.get(position), image);
        return image;
    }
}
