/*
 * Tests the change-password form reached from Me tab → Settings → account screen. openModifyPwd
 * keeps the main, settings and account activities in fields, so the success test can hand each
 * screen back in turn and watch the stack close into a login start. The success path also checks
 * that the user's installation link is cleared and that the new password logs in. The failure test
 * walks the validation toasts and a wrong old password, after which the password is unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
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
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J44: Settings → account and password → change password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    private static final String PASSWORD = "secret1";

    /**
     * Filled by openModifyPwd. The success test hands results back through them from top to
     * bottom.
     */
    private Activity main;
    private SettingsActivity_ settings;
    private AccountAndPwdActivity_ account;

    private ModifyPwdActivity_ openModifyPwd() throws Exception {
        signUp("13800000001", PASSWORD);
        MainTabFourth me = openMeTab();
        main = me.getActivity();
        settings = open(click(me, R.id.layoutSettings));
        account = open(click(settings.findViewById(R.id.layoutPwd)));
        // The account screen shows the phone with its middle four digits masked.
        assertEquals("138****0001", account.phoneText.getText().toString());
        return open(click(account.findViewById(R.id.layoutModifyPwd)));
    }

    private static void save(ModifyPwdActivity_ pwd, String old, String first, String again) {
        pwd.oldPwdInput.setText(old);
        pwd.newPwdInput.setText(first);
        pwd.confirmPwdInput.setText(again);
        pwd.onOptionsItemSelected(pwd.saveItem);
        runFor(100);
    }

    @Test
    public void changedPasswordLogsOutToLogin() throws Exception {
        ModifyPwdActivity_ pwd = openModifyPwd();
        String userId = AVUser.getCurrentUser().getObjectId();
        // The user row holds an installation reference before the change; the test expects it to
        // be gone afterwards.
        assertNotNull(AVUser.getQuery().get(userId).get("installation"));
        save(pwd, PASSWORD, "secret2", "secret2");
        runUntil("the password screen to close", pwd::isFinishing);
        waitForToast("密码修改成功");
        // Saving also logs the user out, and the current user is polled until it is null.
        runUntil("the logout", () -> AVUser.getCurrentUser() == null);

        handBack(account, pwd); // each screen closes in turn, down to the main screen
        handBack(settings, account);
        handBack(main, settings);
        // Once the stack has unwound, the main activity starts the login screen with its login
        // extra set to true and finishes itself.
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
        assertTrue(main.isFinishing());

        assertNull(AVUser.getQuery().get(userId).get("installation"));
        assertEquals(userId, AVUser.loginByMobilePhoneNumber("13800000001", "secret2").getObjectId());
    }

    @Test
    public void formChecksAndWrongOldPassword() throws Exception {
        ModifyPwdActivity_ pwd = openModifyPwd();
        pwd.oldPwdInput.setText("a");
        pwd.newPwdInput.setText("b");
        assertFalse(pwd.saveItem.isEnabled()); // saving waits for all three fields
        pwd.confirmPwdInput.setText("c");
        assertTrue(pwd.saveItem.isEnabled());
        // Each row is old, new, confirm and the expected toast. A 5-character new password is
        // rejected for length before its mismatch with the confirm field is considered.
        String[][] cases = {
                {"", "secret2", "secret2", "请输入旧密码"},
                {"旧密码1", "secret2", "secret2", "旧密码不能包含特殊字符或汉字"},
                {PASSWORD, "", "", "请输入新密码"},
                {PASSWORD, "ab 12", "ab12", "密码不少于6位数"},
                {PASSWORD, "secret#2", "secret#2", "新密码不能包含特殊字符或汉字"},
                {PASSWORD, "secret2", "", "请再次输入新密码"},
                {PASSWORD, "secret2", "secret3", "新密码输入不一致"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            save(pwd, c[0], c[1], c[2]);
            waitForToast(c[3]);
        }
        // A well-formed but wrong old password gets past the local checks and is refused. The form
        // stays open and the user stays logged in.
        save(pwd, "secret9", "secret2", "secret2");
        waitForToast("旧密码不正确");
        assertFalse(pwd.isFinishing());
        assertNotNull(AVUser.getCurrentUser());
        try {
            // Logging in with the would-be new password must throw, with code 210, proving the old
            // password is still in place.
            AVUser.loginByMobilePhoneNumber("13800000001", "secret2");
            fail("the password changed");
        } catch (AVException e) {
            assertEquals(210, e.getCode());
        }
    }
}
