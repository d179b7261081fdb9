/*
 * Phone-number login and sign-up screen built on the LeanCloud SDK (AVUser, AVOSCloud, AVQuery).
 * With a "login" intent extra it shows a masked password field and logs in by phone and password.
 * Without that extra, showRegisterMode switches to register mode: a verification code is sent and
 * checked through PhoneVerifyCallback, and signUpUser creates the account and then calls
 * loginAndEnter. Network calls run in @Background methods off the UI thread and reach the views
 * only through @UiThread methods such as setCodeButton. Two shared flags tie the flows together:
 * registerMode picks the branch in onLoginClick and onResendClick, and countingDown blocks the
 * no-code dialog while a resend countdown runs.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.WhiteList;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.UserInterestActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.UserTermActivity_;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewById
    TextView agreementText;

    @ViewById
    RelativeLayout rootLayout;

    @ViewById
    LinearLayout bottomLayout;

    @ViewById
    TextView registerHintText;

    @ViewById
    SimpleDraweeView backgroundImage1;

    @ViewById
    SimpleDraweeView backgroundImage2;

    @ViewById
    SimpleDraweeView backgroundImage3;

    /**
     * Becomes true only in showRegisterMode and is never set back to false in this class; while
     * true, onLoginClick demands a code and verifies it instead of logging in, and onResendClick
     * offers a voice code instead of opening LoginResetFirstActivity_.
     */
    boolean registerMode = false;
    boolean tipShown = false;
    /**
     * Read only by showRegisterMode: when true, the agreement text that method has just made
     * visible is hidden again.
     */
    boolean agreementHidden = false;
    /**
     * True for the roughly 59 seconds in which requestSmsCode or startCountdown is counting down;
     * showNoCodeDialog refuses to open its dialog while it is set.
     */
    boolean countingDown = false;

    MaterialDialog progressDialog;


    /*
    Bind Views
     */
    @ViewById
    LinearLayout phoneLayout;

    @ViewById
    LinearLayout passwordLayout;

    @ViewById
    TextInputLayout phoneInputLayout;

    @ViewById
    EditText phoneEditText;

    @ViewById
    TextInputLayout codeInputLayout;

    @ViewById
    EditText codeEditText;

    @ViewById
    Button sendCodeButton;

    @ViewById
    TextInputLayout passwordInputLayout;

    @ViewById
    EditText passwordEditText;

    @ViewById
    Button registerButton;

    @ViewById
    TextView titleText;

    @ViewById
    TextView hintText;


    /**
     * Reassigned by saveAccount, loadSavedAccount and getInterestFlag to either the "account" or
     * the "interest" file; each of them reopens its own file before use, so none depends on which
     * file was opened last.
     */
    private SharedPreferences prefs;

    /**
     * Runs once the views are bound. phoneLayout is made INVISIBLE rather than GONE in both
     * branches, so it keeps its space in the layout until startFadeInAnimation plays FadeInUp on
     * it.
     */
    @AfterViews
    void init() {
        startBackgroundAnimation();
        // The "login" extra selects login mode: the password and agreement views are hidden and
        // the password is masked; without the extra, showRegisterMode sets up the register form.
        if (this.getIntent().hasExtra("login")) {
            phoneLayout.setVisibility(View.INVISIBLE);
            passwordLayout.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            // loadSavedAccount returns an empty string when nothing is stored, so the field is
            // prefilled only when a number was saved, for example by saveAccount after a
            // successful login; the cursor is then placed after the last digit.
            String phone = loadSavedAccount();
            if (!TextUtils.isEmpty(phone)) {
                phoneEditText.setText(phone);
                phoneEditText.setSelection(phone.length());
            }
            startFadeInAnimation();
            // The same listener instance from the globalLayoutListener field is added in both
            // branches; it is called on every layout pass of the root view tree.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        } else {
            phoneLayout.setVisibility(View.INVISIBLE);
            showRegisterMode();
            startFadeInAnimation();
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        // Runs in both modes, attaching FocusToggleListener to the password field.
        bindFocusListener();
    }

    @UiThread
    void startBackgroundAnimation() {
        // Each background image gets its own animation resource, so the three layers animate
        // independently.
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.login_bg_animation_1);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.login_bg_animation_2);
        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.login_bg_animation_3);
        backgroundImage1.startAnimation(anim1);
        backgroundImage2.startAnimation(anim2);
        backgroundImage3.startAnimation(anim3);
    }

    @Click
    void onLoginClick(View view) {
        // Pending notifications are cleared on every tap, before any validation runs.
        NotificationHelper.getInstance().cancelAllNotifications(this);
        // Only ASCII spaces are stripped from each field, so a number typed as "12 34 56" is
        // checked as "123456".
        String phone = phoneEditText.getText().toString().replaceAll(" ", "");
        String password = passwordEditText.getText().toString().replaceAll(" ", "");
        String code = codeEditText.getText().toString().replaceAll(" ", "");
        // Checks run in this order and only the first failure is reported. For example, a
        // 5-character password fails the length check before the format checks, and a code is
        // demanded only in register mode.
        if (TextUtils.isEmpty(phone)) {
            shakeView(phoneInputLayout);
            showToast("手机号不能为空");
        } else if (registerMode && TextUtils.isEmpty(code)) {
            shakeView(codeEditText);
            showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            shakeView(passwordInputLayout);
            showToast("密码不能为空");
        } else if (password.length() < 6) {
            showToast("密码不少于6位数");
        } else if (!DateFormatter.isValidPhone(phone)) {
            shakeView(phoneInputLayout);
            showToast("手机号格式错误");
        } else if (!DateFormatter.isValidPassword(password)) {
            shakeView(passwordInputLayout);
            showToast("密码不能包含特殊字符或汉字");
        } else if (registerMode) {
            verifyRegisterCode(phone, password, code);
        } else {
            loginWithPassword(phone, password);
        }
    }

    @Click
    void onSlideClick(View view) {
        startSlideInAnimation();
    }

    @Click
    void onResendClick(View view) {
        // In register mode this leads to the voice-code dialog, guarded by the same phone checks
        // as onVoiceCodeClick; in login mode it opens LoginResetFirstActivity_ without reading any
        // field.
        if (registerMode) {
            String phone = phoneEditText.getText().toString().replaceAll(" ", "");
            // An empty number only shakes the field; an invalid one also shows a toast.
            if (TextUtils.isEmpty(phone)) {
                shakeView(phoneInputLayout);
            } else if (DateFormatter.isValidPhone(phone)) {
                showNoCodeDialog(phone);
            } else {
                showToast("请输入正确的手机号");
                shakeView(phoneInputLayout);
            }
        } else {
            Intent intent = new Intent(this, LoginResetFirstActivity_.class);
            startActivity(intent);
        }
    }

    @Click
    void onVoiceCodeClick(View view) {
        String phone = phoneEditText.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            shakeView(phoneInputLayout);
            return;
        }
        if (!DateFormatter.isValidPhone(phone)) {
            shakeView(phoneInputLayout);
            showToast("请输入正确的手机号");
            return;
        }
        // After both checks pass, the number goes to requestSmsCode, which checks registration and
        // then asks LeanCloud for an SMS code.
        requestSmsCode(phone);
    }

    @Click
    void openUserTerm() {
        Intent intent = new Intent(this, UserTermActivity_.class);
        startActivity(intent);
    }

    @Click
    void openPrivacy() {
        DateFormatter.openPrivacy(this);
    }

    @UiThread
    void bindFocusListener() {
        // Called from init in both modes; the listener holds a reference to this activity.
        passwordEditText.setOnFocusChangeListener(new FocusToggleListener(this));
    }

    @UiThread(delay = 100)
    void startFadeInAnimation() {
        // @UiThread(delay = 100) posts this about 100 ms after the call; the 600 ms FadeInUp on
        // phoneLayout reports its animation events to ShowNoticeAnimListener.
        YoYo.with(Techniques.FadeInUp).duration(600).withListener(new ShowNoticeAnimListener(this)).playOn(phoneLayout);
    }

    private void startSlideInAnimation() {
        // Slides passwordLayout in from the left over 600 ms and reports animation events to
        // SwitchModeAnimListener; in this class it is reached only through onSlideClick.
        YoYo.with(Techniques.SlideInLeft).duration(600).withListener(new SwitchModeAnimListener(this)).playOn(passwordLayout);
    }

    @UiThread
    void showRegisterMode() {
        // Set first, so any click handled after this runs takes the register branches.
        registerMode = true;
        titleText.setText(getString(R.string.label_login));
        hintText.setText(getString(R.string.label_cannot_receive_code));
        registerButton.setText(getString(R.string.label_register));
        passwordLayout.setVisibility(View.VISIBLE);
        agreementText.setVisibility(View.VISIBLE);
        // In register mode the password is shown as typed, whereas login mode masks it with
        // PasswordTransformationMethod.
        passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        String agreement = getString(R.string.label_agreement_first);
        // The protocol name is wrapped in a font color tag inside 《》 brackets, and Html.fromHtml
        // turns that markup into styled text.
        agreement += "《<font color='#3190e8'>" + getString(R.string.label_hiprotocol) + "</font>》。";
        agreementText.setText(Html.fromHtml(agreement));

        if (agreementHidden) {
            agreementText.setVisibility(View.GONE);
        }
        // Focus moves to the phone field; the following check makes the password field visible if
        // it still holds focus.
        phoneEditText.requestFocus();
        if (passwordEditText.hasFocus()) {
            passwordEditText.setVisibility(View.VISIBLE);
        }
    }

    @Background
    void loginWithPassword(String phone, String password) {
        // Runs on a background thread: the dialog is shown, the thread sleeps one second, and
        // loginByMobilePhoneNumber then blocks until LeanCloud answers.
        showLoading("提示", "正在登录...", false, false);
        try {
            // An interrupted sleep is only printed, and the login still proceeds.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AVUser loginUser = null;
        try {
            loginUser = AVUser.loginByMobilePhoneNumber(phone, password);
            // On success the steps run in this order: bind the installation to the user, store the
            // phone for the next prefill, close the dialog, toast, queue navigateAfterLogin,
            // initialise push orders on the UI thread, and finish this screen.
            if (loginUser != null) {
                LeanCloudRepository.getInstance().bindInstallation(loginUser);
                saveAccount(phone);
                hideLoading();
                showToast("登录成功");
                navigateAfterLogin();
                refreshUserData();
                finish();
            } else {
                // A null user closes the dialog without any toast.
                hideLoading();
            }
        } catch (AVException e) {
            // Error codes map to toasts: 210 or 211 report a wrong account or password, 1 reports
            // too many failed attempts with a ten-minute wait, and every other code reports a
            // timeout or network problem. The dialog is closed in every case.
            if (e.getCode() == 210 || e.getCode() == 211) {
                showToast("帐号或密码错误");
            } else if (e.getCode() == 1) {
                showToast("登录失败过多，请10分钟后再试...");
            } else {
                showToast("登录超时，请检查网络连接...");
            }
            hideLoading();
        }
    }

    @UiThread
    public void refreshUserData() {
        // Runs on the UI thread even when called from the background login methods.
        PushOrderManager.getInstance().init();
    }

    @Background
    void navigateAfterLogin() {
        // getInterestFlag defaults to "hasNotInterest", so unless "hasInterest" was stored,
        // MainActivity_ is started and then UserInterestActivity_ is started after it with an
        // empty loginFlag extra.
        if (getInterestFlag().equals("hasInterest")) {
            startActivity(new Intent(this, MainActivity_.class));
        } else {
            startActivity(new Intent(this, MainActivity_.class));
            Intent i = new Intent(this, UserInterestActivity_.class);
            i.putExtra("loginFlag", "");
            startActivity(i);
        }
    }

    @Background
    void startCountdown() {
        // The button is disabled before the loop and re-enabled only after it, so no new code can
        // be requested from it for 59 seconds.
        setCodeButton(getString(R.string.label_get_verify_code), false);
        int seconds = 59;
        countingDown = true;
        // count down once per second on the code button
        while (seconds > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is only logged and the countdown keeps going, so an interrupt
                // cannot cut it short.
                Logger.logException(e);
            }
            // Sleep comes before the decrement, so the first label, shown after one second, is "58
            // 秒", and the last, shown after 59 seconds, is "0 秒".
            seconds--;
            setCodeButton(String.format("%d 秒", seconds), false);
        }
        // countingDown is cleared before the button is restored, which ends showNoCodeDialog's
        // wait message.
        countingDown = false;
        setCodeButton(getString(R.string.label_get_verify_code), true);
    }

    @Background
    void signUpUser(AVUser user, String phone, String password) {
        // signUp blocks. On failure the method returns before any login attempt; on success
        // loginAndEnter runs as a separate background call.
        try {
            user.signUp();
            showToast("注册成功");
        } catch (AVException e) {
            e.printStackTrace();
            showToast("注册失败，请检查网络连接...");
            return;
        }
        loginAndEnter(phone, password);
    }

    @Background
    void checkWhiteListForCode(String phone, boolean sms) {
        // Counts WhiteList rows for this number with status 1; any count above zero allows the
        // request.
        AVQuery<WhiteList> query = AVQuery.getQuery(WhiteList.class);
        query.whereEqualTo("mobilePhoneNumber", phone);
        query.whereEqualTo("status", 1);
        int whitelistcount = 0;
        try {
            whitelistcount = query.count();
        } catch (AVException e) {
            showToast(getString(R.string.network_connected_error));
            Logger.warn(e.getMessage());
            return;
        }
        if (whitelistcount > 0) {
            // When sms is true the SMS request is made; when false the voice path runs, which
            // first checks that the number is unregistered.
            if (sms) {
                requestSmsCode(phone);
            } else {
                sendVoiceCodeIfUnregistered(phone);
            }
        } else {
            showToast("对不起，你不是我们的内测用户");
        }
    }

    @Background
    void checkWhiteListForLogin(String phone, String password) {
        // Uses the same whitelist query as checkWhiteListForCode, but an allowed number goes
        // straight to loginWithPassword.
        AVQuery<WhiteList> query = AVQuery.getQuery(WhiteList.class);
        query.whereEqualTo("mobilePhoneNumber", phone);
        query.whereEqualTo("status", 1);
        int whitelistcount = 0;
        try {
            whitelistcount = query.count();
        } catch (AVException e) {
            showToast(getString(R.string.network_connected_error));
            Logger.warn(e.getMessage());
            return;
        }
        if (whitelistcount > 0) {
            loginWithPassword(phone, password);
        } else {
            showToast("对不起，你不是我们的内测用户");
        }
    }

    @Background
    void requestSmsCode(String mobilePhoneNumber) {
        // A number that already belongs to an AVUser gets no code, and the button is re-enabled so
        // another number can be tried.
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("mobilePhoneNumber", mobilePhoneNumber);
        int count = 0;
        try {
            // If the count itself fails, the method stops after a toast and leaves the button
            // untouched.
            count = query.count();
        } catch (AVException e1) {
            showToast(getString(R.string.network_connected_error));
            Logger.warn("----------->" + e1.getMessage());
            Logger.warn("---------->" + e1.getCode());
            return;
        }
        if (count > 0) {
            showToast("该号码已被注册");
            setCodeButton(getString(R.string.label_get_verify_code), true);
        } else {
            try {
                // requestSMSCode blocks. Error 601 gets its own too-frequent toast and every other
                // error gets the generic network toast; the button is re-enabled either way.
                AVOSCloud.requestSMSCode(mobilePhoneNumber);
            } catch (AVException e) {
                if (e.getCode() == 601) {
                    showToast("获取验证码过于频繁,请睡一觉再来");
                } else {
                    showToast(getString(R.string.network_connected_error));
                }
                setCodeButton(getString(R.string.label_get_verify_code), true);
                Logger.warn("-------->" + e.getMessage());
                Logger.warn("---doVerify-code->" + e.getCode());
                return;
            }
            // From here on it runs the same 59-second countdown as startCountdown, on this same
            // background thread.
            setCodeButton(getString(R.string.label_get_verify_code), false);
            showToast("验证短信发送成功");
            int seconds = 59;
            countingDown = true;
            while (seconds > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.logException(e);
                }
                seconds--;
                setCodeButton(String.format("%d 秒", seconds), false);
            }
            countingDown = false;
            setCodeButton(getString(R.string.label_get_verify_code), true);
        }
    }

    @UiThread
    void setCodeButton(String text, boolean enabled) {
        // Both setters run on the UI thread, so background methods can call this directly.
        sendCodeButton.setEnabled(enabled);
        sendCodeButton.setText(text);
    }

    /**
     * The outcome is handled by PhoneVerifyCallback, which carries the phone and password on to
     * sign-up.
     */
    @Background
    void verifyRegisterCode(String phone, String password, String code) {
        // verifyCodeInBackground returns at once, so this method ends before the code is checked;
        // the code is passed before the phone.
        AVOSCloud.verifyCodeInBackground(code, phone, new PhoneVerifyCallback(this, phone, password));
    }

    private void shakeView(View view) {
        // Plays a 600 ms shake and changes no state.
        YoYo.with(Techniques.Shake).duration(600).playOn(view);
    }

    /**
     * Used after sign-up. It has the same one-second delay and blocking login as
     * loginWithPassword, but on success it always opens MainActivity_ and then
     * UserInterestActivity_ with loginFlag true, skipping the stored interest flag and the success
     * toast.
     */
    @Background
    void loginAndEnter(String phone, String password) {
        showLoading("提示", "正在登录...", false, false);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AVUser loginUser = null;
        try {
            Logger.info(phone);
            loginUser = AVUser.loginByMobilePhoneNumber(phone, password);
            if (loginUser != null) {
                LeanCloudRepository.getInstance().bindInstallation(loginUser);
                saveAccount(phone);
                hideLoading();
                startActivity(new Intent(this, MainActivity_.class));
                Intent i = new Intent(this, UserInterestActivity_.class);
                i.putExtra("loginFlag", true);
                startActivity(i);
                refreshUserData();
                finish();
            } else {
                // A null user and any AVException both end with the dialog closed and the timeout
                // toast.
                hideLoading();
                showToast("登录超时，请检查网络连接...");
            }
        } catch (AVException e) {
            e.printStackTrace();
            hideLoading();
            showToast("登录超时，请检查网络连接...");
        }
    }

    private boolean saveAccount(String mobilePhoneNumber) {
        // commit writes synchronously and returns whether it succeeded; the callers in this class
        // ignore the result, and all of them run on background threads.
        prefs = getSharedPreferences("account", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mobilePhoneNumber", mobilePhoneNumber);
        return editor.commit();
    }

    private String loadSavedAccount() {
        prefs = getSharedPreferences("account", MODE_PRIVATE);
        // An empty string means no number was saved, which init treats as nothing to prefill.
        String phone = prefs.getString("mobilePhoneNumber", "");
        Logger.warn("-------->" + phone);
        return phone;
    }

    @UiThread
    void showNoCodeDialog(String phone) {
        // During a countdown only a wait toast appears; otherwise the dialog is shown, and it
        // hands the phone to DialogButtonCallback for its button presses.
        if (countingDown) {
            showToast("请耐心等待接收验证码");
        } else {
            new MaterialDialog.Builder(this)
                    .title("收不到验证码")
                    .content("若你始终无法接收到验证码，请点[确定]按钮，我们将立刻给你发送语音验证码。")
                    .positiveText("确定")
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(R.color.grey))
                    .positiveColor(getResources().getColor(R.color.primary))
                    .callback(new DialogButtonCallback(this, phone))
                    .show();
        }
    }

    @Background
    void sendVoiceCodeIfUnregistered(String phone) {
        // The button is disabled before the registration check; a registered number re-enables it
        // with a toast and gets no voice code.
        setCodeButton(getString(R.string.label_get_verify_code), false);
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("mobilePhoneNumber", phone);
        int count = 0;
        try {
            count = query.count();
        } catch (AVException e1) {
            showToast(getString(R.string.network_connected_error));
        }
        if (count > 0) {
            showToast("该号码已被注册");
            setCodeButton(getString(R.string.label_get_verify_code), true);
        } else {
            // requestVoiceCode only starts the asynchronous request; MobileCodeRequestCallback
            // receives the outcome.
            requestVoiceCode(phone);
        }
    }

    @UiThread
    void requestVoiceCode(String phone) {
        // requestVoiceCodeInBackground does the network work on its own, so calling it from the UI
        // thread does not block.
        AVOSCloud.requestVoiceCodeInBackground(phone, new MobileCodeRequestCallback(this));
    }

    /**
     * Created once with the activity; init adds this same instance to the root view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);

    private String getInterestFlag() {
        prefs = getSharedPreferences("interest", MODE_PRIVATE);
        // A missing value reads as "hasNotInterest", so navigateAfterLogin sends users with no
        // stored flag to the interest screen.
        String interestFlag = prefs.getString("interestFlag", "hasNotInterest");
        return interestFlag;
    }
}
