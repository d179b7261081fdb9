package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01 first run (guide, device registered) and J02 later runs (splash, then login). */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void firstRunShowsGuideAndRegistersDevice() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"); // the device's id
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent next = nextStarted();
        assertEquals(GuideActivity_.class.getName(), next.getComponent().getClassName());
        runUntil("installDevice", () -> count("Device") == 1);
    }

    @Test
    public void laterRunShowsSplashThenLoginWithoutUser() {
        Robolectric.buildActivity(AppStartActivity.class).setup();
        nextStarted(); // the guide, first run
        Robolectric.buildActivity(AppStartActivity.class).setup();
        Intent splash = nextStarted();
        assertEquals(StartActivity_.class.getName(), splash.getComponent().getClassName());
        StartActivity_ splashActivity = open(splash);
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
        assertTrue(splashActivity.isFinishing());
        assertFalse(login.hasExtra("startFlag"));
    }

    private static int count(String className) {
        try {
            return new AVQuery<com.avos.avoscloud.AVObject>(className).count();
        } catch (Exception e) {
            return -1;
        }
    }
}
