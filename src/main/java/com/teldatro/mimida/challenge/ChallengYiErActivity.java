/*
 * Keeps the latest speed from the vehicle's frames and, once started, ticks each second to add
 * time and distance and redraw. The frame receiver runs from create to destroy. The ticker runs
 * only after the start button and until destroy or the next start. Both run on the main thread, so
 * speed and distance are shared without locking.
 */
package com.teldatro.mimida.challenge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.map.ChangeToHour;
import com.teldatro.mimida.utils.MyApplication;

/**
 * An attempt at a time or distance challenge (types 1 and 2): once started it shows the distance
 * ridden and the time taken, counted from the vehicle's speed frames. The score reaches the
 * challenge through the ride uploads.
 */
public class ChallengYiErActivity extends AppCompatActivity {
    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.challenge_6_distance)
    TextView challenge6Distance;
    @BindView(R.id.challenge_6_time)
    TextView challenge6Time;
    @BindView(R.id.challenge_6_start)
    Button challenge6Start;
    @BindView(R.id.challenge_view_rank)
    Button challenge_view_rank;

    /**
     * Created on the main thread, so tick runs there, on the same thread as the receiver's
     * onReceive.
     */
    private final Handler ticker = new Handler();
    private boolean miles;
    /** Speed in km/h from the last frame, distance in km and time in seconds of the attempt. */
    private double speed, distance;
    private int seconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_6);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // The intent must carry a ChallengeCanShu under "Smg". Its challenge string "challenge
        // distance" picks text_12 for the title, and any other value picks text_11.
        ChallengeCanShu smg = (ChallengeCanShu) getIntent().getSerializableExtra("Smg");
        barTitle.setText("challenge distance".equals(smg.getChallengeString()) ? R.string.text_12 : R.string.text_11);
        // The "per" preference switches display to miles only, while distance is always kept in
        // km.
        miles = MyApplication.preferences.getBoolean("per", false);
        show();
        // Registered before any start, so the first tick already uses the speed of the latest
        // frame.
        registerReceiver(frames, new IntentFilter(LFBluetootService.ACTION_DATA_AVAILABLE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the ticker stops it from redrawing a destroyed screen. The receiver is released
        // to match its registration in onCreate.
        ticker.removeCallbacks(tick);
        unregisterReceiver(frames);
    }

    private void show() {
        // Miles are km times 0.62, so 10 km shows as 6.20 followed by the mile unit. The decimal
        // mark follows the default locale.
        challenge6Distance.setText(String.format("%.2f", distance * (miles ? 0.62 : 1))
                + getString(miles ? R.string.per_mile : R.string.per_km));
        challenge6Time.setText(ChangeToHour.changeTomin(seconds));
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // Speed is in km/h and a tick is one second, so each tick adds speed/3600 km. At 36.0
            // km/h that is 0.01 km a tick, or 0.36 km a minute.
            distance += speed / 3600;
            show();
            // Reposts itself each second until onDestroy or a new start removes it.
            ticker.postDelayed(this, 1000);
        }
    };

    /** The speed of 10-byte 0xA1 frames (bytes 4-5) and 6-byte 0xF1 frames (byte 3), in 0.1 km/h. */
    private final BroadcastReceiver frames = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
            // Java bytes are signed, so each is masked with 0xff before comparing. Length, 0xAA
            // header, type and 0xBB trailer must all match, and any other frame leaves speed
            // unchanged.
            if (data.length == 10 && (data[0] & 0xff) == 0xAA && (data[1] & 0xff) == 0xA1 && (data[9] & 0xff) == 0xBB) {
                // Bytes 4 and 5 form a big-endian value in tenths: 0x01 0x68 is 360, giving 36.0
                // km/h.
                speed = ((data[4] & 0xff) << 8 | (data[5] & 0xff)) / 10.0;
            } else if (data.length == 6 && (data[0] & 0xff) == 0xAA && (data[1] & 0xff) == 0xF1 && (data[5] & 0xff) == 0xBB) {
                // One byte in tenths reaches at most 0xFF, which is 255, giving 25.5 km/h.
                speed = (data[3] & 0xff) / 10.0;
            }
        }
    };

    @OnClick({R.id.go_back, R.id.dao_hang, R.id.challenge_6_start, R.id.challenge_view_rank})
    void click(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.dao_hang:
                // Copies this intent, extras included, so the invite screen gets the same "Smg"
                // challenge.
                startActivity(new Intent(getIntent()).setClass(this, AgainYaoFriendActivity.class));
                break;
            case R.id.challenge_6_start:
                // Each start begins a new attempt from zero.
                ticker.removeCallbacks(tick);
                distance = 0;
                seconds = 0;
                show();
                // The first tick comes a second after the press. Speed is not reset, so that tick
                // uses the last frame's value.
                ticker.postDelayed(tick, 1000);
                break;
            case R.id.challenge_view_rank:
                // The rank screen also gets the copied extras.
                startActivity(new Intent(getIntent()).setClass(this, ChallengQiTaActivity.class));
                break;
        }
    }
}
