/*
 * Shows a post's pictures one per page and keeps an "n/total" indicator in step with the page. The
 * pager adapter builds an ImageDetailFragment for each path on demand. The page listener updates
 * the indicator on swipes, and the opening index is set explicitly afterwards.
 */
package com.teldatro.mimida.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

import java.util.ArrayList;

/**
 * A post's pictures full size, one a page, from the extra image_urls (paths under the picture
 * address), opening at image_index.
 */
public class ImagePagerActivity extends FragmentActivity {
    @BindView(R.id.image_pager)
    ViewPager imagePager;
    @BindView(R.id.image_indicator)
    TextView imageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        imagePager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter may destroy pages off screen and call this again, so
                // each page is rebuilt from its path alone.
                return ImageDetailFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from zero, so the third of five pictures shows "3/5".
                imageIndicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // When no index is given the pager opens on the first picture. The indicator is set
        // directly because the page listener may not fire for the initial item, for example when
        // the index is 0 and the pager is already there.
        int index = getIntent().getIntExtra("image_index", 0);
        imagePager.setCurrentItem(index);
        imageIndicator.setText((index + 1) + "/" + urls.size());
    }
}
