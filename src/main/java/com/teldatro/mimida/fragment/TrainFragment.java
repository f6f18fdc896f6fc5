/*
 * Shows a training menu of four entries; tapping one opens ShiPinActivity with the "shiping" extra
 * set to 1, 2, 3 or 4 for that entry. onCreateView binds the views, hides the back button and
 * navigation icon of the title bar, and sets its title.
 */
package com.teldatro.mimida.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.activity.ShiPinActivity;

public class TrainFragment extends Fragment {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.train_1)
    RelativeLayout train1;
    @BindView(R.id.train_2)
    RelativeLayout train2;
    @BindView(R.id.train_3)
    RelativeLayout train3;
    @BindView(R.id.train_4)
    RelativeLayout train4;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_fragment_1, container, false);
        // Binding also attaches the @OnClick handler below to the four entries; the returned
        // Unbinder is not kept.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the space these views take, so the title bar's layout
        // does not shift.
        goBack.setVisibility(View.INVISIBLE);
        barTitle.setText(R.string.text_61);
        daoHang.setVisibility(View.INVISIBLE);

    }

    /**
     * One handler serves all four ids; the switch on getId maps each entry to the number passed to
     * ShiPinActivity.
     */
    @OnClick({R.id.train_1, R.id.train_2, R.id.train_3, R.id.train_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.train_1:
                startActivity(new Intent(getContext(), ShiPinActivity.class).putExtra("shiping", 1));
                break;
            case R.id.train_2:
                startActivity(new Intent(getContext(), ShiPinActivity.class).putExtra("shiping", 2));
                break;
            case R.id.train_3:
                startActivity(new Intent(getContext(), ShiPinActivity.class).putExtra("shiping", 3));
                break;
            case R.id.train_4:
                startActivity(new Intent(getContext(), ShiPinActivity.class).putExtra("shiping", 4));
                break;


        }


    }


}
