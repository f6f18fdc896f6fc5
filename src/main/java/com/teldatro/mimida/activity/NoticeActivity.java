/*
 * Shows a notice screen whose title bar gets a fixed title and a hidden dao_hang icon, and whose
 * go_back area closes the activity. ButterKnife injects the views into the annotated fields after
 * the layout is set.
 */
package com.teldatro.mimida.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

public class NoticeActivity extends AppCompatActivity {

    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.notice_recycerview)
    RecyclerView noticeRecycerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initView must follow binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        initView();
    }

    private void initView() {
        barTitle.setText(R.string.text_164);
        // INVISIBLE keeps the icon's space in the bar, whereas GONE would free it.
        daoHang.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }
}
