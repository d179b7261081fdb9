/*
 * AndroidAnnotations subclass of LoginActivity that binds the login screen's views, attaches click
 * listeners and reroutes many superclass methods. It posts UI work as helper runnables to a
 * main-looper Handler and queues network work as helper tasks on BackgroundExecutor. Its static
 * callSuper methods, backed by private super methods, give code outside the class a path to the
 * superclass bodies that the overrides here replace. onCreate registers for view changes, and
 * setContentView then triggers onViewChanged, which binds the fields and calls init last.
 * IntentBuilder_ builds and launches intents for this screen.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener {
    /**
     * Collects the listeners registered during onCreate and notifies them each time content is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * called the override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Bridges that let the helper runnables and tasks reach the superclass implementations.
    static void callSuperHideProgress(LoginActivity_ activity) {
        activity.superHideProgress();
    }

    static void callSuperDelayViewSlideInUp(LoginActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    /**
     * Being static, each bridge takes the activity as an argument and forwards the rest unchanged
     * to the matching private method further down.
     */
    static void callSuperSignUpUser(LoginActivity_ activity, AVUser user, String phone, String password) {
        activity.superSignUpUser(user, phone, password);
    }

    static void callSuperShowToast(LoginActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperLoginAndEnter(LoginActivity_ activity, String phone, String password) {
        activity.superLoginAndEnter(phone, password);
    }

    static void callSuperVerifyRegisterCode(LoginActivity_ activity, String phone, String code, String isTemp) {
        activity.superVerifyRegisterCode(phone, code, isTemp);
    }

    /**
     * Named for an alert, but the private method it reaches forwards the same four arguments to
     * the superclass showLoading.
     */
    static void callSuperShowAlert(LoginActivity_ activity, String title, String content, boolean isSuccess,
            boolean finishActivity) {
        activity.superShowAlert(title, content, isSuccess, finishActivity);
    }

    static void callSuperSetCodeButton(LoginActivity_ activity, String phone, boolean isVerified) {
        activity.superSetCodeButton(phone, isVerified);
    }

    static void callSuperStartFadeInAnimation(LoginActivity_ activity) {
        activity.superStartFadeInAnimation();
    }

    static void callSuperShowNoCodeDialog(LoginActivity_ activity, String phone) {
        activity.superShowNoCodeDialog(phone);
    }

    static void callSuperCheckWhiteListForLogin(LoginActivity_ activity, String phone, String password) {
        activity.superCheckWhiteListForLogin(phone, password);
    }

    static void callSuperCheckWhiteListForCode(LoginActivity_ activity, String phone, boolean isVoice) {
        activity.superCheckWhiteListForCode(phone, isVoice);
    }

    static void callSuperStartBackgroundAnimation(LoginActivity_ activity) {
        activity.superStartBackgroundAnimation();
    }

    static void callSuperRequestVoiceCode(LoginActivity_ activity, String phone) {
        activity.superRequestVoiceCode(phone);
    }

    static void callSuperLoginWithPassword(LoginActivity_ activity, String phone, String password) {
        activity.superLoginWithPassword(phone, password);
    }

    static void callSuperRefreshUserData(LoginActivity_ activity) {
        activity.superRefreshUserData();
    }

    static void callSuperRequestSmsCode(LoginActivity_ activity, String phone) {
        activity.superRequestSmsCode(phone);
    }

    static void callSuperShowRegisterMode(LoginActivity_ activity) {
        activity.superShowRegisterMode();
    }

    static void callSuperSendVoiceCodeIfUnregistered(LoginActivity_ activity, String phone) {
        activity.superSendVoiceCodeIfUnregistered(phone);
    }

    static void callSuperBindFocusListener(LoginActivity_ activity) {
        activity.superBindFocusListener();
    }

    static void callSuperNavigateAfterLogin(LoginActivity_ activity) {
        activity.superNavigateAfterLogin();
    }

    static void callSuperStartCountdown(LoginActivity_ activity) {
        activity.superStartCountdown();
    }

    /**
     * The notifier swap makes init_ register this activity with its own notifier instead of the
     * current global one. The previous notifier is restored after super.onCreate. Only then is the
     * layout set, so the notification finds the registered listener and the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the superclass has attached the content, so onViewChanged can find
        // the views. Every setContentView variant rebinds all fields the same way.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for starting this screen from a Context, a platform Fragment or a support
     * Fragment. The fragment forms let a result return to that fragment.
     */
    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On API levels below 5 the back key is not routed to onBackPressed, so the first
                // non-repeated press calls it here. The event still goes on to super.onKeyDown in
                // every case.
                if (SdkVersionHelper.getSdkInt() < 5
                        && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id, and field names differ from the ids, so the layout ids
        // decide what each field holds.
        phoneInputLayout = ((TextInputLayout) hasViews.findViewById(R.id.viewUsername));
        backgroundImage2 = ((SimpleDraweeView) hasViews.findViewById(R.id.imgMiddle));
        registerButton = ((Button) hasViews.findViewById(R.id.btnAction));
        passwordInputLayout = ((TextInputLayout) hasViews.findViewById(R.id.viewPassword));
        agreementText = ((TextView) hasViews.findViewById(R.id.copyrightTv));
        registerHintText = ((TextView) hasViews.findViewById(R.id.textPwdNotice));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.editUsername));
        codeInputLayout = ((TextInputLayout) hasViews.findViewById(R.id.viewVerify));
        sendCodeButton = ((Button) hasViews.findViewById(R.id.btnVerify));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.icsplashlayout));
        backgroundImage3 = ((SimpleDraweeView) hasViews.findViewById(R.id.imgRight));
        phoneLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutContent));
        passwordLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutVerify));
        titleText = ((TextView) hasViews.findViewById(R.id.textLeft));
        hintText = ((TextView) hasViews.findViewById(R.id.textRight));
        passwordEditText = ((EditText) hasViews.findViewById(R.id.editPassword));
        codeEditText = ((EditText) hasViews.findViewById(R.id.editVerify));
        backgroundImage1 = ((SimpleDraweeView) hasViews.findViewById(R.id.imgLeft));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.loginRl));

        // A view missing from the layout leaves its field null, and these checks skip its listener
        // instead of failing.
        if (registerButton != null) {
            registerButton.setOnClickListener(new LoginClickListener(this));
        }
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new ActionClickListener(this));
        }
        if (hintText != null) {
            hintText.setOnClickListener(new ResendClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new SlideClickListener(this));
        }
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new HelpClickListener(this));
        }
        if (agreementText != null) {
            agreementText.setOnClickListener(new UserTermClickListener(this));
        }
        // Runs last, so the superclass init sees every bound field and attached listener.
        init();
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Instead of running the slide at once, posts a ViewUpdateRunnable for the view on the
        // main looper with a 500 ms delay.
        handler_.postDelayed(new ViewUpdateRunnable(this, view), 500);
    }

    @Override
    public void showToast(String message) {
        // This override and the ones up to bindFocusListener post a helper runnable to handler_
        // rather than doing the work inline. Callers on any thread return at once, and the work
        // runs later on the UI thread.
        handler_.post(new ToastRunnable(this, message));
    }

    @Override
    public void hideLoading() {
        handler_.post(new ResetUiRunnable(this));
    }

    @Override
    public void showLoading(String title, String content, boolean isSuccess, boolean finishActivity) {
        handler_.post(new LoginArgsTask(this, title, content, isSuccess, finishActivity));
    }

    @Override
    public void showNoCodeDialog(String phone) {
        handler_.post(new MessageRunnable(this, phone));
    }

    @Override
    public void requestVoiceCode(String phone) {
        handler_.post(new TextRunnable(this, phone));
    }

    @Override
    public void setCodeButton(String phone, boolean isVerified) {
        handler_.post(new StringFlagRunnable(this, phone, isVerified));
    }

    @Override
    public void startFadeInAnimation() {
        // The only delayed post among these UI overrides apart from the slide: it waits 100 ms.
        handler_.postDelayed(new ActivityStepRunnable(this), 100);
    }

    @Override
    public void startBackgroundAnimation() {
        handler_.post(new ActivityStepTwoRunnable(this));
    }

    @Override
    public void refreshUserData() {
        handler_.post(new ActivityStepThreeRunnable(this));
    }

    @Override
    public void showRegisterMode() {
        handler_.post(new ActivityStepFourRunnable(this));
    }

    @Override
    public void bindFocusListener() {
        handler_.post(new ActivityStepFiveRunnable(this));
    }

    @Override
    public void loginAndEnter(String phone, String password) {
        // This override and the ones up to startCountdown queue a helper task holding the call's
        // arguments on BackgroundExecutor. The caller returns immediately, and the work runs off
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundLoginTask(this, "", 0, "", phone, password));
    }

    @Override
    public void checkWhiteListForLogin(String phone, String password) {
        BackgroundExecutor.execute(new SecondBackgroundTask(this, "", 0, "", phone, password));
    }

    @Override
    public void signUpUser(AVUser user, String phone, String password) {
        BackgroundExecutor.execute(new UserRegistrationTask(this, "", 0, "", user, phone, password));
    }

    @Override
    public void requestSmsCode(String phone) {
        BackgroundExecutor.execute(new SingleArgBackgroundTask(this, "", 0, "", phone));
    }

    @Override
    public void loginWithPassword(String phone, String password) {
        BackgroundExecutor.execute(new LoginTask(this, "", 0, "", phone, password));
    }

    @Override
    public void navigateAfterLogin() {
        // Takes no arguments beyond the activity, like startCountdown below.
        BackgroundExecutor.execute(new CountdownTask(this, "", 0, ""));
    }

    @Override
    public void checkWhiteListForCode(String phone, boolean isVoice) {
        BackgroundExecutor.execute(new WhiteListCheckTask(this, "", 0, "", phone, isVoice));
    }

    @Override
    public void sendVoiceCodeIfUnregistered(String phone) {
        BackgroundExecutor.execute(new SmsCodeTask(this, "", 0, "", phone));
    }

    @Override
    public void verifyRegisterCode(String phone, String code, String isTemp) {
        BackgroundExecutor.execute(new SignUpTask(this, "", 0, "", phone, code, isTemp));
    }

    @Override
    public void startCountdown() {
        BackgroundExecutor.execute(new PostLoginTask(this, "", 0, ""));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        /**
         * At most one origin is set, by the constructor used. Both stay null for the Context form.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, and otherwise the context. The
         * request code only matters when the launch comes from a fragment or an Activity.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // The options Bundle is passed only on Jelly Bean and later, where the
                    // overload that takes it exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and a plain start is used.
                    if (!(context instanceof Activity)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    } else {
                        // ActivityCompat passes the request code and options to the Activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                }
            }
        }

    }

    /**
     * super calls are legal only inside this class, so these private wrappers are how the static
     * bridges above reach the superclass bodies. This one reaches hideLoading despite its name.
     */
    private void superHideProgress() {
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superSignUpUser(AVUser user, String phone, String password) {
        super.signUpUser(user, phone, password);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superLoginAndEnter(String phone, String password) {
        super.loginAndEnter(phone, password);
    }

    private void superVerifyRegisterCode(String phone, String code, String isTemp) {
        super.verifyRegisterCode(phone, code, isTemp);
    }

    /**
     * Forwards to the superclass showLoading, skipping the override above that posts a
     * LoginArgsTask.
     */
    private void superShowAlert(String title, String content, boolean isSuccess, boolean finishActivity) {
        super.showLoading(title, content, isSuccess, finishActivity);
    }

    private void superSetCodeButton(String phone, boolean isVerified) {
        super.setCodeButton(phone, isVerified);
    }

    private void superStartFadeInAnimation() {
        super.startFadeInAnimation();
    }

    private void superShowNoCodeDialog(String phone) {
        super.showNoCodeDialog(phone);
    }

    private void superCheckWhiteListForLogin(String phone, String password) {
        super.checkWhiteListForLogin(phone, password);
    }

    private void superCheckWhiteListForCode(String phone, boolean isVoice) {
        super.checkWhiteListForCode(phone, isVoice);
    }

    private void superStartBackgroundAnimation() {
        super.startBackgroundAnimation();
    }

    private void superRequestVoiceCode(String phone) {
        super.requestVoiceCode(phone);
    }

    private void superLoginWithPassword(String phone, String password) {
        super.loginWithPassword(phone, password);
    }

    private void superRefreshUserData() {
        super.refreshUserData();
    }

    private void superRequestSmsCode(String phone) {
        super.requestSmsCode(phone);
    }

    private void superShowRegisterMode() {
        super.showRegisterMode();
    }

    private void superSendVoiceCodeIfUnregistered(String phone) {
        super.sendVoiceCodeIfUnregistered(phone);
    }

    private void superBindFocusListener() {
        super.bindFocusListener();
    }

    private void superNavigateAfterLogin() {
        super.navigateAfterLogin();
    }

    private void superStartCountdown() {
        // Like every wrapper here, it calls the superclass body directly on the current thread,
        // with no posting or queuing.
        super.startCountdown();
    }

}
