/*
 * Binds the topic detail screen and reroutes superclass calls. onCreate makes its own notifier
 * current while registering this activity, runs the superclass onCreate, restores the previous
 * notifier, then sets the topic layout; that setContentView reaches onViewChanged, which binds
 * seven views, attaches the order click listener and calls initViews. onCreateOptionsMenu inflates
 * the topic menu and keeps the star item for the favourite icon. One main-looper handler carries
 * every posted runnable, and IntentBuilder starts the activity from a Context or either kind of
 * Fragment.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Topic;

/**
 * Subclass of TopicDetailActivity. Its overrides either post their work to the main-thread handler
 * or hand a task to BackgroundExecutor.execute. The superclass code then runs later through the
 * static callSuper helpers and private super bridges below.
 */
public final class TopicActivity_
    extends TopicDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds this activity as its listener after injectDependencies; each setContentView overload
     * notifies it, which rebinds all view fields and reruns initViews.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier presenter = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Shared by all the posting overrides, so their work runs on the UI thread even when triggered
     * from a BackgroundExecutor task, and plain posts run in the order they were made.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperRefreshTopic(TopicActivity_ activity) {
        // Through superRefreshTopic this ends in super.hideLoading.
        activity.superRefreshTopic();
    }

    static void callSuperDelayViewSlideInUp(TopicActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperSetAvatar(TopicActivity_ activity, AVFile avatar) {
        activity.superSetAvatar(avatar);
    }

    static void callSuperUpdateAvatar(TopicActivity_ activity, Comment comment) {
        // Ends in super.updateAvatar with the same comment.
        activity.superUpdateAvatar(comment);
    }

    static void callSuperCheckFavourite(TopicActivity_ activity, Topic topic) {
        // Ends in super.checkFavourite with the same topic.
        activity.superCheckFavourite(topic);
    }

    static void callSuperSetTitle(TopicActivity_ activity, CharSequence title) {
        activity.superSetTitle(title);
    }

    static void callSuperShowMessage(TopicActivity_ activity, String messageId) {
        // Ends in super.showToast with the same messageId.
        activity.superShowMessage(messageId);
    }

    static void callSuperShowTopicInfo(TopicActivity_ activity, String shareTitle, String topicTitle, boolean fromWx, boolean fromMoments) {
        // Ends in super.showLoading, passing the four arguments in the same order.
        activity.superShowTopicInfo(shareTitle, topicTitle, fromWx, fromMoments);
    }

    static void callSuperSetLoading(TopicActivity_ activity, boolean enabled) {
        activity.superSetLoading(enabled);
    }

    static void callSuperBindTopicInfo(TopicActivity_ activity) {
        activity.superBindTopicInfo();
    }

    static void callSuperUpdateFavouriteIcon(TopicActivity_ activity) {
        activity.superUpdateFavouriteIcon();
    }

    static void callSuperSetupRecyclerView(TopicActivity_ activity) {
        activity.superSetupRecyclerView();
    }

    static void callSuperAddFavourite(TopicActivity_ activity) {
        activity.superAddFavourite();
    }

    static void callSuperLoadTopic(TopicActivity_ activity) {
        activity.superLoadTopic();
    }

    static void callSuperRemoveFavourite(TopicActivity_ activity) {
        activity.superRemoveFavourite();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaceNotifier pair brackets only injectDependencies and super.onCreate, so the
        // registration goes to presenter and the previous notifier is current again afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(presenter);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the view fields are still null while the superclass
        // onCreate runs.
        setContentView(R.layout.activity_topic);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        presenter.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        presenter.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static TopicActivity_.IntentBuilder intentBuilder(Context context) {
        return new TopicActivity_.IntentBuilder(context);
    }

    public static TopicActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new TopicActivity_.IntentBuilder(fragment);
    }

    public static TopicActivity_.IntentBuilder supportIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new TopicActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key, and a repeat count of 0 means the first press only. It
        // applies only while SdkVersionHelper.getSdkInt() returns below 5, and super.onKeyDown
        // still runs.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each field is assigned from its id even when that id is missing from the layout, in
        // which case it is null; only orderButton is checked before use.
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        fullText = ((TextView) finder.findViewById(R.id.textOrder));
        reservedCountText = ((TextView) finder.findViewById(R.id.textOrderCount));
        recyclerView = ((UltimateRecyclerView) finder.findViewById(R.id.recyclerView));
        orderButton = ((LinearLayout) finder.findViewById(R.id.btnOrder));
        priceText = ((TextView) finder.findViewById(R.id.textPrice));
        bottomBar = ((LinearLayout) finder.findViewById(R.id.layoutOrder));
        // Skips the listener when btnOrder is not in the layout, so initViews still runs.
        if (orderButton!= null) {
            orderButton.setOnClickListener(new TopicOrderClickListener(this));
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // favouriteItem is set before updateFavouriteIcon; that override only posts a
        // TopicLoadRunnable, so the icon work runs after this method returns and the menu exists.
        getMenuInflater().inflate(R.menu.menu_topic_details, menu);
        favouriteItem = menu.findItem(R.id.action_star);
        updateFavouriteIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Waits 500 ms on the main thread; each call queues its own runnable with its own view.
        handler.postDelayed(new TopicViewShowRunnable(this, view), 500L);
    }

    @Override
    public void showLoading(String shareTitle, String topicTitle, boolean fromWx, boolean fromMoments) {
        // Posts instead of running inline, so even on the main thread the work runs in a later
        // message and is not done when this method returns.
        handler.post(new TopicShareRunnable(this, shareTitle, topicTitle, fromWx, fromMoments));
    }

    @Override
    public void hideLoading() {
        handler.post(new TopicUpdateRunnable(this));
    }

    @Override
    public void showToast(String messageId) {
        handler.post(new TopicMessageRunnable(this, messageId));
    }

    @Override
    public void bindTopicInfo() {
        handler.post(new TopicRefreshUiRunnable(this));
    }

    @Override
    public void setAvatar(AVFile avatar) {
        handler.post(new TopicAvatarRunnable(this, avatar));
    }

    @Override
    public void setLoading(boolean enabled) {
        handler.post(new TopicFlagRunnable(this, enabled));
    }

    @Override
    public void setTitle(CharSequence title) {
        // setTitle is also an Activity method, so any setTitle call on this object, from the
        // superclass too, is posted and applied later instead of at once.
        handler.post(new TopicTitleRunnable(this, title));
    }

    @Override
    public void updateFavouriteIcon() {
        // Also called from onCreateOptionsMenu; posting delays the icon update until the menu has
        // been created.
        handler.post(new TopicLoadRunnable(this));
    }

    @Override
    public void setupRecyclerView() {
        handler.post(new TopicRefreshRunnable(this));
    }

    /**
     * From here to removeFavourite, each override builds a task and passes it to
     * BackgroundExecutor.execute instead of running inline. Every call passes the same "", 0, ""
     * arguments.
     */
    @Override
    public void addFavourite() {
        org.androidannotations.api.BackgroundExecutor.execute(new TopicLoadTask(this, "", 0, ""));
    }

    @Override
    public void updateAvatar(Comment comment) {
        // Passes the comment to the task built here; execute returns without waiting for the task.
        org.androidannotations.api.BackgroundExecutor.execute(new TopicCommentTask(this, "", 0, "", comment));
    }

    @Override
    public void checkFavourite(Topic topic) {
        // Passes the topic to the task built here; execute returns without waiting for the task.
        org.androidannotations.api.BackgroundExecutor.execute(new TopicSaveTask(this, "", 0, "", topic));
    }

    @Override
    public void loadTopic() {
        org.androidannotations.api.BackgroundExecutor.execute(new TopicReloadTask(this, "", 0, ""));
    }

    @Override
    public void removeFavourite() {
        org.androidannotations.api.BackgroundExecutor.execute(new TopicSyncTask(this, "", 0, ""));
    }

    /**
     * Built from a Context, a platform Fragment or a support Fragment; the fragment constructors
     * use getActivity() as the context and keep the fragment for startForResult.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TopicActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TopicActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TopicActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), TopicActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is used first, then a platform fragment, then the context; the
            // support fragment call carries no options bundle.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options-Bundle overload needs API 16; older devices start without
                    // lastOptions.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context starts for a result through ActivityCompat; any other
                    // context only calls startActivity, so requestCode is not used and no result
                    // is returned.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context) , intent, requestCode, lastOptions);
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

    /**
     * Every bridge below calls super directly; going through the public override instead would
     * post or queue the same work again, and the superclass method would never run.
     */
    private void superRefreshTopic() {
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superSetAvatar(AVFile avatar) {
        super.setAvatar(avatar);
    }

    private void superUpdateAvatar(Comment comment) {
        super.updateAvatar(comment);
    }

    private void superCheckFavourite(Topic topic) {
        super.checkFavourite(topic);
    }

    private void superSetTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void superShowMessage(String messageId) {
        super.showToast(messageId);
    }

    private void superShowTopicInfo(String shareTitle, String topicTitle, boolean fromWx, boolean fromMoments) {
        super.showLoading(shareTitle, topicTitle, fromWx, fromMoments);
    }

    private void superSetLoading(boolean enabled) {
        super.setLoading(enabled);
    }

    private void superBindTopicInfo() {
        super.bindTopicInfo();
    }

    private void superUpdateFavouriteIcon() {
        super.updateFavouriteIcon();
    }

    private void superSetupRecyclerView() {
        super.setupRecyclerView();
    }

    private void superAddFavourite() {
        super.addFavourite();
    }

    private void superLoadTopic() {
        super.loadTopic();
    }

    private void superRemoveFavourite() {
        super.removeFavourite();
    }

}
