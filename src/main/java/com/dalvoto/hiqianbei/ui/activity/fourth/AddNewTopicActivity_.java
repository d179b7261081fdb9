/*
 * Extends the topic editor activity so its display and notification calls run on the main thread
 * and its four topic and draft saving calls run through BackgroundExecutor.execute. Each
 * overridden UI method only posts a task built around this activity to a main-looper handler. The
 * package-private static callSuper methods reach private super* forwarders, which call the
 * superclass version directly. onCreate registers this activity with its own notifier and sets the
 * layout; each setContentView overload then fires onViewChanged, which binds five views and calls
 * setupViews. IntentBuilder launches the screen from a context, a framework fragment or a support
 * fragment.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

/**
 * Subclass that sends the superclass's UI calls through a main-thread handler and its topic and
 * draft saving calls through BackgroundExecutor.execute. It binds views once a layout is set.
 */
public final class AddNewTopicActivity_
    extends AddNewTopicActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate registers this activity on it, and each
     * setContentView overload fires it so onViewChanged binds the views again.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper when the object is built, so tasks posted from any thread,
     * BackgroundExecutor threads included, run on the UI thread. post queues even when called on
     * that thread, so the effect comes only after the current call returns.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the superclass implementation.
    static void callSuperShowProgress(AddNewTopicActivity_ activity) {
        // Static and package-private so classes in this package can reach the private forwarder.
        // The forwarder calls the superclass directly; calling the public override again would
        // only post another task and never reach the superclass.
        activity.superShowProgress();
    }

    static void callSuperDelayViewSlideInUp(AddNewTopicActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowToast(AddNewTopicActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void callSuperShowDialog(AddNewTopicActivity_ activity, String title, String content, boolean okNeed, boolean cancelNeed) {
        activity.superShowDialog(title, content, okNeed, cancelNeed);
    }

    static void callSuperSendTopicCountUpdate(AddNewTopicActivity_ activity) {
        activity.superSendTopicCountUpdate();
    }

    static void callSuperShowSaveFailed(AddNewTopicActivity_ activity) {
        activity.superShowSaveFailed();
    }

    static void callSuperSendDraftListUpdate(AddNewTopicActivity_ activity) {
        activity.superSendDraftListUpdate();
    }

    static void callSuperShowSaved(AddNewTopicActivity_ activity) {
        activity.superShowSaved();
    }

    static void callSuperValidateAndSubmit(AddNewTopicActivity_ activity) {
        activity.superValidateAndSubmit();
    }

    static void callSuperShowSaving(AddNewTopicActivity_ activity) {
        activity.superShowSaving();
    }

    static void callSuperConfirmSubmit(AddNewTopicActivity_ activity) {
        activity.superConfirmSubmit();
    }

    static void callSuperSendTopicListUpdate(AddNewTopicActivity_ activity) {
        activity.superSendTopicListUpdate();
    }

    static void callSuperCreateTopic(AddNewTopicActivity_ activity) {
        activity.superCreateTopic();
    }

    static void callSuperUpdateDraftTopic(AddNewTopicActivity_ activity) {
        activity.superUpdateDraftTopic();
    }

    static void callSuperSaveDraft(AddNewTopicActivity_ activity) {
        activity.superSaveDraft();
    }

    static void callSuperUpdateTopic(AddNewTopicActivity_ activity) {
        activity.superUpdateTopic();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value OnViewChangedNotifier.replaceNotifier returns here is handed back once super.onCreate returns, so the swap
        // covers only the superclass's onCreate. The layout is set after that restore.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Must run while the swap is in place: registerOnViewChangedListener attaches this
        // activity to the current notifier, which at this point is injector.
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the overridden setContentView below, so onViewChanged and setupViews have
        // finished before onCreate returns.
        setContentView(R.layout.activity_add_new_topic);
    }

    private void registerInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the content, so the lookups in
        // onViewChanged see the new views. Each further setContentView call binds every field
        // again and reruns setupViews.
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

    /**
     * Example: from an activity, newBuilder(this).startForResult(3) ends in
     * ActivityCompat.startActivityForResult with request code 3.
     */
    public static AddNewTopicActivity_.IntentBuilder newBuilder(Context context) {
        return new AddNewTopicActivity_.IntentBuilder(context);
    }

    public static AddNewTopicActivity_.IntentBuilder newBuilder(Fragment fragment) {
        return new AddNewTopicActivity_.IntentBuilder(fragment);
    }

    public static AddNewTopicActivity_.IntentBuilder newBuilder(android.support.v4.app.Fragment supportFragment) {
        return new AddNewTopicActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to onBackPressed only while SdkVersionHelper.getSdkInt() is below 5, and only for the first
        // key-down, not auto-repeats. super.onKeyDown runs in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            // onBackPressed exists only from API level 5, where Activity.onKeyDown dispatches back
            // itself, so this branch serves only earlier levels.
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
        // Each field takes whatever findViewById returns, which is null for an id absent from the
        // current layout; setupViews runs with no null check in between.
        this.priceSpinner = ((Spinner) finder.findViewById(R.id.spinnerTopicPrice));
        this.contentInput = ((EditText) finder.findViewById(R.id.editTopicContent));
        this.statusText = ((TextView) finder.findViewById(R.id.textSaveNotice));
        this.toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        this.titleInput = ((EditText) finder.findViewById(R.id.editTopicTitle));
        // Runs last so setupViews sees all five fields bound.
        setupViews();
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Waits 500 ms on the main thread before the superclass delayViewSlideInUp runs; the
        // posted task holds the view reference until then.
        handler2.postDelayed(new SlideInUpRunnable(this, view), 500);
    }

    @Override
    public void showToast(String msg) {
        // Returns at once; the superclass toast runs only when the main thread reaches the posted
        // task.
        handler2 .post(new AddNewTopicShowToastRunnable(this, msg));
    }

    @Override
    public void hideLoading() {
        // hideLoading and showLoading post to the same handler, which runs posts in order, so a
        // show followed by a hide from one thread runs in that order.
        handler2 .post(new AddNewTopicRunnable12(this));
    }

    @Override
    public void showLoading(String title, String content, boolean okNeed, boolean cancelNeed) {
        handler2 .post(new AddNewTopicRunnable22(this, title, content, okNeed, cancelNeed));
    }

    @Override
    public void sendTopicCountUpdate() {
        handler2 .post(new AddNewTopicRunnable32(this));
    }

    @Override
    public void showSaveFailed() {
        handler2 .post(new AddNewTopicRunnable4(this));
    }

    @Override
    public void sendDraftListUpdate() {
        handler2 .post(new AddNewTopicRunnable5(this));
    }

    @Override
    public void showSaved() {
        handler2 .post(new AddNewTopicRunnable6(this));
    }

    @Override
    public void validateAndSubmit() {
        // Because the call is posted, validation runs after the current event handler returns, not
        // inside it.
        handler2 .post(new CollectTopicTagsTask(this));
    }

    @Override
    public void showSaving() {
        handler2 .post(new ConvertEditToLocalTask(this));
    }

    @Override
    public void confirmSubmit() {
        handler2 .post(new AddNewTopicRunnable2(this));
    }

    @Override
    public void sendTopicListUpdate() {
        handler2 .post(new LoadItemContentTask(this));
    }

    @Override
    public void createTopic() {
        // Only hands a task built around this activity to BackgroundExecutor.execute; the superclass's
        // createTopic is not called here. The other three saving calls follow the same pattern.
        org.androidannotations.api.BackgroundExecutor.execute(new AddNewTopicBackgroundTask1(this, "", 0, ""));
    }

    @Override
    public void updateDraftTopic() {
        // Returns as soon as the task is handed over, so callers must not treat the draft as
        // updated when this call returns.
        org.androidannotations.api.BackgroundExecutor.execute(new AddNewTopicBackgroundTask2(this, "", 0, ""));
    }

    @Override
    public void saveDraft() {
        org.androidannotations.api.BackgroundExecutor.execute(new AddNewTopicBackgroundTask3(this, "", 0, ""));
    }

    @Override
    public void updateTopic() {
        // Several saving calls can be in flight at once; nothing in this class orders them beyond
        // what BackgroundExecutor.execute does.
        org.androidannotations.api.BackgroundExecutor.execute(new AddNewTopicBackgroundTask4(this, "", 0, ""));
    }

    /**
     * Holds at most one launch source. The fragment constructors take their context from
     * fragment.getActivity(), which is null while the fragment is not attached.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<AddNewTopicActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AddNewTopicActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddNewTopicActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddNewTopicActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Choice order is support fragment, then framework fragment, then context. Example: a
            // builder made from a support fragment calls startActivityForResult(intent, 5) on it
            // for code 5 and ignores lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overloads that take an options Bundle exist only from API level 16, so
                    // older devices start without lastOptions.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so this path
                    // starts the activity plainly and requestCode is dropped.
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
        // Calls the superclass hideLoading directly, skipping this class's override, which would
        // only post again.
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

    private void superSendTopicCountUpdate() {
        super.sendTopicCountUpdate();
    }

    private void superShowSaveFailed() {
        super.showSaveFailed();
    }

    private void superSendDraftListUpdate() {
        super.sendDraftListUpdate();
    }

    private void superShowSaved() {
        super.showSaved();
    }

    private void superValidateAndSubmit() {
        super.validateAndSubmit();
    }

    private void superShowSaving() {
        super.showSaving();
    }

    private void superConfirmSubmit() {
        super.confirmSubmit();
    }

    private void superSendTopicListUpdate() {
        super.sendTopicListUpdate();
    }

    private void superCreateTopic() {
        // Runs the superclass createTopic on whichever thread calls this; none of the forwarders
        // switches threads.
        super.createTopic();
    }

    private void superUpdateDraftTopic() {
        super.updateDraftTopic();
    }

    private void superSaveDraft() {
        super.saveDraft();
    }

    private void superUpdateTopic() {
        super.updateTopic();
    }

}
