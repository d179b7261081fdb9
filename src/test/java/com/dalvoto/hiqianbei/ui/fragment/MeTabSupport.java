package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 13's way in: the app started by a returning, logged-in user, then the "我" tab. */
public final class MeTabSupport {

    private MeTabSupport() {
    }

    /** Launches the app as a returning user (guide seen, interests set) and opens tab 3. */
    public static MainTabFourth openMeTab() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putString("needGuide", "notNeeded").commit();
        app.getSharedPreferences("interest", Context.MODE_PRIVATE).edit()
                .putString("interestFlag", "hasInterest").commit();
        Robolectric.buildActivity(AppStartActivity.class).setup();
        open(nextStarted()); // the splash
        Intent main = nextStarted();
        assertEquals("com.dalvoto.hiqianbei.ui.activity.MainActivity_", main.getComponent().getClassName());
        MainActivity activity = open(main);
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        strip.getChildAt(3).performClick();
        final MainTabFourth[] tab = new MainTabFourth[1];
        runUntil("the Me tab shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainTabFourth && ((MainTabFourth) f).isLoaded() && f.getView() != null) {
                    tab[0] = (MainTabFourth) f;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** Clicks the Me tab's row with that id and returns the screen it starts. */
    public static Intent click(MainTabFourth tab, int id) {
        tab.getView().findViewById(id).performClick();
        return nextStarted();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
