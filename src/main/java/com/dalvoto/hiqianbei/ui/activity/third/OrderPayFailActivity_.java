/*
 * Subclasses OrderPayFailActivity to bind its views and marshal UI calls onto the main thread.
 * onCreate registers the activity with its own notifier, then inflating activity_order_pay_fail
 * fires onViewChanged. That binds four view fields, wires the cancel and re-pay buttons and calls
 * initViews(). The four UI overrides post tasks to a main-looper Handler, and the private super*
 * methods lead back to the superclass bodies. OrderPayFailIntentBuilder launches the activity.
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
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class OrderPayFailActivity_ extends OrderPayFailActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Private notifier with this activity as its listener; each setContentView overload fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper =
            new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Uses the main looper, so posted tasks always land on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperShowProgress(OrderPayFailActivity_ activity) {
        // Passes through superShowProgress, which invokes the superclass hideLoading.
        activity.superShowProgress();
    }

    static void invokeSuperDelayViewSlideInUp(OrderPayFailActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void invokeSuperShowToast(OrderPayFailActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperShowMessage(OrderPayFailActivity_ activity, String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        activity.superShowMessage(title, message, cancelOnTouchOutside, reLogin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes activityHelper current and saves the previous notifier, so registerHelper attaches
        // the listener to this activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring must follow registerHelper and super.onCreate, or the listener would go to
        // another notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The override below notifies after inflating, so initViews() has run by the end of
        // onCreate.
        setContentView(R.layout.activity_order_pay_fail);
    }

    /**
     * The Bundle is unused.
     */
    private void registerHelper(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is set, so lookups succeed; each repeat rebinds the fields and
        // reruns initViews().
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
     * The chosen overload determines which launch path startForResult takes.
     */
    public static OrderPayFailIntentBuilder intentBuilder(Context context) {
        return new OrderPayFailIntentBuilder(context);
    }

    public static OrderPayFailIntentBuilder intentBuilder(Fragment fragment) {
        return new OrderPayFailIntentBuilder(fragment);
    }

    public static OrderPayFailIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new OrderPayFailIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first event of a held back key goes to onBackPressed only when the
        // SdkVersionHelper.getSdkInt() check is below 5; super.onKeyDown runs in every case.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Fields stay null for ids the layout lacks.
        this.titleView = ((TextView) views.findViewById(R.id.textTopic));
        this.mentorView = ((TextView) views.findViewById(R.id.textMentor));
        this.amountView = ((TextView) views.findViewById(R.id.textAmount));
        this.toolbar = ((Toolbar) views.findViewById(R.id.toolbar));
        // Both buttons are looked up only to attach listeners and are skipped if missing.
        View localView1 = views.findViewById(R.id.btnCancel);
        if (localView1 != null) {
            localView1.setOnClickListener(new OrderPayFailCloseClickListener(this));
        }
        View localView2 = views.findViewById(R.id.btnRePay);
        if (localView2 != null) {
            localView2.setOnClickListener(new OrderPayFailRetryClickListener(this));
        }
        // Called once all fields and listeners are set.
        initViews();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Runs at least 500 ms later, so tasks posted meanwhile can run first.
        handler.postDelayed(new OrderPayFailViewTask(this, view), 500L);
    }

    @Override
    public void showToast(final String msg) {
        // The caller returns before the superclass showToast runs on the main loop.
        handler.post(new OrderPayFailStringTask(this, msg));
    }

    @Override
    public void hideLoading() {
        handler.post(new OrderPayFailResetTask(this));
    }

    @Override
    public void showLoading(final String title, final String message, final boolean cancelOnTouchOutside, final boolean reLogin) {
        handler.post(new OrderPayFailDialogTask(this, title, message, cancelOnTouchOutside, reLogin));
    }


    /**
     * Builds intents for OrderPayFailActivity_ from a context or either kind of fragment.
     */
    public static class OrderPayFailIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderPayFailIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderPayFailIntentBuilder(Context context) {
            super(context, OrderPayFailActivity_.class);
        }

        public OrderPayFailIntentBuilder(Fragment fragment) {
            // Takes its context from fragment.getActivity(); a null fragment throws
            // NullPointerException.
            super(fragment.getActivity(), OrderPayFailActivity_.class);
            this.fragment = fragment;
        }

        public OrderPayFailIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderPayFailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tried in order: support fragment, framework fragment, Activity context. A plain
            // Context ends in startActivity, which does not use requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The options Bundle can be passed only on JELLY_BEAN (API 16) or later.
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
        // Calls the superclass directly; this object's own hideLoading would only post another
        // task.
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
}
