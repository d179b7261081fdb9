/*
 * Second step of password recovery: it collects a new password twice for the phone number passed
 * in the "username" extra, submits it, then logs the user in. validateAndSubmit checks both fields
 * on the UI thread, and resetPassword calls the "alertPassword" cloud function in the background.
 * On success AlertPasswordCallback calls back into loginWithPassword. The phone read in initViews
 * is shared by the reset and login steps.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.util.DateFormatter;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_find_password_two)
public class FindPasswordSecondActivity extends BaseActivity{
    @ViewById
    LinearLayout rootLayout;

    @ViewById
    ImageView logoImage;

    @ViewById
    EditText phoneInput;

    @ViewById
    EditText codeInput;

    @ViewById
    Button getCodeButton;

    @ViewById
    FrameLayout contentFrame;

    @ViewById
    SimpleDraweeView bgImageOne;

    @ViewById
    SimpleDraweeView bgImageTwo;

    @ViewById
    SimpleDraweeView bgImageThree;

    @ViewById
    TextView hintText;

    /**
     * Phone number read from the launching intent. resetPassword and loginWithPassword both send
     * it, so it has to be set before either runs.
     */
    private String phone = null;

    @org.androidannotations.annotations.AfterViews
    void initViews(){
        startBackgroundAnimation();
        // On this screen phoneInput and codeInput hold the new password and its confirmation, so
        // both are masked.
        phoneInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        codeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        phone = getIntent().getExtras().getString("username");
        // An empty phone closes the screen. finish() does not return early, so the focus listener
        // below is still attached.
        if (TextUtils.isEmpty(phone)){
            showToast("出错了...");
            finish();
        }

        // Shows hintText only while the confirmation field has focus.
        codeInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    @org.androidannotations.annotations.UiThread
    void startBackgroundAnimation(){
        // start animations
        Animation animOne = AnimationUtils.loadAnimation(this, R.anim.login_bg_animation_1);
        Animation animTwo = AnimationUtils.loadAnimation(this, R.anim.login_bg_animation_2);
        Animation animThree = AnimationUtils.loadAnimation(this, R.anim.login_bg_animation_3);

        bgImageOne.startAnimation(animOne);
        bgImageTwo.startAnimation(animTwo);
        bgImageThree.startAnimation(animThree);
    }

    @org.androidannotations.annotations.Click
    void onBackClick(){
        finish();
    }

    @org.androidannotations.annotations.Click
    void onCloseClick(){
        finish();
    }

    @org.androidannotations.annotations.Click
    void onConfirmClick(){
        validateAndSubmit();
    }

    @org.androidannotations.annotations.Click
    void onHideKeyboardClick(){
        DateFormatter.hideKeyboard(this);
    }

    @org.androidannotations.annotations.UiThread
    void validateAndSubmit(){
        // Spaces are removed before any check, so the password that is sent never contains them.
        String password = phoneInput.getText().toString().replaceAll(" ", "");
        String confimPass = codeInput.getText().toString().replaceAll(" ", "");
        // Checks run in this order and stop at the first failure. For example, with "abc12" in
        // both fields the 6-character rule fails before character validity or matching is checked.
        if (TextUtils.isEmpty(password)){
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(confimPass)){
            showToast("请再次输入密码");
        } else if (password.length() < 6 || confimPass.length() < 6){
            showToast("密码不少于6位数");
        } else if (!DateFormatter.isValidPassword(password) || !DateFormatter.isValidPassword(confimPass)){
            showToast("密码不能包含特殊字符或汉字");
        } else if (!password.equals(confimPass)){
            showToast("请输入两次一样的密码");
        } else {
            resetPassword(password);
        }
    }

    /**
     * Sends the phone and new password to the "alertPassword" cloud function.
     * AlertPasswordCallback keeps the password so it can log in with it afterwards.
     */
    @org.androidannotations.annotations.Background
    void resetPassword(String password){
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("password", password);
        AVCloud.callFunctionInBackground("alertPassword", params, new AlertPasswordCallback(this, password));
    }

    /**
     * Started by AlertPasswordCallback after a successful reset. loginByMobilePhoneNumber blocks,
     * so this method has to stay off the UI thread.
     */
    @org.androidannotations.annotations.Background
    void loginWithPassword(String password){
        showLoading("提示", "正在登录...", false, false);
        try {
            // Waits one second after showLoading before logging in. An interrupt only cuts the
            // wait short.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // A null user and an AVException are handled the same way: hide loading, show the
            // failure toast and close the screen. Only a successful login opens MainActivity_.
            if (AVUser.loginByMobilePhoneNumber(phone, password) != null){
                hideLoading();
                showToast("登录成功");
                startActivity(new Intent(this, MainActivity_.class));
                finish();
            } else {
                hideLoading();
                showToast("登录失败，请检查网络连接...");
                finish();
            }
        } catch (AVException e) {
            hideLoading();
            showToast("登录失败，请检查网络连接...");
            e.printStackTrace();
            finish();
        }
    }
}
