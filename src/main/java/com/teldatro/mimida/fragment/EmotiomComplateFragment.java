/*
 * Fills a grid with one 40dp ImageView per key of SpanStringUtils.EMOTIONS, each showing the
 * drawable the map holds for that key. Taps go to the shared item listener from
 * GlobalOnItemClickManagerUtils, which puts the emoji into the chat input.
 */
package com.teldatro.mimida.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.GlobalOnItemClickManagerUtils;
import com.teldatro.mimida.utils.SpanStringUtils;

import java.util.ArrayList;

/**
 * The classic emoji page: a grid of the set's emojis; a tap puts one into the chat's input.
 */
public class EmotiomComplateFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_grid, container, false);
        GridView grid = (GridView) view.findViewById(R.id.emotion_grid);
        // 40dp in pixels; a density of 2 gives 80.
        final int size = (int) (40 * getResources().getDisplayMetrics().density);
        // Resource 0 is never inflated because getView builds the cells itself. The key list is
        // copied once, in the map's iteration order.
        grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, new ArrayList<>(SpanStringUtils.EMOTIONS.keySet())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView emoji = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // The layout params are set on recycled cells too, so every cell keeps the same
                // square size.
                emoji.setLayoutParams(new AbsListView.LayoutParams(size, size));
                emoji.setImageResource(SpanStringUtils.EMOTIONS.get(getItem(position)));
                return emoji;
            }
        });
        grid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return view;
    }
}
