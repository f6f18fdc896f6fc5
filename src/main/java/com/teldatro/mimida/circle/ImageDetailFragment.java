/*
 * Shows one full-size picture inside the image pager. newInstance stores the picture's path in the
 * fragment's arguments, which the framework keeps across recreation. onCreateView inflates the
 * layout, binds the ImageView and loads the base picture address plus that path into it.
 */
package com.teldatro.mimida.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;

/**
 * One picture of the pager, full size.
 */
public class ImageDetailFragment extends Fragment {
    @BindView(R.id.image_detail)
    ImageView imageDetail;

    /**
     * Callers use this factory so that the path lives in the arguments rather than in a field that
     * recreation would lose.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        ButterKnife.bind(this, view);
        // The stored value is only a path, so the picture base address is put in front of it here.
        ImageLoader.getInstance().displayImage(Constants.MY_BASE_PIC_URL + getArguments().getString("url"), imageDetail);
        return view;
    }
}
