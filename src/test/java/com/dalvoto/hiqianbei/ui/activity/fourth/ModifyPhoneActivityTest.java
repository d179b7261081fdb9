package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.lastToast;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.ui.activity.fourth.SettingsSupport.clickDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LocalServer;
import com.dalvoto.hiqianbei.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J45: Settings → account and password → change phone number, verified by SMS or voice code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    private static final String NEW_PHONE = "13900000002";

    private AccountAndPwdActivity_ account;

    private ModifyPhoneActivity_ openModifyPhone() throws Exception {
        SettingsSupport app = new SettingsSupport("13800000001");
        app.settings.findViewById(R.id.layoutPwd).performClick();
        account = open(nextStarted());
        return modifyAgain();
    }

    private ModifyPhoneActivity_ modifyAgain() {
        account.findViewById(R.id.layoutModifyPhone).performClick();
        return open(nextStarted());
    }

    private static void submit(ModifyPhoneActivity_ modify, String phone) {
        modify.phoneInput.setText(phone);
        modify.onOptionsItemSelected(modify.saveItem);
        runFor(100);
    }

    /** Enters the number, confirms the code request and opens the verification screen. */
    private static VerifyPhoneActivity_ requestCode(ModifyPhoneActivity_ modify, String phone) {
        submit(modify, phone);
        clickDialog(DialogAction.POSITIVE);
        Intent verify = nextStarted();
        assertEquals("短信验证码已经发送到您的手机", lastToast());
        assertTrue(modify.isFinishing());
        return open(verify);
    }

    private static void verify(VerifyPhoneActivity_ verify, String code) {
        verify.codeEditText.setText(code);
        verify.submitButton.performClick();
        runFor(100);
    }

    @Test
    public void smsCodeChangesThePhoneNumber() throws Exception {
        VerifyPhoneActivity_ verify = requestCode(openModifyPhone(), NEW_PHONE);
        assertEquals("+86 139 0000 0002", verify.phoneNumberView.getText().toString());
        verify(verify, LocalServer.lastCode(NEW_PHONE));
        runUntil("the verification screen to close", verify::isFinishing);
        assertEquals("手机号更换成功", lastToast());
        assertEquals("139****0002", account.phoneText.getText().toString());
        String id = AVUser.getCurrentUser().getObjectId();
        assertEquals(NEW_PHONE, AVUser.getQuery().get(id).getMobilePhoneNumber());
        assertEquals(NEW_PHONE, RuntimeEnvironment.getApplication()
                .getSharedPreferences("account", Context.MODE_PRIVATE).getString("mobilePhoneNumber", null));
    }

    @Test
    public void numberChecks() throws Exception {
        signUp("13700000003", "secret3"); // the number someone else has
        ModifyPhoneActivity_ modify = openModifyPhone();
        String[][] cases = {
                {" ", "请输入需要更换的手机号"},
                {"138 0000 0001", "请输入跟本账号不一样的手机号"},
                {"2390000000", "请输入正确的手机号"},
        };
        for (String[] c : cases) {
            submit(modify, c[0]);
            assertEquals(c[0], c[1], lastToast());
        }
        submit(modify, "13700000003");
        clickDialog(DialogAction.POSITIVE);
        runUntil("the registration check", () -> "该手机号已注册".equals(lastToast()));
        assertFalse(modify.isFinishing());

        requestCode(modify, NEW_PHONE);
        submit(modify = modifyAgain(), NEW_PHONE);
        clickDialog(DialogAction.POSITIVE);
        runUntil("the second request", () -> "获取验证码过于频繁,请睡一觉再来".equals(lastToast()));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void codeChecksAndVoiceCode() throws Exception {
        VerifyPhoneActivity_ verify = requestCode(openModifyPhone(), NEW_PHONE);
        String smsCode = LocalServer.lastCode(NEW_PHONE);
        verify(verify, " ");
        assertEquals("请输入验证码", lastToast());
        verify(verify, "000000".equals(smsCode) ? "111111" : "000000");
        runUntil("the code check", () -> "Invalid SMS code.".equals(lastToast()));

        verify.resendLabel.performClick(); // a voice code at once is too frequent
        runUntil("the refusal", () -> lastToast().startsWith("语音验证码发送失败"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        verify.resendLabel.performClick();
        runUntil("the voice code", () -> "语音验证码发送成功,请稍后...".equals(lastToast()));
        verify(verify, LocalServer.lastCode(NEW_PHONE));
        runUntil("the verification screen to close", verify::isFinishing);
        assertEquals(NEW_PHONE, AVUser.getQuery().get(AVUser.getCurrentUser().getObjectId()).getMobilePhoneNumber());
    }
}
