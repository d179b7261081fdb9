/*
 * Exercises changing the account's phone number against the local backend. openModifyPhone signs
 * up and walks Me tab → Settings → account screen into the phone form. It keeps the account screen
 * so later steps can reopen the form or read the masked number. The first test covers the input
 * checks and the backend refusals: a number already taken, and codes requested too often. The
 * second requests a code, tries empty and wrong codes, asks for a voice code, and finishes with
 * the right one, checking the result on screen, in the backend and in shared preferences.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LocalServer;
import com.dalvoto.hiqianbei.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J45: Settings → account and password → change phone number, verified by the SMS or the voice code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    private static final String NEW_PHONE = "13900000002";

    /**
     * Set by openModifyPhone and read by modifyAgain and the final assertions, so openModifyPhone
     * must run first in each test.
     */
    private AccountAndPwdActivity_ account;

    private ModifyPhoneActivity_ openModifyPhone() throws Exception {
        signUp("13800000001", "secret1");
        SettingsActivity_ settings = open(click(openMeTab(), R.id.layoutSettings));
        account = open(click(settings.findViewById(R.id.layoutPwd)));
        return modifyAgain();
    }

    private ModifyPhoneActivity_ modifyAgain() {
        return open(click(account.findViewById(R.id.layoutModifyPhone)));
    }

    private static void submit(ModifyPhoneActivity_ modify, String phone) {
        modify.phoneInput.setText(phone);
        // The save action is triggered through onOptionsItemSelected with the form's own item
        // rather than through a menu click.
        modify.onOptionsItemSelected(modify.saveItem);
        runFor(100);
    }

    /** Enters the number, confirms the code request and opens the verification screen. */
    private static VerifyPhoneActivity_ requestCode(ModifyPhoneActivity_ modify, String phone) {
        submit(modify, phone);
        // A valid number first raises a confirmation. Only after confirm is the code requested;
        // the form then finishes and the verification screen is started.
        confirm();
        Intent verify = nextStarted();
        waitForToast("短信验证码已经发送到您的手机");
        assertTrue(modify.isFinishing());
        return open(verify);
    }

    private static void verify(VerifyPhoneActivity_ verify, String code) {
        verify.codeEditText.setText(code);
        verify.submitButton.performClick();
        runFor(100);
    }

    @Test
    public void numberChecks() throws Exception {
        // Signed up before the test's own user, so this number is already registered when it is
        // submitted below.
        signUp("13700000003", "secret3"); // the number someone else has
        ModifyPhoneActivity_ modify = openModifyPhone();
        // Each row pairs an input with its toast: blank, the account's own number written with
        // spaces, and a ten-digit number starting with 2. The middle row shows that spaces are
        // removed before the comparison.
        String[][] cases = {
                {" ", "请输入需要更换的手机号"},
                {"138 0000 0001", "请输入跟本账号不一样的手机号"},
                {"2390000000", "请输入正确的手机号"},
        };
        for (String[] c : cases) {
            // Toasts are reset per case so each wait sees only the message of that case.
            ShadowToast.reset();
            submit(modify, c[0]);
            waitForToast(c[1]);
        }
        submit(modify, "13700000003");
        confirm();
        waitForToast("该手机号已注册");
        assertFalse(modify.isFinishing());

        requestCode(modify, NEW_PHONE);
        // Requesting again for the same number right after the first code is refused as too
        // frequent, and the form stays open.
        submit(modify = modifyAgain(), NEW_PHONE);
        confirm();
        waitForToast("获取验证码过于频繁,请睡一觉再来");
        assertFalse(modify.isFinishing());
    }

    @Test
    public void codeChecksThenTheVoiceCodeChangesTheNumber() throws Exception {
        VerifyPhoneActivity_ verify = requestCode(openModifyPhone(), NEW_PHONE);
        assertEquals("+86 139 0000 0002", verify.phoneNumberView.getText().toString());
        String smsCode = LocalServer.lastCode(NEW_PHONE);
        verify(verify, " ");
        waitForToast("请输入验证码");
        // Picks a six-digit code that differs from the one the server sent, so it is sure to be
        // wrong.
        verify(verify, "000000".equals(smsCode) ? "111111" : "000000");
        waitForToast("Invalid SMS code.");

        verify.resendLabel.performClick(); // a voice code at once is too frequent
        waitForToast("语音验证码发送失败:Can't send sms code too frequently.");
        // Idling the main looper for 60 seconds is what lets the second voice request pass the
        // frequency limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        verify.resendLabel.performClick();
        waitForToast("语音验证码发送成功,请稍后...");
        // lastCode now returns the voice code, the latest sent to the number.
        verify(verify, LocalServer.lastCode(NEW_PHONE));
        runUntil("the verification screen to close", verify::isFinishing);
        waitForToast("手机号更换成功");
        // The account screen masks the middle four digits of the new number.
        assertEquals("139****0002", account.phoneText.getText().toString());
        assertEquals(NEW_PHONE, AVUser.getQuery().get(AVUser.getCurrentUser().getObjectId()).getMobilePhoneNumber());
        assertEquals(NEW_PHONE, RuntimeEnvironment.getApplication()
                .getSharedPreferences("account", Context.MODE_PRIVATE).getString("mobilePhoneNumber", null));
    }
}
