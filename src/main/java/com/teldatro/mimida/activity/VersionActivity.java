/*
 * Shows the app's installed version name under a title bar, with a back control that closes the
 * screen. onCreate registers the activity through MyApplication.addActivity and binds the views.
 * It then sets the title and hides the nav icon before it reads the version from the package
 * manager.
 */
package com.teldatro.mimida.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

public class VersionActivity extends AppCompatActivity {


    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.share_vesion)
    TextView share_vesion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        initView();
        initEven();
    }

    private void initEven() {
        PackageManager manager = getPackageManager();
        try {
            // Looks up this app's own package with no extra flags. If the lookup throws, the stack
            // trace is printed and share_vesion keeps its layout text.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            share_vesion.setText("TaoTao V\t" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        barTitle.setText(R.string.text_141);
        // INVISIBLE rather than GONE, so the icon still takes up its space and the bar's layout
        // does not shift.
        daoHang.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.go_back)
    public void onClick() {
        finish();
    }
}
