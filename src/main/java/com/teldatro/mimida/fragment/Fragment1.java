package com.teldatro.mimida.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A further emoji page, still without emojis: it shows its name ("Interge").
 */
public class Fragment1 extends Fragment {

    /** A new page of the given class with the given arguments. */
    public static Fragment newInstance(Class<?> page, Bundle args) {
        try {
            Fragment fragment = (Fragment) page.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(getArguments().getString("Interge"));
        return name;
    }
}
