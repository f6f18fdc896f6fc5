/*
 * Shows the rules screen for one of six challenge types and lets a logged-in user start that
 * challenge now or tomorrow. onCreate reads the type from the launching intent and posts it to a
 * Handler that fills in the title, logo, name and rule text. It also builds a ChallengeCanShu from
 * the type plus the id and token stored in preferences. A click on either button stamps a time
 * onto that object, attaches it to the same incoming intent, retargets that intent at
 * AddChallengeFriendActivity and closes this screen.
 */
package com.teldatro.mimida.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.utils.MyApplication;

public class ChallengeTypeActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.mode_logo_image)
    ImageView modeLogoImage;
    @BindView(R.id.mode_challenge_name)
    TextView modeChallengeName;
    @BindView(R.id.mode_challenge_gz)
    TextView modeChallengeGz;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.bar_image)
    ImageView barImage;
    /**
     * Read once in onCreate, so a login that happens while this screen is open is not seen until
     * the screen is created again.
     */
    private boolean isLogin;
    /**
     * The launching intent, reused as the outgoing one, so its original extras such as
     * challengeType travel on to the next screen alongside the added bundle.
     */
    private Intent intent;
    private Bundle bundle;
    /**
     * Filled in onCreate and completed with a time label by whichever button is pressed.
     */
    private ChallengeCanShu smg;
    private int challengeType;

    /**
     * The message code is the challenge type itself. Codes 1 and 2 also hide btn2, so those types
     * can only be started now. Any other code, including the default 0, leaves the layout's own
     * texts and image in place.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    barTitle.setText(R.string.text_11);
                    btn2.setVisibility(View.INVISIBLE);
                    modeLogoImage.setImageResource(R.mipmap.mode_logo_1);
                    modeChallengeName.setText(R.string.text_11);
                    modeChallengeGz.setText(R.string.text_17);
                    break;
                case 2:
                    barTitle.setText(R.string.text_12);
                    btn2.setVisibility(View.INVISIBLE);
                    modeLogoImage.setImageResource(R.mipmap.mode_logo_2);
                    modeChallengeName.setText(R.string.text_12);
                    modeChallengeGz.setText(R.string.text_18);
                    break;
                case 3:
                    barTitle.setText(R.string.text_13);
                    modeLogoImage.setImageResource(R.mipmap.mode_logo_3);
                    modeChallengeName.setText(R.string.text_13);
                    modeChallengeGz.setText(R.string.text_19);
                    break;
                case 4:
                    barTitle.setText(R.string.text_14);
                    modeLogoImage.setImageResource(R.mipmap.mode_logo_4);
                    modeChallengeName.setText(R.string.text_14);
                    modeChallengeGz.setText(R.string.text_20);
                    break;
                case 5:
                    barTitle.setText(R.string.text_15);
                    modeLogoImage.setImageResource(R.mipmap.mode_logo_5);
                    modeChallengeName.setText(R.string.text_15);
                    modeChallengeGz.setText(R.string.text_21);
                    break;
                case 6:
                    barTitle.setText(R.string.text_16);
                    modeLogoImage.setImageResource(R.mipmap.mode_logo_6);
                    modeChallengeName.setText(R.string.text_16);
                    modeChallengeGz.setText(R.string.text_22);
                    break;
            }
            // Returning false lets the Handler also pass the message to its own handleMessage,
            // which does nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_1);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        daoHang.setVisibility(View.GONE);
// 获取上一个activity传递过来的数据
        intent = getIntent();
        if (intent != null) {
            // Example: an extra of 3 sends message 3, which sets the title and name to text_13 and
            // the rules to text_19. sendEmptyMessage only queues the message, so the views are
            // filled after onCreate returns, when ButterKnife has already bound them.
            challengeType = intent.getIntExtra("challengeType", 0);
            // 初始化ui
            mHandler.sendEmptyMessage(challengeType);
        }
        // Missing preferences give false and empty strings, so a user who never logged in has an
        // empty id and token in smg.
        isLogin = MyApplication.preferences.getBoolean("islogin", false);
        String id = MyApplication.preferences.getString("id", "");
        String token = MyApplication.preferences.getString("token", "");
        bundle = new Bundle();
        smg = new ChallengeCanShu();
        smg.setChallengeType(challengeType);
        smg.setId(id);
        smg.setToken(token);

    }

    @OnClick({R.id.go_back, R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn1:
                if (isLogin) {
                    // Both buttons follow this same path and differ only in the time label, "now"
                    // or "tomorrow", that the next screen receives under "Smg".
                    smg.setTime("now");
                    bundle.putSerializable("Smg", smg);
                    intent.putExtras(bundle);
                    intent.setClass(ChallengeTypeActivity.this, AddChallengeFriendActivity.class);
                    startActivity(intent);
                    // Closing this screen takes it off the back stack, so Back from the friend
                    // screen does not return here.
                    finish();
                } else {
                    // Without a login nothing is passed on, and the screen stays open with a short
                    // notice.
                    Toast.makeText(ChallengeTypeActivity.this, R.string.text_226, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn2:
                if (isLogin) {
                    // Reached only for types 3 to 6, because types 1 and 2 hide this button.
                    smg.setTime("tomorrow");
                    bundle.putSerializable("Smg", smg);
                    intent.putExtras(bundle);
                    intent.setClass(ChallengeTypeActivity.this, AddChallengeFriendActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(ChallengeTypeActivity.this, R.string.text_226, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
