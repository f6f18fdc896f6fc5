/*
 * Shows a weight settings screen under a title bar: it sets the title text, hides the nav icon,
 * and closes when go_back is clicked. The views are bound in onCreate before initView runs,
 * because initView uses barTitle and daoHang.
 */
package com.teldatro.mimida.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

public class WeightActivity extends AppCompatActivity {

    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.activity_weight)
    LinearLayout activityWeight;
    @BindView(R.id.tip_title_text)
    TextView tipTitleText;
    @BindView(R.id.weight_num)
    TextView weightNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // INVISIBLE keeps the icon's space in the bar, unlike GONE, so the title does not move.
        daoHang.setVisibility(View.INVISIBLE);
        barTitle.setText(R.string.setting_set_weight);
    }

    /**
     * Bound to go_back through the annotation; finish closes this screen.
     */
    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }
}
