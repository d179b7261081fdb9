/*
 * Extends the topic draft screen so that its view fields are bound once the layout is set, its
 * UI-updating methods run on the main thread, and its loading and deletion methods run on a
 * background executor. onCreate makes this activity's notifier current, registers the activity
 * with it, runs the parent onCreate, restores the prior notifier and then sets the layout. Setting
 * the layout fires onViewChanged, which looks up the views and calls init(). Callers on any thread
 * can use the overridden UI methods, which post to one main-looper Handler. The static intentFor
 * factories return builders that launch this class.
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
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Topic;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class MyTopicDraftActivity_
    extends MyTopicDraftActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during onCreate land here, and each setContentView overload calls
     * notifyViewChanged on it, so the view lookups in onViewChanged run after every layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper rather than the calling thread's, so runnables posted from
     * background tasks still execute on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that registerOnViewChangedListener adds this activity
        // to onViewChangedNotifier_ rather than to whatever notifier was current; restoring right
        // after super.onCreate leaves the static current notifier as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet still reaches onViewChanged because the
        // overridden setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_my_topic_draft);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after super has inflated the layout, so findViewById in onViewChanged sees
        // the new views; a second setContentView call rebinds every field and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each factory returns a builder aimed at this class; the two Fragment variants also make
     * startForResult deliver the result to that fragment.
     */
    public static MyTopicDraftActivity_.IntentBuilder intentFor(Context context) {
        return new MyTopicDraftActivity_.IntentBuilder(context);
    }

    public static MyTopicDraftActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new MyTopicDraftActivity_.IntentBuilder(fragment);
    }

    public static MyTopicDraftActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new MyTopicDraftActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed()
        if (((SdkVersionHelper.getSdkInt())<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            // Reached only below SDK level 5 and only for the first back-key event (repeat count
            // 0); the event still goes to super.onKeyDown afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id makes findViewById return null and the cast of null succeeds, so an absent
        // view shows up later as a null field, not as an error here.
        editBar = ((LinearLayout) hasViews.findViewById(R.id.layoutDraftBottom));
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.ultimateRecyclerView));
        deleteButton = ((TextView) hasViews.findViewById(R.id.textDeleteCount));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        cancelButton = ((TextView) hasViews.findViewById(R.id.textCancel));
        // Called only after all five fields are assigned, so init() can rely on them; it runs once
        // per setContentView call.
        init();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Waits 500 ms on the main thread before the parent method runs with the captured view.
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.delayViewSlideInUp(view);
            }

        }, 500L);
    }

    @Override
    public void showLoading(final String title, final String content, final boolean showProgress, final boolean showIcon) {
        // Like every posted override below, this returns at once and runs the parent method later
        // on the main thread, even when called from the main thread, so the UI change is not yet
        // visible when the call returns; posts without delay run in the order they were made.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.showLoading(title, content, showProgress, showIcon);
            }

        });
    }

    @Override
    public void showToast(final String tipTitle) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.showToast(tipTitle);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.hideLoading();
            }

        });
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.setRefreshing(refreshing);
            }

        });
    }

    @Override
    public void setEmptyState(final boolean isEmpty) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.setEmptyState(isEmpty);
            }

        });
    }

    @Override
    public void exitEditMode() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.exitEditMode();
            }

        });
    }

    @Override
    public void showDeleteConfirm() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.showDeleteConfirm();
            }

        });
    }

    @Override
    public void loadTopics(final List<Topic> list, final boolean append) {
        // The same list object and append flag are handed to the parent loadTopics when the post
        // runs.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.loadTopics(list, append);
            }

        });
    }

    @Override
    public void notifyTopicCountChanged() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.notifyTopicCountChanged();
            }

        });
    }

    @Override
    public void setLoadMoreEnabled(final boolean enabled) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyTopicDraftActivity_.super.setLoadMoreEnabled(enabled);
            }

        });
    }

    // The following run on a background thread
    @Override
    public void loadFirstPage() {
        // Runs the parent loadFirstPage on a BackgroundExecutor worker; the Task arguments are id,
        // delay in milliseconds and serial, here with no delay. Any Throwable is caught and
        // handed, with the worker thread, to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MyTopicDraftActivity_.super.loadFirstPage();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadNextPage() {
        // Same pattern as loadFirstPage, catching and forwarding any Throwable from loadNextPage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MyTopicDraftActivity_.super.loadNextPage();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteSelected() {
        // Unlike the two page loads, this task has no try/catch, so a Throwable from the parent
        // deleteSelected is not caught here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                MyTopicDraftActivity_.super.deleteSelected();
            }

        });
    }

    @Override
    public void loadMentor() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                MyTopicDraftActivity_.super.loadMentor();
            }

        });
    }

    /**
     * Builds the Intent for this class and, in startForResult, picks who launches it so the result
     * returns to the fragment or activity that asked.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<MyTopicDraftActivity_.IntentBuilder>
    {

        /**
         * At most one of these two is set, by whichever fragment constructor was used; both stay
         * null when built from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MyTopicDraftActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment is kept
            // so startForResult can route the result to it.
            super(fragment.getActivity(), MyTopicDraftActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyTopicDraftActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Launch options go along only on Jelly Bean and later; on older levels
                        // lastOptions is dropped.
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context, ActivityCompat passes the options across API
                        // levels and the result returns to that activity.
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // A non-Activity context, such as an application context, cannot
                            // receive a result, so requestCode is ignored and the activity is
                            // simply started.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
