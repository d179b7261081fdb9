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

public final class AboutUsActivity_
        extends AboutUsActivity
        implements org.a.b.g.a_2, org.a.b.g.b_2

{

    /**
     * Remembers which fragment, if any, started it, so that a result returns to that fragment.
     */
    public static class IntentBuilder

            extends org.a.b.a.a_2<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.c.ae supportFragment;

        public IntentBuilder(Context context) {
            super(context, AboutUsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AboutUsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae supportFragment) {
            super(supportFragment.r(), AboutUsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void a(int requestCode) {
            // Order matters: support fragment, then framework fragment, then an Activity context,
            // and last a plain context.
            if (supportFragment != null) {
                supportFragment.a(c, requestCode);
            } else if (fragment != null) {
                // The options Bundle overloads need API 16, so older devices drop the options.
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
     * Bound to the main looper, so every posted call below runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    static void callSuperFinishPage(AboutUsActivity_ activity) {
        activity.super$finishPage();
    }

    static void callSuperDelayViewSlideInUp(AboutUsActivity_ activity, View view) {
        activity.super$delayViewSlideInUp(view);
    }

    static void callSuperShowText(AboutUsActivity_ activity, String str) {
        activity.super$showText(str);
    }

    static void callSuperOpenWebPage(AboutUsActivity_ activity, String itemData, String itemNameDisplay,
                                     boolean getCommentsCountAndAvg, boolean isRequestCategory) {
        activity.super$openWebPage(itemData, itemNameDisplay, getCommentsCountAndAvg, isRequestCategory);
    }

    static void callSuperHideProgress(AboutUsActivity_ activity) {
        activity.super$hideProgress();
    }

    static void callSuperShowProgress(AboutUsActivity_ activity) {
        activity.super$showProgress();
    }

    static void callSuperRefreshContent(AboutUsActivity_ activity) {
        activity.super$refreshContent();
    }

    static void callSuperSetupListeners(AboutUsActivity_ activity) {
        activity.super$setupListeners();
    }

    static void callSuperInitialize(AboutUsActivity_ activity) {
        activity.super$initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back after super.onCreate, so whatever was set before
        // is restored.
        org.a.b.g.c_2 previousViewHelper = org.a.b.g.c_2.a(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousViewHelper);
        // Called after the restore. Like every setContentView overload here, it passes this
        // activity to viewHelper once the layout exists.
        setContentView(R.layout.activity_about_us);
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
        // Key code 4 is the back key. Only the first press calls onBackPressed, not auto-repeats,
        // and the event still goes on to super.
        if (org.a.b.d_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.g.a_2 finder) {
        // All views are assigned before initViews runs, so initViews can use any of them.
        wxLayout = (LinearLayout) finder.findViewById(R.id.layoutWx);
        toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
        welcomeLayout = (LinearLayout) finder.findViewById(R.id.layoutWelcome);
        versionText = (TextView) finder.findViewById(R.id.textVersion);
        useProtocolLayout = (LinearLayout) finder.findViewById(R.id.layoutUseProtocol);
        officialWebSiteLayout = (LinearLayout) finder.findViewById(R.id.layoutOfficialWebSite);
        wbLayout = (LinearLayout) finder.findViewById(R.id.layoutWb);
        initViews();
    }

    @Override
    public void showText(final String str) {
        // The call is deferred, not run inline. Even a caller on the main thread returns before
        // the base showText runs.
        handler.post(new AboutUsRunnable(this, str));
    }

    @Override
    public void finishPage() {
        handler.post(new AboutUsFinishPageRunnable(this));
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Waits 500 ms before the base slide-in runs.
        handler.postDelayed(new AboutUsViewRunnable(this, view), 500L);
    }

    @Override
    public void openWebPage(final String itemData, final String itemNameDisplay,
                            final boolean getCommentsCountAndAvg, final boolean isRequestCategory) {
        // The four arguments are passed unchanged and in order to the base openWebPage when the
        // posted task runs.
        handler.post(new AboutUsDialogRunner(this, itemData, itemNameDisplay, getCommentsCountAndAvg, isRequestCategory));
    }

    @Override
    public void hideProgress() {
        handler.post(new AboutUsRunner(this));
    }

    @Override
    public void showProgress() {
        handler.post(new AboutUsTask(this));
    }

    @Override
    public void refreshContent() {
        handler.post(new AboutUsRefreshContentRunnable(this));
    }

    @Override
    public void setupListeners() {
        handler.post(new AboutUsLoadRunnable(this));
    }

    @Override
    public void initialize() {
        handler.post(new AboutUsInitRunnable(this));
    }

    /**
     * Private bridges let the separate runnable classes reach the base-class methods through the
     * static callSuper helpers.
     */
    private void super$finishPage() {
        super.finishPage();
    }

    private void super$delayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void super$showText(String str) {
        super.showText(str);
    }

    private void super$openWebPage(String itemData, String itemNameDisplay,
                                   boolean getCommentsCountAndAvg, boolean isRequestCategory) {
        super.openWebPage(itemData, itemNameDisplay, getCommentsCountAndAvg, isRequestCategory);
    }

    private void super$hideProgress() {
        super.hideProgress();
    }

    private void super$showProgress() {
        super.showProgress();
    }

    private void super$refreshContent() {
        super.refreshContent();
    }

    private void super$setupListeners() {
        super.setupListeners();
    }

    private void super$initialize() {
        super.initialize();
    }
}
