/*
 * Entry screen for a user who is not logged in. ButterKnife binds the bar views and routes the
 * back button and the three choices to one onClick. Login and register open on top of this screen,
 * so Back returns here. Skip opens MainActivity and closes this screen.
 */
package com.teldatro.mimida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

/**
 * The way in for a user who is not logged in: log in, register, or skip to the main screen.
 */
public class LoginRegisterActivity extends AppCompatActivity {
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.skip)
    TextView skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        // Must run before the next lines, because the bound fields are null until bind fills them.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        barTitle.setText(R.string.app_name);
        // INVISIBLE hides the nav icon but keeps its place in the bar layout.
        daoHang.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.go_back, R.id.login, R.id.register, R.id.skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.skip:
                startActivity(new Intent(this, MainActivity.class));
                // Finishing means Back from the main screen leaves the app instead of coming back
                // here.
                finish();
                break;
        }
    }
}
