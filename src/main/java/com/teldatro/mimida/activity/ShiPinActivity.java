/*
 * Shows one of four training lessons. The "shiping" extra picks the matching entry of the
 * train_titles and train_texts arrays for the title bar and the text. ButterKnife binds the views
 * and sends the back button to onClick, which closes the screen.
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

/**
 * A training lesson, chosen by the extra "shiping" (1 to 4): its title and its instructions.
 */
public class ShiPinActivity extends AppCompatActivity {
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.shipin_text)
    TextView shipinText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_pin);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // Clamps the extra to 1–4 and turns it into an index. A missing extra gives 1, so index 0;
        // 0 or a negative value gives index 0; 7 gives index 3. Both arrays therefore need at
        // least four entries.
        int lesson = Math.max(1, Math.min(4, getIntent().getIntExtra("shiping", 1))) - 1;
        barTitle.setText(getResources().getStringArray(R.array.train_titles)[lesson]);
        shipinText.setText(getResources().getStringArray(R.array.train_texts)[lesson]);
        daoHang.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.go_back)
    public void onClick(View view) {
        finish();
    }
}
