/*
 * Subclass of MentorActivity that binds its views, menu items and click listener, and moves its
 * annotated methods onto the main thread or a background executor. onCreate makes its own notifier
 * current while MentorActivity.onCreate runs, then sets the mentor layout; the setContentView
 * override leads to onViewChanged, which finds the views, attaches the order click listener and
 * calls loadIntent. onCreateOptionsMenu inflates the menu, keeps the share and follow items and
 * requests a follow-icon update. Each rerouted method hands its arguments to an object that is
 * either posted to a main-looper Handler or queued on BackgroundExecutor.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MentorActivity_ extends MentorActivity implements HasViews, OnViewChangedListener {

    /**
     * Informs the listener registered during onCreate each time a setContentView overload runs.
     */
    private final OnViewChangedNotifier aaHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler for every UI-thread call; posted work runs on a later message, never
     * inside the caller.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Bridges that let the posted helpers reach the MentorActivity bodies; calling the overrides
     * again would only post or queue the same work again.
     */
    static void callSuperHideLoading(MentorActivity_ activity) {
        // Each static entry point takes the activity explicitly and calls a private super$ method,
        // which runs the MentorActivity body without the rerouting in this class.
        activity.super$hideLoading();
    }

    static void callSuperDelayViewSlideInUp(MentorActivity_ activity, View view) {
        activity.super$delayViewSlideInUp(view);
    }

    static void callSuperShowAvatar(MentorActivity_ activity, AVFile file) {
        activity.super$showAvatar(file);
    }

    static void callSuperShowCommentAvatar(MentorActivity_ activity, Comment comment) {
        activity.super$showCommentAvatar(comment);
    }

    static void callSuperSetTitle(MentorActivity_ activity, CharSequence title) {
        activity.super$setTitle(title);
    }

    static void callSuperShowToast(MentorActivity_ activity, String name) {
        activity.super$showToast(name);
    }

    /**
     * The argument order is indeterminate before cancelOnTouchOutside, the reverse of showLoading
     * in MainActivity_, and it must stay the same through every layer here.
     */
    static void callSuperShowLoading(MentorActivity_ activity, String message, String info, boolean indeterminate, boolean cancelOnTouchOutside) {
        activity.super$showLoading(message, info, indeterminate, cancelOnTouchOutside);
    }

    static void callSuperSetLoading(MentorActivity_ activity, boolean loading) {
        activity.super$setLoading(loading);
    }

    static void callSuperRefreshContent(MentorActivity_ activity) {
        activity.super$refreshContent();
    }

    static void callSuperUpdateFollowIcon(MentorActivity_ activity) {
        activity.super$updateFollowIcon();
    }

    static void callSuperOnUnfollowed(MentorActivity_ activity) {
        activity.super$onUnfollowed();
    }

    static void callSuperOnFollowed(MentorActivity_ activity) {
        activity.super$onFollowed();
    }

    static void callSuperSetupRecyclerView(MentorActivity_ activity) {
        activity.super$setupRecyclerView();
    }

    static void callSuperLoadMentorData(MentorActivity_ activity) {
        activity.super$loadMentorData();
    }

    static void callSuperToggleFollow(MentorActivity_ activity) {
        activity.super$toggleFollow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while bindInjections and MentorActivity.onCreate run, so
        // the listener attaches to it; the previous notifier is restored right after.
        OnViewChangedNotifier previousAaHelper = OnViewChangedNotifier.replaceNotifier(aaHelper);
        bindInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAaHelper);
        // Setting the layout after the swap fires the override below, which leads to onViewChanged
        // and then loadIntent.
        setContentView(R.layout.activity_mentor);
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

    public static MentorActivity_.IntentBuilder intentFor(Context context) {
        return new MentorActivity_.IntentBuilder(context);
    }

    public static MentorActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new MentorActivity_.IntentBuilder(fragment);
    }

    public static MentorActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new MentorActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 does a first back key-down also call onBackPressed; the key is always
        // passed on to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews aaHasViews) {
        // statusText comes from the textOrder id and reservedCountText from textOrderCount;
        // loadIntent runs only after all five fields are assigned.
        statusText = (TextView) aaHasViews.findViewById(R.id.textOrder);
        recyclerView = (UltimateRecyclerView) aaHasViews.findViewById(R.id.recyclerView);
        reservedCountText = (TextView) aaHasViews.findViewById(R.id.textOrderCount);
        toolbar = (Toolbar) aaHasViews.findViewById(R.id.toolbar);
        bottomBar = (LinearLayout) aaHasViews.findViewById(R.id.btnOrder);
        {
            View view = bottomBar;
            // The null check lets a layout without btnOrder load; the bar then has no click
            // handler.
            if (view != null) {
                view.setOnClickListener(new OrderClickListener(this));
            }
        }
        loadIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mentor_activity, menu);
        {
            // Both menu items are stored before updateFollowIcon is called; that call only posts,
            // so the icon update runs after this method returns with the menu in place.
            final MenuItem shareMenuItem = menu.findItem(R.id.mentorMenuItemShare);
            this.shareMenuItem = shareMenuItem;
            {
                final MenuItem followMenuItem = menu.findItem(R.id.mentorMenuItemFocus);
                this.followMenuItem = followMenuItem;
                updateFollowIcon();
                // Returns whatever MentorActivity.onCreateOptionsMenu decides about showing the
                // menu.
                return super.onCreateOptionsMenu(menu);
            }
        }
    }

    @Override
    public void showToast(final String name) {
        // Posted, so a toast requested from a background task shows on the main thread.
        handler.post(
                new MentorNameRunnable(MentorActivity_.this, name));
    }

    @Override
    public void hideLoading() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MentorDisplayRunnable(MentorActivity_.this));
    }

    @Override
    public void showLoading(final String message, final String info, final boolean indeterminate, final boolean cancelOnTouchOutside) {
        handler.post(
                new MentorStateRunnable(MentorActivity_.this, message, info, indeterminate, cancelOnTouchOutside));
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Runs on the main thread after a 500 ms delay.
        handler.postDelayed(
                new com.dalvoto.hiqianbei.ui.activity.MentorViewRunnable(MentorActivity_.this, view),
                500L
        );
    }

    @Override
    public void setTitle(final CharSequence title) {
        // setTitle is also routed through the handler, so the title changes on a later main-thread
        // pass rather than during the call.
        handler.post(
                new MentorTitleRunnable(MentorActivity_.this, title));
    }

    @Override
    public void refreshContent() {
        // refreshContent, updateFollowIcon, onUnfollowed, onFollowed, showAvatar, setLoading and
        // setupRecyclerView are each posted with no delay, in the order they are called.
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MentorCountRunnable(MentorActivity_.this));
    }

    @Override
    public void updateFollowIcon() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MentorFollowRunnable(MentorActivity_.this));
    }

    @Override
    public void onUnfollowed() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MentorShareRunnable(MentorActivity_.this));
    }

    @Override
    public void onFollowed() {
        handler.post(
                new MentorRefreshRunnable(MentorActivity_.this));
    }

    @Override
    public void showAvatar(final AVFile file) {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MentorAvatarRunnable(MentorActivity_.this, file));
    }

    @Override
    public void setLoading(final boolean loading) {
        handler.post(
                new MentorLoadingRunnable(MentorActivity_.this, loading));
    }

    @Override
    public void setupRecyclerView() {
        handler.post(
                new com.dalvoto.hiqianbei.ui.activity.MentorDataRunnable(MentorActivity_.this));
    }

    @Override
    public void loadMentorData() {
        // Queued on BackgroundExecutor with 0 as the delay value, so the work never runs on the
        // calling thread.
        BackgroundExecutor.execute(new com.dalvoto.hiqianbei.ui.activity.MentorFaultTask(MentorActivity_.this, "", 0, ""));
    }

    @Override
    public void toggleFollow() {
        BackgroundExecutor.execute(new com.dalvoto.hiqianbei.ui.activity.MentorUpdateTask(MentorActivity_.this, "", 0, ""));
    }

    @Override
    public void showCommentAvatar(final Comment comment) {
        // Unlike showAvatar, which is posted to the main thread, showCommentAvatar is queued on
        // the background executor with its comment.
        BackgroundExecutor.execute(new com.dalvoto.hiqianbei.ui.activity.MentorCommentTask(MentorActivity_.this, "", 0, "", comment));
    }

    /**
     * Keeps an optional fragment so a result can go back to it rather than to the host activity.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<com.dalvoto.hiqianbei.ui.activity.MentorActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MentorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MentorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MentorActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Chooses the support fragment first, then the platform fragment, then an Activity
         * context; a plain Context only starts the activity with no result. Options are passed
         * only where the API level is JELLY_BEAN or later.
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
     * Private, so only the static callSuper methods above reach these; each runs the
     * MentorActivity version directly.
     */
    private void super$hideLoading() {
        super.hideLoading();
    }

    private void super$delayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void super$showAvatar(AVFile file) {
        super.showAvatar(file);
    }

    private void super$showCommentAvatar(Comment comment) {
        super.showCommentAvatar(comment);
    }

    private void super$setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void super$showToast(String name) {
        super.showToast(name);
    }

    private void super$showLoading(String message, String info, boolean indeterminate, boolean cancelOnTouchOutside) {
        super.showLoading(message, info, indeterminate, cancelOnTouchOutside);
    }

    private void super$setLoading(boolean loading) {
        super.setLoading(loading);
    }

    private void super$refreshContent() {
        super.refreshContent();
    }

    private void super$updateFollowIcon() {
        super.updateFollowIcon();
    }

    private void super$onUnfollowed() {
        super.onUnfollowed();
    }

    private void super$onFollowed() {
        super.onFollowed();
    }

    private void super$setupRecyclerView() {
        super.setupRecyclerView();
    }

    /**
     * Called through callSuperLoadMentorData, so the MentorActivity body runs on whichever thread
     * the queued task uses rather than being queued again.
     */
    private void super$loadMentorData() {
        super.loadMentorData();
    }

    private void super$toggleFollow() {
        super.toggleFollow();
    }
}
