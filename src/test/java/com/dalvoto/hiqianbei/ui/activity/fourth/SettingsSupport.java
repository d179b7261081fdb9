package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings jobs' common start: a returning user who is logged in starts the app (launcher,
 * splash, main screen, whose start-up logs in to IM and binds the installation), opens the Me tab
 * and taps its settings row.
 */
public final class SettingsSupport {

    public static final String PASSWORD = "secret1";

    public final MainActivity_ main;
    public final Intent settingsIntent;
    public final SettingsActivity_ settings;

    public SettingsSupport(String phone) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        signUp(phone, PASSWORD);
        app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putString("needGuide", "notNeeded").commit();
        app.getSharedPreferences("interest", Context.MODE_PRIVATE).edit().putString("interestFlag", "hasInterest").commit();
        Robolectric.buildActivity(AppStartActivity.class).setup();
        open(nextStarted()); // the splash
        main = open(nextStarted());
        runFor(3500);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        runFor(200);
        main.findViewById(R.id.layoutSettings).performClick();
        settingsIntent = nextStarted();
        settings = open(settingsIntent);
    }

    /** Hands the finished screen's result to the screen that started it, as Android does. */
    public static void returnResult(Activity finished, Intent startedBy, Activity starter) {
        shadowOf(starter).receiveResult(startedBy, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The material dialog on screen, clicked on the given button. */
    public static void clickDialog(DialogAction button) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
    }
}
