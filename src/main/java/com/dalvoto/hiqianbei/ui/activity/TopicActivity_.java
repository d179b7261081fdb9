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
 * or hand a task to org.a.b.a_2.a. The superclass code then runs later through the static
 * callSuper helpers and private super bridges below.
 */
public final class TopicActivity_
    extends TopicDetailActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 presenter = new org.a.b.g.c_2();
    /**
     * Main-looper handler, so every runnable posted here runs on the UI thread in the order it was
     * posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperRefreshTopic(TopicActivity_ activity) {
        activity.superRefreshTopic();
    }

    static void callSuperDelayViewSlideInUp(TopicActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperSetAvatar(TopicActivity_ activity, AVFile avatar) {
        activity.superSetAvatar(avatar);
    }

    static void callSuperUpdateAvatar(TopicActivity_ activity, Comment comment) {
        activity.superUpdateAvatar(comment);
    }

    static void callSuperCheckFavourite(TopicActivity_ activity, Topic topic) {
        activity.superCheckFavourite(topic);
    }

    static void callSuperSetTitle(TopicActivity_ activity, CharSequence title) {
        activity.superSetTitle(title);
    }

    static void callSuperShowMessage(TopicActivity_ activity, String messageId) {
        activity.superShowMessage(messageId);
    }

    static void callSuperShowTopicInfo(TopicActivity_ activity, String shareTitle, String topicTitle, boolean fromWx, boolean fromMoments) {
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
        // Brackets only super.onCreate and restores the returned value before setContentView, so
        // do not reorder these lines.
        org.a.b.g.c_2 previousNotifier = org.a.b.g.c_2.a(presenter);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousNotifier);
        setContentView(R.layout.activity_topic);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.a.b.g.c_2.a(((org.a.b.g.b_2) this));
    }

    /**
     * Each setContentView overload passes this to presenter after the content is set.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        presenter.a(((org.a.b.g.a_2) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.a(((org.a.b.g.a_2) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        presenter.a(((org.a.b.g.a_2) this));
    }

    public static TopicActivity_.IntentBuilder intentBuilder(Context context) {
        return new TopicActivity_.IntentBuilder(context);
    }

    public static TopicActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new TopicActivity_.IntentBuilder(fragment);
    }

    public static TopicActivity_.IntentBuilder supportIntentBuilder(android.support.v4.c.ae supportFragment) {
        return new TopicActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key, and a repeat count of 0 means the first press only. It
        // applies only while org.a.b.d_2.a() returns below 5, and super.onKeyDown still runs.
        if ((org.a.b.d_2.a()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds every field before initViews, which runs last and can rely on them. findViewById
     * returns null for an id absent from the layout.
     */
    @Override
    public void a(org.a.b.g.a_2 finder) {
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        fullText = ((TextView) finder.findViewById(R.id.textOrder));
        reservedCountText = ((TextView) finder.findViewById(R.id.textOrderCount));
        recyclerView = ((UltimateRecyclerView) finder.findViewById(R.id.recyclerView));
        orderButton = ((LinearLayout) finder.findViewById(R.id.btnOrder));
        priceText = ((TextView) finder.findViewById(R.id.textPrice));
        bottomBar = ((LinearLayout) finder.findViewById(R.id.layoutOrder));
        // btnOrder may be missing from the layout, so the click listener is attached only when the
        // view was found.
        if (orderButton!= null) {
            orderButton.setOnClickListener(new TopicOrderClickListener(this));
        }
        initViews();
    }

    /**
     * favouriteItem is set only once the menu has been built, so code touching the star item
     * before then sees its earlier value.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_topic_details, menu);
        favouriteItem = menu.findItem(R.id.action_star);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Defers the superclass slide-in by 500 ms through TopicViewShowRunnable.
     */
    @Override
    public void delayViewSlideInUp(View view) {
        handler.postDelayed(new TopicViewShowRunnable(this, view), 500L);
    }

    /**
     * From here to setupRecyclerView, each override posts a runnable and returns at once. None of
     * them do their work inline, so a caller on any thread gets execution on the UI thread, and
     * calls made from the UI thread run after the current message finishes.
     */
    @Override
    public void showTopicInfo(String shareTitle, String topicTitle, boolean fromWx, boolean fromMoments) {
        handler.post(new TopicShareRunnable(this, shareTitle, topicTitle, fromWx, fromMoments));
    }

    @Override
    public void refreshTopic() {
        handler.post(new TopicUpdateRunnable(this));
    }

    @Override
    public void showMessage(String messageId) {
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
        handler.post(new TopicTitleRunnable(this, title));
    }

    @Override
    public void updateFavouriteIcon() {
        handler.post(new TopicLoadRunnable(this));
    }

    @Override
    public void setupRecyclerView() {
        handler.post(new TopicRefreshRunnable(this));
    }

    /**
     * From here to removeFavourite, each override builds a task and passes it to org.a.b.a_2.a
     * instead of running inline. Every call passes the same "", 0, "" arguments.
     */
    @Override
    public void addFavourite() {
        org.a.b.a_2.a(new TopicLoadTask(this, "", 0, ""));
    }

    @Override
    public void updateAvatar(Comment comment) {
        org.a.b.a_2.a(new TopicCommentTask(this, "", 0, "", comment));
    }

    @Override
    public void checkFavourite(Topic topic) {
        org.a.b.a_2.a(new TopicSaveTask(this, "", 0, "", topic));
    }

    @Override
    public void loadTopic() {
        org.a.b.a_2.a(new TopicReloadTask(this, "", 0, ""));
    }

    @Override
    public void removeFavourite() {
        org.a.b.a_2.a(new TopicSyncTask(this, "", 0, ""));
    }

    public static class IntentBuilder
        extends org.a.b.a.a_2<TopicActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.c.ae supportFragment;

        public IntentBuilder(Context context) {
            super(context, TopicActivity_.class);
        }

        /**
         * getActivity() is null for a detached fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TopicActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae supportFragment) {
            super(supportFragment.r(), TopicActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Route order: support fragment, platform fragment, then context. requestCode is dropped
         * only for a non-Activity context, and API 16 and later pass the extra Bundle.
         */
        @Override
        public void a(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.a(c, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(c, requestCode, a);
                    } else {
                        fragment.startActivityForResult(c, requestCode);
                    }
                } else {
                    if (b instanceof Activity) {
                        android.support.v4.c.d_2.a(((Activity) b) , c, requestCode, a);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            b.startActivity(c, a);
                        } else {
                            b.startActivity(c);
                        }
                    }
                }
            }
        }

    }

    /**
     * Private bridges that let the static helpers reach the superclass implementations. Only this
     * class can call super for its own instance.
     */
    private void superRefreshTopic() {
        super.refreshTopic();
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
        super.showMessage(messageId);
    }

    private void superShowTopicInfo(String shareTitle, String topicTitle, boolean fromWx, boolean fromMoments) {
        super.showTopicInfo(shareTitle, topicTitle, fromWx, fromMoments);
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
