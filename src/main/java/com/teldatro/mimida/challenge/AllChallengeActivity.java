/*
 * Shows a screen with a back button and six tappable RelativeLayouts. Tapping challenge_all_n
 * opens ChallengeTypeActivity with the int extra challengeType set to n, from 1 to 6, and back
 * closes the screen. onCreate sets the layout, registers with MyApplication, binds the annotated
 * views, and then sets the bar title and hides daoHang.
 */
package com.teldatro.mimida.challenge;

import android.content.Intent;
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

public class AllChallengeActivity extends AppCompatActivity {

    /**
     * Views are package-private so that AllChallengeActivity_ViewBinding, in the same package, can
     * assign them directly.
     */
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.iv_111)
    ImageView iv111;
    @BindView(R.id.tv_t)
    TextView tvT;
    @BindView(R.id.challenge_all_1)
    RelativeLayout challengeAll1;
    @BindView(R.id.iv_112)
    ImageView iv112;
    @BindView(R.id.challenge_all_2)
    RelativeLayout challengeAll2;
    @BindView(R.id.iv_113)
    ImageView iv113;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.challenge_all_3)
    RelativeLayout challengeAll3;
    @BindView(R.id.iv_114)
    ImageView iv114;
    @BindView(R.id.challenge_all_4)
    RelativeLayout challengeAll4;
    @BindView(R.id.iv_115)
    ImageView iv115;
    @BindView(R.id.challenge_all_5)
    RelativeLayout challengeAll5;
    @BindView(R.id.iv_116)
    ImageView iv116;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.challenge_all_6)
    RelativeLayout challengeAll6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_challenge_1);
        MyApplication.addActivity(this);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before initView, which dereferences barTitle and daoHang.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        barTitle.setText(R.string.text_2);
        daoHang.setVisibility(View.GONE);
    }

    /**
     * Only these seven ids are wired to this method by the binding class, and each one has its own
     * case in the switch.
     */
    @OnClick({R.id.go_back, R.id.challenge_all_1, R.id.challenge_all_2, R.id.challenge_all_3, R.id.challenge_all_4, R.id.challenge_all_5, R.id.challenge_all_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            // Each tile passes its position as challengeType; for example, challenge_all_3 starts
            // ChallengeTypeActivity with challengeType 3. This activity stays on the back stack
            // because finish is not called.
            case R.id.challenge_all_1:
                startActivity(new Intent(AllChallengeActivity.this, ChallengeTypeActivity.class).putExtra("challengeType", 1));
                break;
            case R.id.challenge_all_2:
                startActivity(new Intent(AllChallengeActivity.this, ChallengeTypeActivity.class).putExtra("challengeType", 2));
                break;
            case R.id.challenge_all_3:
                startActivity(new Intent(AllChallengeActivity.this, ChallengeTypeActivity.class).putExtra("challengeType", 3));
                break;
            case R.id.challenge_all_4:
                startActivity(new Intent(AllChallengeActivity.this, ChallengeTypeActivity.class).putExtra("challengeType", 4));
                break;
            case R.id.challenge_all_5:
                startActivity(new Intent(AllChallengeActivity.this, ChallengeTypeActivity.class).putExtra("challengeType", 5));

                break;
            case R.id.challenge_all_6:
                startActivity(new Intent(AllChallengeActivity.this, ChallengeTypeActivity.class).putExtra("challengeType", 6));

                break;
        }
    }
}
