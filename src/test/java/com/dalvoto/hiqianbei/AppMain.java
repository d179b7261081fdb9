package com.dalvoto.hiqianbei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: it asserts nothing and is left out of the test run).
 * Does the host's part: Robolectric creates the Application from the manifest, this launches the
 * manifest's launcher activity, then follows the activities that the app itself starts, as Android
 * would, letting the app's own timers run; when a screen waits for the user, the app is started
 * again from its icon, once. Prints each screen it reaches and writes a PNG of the last one to
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppMain {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] new install");
        run(app, launcher);
        // The screen now waits for the user; the user leaves and taps the app's icon again.
        System.out.println("[start] started again");
        Activity last = run(app, launcher);
        writePng(last, new File("target/app-start.png"));
    }

    /** Starts the intent and follows the activities the app starts; returns the last one shown. */
    private static Activity run(Application app, Intent next) throws Exception {
        Activity last = null;
        for (int screens = 0; next != null && screens < 10; screens++) {
            Class<?> cls = Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
            next = waitForNextActivity(app);
            if (!activity.isFinishing() || last == null) {
                last = activity;
            }
            print(activity);
        }
        return last;
    }

    /** Runs the main looper and the app's timers for up to 10 s of app time. */
    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20); // lets the app's background work post back
        }
        return null;
    }

    private static void print(Activity activity) {
        List<String> texts = AppTestSupport.texts(activity);
        System.out.println("[screen] " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + " " + texts);
    }

    private static void writePng(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[png] " + png.getPath());
    }
}
