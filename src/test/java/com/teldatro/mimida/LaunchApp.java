/*
 * Drives the app under Robolectric from its launcher intent through at most five screens, building
 * each one from the intent its predecessor started and idling the main looper so that delayed
 * starts fire. Bluetooth LE is declared and the Bluetooth service is set up before the first
 * screen is built. Each screen's class name is printed, and the last screen's window is drawn into
 * a bitmap and saved as a PNG under target/.
 */
package com.teldatro.mimida;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.teldatro.mimida.bluetooth.LFBluetootService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (README): the manifest's launcher activity on a phone with Bluetooth
 * LE, following each screen it opens. It prints each screen and saves the last one's picture under
 * target/. Run with {@code mvn -B test -Dtest=LaunchApp}; the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Marks the shadowed package manager as having Bluetooth LE, so feature checks made by the
        // screens return true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Creates the Bluetooth service and calls initialize once, before any activity is built.
        Robolectric.setupService(LFBluetootService.class).initialize();
        // The loop starts from the intent that the launcher would send for this package, looked up
        // from the manifest.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // Stops when no further screen was started, when the next intent names no class, or after
        // five screens, so screens that keep starting each other can't loop forever.
        for (int step = 0; next != null && next.getComponent() != null && step < 5; step++) {
            // Loads the started intent's class by name and builds it with that intent, so the
            // screen sees the same extras that its predecessor put in.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Four seconds of looper time let timed work, such as a splash delay, run and start
            // the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            next = shadowOf(screen).getNextStartedActivity();
            // Implicit intents carry no component and can't be built by class name, so they are
            // skipped until one with a class turns up or none are left.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
        View window = screen.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, and an unlaid-out decor view
        // measures 0, so each side is raised to at least 1 pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The file is named after the screen's simple class name and is rewritten on each run that
        // ends on the same screen.
        File file = new File("target/screen-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + ", picture in " + file.getAbsolutePath());
    }
}
