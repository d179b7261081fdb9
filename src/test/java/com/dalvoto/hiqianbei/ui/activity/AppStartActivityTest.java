/*
 * Drives the launcher activity across runs. On the first run it finishes at once, starts the guide
 * and registers a Device record on the backend. The guide's pages, indicator, skip action and its
 * register and login buttons are then checked. On later runs it starts the splash, which goes to
 * login without a user, and with a signed-in user waits before stacking the interests screen on
 * the main screen. The count helper lets polling watch backend records.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.ui.activity.fourth.UserInterestActivity_;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01 first run (guide, device registered) and J02 later runs (splash, then login or main). */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void firstRunShowsGuideAndRegistersDevice() throws Exception {
        // Sets the device id in secure settings before launch, so registration has an id to store.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"); // the device's id
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent next = nextStarted();
        assertEquals(GuideActivity_.class.getName(), next.getComponent().getClassName());
        // Registration completes after the launcher has finished, so the test polls until exactly
        // one Device record exists.
        runUntil("installDevice", () -> count("Device") == 1);

        GuideActivity_ guide = open(next);
        assertEquals(4, guide.pager.getAdapter().getCount());
        // setCurrentItem stands in for the swipe; the following runFor lets the pager's change
        // update the indicator and the bottom bar.
        guide.pager.setCurrentItem(1); // a swipe to page two
        runFor(1000);
        assertTrue(guide.indicatorLayout.getChildAt(1).isEnabled());
        assertEquals(View.GONE, guide.bottomLayout.getVisibility());
        guide.skipText.performClick();
        runFor(1000);
        // Skip jumps to the last of the four pages, index 3, which is where the bottom buttons
        // appear.
        assertEquals(3, guide.pager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.bottomLayout.getVisibility());
        guide.registerButton.performClick();
        Intent register = nextStarted();
        assertEquals(LoginActivity_.class.getName(), register.getComponent().getClassName());
        // Register mode is marked by the "login" extra being absent, not false; the login button
        // sets it to true.
        assertFalse(register.hasExtra("login")); // register mode
        assertTrue(guide.isFinishing());

        // A fresh guide built from the same intent checks the login path without the finished
        // first guide.
        GuideActivity_ again = open(next);
        again.skipText.performClick();
        runFor(1000);
        again.loginButton.performClick();
        assertTrue(nextStarted().getBooleanExtra("login", false));
    }

    @Test
    public void laterRunShowsSplashThenLoginOrMain() throws Exception {
        // The first launch is the first run; consuming its guide intent leaves the next launch to
        // act as a later run.
        Robolectric.buildActivity(AppStartActivity.class).setup();
        nextStarted(); // the guide, first run
        Robolectric.buildActivity(AppStartActivity.class).setup();
        Intent splash = nextStarted();
        assertEquals(StartActivity_.class.getName(), splash.getComponent().getClassName());
        StartActivity_ splashActivity = open(splash);
        // With nobody signed in, the splash starts login at once and finishes itself.
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
        assertTrue(splashActivity.isFinishing());
        // Only the signed-in path passes startFlag, which is checked on the interests intent
        // below.
        assertFalse(login.hasExtra("startFlag"));

        signUp("13900000000", "secret1"); // a signed-in user on the next run
        Robolectric.buildActivity(AppStartActivity.class).setup();
        open(nextStarted());
        runFor(2800);
        // Reads the shadow directly, so nothing more is run: at 2800 ms the splash has not yet
        // started anything.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // still the splash
        Intent interests = nextStarted(); // stacked on the main screen
        assertEquals(UserInterestActivity_.class.getName(), interests.getComponent().getClassName());
        assertTrue(interests.hasExtra("startFlag"));
        // The main screen comes after the interests intent, because interests is started on top of
        // main.
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Counts objects of the given backend class. Any exception yields -1, which never matches an
     * expected count, so runUntil keeps polling instead of failing.
     */
    private static int count(String className) {
        try {
            return new AVQuery<com.avos.avoscloud.AVObject>(className).count();
        } catch (Exception e) {
            return -1;
        }
    }
}
