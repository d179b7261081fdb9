/*
 * Wraps the mentee-focus activity, which shows a paged list of Mentor items in an
 * UltimateRecyclerView. Creation registers for view notifications and sets the layout, which binds
 * the list and toolbar and then calls setupViews. loadFirstPage and loadNextPage run on
 * BackgroundExecutor workers. The list helpers (progress, refresh state, reset, appending mentors,
 * has-more flag) and the toast and loading helpers are posted to a main-looper Handler. A page
 * load can therefore push results to the UI from its worker thread. IntentBuilder_ launches the
 * screen and routes a requested result to a fragment or activity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class MenteeFocusActivity_ extends MenteeFocusActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; the setContentView overrides fire it once their
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Every posted helper runs through this handler on the UI thread, in posting order, whichever
     * thread made the call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier is what makes the static registration in init_
        // attach here; the saved one is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires the notifier, so recyclerView and toolbar are bound and
        // setupViews has run by the end of onCreate.
        setContentView(R.layout.activity_mentee_focus);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super means onViewChanged always looks up views in the layout that was
        // just set, even on a later call.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MenteeFocusActivity_ .IntentBuilder_ intent(Context context) {
        return new MenteeFocusActivity_ .IntentBuilder_(context);
    }

    public static MenteeFocusActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MenteeFocusActivity_ .IntentBuilder_(fragment);
    }

    public static MenteeFocusActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MenteeFocusActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Applies only below SDK level 5. A first back press, with repeat count 0, maps to
        // onBackPressed, and the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyEvent.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks either id the field stays null, and a different view type at that id
        // throws ClassCastException. setupViews is called only after both fields are set.
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.ultimateRecyclerView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        setupViews();
    }

    @Override
    public void showLoading(final String content, final String cancelBtnText, final boolean isVisible, final boolean isOkBtnClickEnabled) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.showLoading(content, cancelBtnText, isVisible, isOkBtnClickEnabled);
            }

        });
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Postponed by 500 ms rather than run on the next loop turn; the view reference is held
        // until then.
        handler_ .postDelayed(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.delayViewSlideInUp(view);
            }

        }, 500);
    }

    @Override
    public void showToast(final String text) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.showToast(text);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.hideLoading();
            }

        });
    }

    @Override
    public void showProgress(final boolean reset) {
        // The reset flag is captured and passed to super unchanged when the runnable runs on the
        // UI thread.
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.showProgress(reset);
            }

        });
    }

    @Override
    public void setRefreshState(final boolean refreshing) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.setRefreshState(refreshing);
            }

        });
    }

    @Override
    public void resetList() {
        // Posted like the other helpers, so a reset requested before showMentors runs first; both
        // are queued on the same handler, which keeps them in order.
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.resetList();
            }

        });
    }

    @Override
    public void showMentors(final List<Mentor> mentors, final boolean shouldScrollToBottom) {
        // The runnable holds the same list reference the caller passed. If the caller changes the
        // list before the runnable runs, super sees the changed contents.
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.showMentors(mentors, shouldScrollToBottom);
            }

        });
    }

    @Override
    public void setHasMore(final boolean hasMore) {
        // Deferred to the UI thread like the other list helpers, so it takes effect only after
        // calls that were posted before it.
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeFocusActivity_.super.setHasMore(hasMore);
            }

        });
    }

    @Override
    public void loadFirstPage() {
        // Moves the first-page load off the caller's thread onto a BackgroundExecutor worker, so
        // this method returns before any data arrives.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MenteeFocusActivity_.super.loadFirstPage();
                } catch (final Throwable e) {
                    // Any Throwable from the load is passed, together with the worker thread, to
                    // the process-wide default uncaught-exception handler, so load failures are
                    // reported the same way as an uncaught crash.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadNextPage() {
        // Same background path as loadFirstPage. Calls that arrive while a load is running are not
        // merged here, so each one starts its own task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MenteeFocusActivity_.super.loadNextPage();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder returned by the static intent factories. Besides starting the screen it routes a
     * requested result to the fragment or activity it was built from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MenteeFocusActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MenteeFocusActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the launch context, and the fragment is stored so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), MenteeFocusActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MenteeFocusActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Start targets in priority order: support fragment, platform fragment, Activity
            // context, other context. For example, with no fragments and an Activity context,
            // ActivityCompat starts the screen with requestCode and lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // The options overload of startActivityForResult exists only from SDK 16;
                    // older levels drop lastOptions.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nowhere to return a result, so requestCode
                        // is ignored and the intent is simply started.
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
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
