/*
 * Shows the security screen. The title bar gets the security_text title, the dao_hang icon is
 * removed from the layout with GONE, and the go_back area finishes the activity. ButterKnife
 * injects the views before initView uses them.
 */
package com.teldatro.mimida.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

public class SecurityActivity extends AppCompatActivity {


    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        MyApplication.addActivity(this);
        // Binding runs after setContentView so the views exist, and before initView, which
        // dereferences the injected fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        daoHang.setVisibility(View.GONE);
        barTitle.setText(R.string.security_text);

    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }
}
