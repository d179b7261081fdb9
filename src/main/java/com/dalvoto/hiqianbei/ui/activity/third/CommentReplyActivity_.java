/*
 * Extends CommentReplyActivity to bind the reply screen's views, wire the submit click and run
 * parent methods on the main thread or a background executor. onCreate makes activityHelper
 * current while the parent's onCreate runs and registers this activity as its listener.
 * setContentView then fires onViewChanged, which finds three views, attaches the submit listener
 * and calls initViews. Six overrides post to uiHandler, and saveReply goes to BackgroundExecutor.
 * Some bridges reach parent methods under other names: superShowMessage calls showToast,
 * superUpdateViews calls showLoading and superLoadComment calls hideLoading.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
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
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class CommentReplyActivity_
    extends CommentReplyActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Made current during the parent's onCreate so the listener registration lands on it, then
     * fired by each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler, so a posted task runs on the UI thread whichever thread made the call.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the parent implementation.
    static void callSuperInitComment(CommentReplyActivity_ activity) {
        activity.superInitComment();
    }

    static void callSuperDelayViewSlideInUp(CommentReplyActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowMessage(CommentReplyActivity_ activity, String msg) {
        activity.superShowMessage(msg);
    }

    static void callSuperUpdateViews(CommentReplyActivity_ activity, String title, String status, boolean refresh, boolean comment) {
        activity.superUpdateViews(title, status, refresh, comment);
    }

    static void callSuperWatchInput(CommentReplyActivity_ activity) {
        activity.superWatchInput();
    }

    static void callSuperLoadComment(CommentReplyActivity_ activity) {
        activity.superLoadComment();
    }

    static void callSuperSaveReply(CommentReplyActivity_ activity) {
        activity.superSaveReply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep this swap and the restore after super.onCreate paired, so activityHelper is current
        // only during the parent's onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier contextAccessTracker = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        restoreSavedInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(contextAccessTracker);
        // Inflating here fires onViewChanged through the overload below, after the previous
        // notifier is back in place.
        setContentView(R.layout.activity_comment_reply);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // Ignores the bundle. The static call registers this activity with whichever notifier is
        // current, which is activityHelper because of the swap in onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is set, so a second call rebinds the fields, re-attaches the
        // listener and reruns initViews.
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

    public static CommentReplyActivity_ .CommentReplyIntentBuilder_ intentBuilder(Context context) {
        return new CommentReplyActivity_ .CommentReplyIntentBuilder_(context);
    }

    public static CommentReplyActivity_ .CommentReplyIntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new CommentReplyActivity_ .CommentReplyIntentBuilder_(fragment);
    }

    public static CommentReplyActivity_ .CommentReplyIntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new CommentReplyActivity_ .CommentReplyIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key becomes onBackPressed here only below API level 5 and only for a
        // non-repeated press. super.onKeyDown runs in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The field named titleView holds the view with id btnSubmitCommentReply, and that view
        // gets the submit listener below.
        titleView = ((TextView) hasViews.findViewById(R.id.btnSubmitCommentReply));
        contentInput = ((EditText) hasViews.findViewById(R.id.editCommentReplyContent));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // The listener is attached only when the id exists in the layout. Otherwise the field
        // stays null.
        if (titleView!= null) {
            titleView.setOnClickListener(new CommentReplySubmitListener(this));
        }
        // Runs after all three fields are assigned, including any left null.
        initViews();
    }

    @Override
    public void showLoading(final String title, final String status, final boolean refresh, final boolean comment) {
        // The parent's showLoading runs later on the main thread, in posting order.
        uiHandler.post(new CommentReplyUpdateRunnable(this, title, status, refresh, comment));
    }

    @Override
    public void showToast(final String msg) {
        uiHandler.post(new CommentReplyMessageRunnable(this, msg));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Delayed by 500 ms. The view is held by the task until then.
        uiHandler.postDelayed(new CommentReplyViewRunnable(this, view), 500L);
    }

    @Override
    public void initComment() {
        uiHandler.post(new CommentReplyInitRunnable(this));
    }

    @Override
    public void watchInput() {
        uiHandler.post(new CommentReplyLoadRunnable(this));
    }

    @Override
    public void hideLoading() {
        uiHandler.post(new CommentReplyRefreshRunnable(this));
    }

    @Override
    public void saveReply() {
        // Handed to BackgroundExecutor.execute, not uiHandler, unlike the other overrides here.
        org.androidannotations.api.BackgroundExecutor.execute(new CommentReplyErrorTask(this, "", 0, ""));
    }

    /**
     * Same routing as the other builders: support fragment, then framework fragment, then an
     * Activity context, then any context. Only the last case starts without a request code, so no
     * result returns.
     */
    public static class CommentReplyIntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<CommentReplyActivity_ .CommentReplyIntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public CommentReplyIntentBuilder_(Context context) {
            super(context, CommentReplyActivity_.class);
        }

        public CommentReplyIntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's current activity as the context, read at construction time.
            super(fragment.getActivity(), CommentReplyActivity_.class);
            fragment_ = fragment;
        }

        public CommentReplyIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CommentReplyActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                // lastOptions is not passed on this path.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Options need API 16 (JELLY_BEAN). Below that, the start goes ahead
                        // without them.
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

    private void superInitComment() {
        super.initComment();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    /**
     * Reaches the parent's showToast, not a method named showMessage.
     */
    private void superShowMessage(String msg) {
        super.showToast(msg);
    }

    private void superUpdateViews(String title, String status, boolean refresh, boolean comment) {
        // Reaches the parent's showLoading with the four arguments in the same order.
        super.showLoading(title, status, refresh, comment);
    }

    private void superWatchInput() {
        super.watchInput();
    }

    private void superLoadComment() {
        // Reaches the parent's hideLoading, not a method named loadComment.
        super.hideLoading();
    }

    private void superSaveReply() {
        super.saveReply();
    }

}
