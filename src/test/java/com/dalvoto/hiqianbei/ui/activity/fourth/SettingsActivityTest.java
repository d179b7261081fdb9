/*
 * Covers two settings actions. Logout must ask for confirmation and finish the settings screen. It
 * must then clear the current user, the installation stored on the user and the chat client's user
 * id, after which the main screen starts login and finishes. Clearing the cache must show a
 * progress dialog for about three seconds and then a toast.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.dialog;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46 log out and J47 clear cache, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        signUp("13800000001", "secret1");
        MainTabFourth me = openMeTab();
        // The main activity is kept because it is the one that must start login and then finish.
        Activity main = me.getActivity();
        SettingsActivity_ settings = open(click(me, R.id.layoutSettings));
        String userId = AVUser.getCurrentUser().getObjectId();
        // Before logout the stored user holds an installation and the chat client has a user id,
        // so the null checks after logout prove that both were cleared.
        assertNotNull(AVUser.getQuery().get(userId).get("installation"));
        assertNotNull(ChatManager.getInstance().getUserId()); // the IM client of the start-up

        settings.findViewById(R.id.layoutLogout).performClick();
        // The dialog's text is checked through confirm, and the settings screen is finishing right
        // after the answer.
        assertEquals("你要退出登录吗？", confirm());
        assertTrue(settings.isFinishing());
        // Logout completes asynchronously: the current user is polled, and a further 100 ms lets
        // the stored user's update land before it is read.
        runUntil("the logout", () -> AVUser.getCurrentUser() == null);
        runFor(100);
        assertNull(AVUser.getQuery().get(userId).get("installation"));
        assertNull(ChatManager.getInstance().getUserId());

        // Main starts the login screen only once the settings screen is handed back to it, as the
        // next started intent shows.
        handBack(main, settings);
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with the login extra set to true.
        assertTrue(login.getBooleanExtra("login", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void clearCacheShowsProgressThenDone() throws Exception {
        signUp("13800000001", "secret1");
        SettingsActivity_ settings = open(click(openMeTab(), R.id.layoutSettings));
        settings.findViewById(R.id.layoutClearCache).performClick();
        MaterialDialog progress = dialog();
        assertEquals("正在清除缓存...", progress.getContentView().getText().toString());
        // The two runs bracket the dismissal: the dialog still shows at 2.5 s and is gone by 3.1
        // s.
        runFor(2500);
        assertTrue(progress.isShowing());
        runFor(600);
        assertFalse(progress.isShowing());
        waitForToast("缓存清除完毕");
    }
}
