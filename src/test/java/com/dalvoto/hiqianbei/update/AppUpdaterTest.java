/*
 * Robolectric tests of the update check, run by hand from the settings screen and automatically at
 * launch. storeVersion saves AppVersion rows, and later rows sit beside earlier ones within a
 * test. Each test then signs up a user, drives the UI and inspects the latest or shown dialog and
 * the DownloadManager shadow. The manual test needs its order of steps: a check with only an older
 * build stored, then a newer row, then a second check on the same screen.
 */
package com.dalvoto.hiqianbei.update;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.find;
import static com.dalvoto.hiqianbei.AppTestSupport.launch;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.shows;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.fourth.SettingsActivity_;
import com.dalvoto.hiqianbei.ui.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J48: the update check, by hand from the settings screen and on its own when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    private static void storeVersion(int build, String info, boolean force) throws AVException {
        AVObject version = new AVObject("AppVersion");
        version.put("build", build);
        version.put("version", "1." + build);
        version.put("info", info);
        version.put("url", "http://download.example/hi-" + build + ".apk");
        version.put("force", force);
        version.save();
    }

    @Test
    public void manualCheckSaysLatestOrOffersTheDownload() throws Exception {
        storeVersion(44, "旧版", false); // older than this build (45)
        signUp("13800000001", "secret1");
        // Read inside out: open the Me tab, click its settings row, then take the started screen
        // as a SettingsActivity_.
        SettingsActivity_ settings = open(click(openMeTab(), R.id.layoutSettings));
        settings.findViewById(R.id.layoutCheckUpdate).performClick();
        waitForToast("当前已经是最新版");
        // getLatestDialog may be null or a dialog of another type, and instanceof is false for
        // null, so this passes whenever no UpdateDialog appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // The build-44 row stays stored, so the second check must pick 46 over 44 and over this
        // build.
        storeVersion(46, "修复若干问题", false);
        settings.findViewById(R.id.layoutCheckUpdate).performClick();
        // No toast is awaited this time, so the test runs for a fixed 100 before reading the
        // latest dialog.
        runFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(shows(root, "修复若干问题"));
        // The "later" button is expected because this row was saved with force false; the forced
        // test asserts its absence.
        assertTrue(shows(root, "以后再说"));
        find(root, "立即更新").performClick();
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request means a single tap on the update button enqueues one download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request is looked up by the downloadId that AppUpdater keeps, and its URI must be
        // build 46's URL.
        assertEquals("http://download.example/hi-46.apk",
                shadowOf(shadowOf(downloads).getRequest(AppUpdater.getInstance().downloadId)).getUri().toString());
    }

    @Test
    public void startOffersAForcedUpdate() throws Exception {
        // Build 47 is above this build, and force true is what makes the dialog below
        // undismissable.
        storeVersion(47, "必须更新", true);
        signUp("13800000001", "secret1");
        // Nothing is clicked here, so the dialog can only come from the check made at start.
        launch();
        // Other dialogs may also be shown at start, so the list is filtered by type. get() throws
        // if no UpdateDialog was shown, which fails the test.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(shows(root, "必须更新"));
        assertFalse(shows(root, "以后再说"));
        // Not cancelable means back or an outside touch cannot close it, matching the missing
        // "later" button.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
