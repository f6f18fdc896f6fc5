package com.teldatro.mimida.fragment;

import android.support.v4.app.Fragment;

/**
 * Makes the emoji keyboard's pages: 1 is the classic emoji set.
 */
public class FragmentFactory {
    private static final FragmentFactory instance = new FragmentFactory();

    public static FragmentFactory getSingleFactoryInstance() {
        return instance;
    }

    public Fragment getFragment(int emotionType) {
        return emotionType == 1 ? new EmotiomComplateFragment() : null;
    }
}
