/*
 * Resets a forgotten password from the login screen. An unregistered number gets no code, while a
 * registered one gets an SMS code recorded by the local server. The second step requires two equal
 * passwords. The new password is then proven by logging in with it.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import static com.dalvoto.hiqianbei.AppTestSupport.fromGuide;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LocalServer;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J05 reset a forgotten password by SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordFirstActivityTest {

    @Test
    public void resetForgottenPassword() throws Exception {
        signUp("13900000000", "secret1");
        // The account exists, but no one is logged in, as on a fresh start.
        AVUser.logOut();
        LoginActivity_ login = fromGuide(R.id.btnGoLogin);
        login.hintText.performClick(); // "忘记密码？"
        LoginResetFirstActivity_ first = open(nextStarted());
        first.phoneInput.setText("13900000001");
        first.getCodeButton.performClick();
        waitForToast("该号码尚未注册");
        // No code was issued for the unregistered number.
        assertNull(LocalServer.lastCode("13900000001"));

        first.phoneInput.setText("13900000000");
        first.getCodeButton.performClick();
        waitForToast("验证短信发送成功");
        // The code is read from the local server, which keeps the last code sent to each number.
        first.codeInput.setText(LocalServer.lastCode("13900000000"));
        first.nextButton.performClick();
        LoginResetSecondActivity_ second = open(nextStarted());
        // On the second screen, phoneInput holds the new password, codeInput holds its repeat and
        // getCodeButton submits them.
        second.phoneInput.setText("newpass1");
        second.codeInput.setText("newpass2");
        second.getCodeButton.performClick();
        waitForToast("请输入两次一样的密码");
        second.codeInput.setText("newpass1");
        second.getCodeButton.performClick();
        // A matching pair logs the user in and opens main.
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13900000000", AVUser.getCurrentUser().getMobilePhoneNumber());
        AVUser.logOut();
        // This call throws if the new password was not stored, which fails the test.
        AVUser.loginByMobilePhoneNumber("13900000000", "newpass1"); // the new password holds
    }
}
