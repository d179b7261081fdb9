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
        implements org.a.b.g.a_2, org.a.b.g.b_2

{

    /**
     * Keeps the starting fragment so that a result is delivered back to it.
     */
    public static class IntentBuilder

            extends org.a.b.a.a_2<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.c.ae supportFragment;

        public IntentBuilder(Context context) {
            super(context, AccountAndPwdActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AccountAndPwdActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae supportFragment) {
            super(supportFragment.r(), AccountAndPwdActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void a(int requestCode) {
            // Checked in order: support fragment, framework fragment, Activity context, then plain
            // context.
            if (supportFragment != null) {
                supportFragment.a(c, requestCode);
            } else if (fragment != null) {
                // The Bundle options are passed only on API 16 and above.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else if (b instanceof Activity) {
                android.support.v4.c.d_2.a((Activity) b, c, requestCode, a);
            } else if (Build.VERSION.SDK_INT >= 16) {
                b.startActivity(c, a);
            } else {
                b.startActivity(c);
            }
        }

    }

    private final org.a.b.g.c_2 viewHelper = new org.a.b.g.c_2();
    /**
     * Main-looper handler, so every deferred call below runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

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

    static void callSuperShowPhone(AccountAndPwdActivity_ activity) {
        activity.super$showPhone();
    }

    static void callSuperShowMaskedPhone(AccountAndPwdActivity_ activity, String phone) {
        activity.super$showMaskedPhone(phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back after super.onCreate, so the earlier setting is
        // restored.
        org.a.b.g.c_2 previousViewHelper = org.a.b.g.c_2.a(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousViewHelper);
        // Set after the restore. Each setContentView overload passes this activity to viewHelper
        // once the layout exists.
        setContentView(R.layout.activity_account_and_pwd);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((org.a.b.g.a_2) this);
    }

    public static IntentBuilder builderFromContext(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder builderFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder builderFromSupportFragment(android.support.v4.c.ae supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Only the first press triggers onBackPressed, and super still
        // gets the event.
        if (org.a.b.d_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.g.a_2 finder) {
        // Every view is assigned before initViews is called.
        modifyPhoneLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPhone);
        toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
        phoneText = (TextView) finder.findViewById(R.id.textPhone);
        modifyPwdLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPwd);
        initViews();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Runs the base slide-in after 500 ms.
        handler.postDelayed(new AccountPwdClickTask(this, view), 500L);
    }

    @Override
    public void finishPage() {
        // Deferred to the main handler, so finishing happens after the current call returns.
        handler.post(new AccountPwdInitRunnable(this));
    }

    @Override
    public void openWebPage(final String message, final String progressMessage,
                            final boolean cancelable, final boolean progress) {
        // All four arguments reach the base openWebPage unchanged and in order.
        handler.post(new AccountPwdShowTask(this, message, progressMessage, cancelable, progress));
    }

    @Override
    public void showText(final String message) {
        handler.post(new AccountPwdTextTask(this, message));
    }

    @Override
    public void showPhone() {
        handler.post(new AccountPwdResetTask(this));
    }

    @Override
    public void showMaskedPhone(final String phone) {
        // The phone string is captured now and shown when the posted task runs.
        handler.post(new AccountPwdStatusTask(this, phone));
    }

    /**
     * The runnables are separate classes and cannot call super themselves, so they use these
     * bridges through the static callSuper helpers.
     */
    private void super$finishPage() {
        super.finishPage();
    }

    private void super$delayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void super$showText(String message) {
        super.showText(message);
    }

    private void super$openWebPage(String message, String progressMessage, boolean cancelable, boolean progress) {
        super.openWebPage(message, progressMessage, cancelable, progress);
    }

    private void super$showPhone() {
        super.showPhone();
    }

    private void super$showMaskedPhone(String phone) {
        super.showMaskedPhone(phone);
    }
}
