/*
 * Extends EditAvatarActivity so avatar display, toast, loading and slide-in calls run as tasks
 * posted to a main-looper handler, while avatar load, upload and save are handed to
 * BackgroundExecutor.execute. onCreate registers this activity with its own notifier and sets the
 * layout. setContentView then fires onViewChanged, which binds the avatar image, the edit panel
 * and two buttons, attaches click listeners to those present, and calls initViews. The static
 * callSuper entry points reach private forwarders that call the superclass directly, skipping
 * these overrides.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;

/**
 * Subclass that posts avatar display, toast, progress, dialog and slide-in calls to a main-thread
 * handler. It hands avatar load, upload and save to BackgroundExecutor.execute and binds the edit views once a
 * layout is set.
 */
public final class EditAvatarActivity_
    extends EditAvatarActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload fires it so onViewChanged binds the
     * views again.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler, so display tasks posted from a background thread still run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the superclass implementation.
    static void callSuperShowProgress(EditAvatarActivity_ activity) {
        // Static so classes in the package can reach the private forwarder; calling the public
        // override instead would post again rather than run the superclass code.
        activity.superShowProgress();
    }

    static void callSuperDelayViewSlideInUp(EditAvatarActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowAvatar(EditAvatarActivity_ activity, AVFile avatar) {
        activity.superShowAvatar(avatar);
    }

    static void callSuperShowToast(EditAvatarActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void callSuperShowDialog(EditAvatarActivity_ activity, String title, String content, boolean okNeed, boolean cancelNeed) {
        activity.superShowDialog(title, content, okNeed, cancelNeed);
    }

    /**
     * Passes the same array reference on; the forwarder runs the superclass upload on whichever
     * thread calls this.
     */
    static void callSuperUploadAvatar(EditAvatarActivity_ activity, byte[] data) {
        activity.superUploadAvatar(data);
    }

    static void callSuperLoadAvatar(EditAvatarActivity_ activity) {
        activity.superLoadAvatar();
    }

    static void callSuperSaveAvatar(EditAvatarActivity_ activity, AVFile avatar) {
        activity.superSaveAvatar(avatar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value OnViewChangedNotifier.replaceNotifier returns is handed back right after super.onCreate; the layout is set
        // only after that restore.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Must run between the two replaceNotifier calls so this activity is registered on
        // injector, not on the notifier restored afterwards.
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the overridden setContentView, so the views are bound and initViews has run
        // before onCreate returns.
        setContentView(R.layout.activity_edit_avatar);
    }

    private void registerInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the layout, so findViewById in
        // onViewChanged sees the new views.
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

    public static EditAvatarActivity_.IntentBuilder newBuilder(Context context) {
        return new EditAvatarActivity_.IntentBuilder(context);
    }

    public static EditAvatarActivity_.IntentBuilder newBuilder(Fragment fragment) {
        return new EditAvatarActivity_.IntentBuilder(fragment);
    }

    public static EditAvatarActivity_.IntentBuilder newBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EditAvatarActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reaches onBackPressed only on the first key-down and only while SdkVersionHelper.getSdkInt() is below 5.
        // super.onKeyDown always runs.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            // onBackPressed exists from API level 5, where Activity.onKeyDown handles back itself,
            // so this branch covers only earlier levels.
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
        // Each field stores what findViewById returns; the three click targets below are
        // null-checked, the avatar view is not.
        this.avatarView = ((SimpleDraweeView) finder.findViewById(R.id.imgAvatar));
        this.contentLayout = ((LinearLayout) finder.findViewById(R.id.layoutEditAvatar));
        // nameView is bound to btnModifyAvatar and titleView to btnModifyAvatarCancel; the
        // listeners below follow the fields, so changing either id changes which listener the
        // button gets.
        this.nameView = ((TextView) finder.findViewById(R.id.btnModifyAvatar));
        this.titleView = ((TextView) finder.findViewById(R.id.btnModifyAvatarCancel));
        if (titleView!= null) {
            titleView .setOnClickListener(new EditAvatarCloseClickListener(this));
        }
        if (nameView!= null) {
            nameView .setOnClickListener(new EditAvatarPickClickListener(this));
        }
        if (contentLayout!= null) {
            contentLayout .setOnClickListener(new EditAvatarBackClickListener(this));
        }
        // Runs after all four fields and their listeners are set.
        initViews();
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Waits 500 ms on the main thread before the superclass slide-in runs; the task keeps the
        // view reference until then.
        handler.postDelayed(new EditAvatarRunnable1(this, view), 500);
    }

    @Override
    public void hideLoading() {
        handler .post(new EditAvatarRunnable2(this));
    }

    @Override
    public void showLoading(String title, String content, boolean okNeed, boolean cancelNeed) {
        // Shares the handler with hideLoading, and posts run in order, so a show followed by a
        // hide from one thread keeps that order.
        handler .post(new EditAvatarRunnable3(this, title, content, okNeed, cancelNeed));
    }

    @Override
    public void showToast(String msg) {
        handler .post(new EditAvatarRunnable4(this, msg));
    }

    @Override
    public void showAvatar(AVFile avatar) {
        // The posted task holds the AVFile reference until the main thread runs it and passes it
        // to the superclass showAvatar.
        handler .post(new EditAvatarRunnable5(this, avatar));
    }

    @Override
    public void saveAvatar(AVFile avatar) {
        // Returns as soon as the task is handed over; the avatar is not yet saved when this call
        // returns.
        org.androidannotations.api.BackgroundExecutor.execute(new EditAvatarBackgroundTask3(this, "", 0, "", avatar));
    }

    @Override
    public void uploadAvatar(byte[] data) {
        // Upload, load and save only hand a task to BackgroundExecutor.execute; none of them calls the
        // superclass here.
        org.androidannotations.api.BackgroundExecutor.execute(new EditAvatarBackgroundTask1(this, "", 0, "", data));
    }

    @Override
    public void loadAvatar() {
        // Returns immediately, so a caller on the main thread is not blocked while the load runs.
        org.androidannotations.api.BackgroundExecutor.execute(new EditAvatarBackgroundTask2(this, "", 0, ""));
    }

    /**
     * Holds at most one launch source; the fragment constructors take their context from
     * fragment.getActivity(), null for a detached fragment.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditAvatarActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, EditAvatarActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EditAvatarActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditAvatarActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Choice order is support fragment, framework fragment, context. Example: from a plain
            // activity, startForResult(2) goes to ActivityCompat.startActivityForResult with code
            // 2 and lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        // Bundle options overloads exist only from API level 16; below that,
                        // lastOptions is not passed.
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // A context that is not an Activity cannot get a result back, so the else
                        // path starts the activity plainly and requestCode is dropped.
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
        // Calls the superclass hideLoading directly, skipping this class's posting override.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowAvatar(AVFile avatar) {
        super.showAvatar(avatar);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowDialog(String title, String content, boolean okNeed, boolean cancelNeed) {
        super.showLoading(title, content, okNeed, cancelNeed);
    }

    private void superUploadAvatar(byte[] data) {
        // Runs the superclass upload on whichever thread calls it; none of these forwarders
        // switches threads.
        super.uploadAvatar(data);
    }

    private void superLoadAvatar() {
        super.loadAvatar();
    }

    private void superSaveAvatar(AVFile avatar) {
        super.saveAvatar(avatar);
    }

}
