package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.AppTestSupport;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** A logged-in mentor "老王" with a full profile (college, city, 3 years, tags, one past job, intro). */
    public static Mentor signUpMentor(String phone) throws AVException {
        AVUser user = AppTestSupport.signUp(phone, "secret1");
        user.put("nickname", "老王");
        user.put("isMentor", true);
        user.save();
        Mentor mentor = AppTestSupport.mentor(user, "老王", 140);
        mentor.put("college", "北京大学");
        mentor.put("city", "上海");
        mentor.put("workExp", 3);
        mentor.put("tags", Arrays.asList("产品", "运营"));
        mentor.put("workDuration", "2014-2016");
        mentor.put("companyLast", Arrays.asList("旧公司"));
        mentor.put("jobLast", Arrays.asList("运营"));
        mentor.put("workDurationLast", Arrays.asList("2010-2013"));
        mentor.put("intro", "十年产品经验");
        mentor.save();
        return mentor;
    }

    /** From the Me tab (mentor views shown), the personal data row: the screen it opens, built. */
    public static <T extends Activity> T openPersonalData(MainTabFourth tab) {
        runUntil("the mentor views", () -> tab.getView().findViewById(R.id.layoutWallet).getVisibility() == View.VISIBLE);
        return AppTestSupport.open(click(tab, R.id.layoutPersonalData));
    }

    /** The host's part when a started screen closes: hands its result to the screen that started it. */
    public static void returnTo(Activity caller, Intent started, Activity closed) {
        runUntil("the screen closed", closed::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the item of the screen's action bar menu (its toolbar's menu), as the user taps it. */
    public static boolean chooseMenuItem(AppCompatActivity activity, int itemId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(itemId);
        assertNotNull("menu item", item);
        assertTrue("menu item enabled", item.isEnabled());
        return activity.onOptionsItemSelected(item);
    }

    /** Types the text into the edit field with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown dialog's text, after which its positive button is clicked. */
    public static String confirm() {
        runUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = dialog.getContentView().getText().toString();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return content;
    }

    /** Waits for a shown text view with exactly that text under root, and returns it. */
    public static TextView waitForText(View root, String text) {
        final TextView[] found = new TextView[1];
        runUntil("\"" + text + "\" shown", () -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    /** Taps the row that shows the text: the nearest view around it that listens to clicks. */
    public static void clickText(View root, String text) {
        rowOf(root, text).performClick();
    }

    /** The nearest view around the shown text that listens to clicks. */
    public static View rowOf(View root, String text) {
        View view = waitForText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether a shown text view under root has exactly that text. */
    public static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        runUntil("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the app has shown that toast (a later toast, such as the start-up one, may hide it). */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }
}
