/*
 * Pages through a fixed list of views. instantiateItem adds the view at the position to the
 * container and returns the view itself as the page key. isViewFromObject therefore compares by
 * identity, and destroyItem removes the view again. Each page must be a distinct view with no
 * other parent, or adding it fails.
 */
package com.teldatro.mimida.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The first launch's introduction pages.
 */
public class MyWelcomePagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public MyWelcomePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
