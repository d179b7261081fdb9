/*
 * Tests the register and login forms on the login screen. Registration refuses an existing number,
 * sends an SMS code and accepts a phone number typed with spaces. A successful registration starts
 * main with the interest screen on top, and the form's checks fire in a fixed order. Login gives
 * the same toast for a wrong password and for an unknown number, and the next start prefills the
 * saved account's phone.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import static com.dalvoto.hiqianbei.AppTestSupport.fromGuide;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LocalServer;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.UserInterestActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J03 register with an SMS code, J04 log in by phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registerWithSmsCode() throws Exception {
        signUp("13900000000", "secret1");
        AVUser.logOut();
        LoginActivity_ login = fromGuide(R.id.btnGoRegister);
        login.phoneEditText.setText("13900000000");
        login.sendCodeButton.performClick();
        // A number that already has an account is refused before any code is sent.
        waitForToast("该号码已被注册");

        // The number typed with spaces is accepted, and its code is recorded under the number
        // without spaces.
        login.phoneEditText.setText("138 0013 8000");
        login.sendCodeButton.performClick();
        waitForToast("验证短信发送成功");
        login.codeEditText.setText(LocalServer.lastCode("13800138000"));
        login.passwordEditText.setText("abc123");
        login.registerButton.performClick();
        // The interest screen is started with loginFlag set to true.
        assertTrue(interestsOnMain().getBooleanExtra("loginFlag", false));
        AVQuery<AVUser> stored = AVUser.getQuery();
        AVUser me = stored.whereEqualTo("mobilePhoneNumber", "13800138000").find().get(0);
        assertEquals(me.getObjectId(), AVUser.getCurrentUser().getObjectId());
        // Registration stores an installation on the new user.
        assertNotNull(me.get("installation"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerFormChecksInOrder() {
        LoginActivity_ login = fromGuide(R.id.btnGoRegister);
        submit(login, "", "", "", "手机号不能为空");
        submit(login, "13800138000", "", "", "验证码不能为空");
        submit(login, "13800138000", "123456", "", "密码不能为空");
        submit(login, "13800138000", "123456", "abc12", "密码不少于6位数");
        submit(login, "1380013800", "123456", "abc123", "手机号格式错误");
        submit(login, "13800138000", "123456", "abc12!", "密码不能包含特殊字符或汉字");
        // A fully valid form passes every local check and reaches the server, which rejects the
        // made-up code.
        submit(login, "13800138000", "123456", "abc123", null);
        waitForToast("验证码错误");
    }

    @Test
    public void logInByPhoneAndPassword() throws Exception {
        signUp("13900000000", "secret1");
        AVUser.logOut();
        LoginActivity_ login = fromGuide(R.id.btnGoLogin);
        login.phoneEditText.setText("13900000000");
        // A wrong password here, and an unknown number below, get the same toast.
        login.passwordEditText.setText("secret2");
        login.registerButton.performClick();
        waitForToast("帐号或密码错误");
        login.phoneEditText.setText("13900000001");
        login.passwordEditText.setText("secret1");
        // The toast record is reset so the first toast cannot satisfy the wait for the second,
        // identical one.
        ShadowToast.reset();
        login.registerButton.performClick();
        waitForToast("帐号或密码错误");

        login.phoneEditText.setText("13900000000");
        login.registerButton.performClick();
        // Login opens the same pair of main and interest screens as registration does.
        interestsOnMain();
        waitForToast("登录成功");
        assertEquals("13900000000", AVUser.getCurrentUser().getMobilePhoneNumber());
        AVUser.logOut();
        Robolectric.buildActivity(AppStartActivity.class).setup(); // the next run: splash, then login
        open(nextStarted());
        LoginActivity_ again = open(nextStarted());
        assertEquals("13900000000", again.phoneEditText.getText().toString()); // the saved account
    }

    /** Waits for the interest screen on top of the main screen, both started by the login; its intent. */
    private static Intent interestsOnMain() {
        // The poll only peeks, so nothing is taken from the queue until the interest intent is at
        // its head. The interest intent and the main intent are then taken in that order.
        runUntil("interest screen", () -> {
            Intent top = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return top != null && top.getComponent().getClassName().equals(UserInterestActivity_.class.getName());
        });
        Intent interests = nextStarted();
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        return interests;
    }

    /**
     * Fills all three fields, resets the toast record so an old toast cannot match, and submits.
     * With a null toast, the caller checks the outcome itself.
     */
    private static void submit(LoginActivity_ login, String phone, String code, String password, String toast) {
        login.phoneEditText.setText(phone);
        login.codeEditText.setText(code);
        login.passwordEditText.setText(password);
        ShadowToast.reset();
        login.registerButton.performClick();
        if (toast != null) {
            waitForToast(toast);
        }
    }
}
