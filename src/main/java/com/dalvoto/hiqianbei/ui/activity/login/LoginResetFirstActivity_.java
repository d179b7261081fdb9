/*
 * Extends FindPasswordFirstActivity with view lookup, thread dispatch and a launch builder.
 * onCreate makes viewHelper the current notifier while it registers this activity and runs the
 * base onCreate, then inflates activity_find_password_first. The overridden setContentView then
 * fires onViewChanged, which assigns the inherited view fields by id, attaches click listeners and
 * calls initViews. The overrides of hideLoading, showToast, showLoading, updateGetCodeButton and
 * delayViewSlideInUp post runnables to a main-looper handler, while requestVerifyCode queues a
 * task on BackgroundExecutor. IntentBuilder starts the activity from a Context, a framework
 * Fragment or a support Fragment.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginResetFirstActivity_
    extends FindPasswordFirstActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this notifier. onCreate makes it the current
     * notifier, so the static registration in registerListener adds this activity to it rather
     * than to another notifier.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread even when an override is
     * called from a worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the separate runnable, listener and task classes reach the superclass implementations.
    static void accessRefreshUi(LoginResetFirstActivity_ activity) {
        activity.superRefreshUi();
    }

    static void accessDelayViewSlideInUp(LoginResetFirstActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void accessShowMessage(LoginResetFirstActivity_ activity, String title) {
        activity.superShowMessage(title);
    }

    static void accessUpdateState(LoginResetFirstActivity_ activity, String status, String left, boolean userLogin, boolean remember) {
        activity.superUpdateState(status, left, userLogin, remember);
    }

    static void accessUpdateButtonState(LoginResetFirstActivity_ activity, String status, boolean remember) {
        activity.superUpdateButtonState(status, remember);
    }

    /**
     * requestVerifyCode only queues a BackgroundExecutor task, so the base requestVerifyCode
     * reached through here runs off the UI thread.
     */
    static void accessVerifyCaptcha(LoginResetFirstActivity_ activity, String captcha) {
        activity.superVerifyCaptcha(captcha);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // avh is handed back to replaceNotifier only after super.onCreate, so listener
        // registration and the base onCreate both run between the two calls; keep that order.
        OnViewChangedNotifier avh = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(avh);
        // This goes through the int overload below, so inflation triggers notifyViewChanged, and
        // onViewChanged binds the views before onCreate returns.
        setContentView(R.layout.activity_find_password_first);
    }

    /**
     * Registration does not depend on savedInstanceState, so a recreated activity registers the
     * same way as a fresh one.
     */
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

    public static LoginResetFirstActivity_.IntentBuilder intentBuilder(Context context) {
        return new LoginResetFirstActivity_.IntentBuilder(context);
    }

    public static LoginResetFirstActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new LoginResetFirstActivity_.IntentBuilder(fragment);
    }

    public static LoginResetFirstActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoginResetFirstActivity_.IntentBuilder(supportFragment);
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
        // A lookup returns null when the layout lacks that id, so each listener is attached only
        // to a view that was found; initViews still runs either way.
        rootLayout = (LinearLayout) finder.findViewById(R.id.layoutBack);
        contentFrame = (FrameLayout) finder.findViewById(R.id.layoutRoot);
        bgImageThree = (SimpleDraweeView) finder.findViewById(R.id.imgRight);
        bgImageTwo = (SimpleDraweeView) finder.findViewById(R.id.imgMiddle);
        bgImageOne = (SimpleDraweeView) finder.findViewById(R.id.imgLeft);
        nextButton = (Button) finder.findViewById(R.id.nextStepBtn);
        getCodeButton = (Button) finder.findViewById(R.id.getCodeBtn);
        codeInput = (EditText) finder.findViewById(R.id.editVerify);
        phoneInput = (EditText) finder.findViewById(R.id.editUsername);
        logoImage = (ImageView) finder.findViewById(R.id.imgBack);
        if (rootLayout!= null) {
            rootLayout.setOnClickListener(new ResetFirstBackClickListener(this));
        }
        if (logoImage!= null) {
            logoImage.setOnClickListener(new ResetFirstFinishClickListener(this));
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new ResetFirstVerifyClickListener(this));
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new ResetFirstNextClickListener(this));
        }
        if (contentFrame!= null) {
            contentFrame.setOnClickListener(new ResetFirstHideKeyboardClickListener(this));
        }
        // Any later setContentView call fires onViewChanged again, which repeats the lookups,
        // replaces the listeners and calls initViews again.
        initViews();
    }

    @Override
    public void hideLoading() {
        // Posts even when already on the UI thread, so the base hideLoading runs after the current
        // message, not inside this call.
        handler.post(new ResetFirstInitRunnable(this));
    }

    @Override
    public void showToast(String title) {
        handler.post(new ResetFirstMessageRunnable(this, title));
    }

    @Override
    public void showLoading(String status, String left, boolean userLogin, boolean remember) {
        handler.post(new ResetFirstStateRunnable(this, status, left, userLogin, remember));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // The base delayViewSlideInUp starts no sooner than 500 ms after this call, and the
        // runnable keeps the view referenced until then.
        handler.postDelayed(new ResetFirstViewRunnable(this, view), 500);
    }

    @Override
    public void updateGetCodeButton(String status, boolean remember) {
        handler.post(new ResetFirstButtonRunnable(this, status, remember));
    }

    /**
     * The call returns once the task is queued, so callers get neither a result nor an exception
     * from the base method.
     */
    @Override
    public void requestVerifyCode(String captcha) {
        // The base requestVerifyCode is reached only through the task passed to
        // BackgroundExecutor.execute.
        org.androidannotations.api.BackgroundExecutor.execute(new ResetFirstBackgroundTask(this, "", 0, "", captcha));
    }

    /**
     * When built from a Context, both fragment fields stay null; when built from a fragment,
     * exactly one of them is set, and that choice picks the start path in startForResult.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<LoginResetFirstActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginResetFirstActivity_.class);
        }

        /**
         * getActivity() becomes the builder's context, so the fragment should be attached; a
         * detached fragment gives a null context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginResetFirstActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginResetFirstActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then the context. When
         * built from an Activity, the start goes through ActivityCompat with lastOptions. From any
         * other Context, plain startActivity is used, so requestCode is dropped and no result
         * comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overloads that take an options bundle exist from API 16; below that,
                    // lastOptions is dropped. The support-fragment path never passes it.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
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
     * These wrappers call super directly; calling hideLoading() or the other overrides here
     * instead would post or queue the work again and never reach the base code.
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

    private void superUpdateButtonState(String status, boolean remember) {
        super.updateGetCodeButton(status, remember);
    }

    private void superVerifyCaptcha(String captcha) {
        super.requestVerifyCode(captcha);
    }

}
