/*
 * Splash screen that checks for Bluetooth Low Energy support, requests the location permission and
 * Bluetooth enabling, and binds LFBluetootService when no instance exists yet. It then fades its
 * layout in over three seconds and moves on. onCreate picks a welcome image for the device
 * language and quits at once on devices without a Bluetooth adapter or BLE. When the fade ends,
 * the first-launch preference chooses the introduction or the main screen, and the splash finishes
 * itself.
 */
package com.teldatro.mimida.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teldatro.mimida.R;
import com.teldatro.mimida.bluetooth.LFBluetootService;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

public class LunchActivity extends AppCompatActivity {

    /**
     * Request code sent with the enable-Bluetooth intent; it identifies that request's result in
     * onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Starts as whatever LFBluetootService.getInstent() returns. A null value is what makes
     * onStart bind the service, and the connection callback fills the field in later.
     */
    private LFBluetootService lfBluetootService;
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        MyApplication.addActivity(this);
        initView();
        initEven();
    }

    private void initEven() {
            lfBluetootService = LFBluetootService.getInstent();
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Calling finish() inside onCreate makes Android skip onStart, so the isEnabled() call
            // there is never reached with a null adapter.
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, R.string.no_bt_device, Toast.LENGTH_LONG).show();
                finish();
            } else if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                // A device with classic Bluetooth but no BLE also closes immediately, without a
                // message.
                finish();
            }
    }

    private void initView() {
        ImageView wel_image = (ImageView) findViewById(R.id.wel_image);
        // Only a Polish locale gets the Polish image; every other language falls back to the
        // English one.
        if (getResources().getConfiguration().locale.getLanguage().equals("pl")){
            wel_image.setImageResource(R.mipmap.pl_wel);
        } else {
            wel_image.setImageResource(R.mipmap.english_wel);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runtime permissions exist only from Android 6.0, and coarse location is what BLE
        // scanning needs there. The request is asynchronous, so the rest of onStart runs without
        // waiting for the user's answer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                    .PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 18);
            }
        }

        // Also asynchronous: the system asks the user to turn Bluetooth on while the fade below
        // starts regardless of the answer.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        // Binding is needed only when initEven found no existing service instance; otherwise that
        // instance is used as it is.
        if (lfBluetootService == null) {
            // Bound by the application, so the service stays after the splash finishes.
            Intent gattServiceIntent = new Intent(this, LFBluetootService.class);
            getApplicationContext().bindService(gattServiceIntent, serviceConnectionBle, BIND_AUTO_CREATE);
        }
        RelativeLayout image = (RelativeLayout) findViewById(R.id.activity_lunch);
        // Fades from 10% to full opacity over 3000 ms. Navigation is triggered by the end of this
        // fade, not by a separate timer.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1f);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                startMainActivity();
            }
        });
        image.setAnimation(animation);
    }

    private void startMainActivity() {
        // A missing key defaults to PREFERENCES_TRUE, so with no stored value the user goes to
        // WelcomeIntroductionActivity; any other stored value leads to MainActivity.
        String first = MyApplication.preferences.getString(Constants.PREFERENCES_FIRST_LAUNCHING, Constants.PREFERENCES_TRUE);
        if (Constants.PREFERENCES_TRUE.equals(first)) {
            startActivity(new Intent(this, WelcomeIntroductionActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    private final ServiceConnection serviceConnectionBle = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the service to return an LFBluetootService.LocalBinder, which
            // works only for a service running in this process.
            lfBluetootService = ((LFBluetootService.LocalBinder) iBinder).getService();
            // If initialize() fails, the splash closes, but the binding made through the
            // application context remains.
            if (!lfBluetootService.initialize()) {
                finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the connection to the service is lost. Clearing the field
            // makes the next onStart bind again.
            lfBluetootService = null;
        }
    };

    /**
     * Does nothing beyond the superclass; the service binding made through the application context
     * is left in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
