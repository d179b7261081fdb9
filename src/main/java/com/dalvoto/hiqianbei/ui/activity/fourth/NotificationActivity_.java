/*
 * Extends the notification list screen so that its recycler view and toolbar are bound after the
 * layout is set, its list and status methods run on the main thread, and its refresh and load-more
 * calls run on a background executor. onCreate swaps in this activity's notifier while it
 * registers itself and the parent onCreate runs, then restores the old one and sets the layout.
 * Setting the layout triggers onViewChanged, which binds the two views and calls setupViews().
 * refresh and loadMore share the serial key "notifications", so the executor runs them one after
 * another rather than at once.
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

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.Notification;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class NotificationActivity_
    extends NotificationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView overload after the new content is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler behind every posted override, so worker threads can call them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current so the registration lands on it; the old
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still reaches onViewChanged after the restore, because setContentView notifies
        // onViewChangedNotifier_ itself.
        setContentView(R.layout.activity_notification);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has attached the layout, so the lookups in onViewChanged find
        // the new views.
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
     * Returns a builder for this class; the Fragment overloads also route the result to that
     * fragment.
     */
    public static NotificationActivity_.IntentBuilder intentFor(Context context) {
        return new NotificationActivity_.IntentBuilder(context);
    }

    public static NotificationActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new NotificationActivity_.IntentBuilder(fragment);
    }

    public static NotificationActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new NotificationActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed()
        if (((SdkVersionHelper.getSdkInt())<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            // Only below SDK level 5 and on the first back-key event; super.onKeyDown is still
            // called afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null here without an error, leaving the field null for setupViews().
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // Runs after both fields are set, once per setContentView call.
        setupViews();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Runs the parent method 500 ms later on the main thread with the captured view.
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.delayViewSlideInUp(view);
            }

        }, 500L);
    }

    @Override
    public void showLoading(final String title, final String content, final boolean showProgress, final boolean showIcon) {
        // Returns immediately; the parent showLoading runs later on the main thread, as do the
        // other posted overrides, in the order they were posted.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.showLoading(title, content, showProgress, showIcon);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.hideLoading();
            }

        });
    }

    @Override
    public void showToast(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.showToast(content);
            }

        });
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.setRefreshing(refreshing);
            }

        });
    }

    @Override
    public void setLoadMoreEnabled(final boolean enabled) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.setLoadMoreEnabled(enabled);
            }

        });
    }

    @Override
    public void showNotifications(final List<Notification> dataBeans, final boolean append) {
        // The same list object and append flag reach the parent showNotifications when the post
        // runs.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NotificationActivity_.super.showNotifications(dataBeans, append);
            }

        });
    }

    // The following run on a background thread
    @Override
    public void refresh() {
        // With serial "notifications", this task and any loadMore task run one at a time in
        // submission order; any Throwable is caught and passed, with the worker thread, to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "notifications") {

            @Override
            public void execute() {
                try {
                    NotificationActivity_.super.refresh();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadMore() {
        // Queued on the same serial as refresh, so a load-more waits for an earlier refresh to
        // finish instead of running alongside it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "notifications") {

            @Override
            public void execute() {
                try {
                    NotificationActivity_.super.loadMore();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Holds the launch Intent for this class and chooses in startForResult which component starts
     * it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<NotificationActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        /**
         * A builder sets at most one of these fields, through its fragment constructor; both are
         * null for a Context-built builder.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, NotificationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as context, and the fragment is kept for result
            // delivery.
            super(fragment.getActivity(), NotificationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // lastOptions is passed only from Jelly Bean on; older levels launch
                        // without it.
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context, ActivityCompat starts for result and carries
                        // the options.
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // A non-Activity context cannot get a result, so requestCode is
                            // ignored here.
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
