/*
 * Shows a screen with a title bar and a list view. onCreate inflates the layout, registers the
 * activity with MyApplication, binds views through ButterKnife, reads the stored token and id, and
 * sets up the title bar. The back control finishes the activity.
 */
package com.teldatro.mimida.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

public class FacebookAddFriActivity extends AppCompatActivity {
    private String token,id;
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.search_listview)
    ListView searchListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_add_fri);
        MyApplication.addActivity(this);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses daoHang and barTitle.
        ButterKnife.bind(this);
        token = MyApplication.preferences.getString("token", "");
        id = MyApplication.preferences.getString("id", "");
        initView();
        initEven();
    }

    private void initEven() {
    }

    private void initView() {
        // INVISIBLE keeps the icon's space in the bar, unlike GONE.
        daoHang.setVisibility(View.INVISIBLE);
        barTitle.setText("facebook");
    }

    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }
}
