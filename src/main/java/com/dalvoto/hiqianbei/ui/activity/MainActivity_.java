/*
 * Subclass of MainActivity that binds its views and moves its annotated methods onto the thread
 * each one needs. onCreate makes its own notifier current while MainActivity.onCreate runs, then
 * sets the layout; each setContentView overload notifies the listener, and onViewChanged looks up
 * the three views and calls initViews. Methods meant for the UI thread are posted to a main-looper
 * Handler, two of them with the delays given in the annotations, and background methods are queued
 * on BackgroundExecutor.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.NoSwipeViewPager;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Informs the listeners registered while it was the current notifier each time a
     * setContentView overload runs.
     */
    private final OnViewChangedNotifier aaHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler used for every UI-thread call; posting defers the work to a later
     * message even when the caller is already on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around bindInjections and super.onCreate, so the listener
        // registered there attaches to it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousAaHelper = OnViewChangedNotifier.replaceNotifier(aaHelper);
        bindInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAaHelper);
        // Setting the layout after the swap fires the override below, which leads to onViewChanged
        // and so to initViews.
        setContentView(R.layout.activity_main);
    }

    private void bindInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        aaHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        aaHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        aaHelper.notifyViewChanged(this);
    }

    /**
     * Builders for launching this subclass from a context, a platform fragment or a support
     * fragment.
     */
    public static MainActivity_.IntentBuilder intentFor(Context context) {
        return new MainActivity_.IntentBuilder(context);
    }

    public static MainActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new MainActivity_.IntentBuilder(fragment);
    }

    public static MainActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is a first back key-down also sent to onBackPressed; on every level the
        // key then reaches MainActivity.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews aaHasViews) {
        // The three fields are assigned before initViews, which uses them at once.
        tabLayout = (TabLayout) aaHasViews.findViewById(R.id.tabLayout);
        viewPager = (NoSwipeViewPager) aaHasViews.findViewById(R.id.viewPager);
        rootLayout = (LinearLayout) aaHasViews.findViewById(R.id.rootLayout);
        initViews();
    }

    @Override
    public void delayViewSlideInUp(final View view) {

        // Runs on the main thread after a 500 ms delay.
        handler.postDelayed(
                new com.dalvoto.hiqianbei.ui.activity.MainViewTask(MainActivity_.this, view),
                500L
        );
    }

    @Override
    public void showToast(final String str) {
        // Queued, so a toast requested from any thread shows on a later pass of the main loop.
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MainMessageTask(MainActivity_.this, str));
    }

    @Override
    public void showLoading(final String message, final String info, final boolean cancelOnTouchOutside, final boolean indeterminate) {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MainDataTask(MainActivity_.this, message, info, cancelOnTouchOutside, indeterminate));
    }

    @Override
    public void hideLoading() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MainRefreshTask(MainActivity_.this));
    }

    @Override
    public void initImService() {
        // The 3000 ms here matches the delay in MainActivity's @UiThread annotation on
        // initImService.
        handler.postDelayed(
                new MainReloadTask(MainActivity_.this),
                3000L
        );
    }

    @Override
    public void handleIntent() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MainUpdateTask(MainActivity_.this));
    }

    @Override
    public void showPaySuccessIfNeeded() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MainSyncTask(MainActivity_.this));
    }

    @Override
    public void checkPendingOrder() {
        // Queued with 0 here and 1000 for onTabBadgeChange and onRelogin, the same values as the
        // delays on MainActivity's @Background annotations.
        BackgroundExecutor.execute(new com.dalvoto.hiqianbei.ui.activity.MainLoadTask(MainActivity_.this, "", 0, ""));
    }

    @Override
    public void onTabBadgeChange(final int result) {
        BackgroundExecutor.execute(new com.dalvoto.hiqianbei.ui.activity.MainTimedTask(MainActivity_.this, "", 1000, "", result));
    }

    @Override
    public void onRelogin() {
        BackgroundExecutor.execute(new com.dalvoto.hiqianbei.ui.activity.MainStartTask(MainActivity_.this, "", 1000, ""));
    }

    @Override
    public void jumpToTab(final int jump) {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MainIndexTask(MainActivity_.this, jump));
    }

    /**
     * Keeps an optional fragment so startForResult can send the result to that fragment rather
     * than its host activity.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<MainActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MainActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; a
         * plain Context cannot receive results, so it only starts the activity. The options bundle
         * is passed only on JELLY_BEAN and later, where those calls accept it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Bridges that let the posted helpers reach the MainActivity bodies; calling the overrides
     * again would only post or queue the same work again.
     */
    void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    void superShowToast(String str) {
        super.showToast(str);
    }

    void superShowLoading(String message, String info, boolean cancelOnTouchOutside, boolean indeterminate) {
        super.showLoading(message, info, cancelOnTouchOutside, indeterminate);
    }

    void superHideLoading() {
        super.hideLoading();
    }

    void superInitImService() {
        super.initImService();
    }

    void superHandleIntent() {
        super.handleIntent();
    }

    void superShowPaySuccessIfNeeded() {
        super.showPaySuccessIfNeeded();
    }

    void superCheckPendingOrder() {
        super.checkPendingOrder();
    }

    void superOnTabBadgeChange(int result) {
        super.onTabBadgeChange(result);
    }

    void superOnRelogin() {
        super.onRelogin();
    }

    void superJumpToTab(int jump) {
        super.jumpToTab(jump);
    }
}
