/*
 * Adds view binding and main-thread dispatch to FocusTabsActivity for the activity_my_focus
 * layout. onCreate registers this activity with its own OnViewChangedNotifier and then inflates
 * the layout. Each setContentView overload then notifies that notifier, which calls onViewChanged
 * to bind tabLayout, viewPager and toolbar and run init(). showToast, showLoading, hideLoading and
 * delayViewSlideInUp do no UI work themselves: they post runnables to a main-looper Handler and
 * return at once. The private super* methods, reached through the static callSuper helpers, run
 * the FocusTabsActivity versions. IntentBuilder launches the screen from a Context or from either
 * fragment type.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalvoto.hiqianbei.R;

public final class MyFocusActivity_ extends FocusTabsActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Owned by this activity. It is the current notifier only while super.onCreate runs, and every
     * setContentView overload uses it to trigger onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Tied to the main looper, so runnables posted here run on the UI thread even when the caller
     * is on a background thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables to reach the superclass implementations.
    static void callSuperReloadData(MyFocusActivity_ activity) {
        activity.superReloadData();
    }

    static void callSuperDelayViewSlideInUp(MyFocusActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowMessage(MyFocusActivity_ activity, String message) {
        activity.superShowMessage(message);
    }

    static void callSuperShowDialog(MyFocusActivity_ activity, String title, String message, boolean isIndeterminate, boolean isCancelable) {
        activity.superShowDialog(title, message, isIndeterminate, isCancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier right after super.onCreate, so the swap
        // covers only the superclass's onCreate. Keep these three steps in this order.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Runs while activityHelper is the current notifier, so this activity registers as a
        // listener on activityHelper rather than on the notifier that was current before.
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Runs after the notifier is restored and after superclass creation. The setContentView
        // override then fires activityHelper, so views are bound and init() runs at this point and
        // not earlier.
        setContentView(R.layout.activity_my_focus);
    }

    private void initHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notifier fires only after the layout is in place; otherwise findViewById in
        // onViewChanged would return null. Every later call to any overload binds the views again
        // and runs init() again.
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * The three overloads differ only in which IntentBuilder constructor they use. That choice
     * later decides how startForResult launches the screen.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragmentActivity) {
        return new IntentBuilder(fragmentActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Extra back handling applies only below ECLAIR (API 5), where the framework does not call
        // onBackPressed itself. Only the first press (repeat count 0) calls it, and the event
        // still reaches super.onKeyDown on every path.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // These fields come from FocusTabsActivity. findViewById gives null for an id that the
        // current layout lacks, and the casts pass that null through.
        tabLayout = (TabLayout) finder.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) finder.findViewById(R.id.viewPager);
        toolbar = (Toolbar) finder.findViewById(R.id.toolbar);

        // init() runs only after all three fields are assigned, so it sees the bound views.
        init();
    }


    @Override
    public void showToast(String message) {
        // Returns without showing anything. FocusMessageRunnable holds this activity and the
        // message and runs later on the main thread.
        handler.post(new FocusMessageRunnable(this, message));
    }

    @Override
    public void showLoading(String title, String message, boolean isIndeterminate, boolean isCancelable) {
        handler.post(new FocusDialogRunnable(this, title, message, isIndeterminate, isCancelable));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Runs 500 ms later rather than on the next pass. Until then the runnable keeps this
        // activity and view reachable.
        handler.postDelayed(new FocusViewRunnable(this, view), 500);
    }

    @Override
    public void hideLoading() {
        // Posts FocusLoadRunnable. The matching private helper here is superReloadData, which
        // calls super.hideLoading despite its name.
        handler.post(new FocusLoadRunnable(this));
    }

    /**
     * Builds an Intent aimed at MyFocusActivity_. At most one of the two fragment fields is set,
     * depending on the constructor used.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {
        private android.support.v4.app.Fragment fragmentActivity;

        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyFocusActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // getActivity() is read during construction, so the fragment must already be attached;
            // otherwise the builder gets a null context.
            super(fragment.getActivity(), MyFocusActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentActivity) {
            super(fragmentActivity.getActivity(), MyFocusActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is the support fragment first, then the platform fragment, then the
            // context. Only the first matching branch runs.
            if (fragmentActivity != null) {
                fragmentActivity.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    // lastOptions is passed only from JELLY_BEAN (API 16) on, where the
                    // three-argument Fragment.startActivityForResult exists. Older levels drop the
                    // options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat handles the options argument for older SDK levels.
                        android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // ignored and the screen is only started.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    private void superReloadData() {
        // Calls the FocusTabsActivity hideLoading directly. An unqualified hideLoading() here
        // would reach this class's override and post another runnable.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowMessage(String message) {
        super.showToast(message);
    }

    private void superShowDialog(String title, String message, boolean isIndeterminate, boolean isCancelable) {
        super.showLoading(title, message, isIndeterminate, isCancelable);
    }
}
