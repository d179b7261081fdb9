/*
 * Extends FindPasswordSecondActivity with view lookup, thread dispatch and a launch builder.
 * onCreate runs the base onCreate while viewHelper is the current notifier, then inflates
 * activity_find_password_two. The overridden setContentView then triggers onViewChanged, which
 * binds the inherited view fields, attaches up to four click listeners and calls initViews.
 * hideLoading, showLoading, showToast, startBackgroundAnimation, validateAndSubmit and
 * delayViewSlideInUp post their work to a main-looper handler, whereas resetPassword and
 * loginWithPassword queue tasks on BackgroundExecutor. IntentBuilder launches the activity from a
 * Context, a framework Fragment or a support Fragment, and startForResult chooses which call to
 * make.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginResetSecondActivity_
    extends FindPasswordSecondActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate so that the static registration in
     * registerListener lands on it; every setContentView overload then notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Work posted by the six posting overrides runs on the UI thread through this handler,
     * whatever thread made the call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the separate runnable, listener and task classes reach the superclass implementations.
    static void accessRefreshUi(LoginResetSecondActivity_ activity) {
        activity.superRefreshUi();
    }

    static void accessDelayViewSlideInUp(LoginResetSecondActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void accessShowMessage(LoginResetSecondActivity_ activity, String title) {
        activity.superShowMessage(title);
    }

    static void accessUpdateState(LoginResetSecondActivity_ activity, String status, String left, boolean userLogin, boolean remember) {
        activity.superUpdateState(status, left, userLogin, remember);
    }

    static void accessStartBackgroundAnimation(LoginResetSecondActivity_ activity) {
        activity.superStartBackgroundAnimation();
    }

    static void accessResetPassword(LoginResetSecondActivity_ activity, String pwd) {
        activity.superResetPassword(pwd);
    }

    /**
     * validateAndSubmit is posted rather than run inline, so its base version executes after the
     * caller returns, even when called on the UI thread.
     */
    static void accessValidateAndSubmit(LoginResetSecondActivity_ activity) {
        activity.superValidateAndSubmit();
    }

    /**
     * loginWithPassword only queues a task, so the base loginWithPassword reached here runs on a
     * BackgroundExecutor thread.
     */
    static void accessLoginWithPassword(LoginResetSecondActivity_ activity, String captcha) {
        activity.superLoginWithPassword(captcha);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // avh is handed back to replaceNotifier only after super.onCreate, so listener
        // registration and the base onCreate both run between the two calls; keep that order.
        OnViewChangedNotifier avh = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Registration ignores savedInstanceState, so a recreated activity registers exactly as a
        // fresh one does.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(avh);
        // This goes through the int overload below, so onViewChanged has bound the views and
        // called initViews by the time onCreate returns.
        setContentView(R.layout.activity_find_password_two);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each setContentView overload passes this activity to viewHelper.notifyViewChanged only
        // after the new content is set.
        super.setContentView(layoutResId);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static LoginResetSecondActivity_.IntentBuilder intentBuilder(Context context) {
        return new LoginResetSecondActivity_.IntentBuilder(context);
    }

    public static LoginResetSecondActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new LoginResetSecondActivity_.IntentBuilder(fragment);
    }

    public static LoginResetSecondActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoginResetSecondActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Only the first press, never auto-repeats, calls
        // onBackPressed, and only while SdkVersionHelper.getSdkInt() is below 5; the event still
        // reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == 4&&event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // All assignments come before any listener setup. A missing id leaves its field null, and
        // the checks below skip that view rather than failing.
        rootLayout = (LinearLayout) finder.findViewById(R.id.layoutBack);
        codeInput = (EditText) finder.findViewById(R.id.rePwdAgainEdit);
        logoImage = (ImageView) finder.findViewById(R.id.imgBack);
        bgImageThree = (SimpleDraweeView) finder.findViewById(R.id.imgRight);
        contentFrame = (FrameLayout) finder.findViewById(R.id.layoutRoot);
        phoneInput = (EditText) finder.findViewById(R.id.rePwdEdit);
        // hintText is bound here but gets no listener.
        hintText = (TextView) finder.findViewById(R.id.textPwdNotice);
        bgImageTwo = (SimpleDraweeView) finder.findViewById(R.id.imgMiddle);
        bgImageOne = (SimpleDraweeView) finder.findViewById(R.id.imgLeft);
        getCodeButton = (Button) finder.findViewById(R.id.finishResetPwdBtn);
        if (rootLayout!= null) {
            rootLayout.setOnClickListener(new ResetSecondBackClickListener(this));
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new ResetSecondNextClickListener(this));
        }
        if (logoImage!= null) {
            logoImage.setOnClickListener(new ResetSecondHideKeyboardClickListener(this));
        }
        if (contentFrame!= null) {
            contentFrame.setOnClickListener(new ResetSecondVerifyClickListener(this));
        }
        // initViews runs after the listeners are set. It runs again after any later setContentView
        // call, since each overload fires onViewChanged again.
        initViews();
    }

    @Override
    public void hideLoading() {
        // Posts even when already on the UI thread, so the base hideLoading runs after the current
        // message, not inside this call.
        handler.post(new ResetSecondFinishRunnable(this));
    }

    @Override
    public void showLoading(String status, String left, boolean userLogin, boolean remember) {
        handler.post(new ResetSecondStateRunnable(this, status, left, userLogin, remember));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // With postDelayed and 500, the base delayViewSlideInUp waits at least half a second, and
        // the runnable holds the view until it runs.
        handler.postDelayed(new ResetSecondViewRunnable(this, view), 500);
    }

    @Override
    public void showToast(String title) {
        handler.post(new ResetSecondMessageRunnable(this, title));
    }

    @Override
    public void startBackgroundAnimation() {
        // startBackgroundAnimation follows the same post-to-handler pattern, so the work it posts
        // runs on the UI thread even when it is called from a worker thread.
        handler.post(new ResetSecondLoginRunnable(this));
    }

    @Override
    public void validateAndSubmit() {
        handler.post(new ResetSecondInitRunnable(this));
    }

    @Override
    public void resetPassword(String pwd) {
        // resetPassword and loginWithPassword reach their base versions only through the tasks
        // passed to BackgroundExecutor.execute.
        org.androidannotations.api.BackgroundExecutor.execute(new ResetSecondBackgroundTask(this, "", 0, "", pwd));
    }

    /**
     * Like resetPassword, this returns as soon as the task is queued. The captcha is the only
     * value the caller supplies to the task; the other three arguments are fixed.
     */
    @Override
    public void loginWithPassword(String captcha) {
        org.androidannotations.api.BackgroundExecutor.execute(new ResetSecondPasswordTask(this, "", 0, "", captcha));
    }

    /**
     * Keeps at most one fragment, set by whichever fragment constructor was used; the Context
     * constructor leaves both fields null.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<LoginResetSecondActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginResetSecondActivity_.class);
        }

        /**
         * The fragment's getActivity() becomes the context, so the fragment needs to be attached;
         * a detached fragment yields a null context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginResetSecondActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginResetSecondActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The order of preference is the support fragment, then the framework fragment, then the
         * context. For example, a builder made from a non-Activity context lands in the last
         * branch and calls startActivity, so requestCode is ignored and no result is delivered.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // API 16 added the overloads that take an options bundle; on older versions,
                    // lastOptions is not passed.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // From an Activity context, ActivityCompat forwards both requestCode and
                    // lastOptions, so the result returns to that activity.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    /**
     * Each wrapper calls super explicitly. Routing through the override instead would post or
     * queue the same work again in an endless loop and never run the base method.
     */
    private void superRefreshUi() {
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowMessage(String title) {
        super.showToast(title);
    }

    private void superUpdateState(String status, String left, boolean userLogin, boolean remember) {
        super.showLoading(status, left, userLogin, remember);
    }

    private void superStartBackgroundAnimation() {
        super.startBackgroundAnimation();
    }

    private void superResetPassword(String pwd) {
        super.resetPassword(pwd);
    }

    private void superValidateAndSubmit() {
        super.validateAndSubmit();
    }

    private void superLoginWithPassword(String captcha) {
        super.loginWithPassword(captcha);
    }

}
