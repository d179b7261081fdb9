/*
 * Subclass of AboutUsActivity that opens the screen, binds its views and moves its UI calls onto
 * the main thread. onCreate installs a view-change notifier and sets the about-us layout. Each
 * setContentView overload then fires the notifier, whose onViewChanged looks up views by id,
 * stores them in inherited fields and calls initViews. The overridden UI methods post Runnables to
 * a main-looper Handler instead of running directly, while the static callSuper helpers and
 * private super$ methods reach the parent's own implementations. IntentBuilder and the builderFrom
 * factories build the Intent that opens this screen.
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

public final class AboutUsActivity_
        extends AboutUsActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener

{

    /**
     * Builds an Intent for AboutUsActivity_ from a Context, a platform Fragment or a support
     * Fragment. When a fragment is given, it is kept so a result can come back to it.
     */
    public static class IntentBuilder

            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AboutUsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AboutUsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AboutUsActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts the screen from the most specific caller available: the support fragment first,
         * then the platform fragment, then an Activity context. A plain Context cannot receive a
         * result, so the last branches call startActivity and the request code goes unused. On the
         * platform fragment and plain Context paths, lastOptions is passed only from SDK 16, where
         * the Bundle-taking overloads exist.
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
     * Holds the listener registered during onCreate and notifies it each time content is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so Runnables posted from any thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The super$ methods are private, so these package-visible static helpers are how other
     * classes in this package reach the parent's implementations. The targets differ from the
     * names: callSuperFinishPage ends in the parent's hideLoading, callSuperShowText in showToast,
     * and callSuperOpenWebPage in showLoading.
     */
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
        // replaceNotifier returns the notifier that was in place. viewHelper is active only around
        // injectDependencies and super.onCreate, so this activity is registered with viewHelper
        // before the previous notifier is restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This goes through the overload below, so onViewChanged binds the views before onCreate
        // returns.
        setContentView(R.layout.activity_about_us);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has set the content, so findViewById sees
        // the new view hierarchy.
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
        // Only below SDK 5 is a first, non-repeated back key press (key code 4) sent to
        // onBackPressed here. The event is passed to super in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // All seven inherited view fields are filled by id before initViews runs, so initViews can
        // use them.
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
    public void showToast(final String str) {
        // Posts instead of calling the parent, so this may be called from a background thread; the
        // Runnable runs later on the main thread.
        handler.post(new AboutUsRunnable(this, str));
    }

    @Override
    public void hideLoading() {
        handler.post(new AboutUsFinishPageRunnable(this));
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // The only delayed post in this class: the Runnable runs 500 ms later on the main thread.
        handler.postDelayed(new AboutUsViewRunnable(this, view), 500L);
    }

    @Override
    public void showLoading(final String itemData, final String itemNameDisplay,
                            final boolean getCommentsCountAndAvg, final boolean isRequestCategory) {
        // All four arguments are captured in the Runnable, which reads them only when the main
        // thread runs it.
        handler.post(new AboutUsDialogRunner(this, itemData, itemNameDisplay, getCommentsCountAndAvg, isRequestCategory));
    }

    @Override
    public void hideWechatDialog() {
        handler.post(new AboutUsRunner(this));
    }

    @Override
    public void showWechatDialog() {
        handler.post(new AboutUsTask(this));
    }

    @Override
    public void showVersion() {
        handler.post(new AboutUsRunnable3(this));
    }

    @Override
    public void bindClickListeners() {
        handler.post(new AboutUsLoadRunnable(this));
    }

    @Override
    public void initWechatDialog() {
        handler.post(new AboutUsInitRunnable(this));
    }

    /**
     * Each super$ method calls the parent's version directly, skipping this class's posting
     * overrides. Calling the overrides instead would post another Runnable rather than reach the
     * parent's code.
     */
    private void super$finishPage() {
        super.hideLoading();
    }

    private void super$delayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void super$showText(String str) {
        super.showToast(str);
    }

    private void super$openWebPage(String itemData, String itemNameDisplay,
                                   boolean getCommentsCountAndAvg, boolean isRequestCategory) {
        super.showLoading(itemData, itemNameDisplay, getCommentsCountAndAvg, isRequestCategory);
    }

    /**
     * The remaining bridges map hideProgress to hideWechatDialog, showProgress to
     * showWechatDialog, refreshContent to showVersion, setupListeners to bindClickListeners and
     * initialize to initWechatDialog.
     */
    private void super$hideProgress() {
        super.hideWechatDialog();
    }

    private void super$showProgress() {
        super.showWechatDialog();
    }

    private void super$refreshContent() {
        super.showVersion();
    }

    private void super$setupListeners() {
        super.bindClickListeners();
    }

    private void super$initialize() {
        super.initWechatDialog();
    }
}
