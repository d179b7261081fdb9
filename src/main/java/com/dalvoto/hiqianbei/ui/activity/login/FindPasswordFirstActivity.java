/*
 * First step of password recovery: it checks a phone number, requests an SMS code for it and
 * verifies the code the user types. onNextClick validates the phone and hands it to
 * requestVerifyCode. That method runs in the background, blocks on a user count query and on the
 * SMS request, then runs a countdown that relabels getCodeButton through updateGetCodeButton on
 * the UI thread. onVerifyClick validates both fields and passes the code to VerifyCodeCallback,
 * which moves on to the next screen.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_find_password_first)
public class FindPasswordFirstActivity extends BaseActivity{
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
    Button nextButton;

    @ViewById
    FrameLayout contentFrame;

    @ViewById
    SimpleDraweeView bgImageOne;

    @ViewById
    SimpleDraweeView bgImageTwo;

    @ViewById
    SimpleDraweeView bgImageThree;

    /**
     * Once the views are bound, this starts the three background image animations, each with its
     * own animation resource.
     */
    @org.androidannotations.annotations.AfterViews
    void initViews(){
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
    void onHideKeyboardClick(){
        DateFormatter.hideKeyboard(this);
    }

    @org.androidannotations.annotations.Click
    void onNextClick(){
        // Spaces are stripped before validation, so a number typed with spaces is checked and sent
        // without them.
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
        } else if (!DateFormatter.isPhoneNumber(phone)){
            showToast("请输入正确的手机号");
        } else {
            requestVerifyCode(phone);
        }
    }

    /**
     * Runs on a background thread because count() and requestSMSCode() block on the network.
     * Button changes go through updateGetCodeButton, which is posted to the UI thread.
     */
    @org.androidannotations.annotations.Background
    void requestVerifyCode(String phone){
        //先查询该手机号是否已注册
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("mobilePhoneNumber", phone);
        // count stays 0 only when the query succeeds and finds no user. A failed query returns
        // early and leaves the button as it is.
        int count = 0;
        try {
            count = query.count();
        } catch (AVException e) {
            showToast(getString(R.string.network_connected_error));
            return;
        }

        // Only a registered number gets a code. An unregistered one re-enables the button with its
        // default label.
        if (count == 0){
            //用户不存在
            showToast("该号码尚未注册");
            updateGetCodeButton(getString(R.string.label_get_verify_code), true);
        } else {
            try {
                AVOSCloud.requestSMSCode(phone);
            } catch (AVException e1) {
                // Error code 601 gets its own rate-limit message and any other failure shows the
                // generic network error. Both paths re-enable the button.
                if (e1.getCode() == 601){
                    showToast("获取验证码过于频繁,请睡一觉再试");
                } else {
                    showToast(getString(R.string.network_connected_error));
                }

                updateGetCodeButton(getString(R.string.label_get_verify_code), true);
                return;
            }

            showToast("验证短信发送成功");
            // Each pass sleeps 1 s, then decrements and shows the label, so the labels run from 58
            // down to 0 over 59 seconds with the button disabled. After that the default label is
            // restored and the button enabled. An interrupt only cuts that second short.
            int i = 59;
            while (i > 0){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.logException(e);
                }
                i--;
                updateGetCodeButton(String.format("%d 秒", i), false);
            }
            updateGetCodeButton(getString(R.string.label_get_verify_code), true);
        }
    }

    @org.androidannotations.annotations.Click
    void onVerifyClick(){
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        String code = codeInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
        } else if (!DateFormatter.isPhoneNumber(phone)){
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)){
            showToast("请输入验证码");
        } else {
            // Verification runs asynchronously. VerifyCodeCallback gets the phone so it can pass
            // it on to the next screen.
            AVOSCloud.verifyCodeInBackground(code, phone, new VerifyCodeCallback(this, phone));
        }
    }

    /**
     * Posted to the UI thread so requestVerifyCode can call it from its background thread.
     */
    @org.androidannotations.annotations.UiThread
    void updateGetCodeButton(String text, boolean enabled){
        getCodeButton.setEnabled(enabled);
        getCodeButton.setText(text);
    }
}
