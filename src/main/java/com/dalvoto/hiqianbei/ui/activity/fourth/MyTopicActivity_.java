/*
 * Adds view binding, menu lookup and thread dispatch to MyTopicListActivity for the
 * activity_my_topic layout. onCreate inflates the layout once superclass creation is done, and
 * each setContentView overload notifies activityHelper, which calls onViewChanged to bind toolbar
 * and recyclerView and then run init(). Nine overrides that touch UI state or the list post
 * runnables to a main-looper Handler. loadTopics, loadMoreTopics and loadMentor instead submit
 * tasks to BackgroundExecutor, and all of these return without waiting for the work. The private
 * super* methods, reached through the static callSuper helpers, run the MyTopicListActivity
 * versions. IntentBuilder launches the screen from a Context or either fragment type.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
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

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.List;

public final class MyTopicActivity_ extends MyTopicListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Owned by this activity. It is swapped in only for super.onCreate, and afterwards the
     * setContentView overrides use it to call onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every runnable posted below runs on the UI thread in the order
     * it was posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and tasks to reach the superclass implementations.
    static void callSuperReloadData(MyTopicActivity_ activity) {
        activity.superReloadData();
    }

    static void callSuperDelayViewSlideInUp(MyTopicActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowMessage(MyTopicActivity_ activity, String message) {
        activity.superShowMessage(message);
    }

    static void callSuperShowDialog(MyTopicActivity_ activity, String title, String message, boolean isIndeterminate, boolean isCancelable) {
        activity.superShowDialog(title, message, isIndeterminate, isCancelable);
    }

    static void callSuperShowTopics(MyTopicActivity_ activity, List<Topic> topics, boolean isRefresh) {
        activity.superShowTopics(topics, isRefresh);
    }

    static void callSuperSetMenuAddItemVisible(MyTopicActivity_ activity, boolean isVisible) {
        activity.superSetMenuAddItemVisible(isVisible);
    }

    static void callSuperLoadTopics(MyTopicActivity_ activity) {
        activity.superLoadTopics();
    }

    static void callSuperSetLoadMoreEnabled(MyTopicActivity_ activity, boolean isEnabled) {
        activity.superSetLoadMoreEnabled(isEnabled);
    }

    static void callSuperLoadMoreTopics(MyTopicActivity_ activity) {
        activity.superLoadMoreTopics();
    }

    static void callSuperSetRefreshingState(MyTopicActivity_ activity, boolean isRefreshing) {
        activity.superSetRefreshingState(isRefreshing);
    }

    static void callSuperLoadMentor(MyTopicActivity_ activity) {
        activity.superLoadMentor();
    }

    static void callSuperSetEmptyState(MyTopicActivity_ activity, boolean isEmpty) {
        activity.superSetEmptyState(isEmpty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier right after super.onCreate, so the swap
        // covers only the superclass's onCreate. Keep these three steps in this order.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Runs while activityHelper is current, so the registration goes to this activity's own
        // notifier and not to the one that was current before.
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflated only after the notifier swap has been undone. The override then calls
        // onViewChanged, so toolbar and recyclerView are bound before init().
        setContentView(R.layout.activity_my_topic);
    }

    private void initHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notification comes after super.setContentView so the views already exist. Calling
        // any overload again rebinds the fields and reruns init().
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
     * Each overload picks an IntentBuilder constructor, and that choice sets the launch path used
     * by startForResult.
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
        // Applies only below ECLAIR (API 5) and only to the first back press. super.onKeyDown
        // still receives the event afterwards on every path.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Both fields belong to MyTopicListActivity. An id missing from the layout leaves its
        // field null.
        toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
        recyclerView = (UltimateRecyclerView) finder.findViewById(R.id.ultimateRecyclerView);

        // init() comes last so both fields are set when it runs.
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflation has to come before findItem. itemAddTopic is assigned only here and is null if
        // the menu lacks itemAddTopic.
        getMenuInflater().inflate(R.menu.menu_my_topic, menu);
        itemAddTopic = menu.findItem(R.id.itemAddTopic);
        // The menu is shown only if the superclass returns true. itemAddTopic is assigned before
        // that call whatever the result.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void showToast(String message) {
        // Returns at once. TopicMessageRunnable carries this activity and the message to the main
        // thread.
        handler.post(new TopicMessageRunnable(this, message));
    }

    @Override
    public void showLoading(String title, String message, boolean isIndeterminate, boolean isCancelable) {
        handler.post(new TopicDialogRunnable(this, title, message, isIndeterminate, isCancelable));
    }

    @Override
    public void hideLoading() {
        // Posts MyTopicActivityInitRunnable. The matching private helper is superReloadData, which
        // calls super.hideLoading.
        handler.post(new MyTopicActivityInitRunnable(this));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Delayed by 500 ms. The runnable keeps view and this activity reachable until it runs.
        handler.postDelayed(new MyTopicActivityViewRunnable(this, view), 500);
    }

    @Override
    public void setMenuAddItemVisible(boolean isVisible) {
        // Posted like the other UI calls, so the change lands after anything already queued. For
        // example, showTopics then setMenuAddItemVisible apply in that order.
        handler.post(new MyTopicActivityFlagRunnable(this, isVisible));
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        // Only queues MyTopicActivityShowRunnable with the flag. The superclass setLoadMoreEnabled
        // is not called on this thread.
        handler.post(new MyTopicActivityShowRunnable(this, isEnabled));
    }

    @Override
    public void showTopics(List<Topic> topics, boolean isRefresh) {
        // topics and isRefresh travel with MyTopicActivityListRunnable. If showTopics is followed
        // by setEmptyState(true), the main thread handles the list first and the empty state
        // second.
        handler.post(new MyTopicActivityListRunnable(this, topics, isRefresh));
    }

    @Override
    public void setRefreshingState(boolean isRefreshing) {
        // Queued behind any pending showTopics post, so a refresh indicator change does not
        // overtake list updates posted earlier.
        handler.post(new MyTopicActivityHideRunnable(this, isRefreshing));
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // Posted, not applied. Reading the empty state right after this call still sees the old
        // value.
        handler.post(new MyTopicActivityEnableRunnable(this, isEmpty));
    }

    @Override
    public void loadTopics() {
        // Unlike the UI methods, the three loaders submit a task to BackgroundExecutor.execute instead of
        // posting to handler.
        org.androidannotations.api.BackgroundExecutor.execute(new TopicLoadTask(this,  "", 0,  ""));
    }

    @Override
    public void loadMoreTopics() {
        // Each call submits a new TopicReloadTask, so two quick calls queue two tasks. This method
        // makes no check for a task already pending.
        org.androidannotations.api.BackgroundExecutor.execute(new TopicReloadTask(this,  "", 0,  ""));
    }

    @Override
    public void loadMentor() {
        // Goes through the same executor path as the other two loaders, with a TopicLoadMoreTask.
        org.androidannotations.api.BackgroundExecutor.execute(new TopicLoadMoreTask(this,  "", 0,  ""));
    }

    /**
     * Builds an Intent aimed at MyTopicActivity_. At most one of the two fragment fields is ever
     * set.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {
        private android.support.v4.app.Fragment fragmentActivity;

        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyTopicActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment must be attached here; otherwise getActivity() is null and the builder
            // has no context.
            super(fragment.getActivity(), MyTopicActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentActivity) {
            super(fragmentActivity.getActivity(), MyTopicActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is the support fragment, then the platform fragment, then the context.
            // The first field that is present wins.
            if (fragmentActivity != null) {
                fragmentActivity.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    // Options go through the fragment only on JELLY_BEAN (API 16) and up. Earlier
                    // levels use the two-argument call and drop lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // With no Activity to receive a result, requestCode goes unused and the
                        // screen is only started.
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
        // Runs the superclass hideLoading directly. The unqualified call would reach this class's
        // override and post again.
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

    private void superShowTopics(List<Topic> topics, boolean isRefresh) {
        super.showTopics(topics, isRefresh);
    }

    private void superSetMenuAddItemVisible(boolean isVisible) {
        super.setMenuAddItemVisible(isVisible);
    }

    private void superLoadTopics() {
        // Calls the superclass loader directly. An unqualified loadTopics() here would submit
        // another task.
        super.loadTopics();
    }

    private void superSetLoadMoreEnabled(boolean isEnabled) {
        super.setLoadMoreEnabled(isEnabled);
    }

    private void superLoadMoreTopics() {
        super.loadMoreTopics();
    }

    private void superSetRefreshingState(boolean isRefreshing) {
        super.setRefreshingState(isRefreshing);
    }

    private void superLoadMentor() {
        super.loadMentor();
    }

    private void superSetEmptyState(boolean isEmpty) {
        super.setEmptyState(isEmpty);
    }
}
