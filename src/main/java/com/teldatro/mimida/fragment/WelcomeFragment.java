/*
 * Shows one page of the first-launch guide; the "Welcome" argument, "One" to "Four", picks the two
 * images and two texts on it. Tapping the top image records in preferences that the first launch
 * is over, opens LoginRegisterActivity and finishes the hosting activity.
 */
package com.teldatro.mimida.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.activity.LoginRegisterActivity;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

/**
 * 欢迎界面fragment
 */

public class WelcomeFragment extends Fragment {


    /**
     * Taken from the app-wide preferences in onCreateView and used only by the click handler.
     */
    private SharedPreferences.Editor editor;


    @BindView(R.id.wel_image1)
    ImageView welImage1;
    @BindView(R.id.wel_text1)
    TextView welText1;
    @BindView(R.id.wel_text2)
    TextView welText2;
    @BindView(R.id.wel_image2)
    ImageView welImage2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        ButterKnife.bind(this, view);

        editor = MyApplication.preferences.edit();

        // A missing key gives "", which matches no case, so the layout's own images and texts
        // stay.
        String whichOne = getArguments().getString("Welcome", "");

        switch (whichOne) {
            case "One":
                welImage1.setImageResource(R.mipmap.wel1);
                welText1.setText(R.string.text_66);
                welText2.setText(R.string.text_67);
                welImage2.setImageResource(R.mipmap.guide1);
                break;
            case "Two":
                welImage1.setImageResource(R.mipmap.wel2);
                welText1.setText(R.string.text_68);
                welText2.setText(R.string.text_69);
                welImage2.setImageResource(R.mipmap.guide2);
                break;
            case "Three":
                welImage1.setImageResource(R.mipmap.blue_icon);
                welText1.setText(R.string.text_70);
                welText2.setText(R.string.text_71);
                welImage2.setImageResource(R.mipmap.guide3);
                break;
            case "Four":
                welImage1.setImageResource(R.mipmap.wel4_all);
                welText1.setText(R.string.wel4_text_title);
                welText2.setText(R.string.wel4_text_content);
                welImage2.setImageResource(R.mipmap.guide4);
                break;

        }


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //点击立即体验
    @OnClick(R.id.wel_image1)
    public void onViewClicked() {
        // commit writes synchronously, so the flag is stored before the activity is left, even
        // though finish follows at once.
        editor.putString(Constants.PREFERENCES_FIRST_LAUNCHING, Constants.PREFERENCES_FALSE).commit();

        //进入登录注册界面
        startActivity(new Intent(getContext(), LoginRegisterActivity.class));

        // Finishing the activity means Back from the login screen does not return to the guide.
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
