/*
 * Extends BecomeMentorActivity so its toast, loading and slide-in calls are posted to a
 * main-looper handler, and wires its views once a layout is set. onCreate registers this activity
 * with its own notifier and sets the layout. Each setContentView overload then calls
 * onViewChanged, which binds the toolbar, attaches click listeners to the email and phone rows
 * when present, and calls initToolbar. The static callSuper entry points reach private forwarders
 * that call the superclass directly. IntentBuilder launches the screen from a context, a framework
 * fragment or a support fragment.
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

import com.dalvoto.hiqianbei.R;

/**
 * Implements HasViews so it can be handed to notifyViewChanged as the view finder, and
 * OnViewChangedListener so the notifier can call onViewChanged on it.
 */
public final class BecomeMentorActivity_
    extends BecomeMentorActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier fired by each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted UI tasks run on the UI thread whatever thread calls the
     * override.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the superclass implementation.
    static void callSuperShowProgress(BecomeMentorActivity_ activity) {
        // Static so classes in the package can reach the private forwarder; going through the
        // public override instead would post again and never reach the superclass.
        activity.superShowProgress();
    }

    static void callSuperDelayViewSlideInUp(BecomeMentorActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowToast(BecomeMentorActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void callSuperShowDialog(BecomeMentorActivity_ activity, String title, String content, boolean okNeed, boolean cancelNeed) {
        activity.superShowDialog(title, content, okNeed, cancelNeed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value from OnViewChangedNotifier.replaceNotifier is restored right after super.onCreate; setContentView
        // comes after that restore.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Registration must sit between the two replaceNotifier calls so it lands on injector
        // rather than on the notifier restored afterwards.
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Triggers onViewChanged through the overridden setContentView, so the toolbar is bound
        // and initToolbar has run before onCreate returns.
        setContentView(R.layout.activity_become_mentor);
    }

    private void registerInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the superclass has installed the content, so lookups see the new views; a
        // later setContentView binds again and reruns initToolbar.
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static BecomeMentorActivity_.IntentBuilder newBuilder(Context context) {
        return new BecomeMentorActivity_.IntentBuilder(context);
    }

    public static BecomeMentorActivity_.IntentBuilder newBuilder(Fragment fragment) {
        return new BecomeMentorActivity_.IntentBuilder(fragment);
    }

    public static BecomeMentorActivity_.IntentBuilder newBuilder(android.support.v4.app.Fragment supportFragment) {
        return new BecomeMentorActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down, and only while SdkVersionHelper.getSdkInt() is below 5, goes to onBackPressed.
        // super.onKeyDown runs regardless.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            // onBackPressed exists from API level 5, where Activity.onKeyDown handles back itself,
            // so this branch only serves earlier levels.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        this.toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        // Unlike the toolbar, both rows are null-checked, so a layout without layoutEmail or
        // layoutPhone simply gets no listener for that row.
        View emailLayout = finder.findViewById(R.id.layoutEmail);
        if (emailLayout != null) {
            emailLayout .setOnClickListener(new BecomeMentorEmailClickListener(this));
        }
        View phoneLayout = finder.findViewById(R.id.layoutPhone);
        if (phoneLayout != null) {
            phoneLayout .setOnClickListener(new BecomeMentorPhoneClickListener(this));
        }
        // Called after the toolbar field is set, since the binding above is what gives it a value.
        initToolbar();
    }

    @Override
    public void showToast(String msg) {
        // Returns at once; the superclass toast runs later on the main thread.
        handler .post(new BecomeMentorRunnable1(this, msg));
    }

    @Override
    public void hideLoading() {
        handler .post(new BecomeMentorRunnable2(this));
    }

    @Override
    public void showLoading(String title, String content, boolean okNeed, boolean cancelNeed) {
        // Shares the handler with hideLoading, and posts run in order, so a show followed by a
        // hide from one thread keeps that order.
        handler .post(new BecomeMentorRunnable3(this, title, content, okNeed, cancelNeed));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Waits 500 ms before the superclass slide-in runs; the task holds the view reference
        // until then.
        handler.postDelayed(new BecomeMentorRunnable4(this, view), 500);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<BecomeMentorActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BecomeMentorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the context, which is null if the fragment is not
            // attached.
            super(fragment.getActivity(), BecomeMentorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BecomeMentorActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks support fragment, then framework fragment, then the context; only the last
            // path can drop requestCode, when the context is not an Activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options Bundle overloads start at API level 16.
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

    private void superShowProgress() {
        // Calls the superclass hideLoading directly, bypassing the posting override.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowDialog(String title, String content, boolean okNeed, boolean cancelNeed) {
        super.showLoading(title, content, okNeed, cancelNeed);
    }

}
