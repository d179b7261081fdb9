/*
 * Subclasses OrderFinishCommentActivity to wire up its layout, views and threading. onCreate
 * installs activityHelper as the current notifier and registers the activity as its listener.
 * setContentView then inflates activity_order_finish_comment and fires onViewChanged, which binds
 * fourteen view fields, attaches two click listeners and calls init(). Most UI overrides post a
 * task to a main-looper Handler instead of running the superclass body, while loadComment hands
 * its task to BackgroundExecutor. The private super* methods are the way back to the superclass
 * bodies, and OrderFinishCommentIntentBuilder builds the intents that start this class.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;

public final class OrderFinishCommentActivity_ extends OrderFinishCommentActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Owned by this activity, and its only listener is the activity itself. Each setContentView
     * overload fires it, so view binding follows every change of content.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper =
            new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls the
     * overrides. Tasks posted with post from one thread run in the order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperShowProgress(OrderFinishCommentActivity_ activity) {
        // Goes through superShowProgress, which runs the superclass hideLoading rather than this
        // class's posting override.
        activity.superShowProgress();
    }

    /**
     * Reaches the superclass delayViewSlideInUp at once; the 500 ms wait belongs only to the
     * override further down.
     */
    static void invokeSuperDelayViewSlideInUp(OrderFinishCommentActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void invokeSuperShowToast(OrderFinishCommentActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperShowMessage(OrderFinishCommentActivity_ activity, String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        activity.superShowMessage(title, message, cancelOnTouchOutside, reLogin);
    }

    static void invokeSuperSetLoading(OrderFinishCommentActivity_ activity, boolean isLoading) {
        activity.superSetLoading(isLoading);
    }

    static void invokeSuperLoadOrder(OrderFinishCommentActivity_ activity) {
        // The package-private static form lets other classes in this package reach the private
        // superLoadOrder.
        activity.superLoadOrder();
    }

    static void invokeSuperBindComment(OrderFinishCommentActivity_ activity) {
        activity.superBindComment();
    }

    static void invokeSuperLoadComment(OrderFinishCommentActivity_ activity) {
        activity.superLoadComment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes activityHelper the current notifier and returns the one it
        // displaced, so the registration in registerHelper lands on this activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        registerHelper(savedInstanceState);
        // super.onCreate runs while activityHelper is still the current notifier.
        super.onCreate(savedInstanceState);
        // Puts the displaced notifier back; this has to come after registerHelper and
        // super.onCreate, or the registration would go to the wrong notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Because setContentView is overridden, this inflation fires onViewChanged, so the view
        // fields and init() are ready before onCreate returns.
        setContentView(R.layout.activity_order_finish_comment);
    }

    /**
     * The Bundle is not read; registration goes to whichever notifier replaceNotifier installed
     * last.
     */
    private void registerHelper(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has set the content, so findViewById in onViewChanged
        // sees the new views. Each call binds again and calls init() again.
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * The overload chosen fixes which builder field is set, and that field later decides how
     * startForResult launches.
     */
    public static OrderFinishCommentIntentBuilder intentBuilder(Context context) {
        return new OrderFinishCommentIntentBuilder(context);
    }

    public static OrderFinishCommentIntentBuilder intentBuilder(Fragment fragment) {
        return new OrderFinishCommentIntentBuilder(fragment);
    }

    public static OrderFinishCommentIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new OrderFinishCommentIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to onBackPressed only on the first event of a held key (repeat count 0) and
        // only when the SdkVersionHelper.getSdkInt() check gives less than 5. The event still
        // reaches super.onKeyDown in every case.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // findViewById returns null for an id absent from the current content, and that field
        // stays null. A non-null view of another type makes the cast throw ClassCastException.
        this.topicText = ((TextView) views.findViewById(R.id.textTopic));
        this.menteeText = ((TextView) views.findViewById(R.id.textMentee));
        this.refreshLayout = ((SwipeRefreshLayout) views.findViewById(R.id.refreshLayout));
        this.contentLayout = ((LinearLayout) views.findViewById(R.id.contentLayout));
        this.replyLayout2 = ((RelativeLayout) views.findViewById(R.id.layoutReply));
        this.topicLayout = ((LinearLayout) views.findViewById(R.id.layoutTopic));
        this.menteeAvatar = ((SimpleDraweeView) views.findViewById(R.id.menteeAvatar));
        this.commentReplyAtText = ((TextView) views.findViewById(R.id.textCommentReplyAt));
        this.commentAtText = ((TextView) views.findViewById(R.id.textCommentAt));
        this.replyContentLayout = ((LinearLayout) views.findViewById(R.id.layoutReplyContent));
        this.toolbar = ((Toolbar) views.findViewById(R.id.toolbar));
        this.commentText = ((TextView) views.findViewById(R.id.textComment));
        this.commentReplyText = ((TextView) views.findViewById(R.id.textCommentReply));
        this.replyContentText = ((TextView) views.findViewById(R.id.textReplyContent));
        // Listeners go only on views that were found, so content without these ids skips them
        // without failing.
        if (this.commentReplyText != null) {
            this.commentReplyText.setOnClickListener(new OrderFinishCommentListener(this));
        }
        if (this.topicLayout != null) {
            this.topicLayout.setOnClickListener(new OrderFinishTopicListener(this));
        }

        // Runs last, so init() sees every field bound above.
        init();
    }

    @Override
    public void showToast(final String msg) {
        // Returns at once without running the superclass showToast here. The posted runnable runs
        // on a later main-loop pass, even when this is called on the UI thread.
        handler.post(new OrderFinishMessageRunnable(this, msg));
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Waits at least 500 ms; tasks posted with plain post in the meantime can run first.
        handler.postDelayed(new OrderFinishViewRunnable(this, view), 500L);
    }

    @Override
    public void hideLoading() {
        // hideLoading, showLoading, loadOrder, setLoading and bindComment share this pattern: post
        // one task and return before it runs.
        handler.post(new OrderFinishInitRunnable(this));
    }

    @Override
    public void showLoading(final String title, final String message, final boolean cancelOnTouchOutside, final boolean reLogin) {
        handler.post(new OrderFinishUpdateRunnable(this, title, message, cancelOnTouchOutside, reLogin));
    }

    @Override
    public void loadOrder() {
        handler.post(new OrderFinishRefreshRunnable(this));
    }

    @Override
    public void setLoading(final boolean isLoading) {
        handler.post(new OrderFinishLoadingRunnable(this, isLoading));
    }

    @Override
    public void bindComment() {
        handler.post(new OrderFinishLoadRunnable(this));
    }

    /**
     * Returns before the task runs, so callers cannot count on its work being done, and that work
     * may overlap main-thread tasks.
     */
    @Override
    public void loadComment() {
        // Unlike the other overrides, this passes a task to BackgroundExecutor.execute instead of
        // the main-thread handler.
        org.androidannotations.api.BackgroundExecutor.execute(new OrderFinishCommentErrorTask(this, "", 0, ""));
    }


    /**
     * Builds intents for OrderFinishCommentActivity_. Which of the three origins was supplied
     * decides how startForResult starts it.
     */
    public static class OrderFinishCommentIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderFinishCommentIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderFinishCommentIntentBuilder(Context context) {
            super(context, OrderFinishCommentActivity_.class);
        }

        public OrderFinishCommentIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context; a null fragment throws
            // NullPointerException here.
            super(fragment.getActivity(), OrderFinishCommentActivity_.class);
            this.fragment = fragment;
        }

        public OrderFinishCommentIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderFinishCommentActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Branches are tried in priority order: support fragment, framework fragment, Activity
            // context, then any other Context. Only the last branch drops requestCode, since
            // startActivity takes none.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The overloads that take an options Bundle exist only from JELLY_BEAN (API 16),
                // so older versions drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    private void superShowProgress() {
        // Calls the superclass body directly; calling hideLoading on this object would only post
        // another task.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowMessage(String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        super.showLoading(title, message, cancelOnTouchOutside, reLogin);
    }

    private void superSetLoading(boolean isLoading) {
        super.setLoading(isLoading);
    }

    private void superLoadOrder() {
        super.loadOrder();
    }

    private void superBindComment() {
        super.bindComment();
    }

    private void superLoadComment() {
        // Runs super.loadComment on whatever thread calls it, which for the BackgroundExecutor
        // path is not the UI thread.
        super.loadComment();
    }
}
