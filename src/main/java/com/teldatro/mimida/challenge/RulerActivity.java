/*
 * Shows a fixed screen titled with text_23 and hides the navigation icon. Its only action is the
 * back control, which closes the screen.
 */
package com.teldatro.mimida.challenge;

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

public class RulerActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.activity_ruler)
    RelativeLayout activityRuler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        MyApplication.addActivity(this);
        // Binding must happen before the title and icon changes below, since those fields are null
        // until then.
        ButterKnife.bind(this);
        barTitle.setText(R.string.text_23);
        daoHang.setVisibility(View.GONE);
    }

    /**
     * Bound to go_back only, so the method needs no view argument.
     */
    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }
}
