/*
 * Subclass of AccountAndPwdActivity that opens the account-and-password screen, binds its views
 * and moves its UI calls onto the main thread. onCreate registers this activity with a view-change
 * notifier and sets the layout. setContentView then triggers onViewChanged, which finds four views
 * by id and calls initViews. The overridden methods post Runnables to a main-looper Handler, while
 * the static callSuper helpers and private super$ methods reach the parent implementations.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class AccountAndPwdActivity_
        extends AccountAndPwdActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener

{

    /**
     * Builds the Intent for AccountAndPwdActivity_. The fragment constructors take the context
     * from the given fragment and keep that fragment, so startForResult can route the result to
     * it.
     */
    public static class IntentBuilder

            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AccountAndPwdActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AccountAndPwdActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AccountAndPwdActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; only
         * these callers can get a result back. Otherwise it calls startActivity and requestCode
         * goes unused. The platform fragment and plain Context paths use the Bundle-options
         * overloads from SDK 16 on.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

    }

    /**
     * Receives this activity as its listener in injectDependencies and calls onViewChanged each
     * time setContentView runs.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper Handler: every posted Runnable runs on the UI thread, whatever the caller's
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Package-visible bridges to the private super$ methods. The targets differ from the names:
     * callSuperFinishPage ends in hideLoading, callSuperShowText in showToast, and
     * callSuperOpenWebPage in showLoading.
     */
    static void callSuperFinishPage(AccountAndPwdActivity_ activity) {
        activity.super$finishPage();
    }

    static void callSuperDelayViewSlideInUp(AccountAndPwdActivity_ activity, View view) {
        activity.super$delayViewSlideInUp(view);
    }

    static void callSuperShowText(AccountAndPwdActivity_ activity, String message) {
        activity.super$showText(message);
    }

    static void callSuperOpenWebPage(AccountAndPwdActivity_ activity, String message, String progressMessage,
                                     boolean cancelable, boolean progress) {
        activity.super$openWebPage(message, progressMessage, cancelable, progress);
    }

    /**
     * callSuperShowPhone and callSuperShowMaskedPhone map to the parent methods of the same names.
     */
    static void callSuperShowPhone(AccountAndPwdActivity_ activity) {
        activity.super$showPhone();
    }

    static void callSuperShowMaskedPhone(AccountAndPwdActivity_ activity, String phone) {
        activity.super$showMaskedPhone(phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was in place is put back after super.onCreate, so viewHelper is active
        // only for this registration and the parent's onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Binding happens here: this setContentView notifies viewHelper, which calls
        // onViewChanged.
        setContentView(R.layout.activity_account_and_pwd);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static IntentBuilder builderFromContext(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder builderFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder builderFromSupportFragment(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first, non-repeated back press (key code 4) is sent to onBackPressed. The
        // event still goes to super in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Fills the four inherited view fields from the layout before initViews runs, so initViews
        // can use them.
        modifyPhoneLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPhone);
        toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
        phoneText = (TextView) finder.findViewById(R.id.textPhone);
        modifyPwdLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPwd);
        initViews();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // The only delayed post here: the Runnable runs 500 ms later, while the other overrides
        // post without delay.
        handler.postDelayed(new AccountPwdClickTask(this, view), 500L);
    }

    @Override
    public void hideLoading() {
        handler.post(new AccountPwdInitRunnable(this));
    }

    @Override
    public void showLoading(final String message, final String progressMessage,
                            final boolean cancelable, final boolean progress) {
        // The four values are captured in the Runnable, which reads them when the main thread runs
        // it.
        handler.post(new AccountPwdShowTask(this, message, progressMessage, cancelable, progress));
    }

    @Override
    public void showToast(final String message) {
        handler.post(new AccountPwdTextTask(this, message));
    }

    @Override
    public void showPhone() {
        handler.post(new AccountPwdResetTask(this));
    }

    @Override
    public void showMaskedPhone(final String phone) {
        // phone is captured in the Runnable together with this activity.
        handler.post(new AccountPwdStatusTask(this, phone));
    }

    /**
     * These call the parent directly. Calling the overrides instead would post another Runnable
     * rather than reach the parent's code.
     */
    private void super$finishPage() {
        super.hideLoading();
    }

    private void super$delayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void super$showText(String message) {
        super.showToast(message);
    }

    private void super$openWebPage(String message, String progressMessage, boolean cancelable, boolean progress) {
        super.showLoading(message, progressMessage, cancelable, progress);
    }

    private void super$showPhone() {
        super.showPhone();
    }

    private void super$showMaskedPhone(String phone) {
        super.showMaskedPhone(phone);
    }
}
