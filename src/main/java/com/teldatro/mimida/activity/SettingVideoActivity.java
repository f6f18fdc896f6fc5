/*
 * Loads the URL passed as the intent's data into the bound WebView. When the intent carries no
 * data, nothing is loaded and the WebView stays empty.
 */
package com.teldatro.mimida.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.MyApplication;

/**
 * Shows the settings video page given as the intent's data in its WebView.
 */
public class SettingVideoActivity extends AppCompatActivity {

    @BindView(R.id.setting_webview)
    WebView settingWebview;
    @BindView(R.id.activity_setting_video)
    RelativeLayout activitySettingVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_video);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        // getDataString is null when the intent has no data URI. In that case loadUrl is skipped.
        if (getIntent().getDataString() != null) {
            settingWebview.loadUrl(getIntent().getDataString());
        }
    }
}
