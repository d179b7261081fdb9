package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.lastToast;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.ui.activity.fourth.SettingsSupport.clickDialog;
import static com.dalvoto.hiqianbei.ui.activity.fourth.SettingsSupport.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J46 log out and J47 clear cache, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        SettingsSupport app = new SettingsSupport("13800000001");
        String userId = AVUser.getCurrentUser().getObjectId();
        assertNotNull(AVUser.getQuery().get(userId).get("installation"));
        assertNotNull(ChatManager.getInstance().getUserId()); // the IM client of the start-up

        app.settings.findViewById(R.id.layoutLogout).performClick();
        assertEquals("你要退出登录吗？",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        clickDialog(DialogAction.POSITIVE);
        assertTrue(app.settings.isFinishing());
        runUntil("the logout", () -> AVUser.getCurrentUser() == null);
        runFor(100);
        assertNull(AVUser.getQuery().get(userId).get("installation"));
        assertNull(ChatManager.getInstance().getUserId());

        returnResult(app.settings, app.settingsIntent, app.main);
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
        assertTrue(app.main.isFinishing());
    }

    @Test
    public void clearCacheShowsProgressThenDone() throws Exception {
        SettingsActivity_ settings = new SettingsSupport("13800000001").settings;
        settings.findViewById(R.id.layoutClearCache).performClick();
        runFor(100);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在清除缓存...", ((MaterialDialog) progress).getContentView().getText().toString());
        runFor(2500);
        assertTrue(progress.isShowing());
        runFor(600);
        assertFalse(progress.isShowing());
        assertEquals("缓存清除完毕", lastToast());
    }
}
