/*
 * Wraps SettingsActivity in the same way: onCreate registers the activity on its own
 * OnViewChangedNotifier, and setContentView fires it. onViewChanged then binds five layout fields,
 * attaches click listeners to the check-update and logout rows when they are present, and calls
 * initViews. Seven overrides post their work to a main-looper Handler, with clearCache delayed
 * 3000 ms and delayViewSlideInUp 500 ms, while logoutAndExit runs through BackgroundExecutor. The
 * static callSuper* entries reach private super* bridges that invoke the superclass bodies.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;

public final class SettingsActivity_
    extends SettingsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * This activity's own notifier, fired by every setContentView overload below.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Created with the main looper, so each post runs on the UI thread after the calling method
     * has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementation.
    static void callSuperHideLoading(SettingsActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperDelayViewSlideInUp(SettingsActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowTitle(SettingsActivity_ activity, String text) {
        activity.superShowTitle(text);
    }

    static void callSuperShowMessage(SettingsActivity_ activity, String message, String user, boolean isshow, boolean isch) {
        activity.superShowMessage(message, user, isshow, isch);
    }

    static void callSuperClearCache(SettingsActivity_ activity) {
        // Reaches super.clearCache through the private bridge; the clearCache override itself only
        // schedules a task.
        activity.superClearCache();
    }

    static void callSuperLogout(SettingsActivity_ activity) {
        activity.superLogout();
    }

    static void callSuperBindClickListeners(SettingsActivity_ activity) {
        activity.superBindClickListeners();
    }

    static void callSuperLogoutAndExit(SettingsActivity_ activity) {
        activity.superLogoutAndExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back once super.onCreate returns, so whatever OnViewChangedNotifier.replaceNotifier
        // held before is restored. Registration happens while annotationHelper is the value passed
        // in.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after the previous notifier is restored, yet onViewChanged still runs because
        // setContentView fires annotationHelper directly.
        setContentView(R.layout.activity_settings);
    }

    /**
     * Registers this activity to be notified once its views are available.
     */
    private void registerCallbacks(Bundle savedInstanceState) {
        // Registers on the notifier that replaceNotifier installed, so onCreate calls it between
        // the two swaps.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views exist once super.setContentView returns, so the lookups in onViewChanged can
        // find them.
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Intent builder for starting activity.
     */
    public static SettingsIntentBuilder intent(Context context) {
        return new SettingsIntentBuilder(context);
    }

    /**
     * Intent builder for starting for result.
     */
    public static SettingsIntentBuilder intent(Fragment fragment) {
        return new SettingsIntentBuilder(fragment);
    }

    /**
     * Intent builder for starting for result.
     */
    public static SettingsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingsIntentBuilder(supportFragment);
    }

    /**
     * Intent builder for starting activity.
     */
    public static class SettingsIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SettingsIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SettingsIntentBuilder(Context context) {
            // Only the Context is kept, so startForResult takes the context branch.
            super(context, SettingsActivity_.class);
        }

        public SettingsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SettingsActivity_.class);
            this.fragment = fragment;
        }

        public SettingsIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SettingsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order is support fragment, then plain fragment, then context; only the first branch
            // never passes lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The three-argument fragment call requires JELLY_BEAN, so older releases drop
                    // lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // For example, intent(activity).startForResult(3) goes through ActivityCompat
                    // with request code 3.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is no result to return, so requestCode is
                        // discarded.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0), and only when SdkVersionHelper.getSdkInt() is below ECLAIR. super
        // still gets the event.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each cast relies on the layout's view type; a missing id leaves the field null.
        layoutClearCache = ((LinearLayout) finder.findViewById(R.id.layoutClearCache));
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        layoutHelp = ((LinearLayout) finder.findViewById(R.id.layoutHelp));
        layoutPwd = ((LinearLayout) finder.findViewById(R.id.layoutPwd));
        layoutAboutUs = ((LinearLayout) finder.findViewById(R.id.layoutAboutUs));
        // These two rows are not stored in fields. Each gets a listener that holds this activity,
        // and if the layout lacks the id, no listener is attached.
        View view = finder.findViewById(R.id.layoutCheckUpdate);
        if (view!= null) {
            view.setOnClickListener(new CheckUpdateClickListener(this));
        }
        view = finder.findViewById(R.id.layoutLogout);
        if (view!= null) {
            view.setOnClickListener(new LogoutClickListener(this));
        }
        // Runs after the fields and listeners above are in place.
        initViews();
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // The superclass body runs 500 ms later, and the view is held until then.
        mainHandler.postDelayed(new SettingsViewRunnable(this, view), 500L);
    }

    @Override
    public void showLoading(String avatarFile, String user, boolean isshow, boolean isch) {
        // All four arguments are stored in the task when it is created.
        mainHandler.post(new SettingsProgressRunnable(this, avatarFile, user, isshow, isch));
    }

    @Override
    public void hideLoading() {
        mainHandler.post(new SettingsInitRunnable(this));
    }

    @Override
    public void showToast(String user) {
        mainHandler.post(new SettingsTextRunnable(this, user));
    }

    @Override
    public void clearCache() {
        // The superclass clearCache runs 3000 ms after this call, which returns at once.
        mainHandler.postDelayed(new SettingsRefreshRunnable(this), 3000L);
    }

    @Override
    public void logout() {
        // Queued like the others, so the logout work has not run when this returns.
        mainHandler.post(new SettingsReloadRunnable(this));
    }

    @Override
    public void bindClickListeners() {
        mainHandler.post(new SettingsUpdateRunnable(this));
    }

    @Override
    public void logoutAndExit() {
        // Goes through BackgroundExecutor.execute and not mainHandler, unlike the other overrides.
        org.androidannotations.api.BackgroundExecutor.execute(new SettingsLogoutTask(this, "", 0, ""));
    }

    private void superHideLoading() {
        // Uses super. to reach SettingsActivity's body; calling hideLoading() would hit the
        // posting override again.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowTitle(String text) {
        // Connects the showTitle entry to the superclass showToast.
        super.showToast(text);
    }

    private void superShowMessage(String message, String user, boolean isshow, boolean isch) {
        // Connects the showMessage entry to the superclass showLoading, with arguments in order.
        super.showLoading(message, user, isshow, isch);
    }

    private void superClearCache() {
        super.clearCache();
    }

    private void superLogout() {
        super.logout();
    }

    private void superBindClickListeners() {
        super.bindClickListeners();
    }

    private void superLogoutAndExit() {
        // Runs SettingsActivity's logoutAndExit on whatever thread calls the bridge.
        super.logoutAndExit();
    }

}
