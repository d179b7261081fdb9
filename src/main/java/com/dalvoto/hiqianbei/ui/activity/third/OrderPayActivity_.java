/*
 * Subclasses OrderPayActivity to connect its layout, views and thread handling. onCreate registers
 * the activity with its own notifier, and inflating activity_order_pay fires onViewChanged. That
 * binds eight view fields, puts click listeners on submitLayout and statusView, and calls
 * initViews(). Seven UI overrides, the schedule-dialog calls among them, post tasks to a
 * main-looper Handler, while the private super* methods give the path back to the superclass
 * bodies. OrderPayIntentBuilder starts the activity from a context or a fragment.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class OrderPayActivity_ extends OrderPayActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * This activity's notifier; it reaches onViewChanged on each setContentView.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tasks posted here run on the UI thread, in posting order when they come from one thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperShowProgress(OrderPayActivity_ activity) {
        // superShowProgress runs the superclass hideLoading, not the override in this class.
        activity.superShowProgress();
    }

    static void invokeSuperDelayViewSlideInUp(OrderPayActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void invokeSuperShowToast(OrderPayActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperShowMessage(OrderPayActivity_ activity, String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        activity.superShowMessage(title, message, cancelOnTouchOutside, reLogin);
    }

    static void invokeSuperShowScheduleDialog(OrderPayActivity_ activity) {
        // The three schedule-dialog entry points forward straight to private methods that run the
        // superclass versions.
        activity.superShowScheduleDialog();
    }

    static void invokeSuperBuildScheduleDialog(OrderPayActivity_ activity) {
        activity.superBuildScheduleDialog();
    }

    static void invokeSuperHideScheduleDialog(OrderPayActivity_ activity) {
        activity.superHideScheduleDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier while making activityHelper current, so
        // registerHelper's listener attaches here.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The old notifier is restored only after registration and super.onCreate have used
        // activityHelper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The overridden setContentView notifies, so the views are bound and initViews() has run
        // once this returns.
        setContentView(R.layout.activity_order_pay);
    }

    /**
     * Ignores the Bundle; the registration target is the notifier installed just before.
     */
    private void registerHelper(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the lookups in onViewChanged see this
        // content; repeated calls rebind and rerun initViews().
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
     * The factory overloads differ only in which builder constructor they call.
     */
    public static OrderPayIntentBuilder intentBuilder(Context context) {
        return new OrderPayIntentBuilder(context);
    }

    public static OrderPayIntentBuilder intentBuilder(Fragment fragment) {
        return new OrderPayIntentBuilder(fragment);
    }

    public static OrderPayIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new OrderPayIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls onBackPressed only on the first event of a held key and only when the
        // SdkVersionHelper.getSdkInt() check is below 5; super.onKeyDown still gets the event.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // A missing id gives a null field and a mismatched view type gives ClassCastException; the
        // two radio buttons are bound the same way.
        this.statusView = ((TextView) views.findViewById(R.id.textManual));
        this.alipayRadio = ((RadioButton) views.findViewById(R.id.btnAlipay));
        this.amountView = ((TextView) views.findViewById(R.id.textAmount));
        this.submitLayout = ((LinearLayout) views.findViewById(R.id.layoutPay));
        this.wxRadio = ((RadioButton) views.findViewById(R.id.btnWechat));
        this.mentorView = ((TextView) views.findViewById(R.id.textMentor));
        this.titleView = ((TextView) views.findViewById(R.id.textTopic));
        this.toolbar = ((Toolbar) views.findViewById(R.id.toolbar));
        // Listeners are attached only when the view exists, so a layout lacking it leaves that
        // view without a listener rather than failing.
        if (this.submitLayout != null) {
            this.submitLayout.setOnClickListener(new OrderPaySubmitClickListener(this));
        }
        if (this.statusView != null) {
            this.statusView.setOnClickListener(new OrderPayScheduleClickListener(this));
        }

        // Runs after every field above is assigned.
        initViews();
    }

    @Override
    public void hideLoading() {
        // Posts and returns; the superclass hideLoading runs later on the main loop.
        handler.post(new OrderPayStatusTask(this));
    }

    @Override
    public void showToast(final String msg) {
        handler.post(new OrderPayStringTask(this, msg));
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Delayed by at least 500 ms, so tasks posted immediately may run before this one.
        handler.postDelayed(new OrderPayViewTask(this, view), 500L);
    }

    @Override
    public void showLoading(final String title, final String message, final boolean cancelOnTouchOutside, final boolean reLogin) {
        handler.post(new OrderPayDialogTask(this, title, message, cancelOnTouchOutside, reLogin));
    }

    @Override
    public void showScheduleDialog() {
        // showScheduleDialog, buildScheduleDialog and hideScheduleDialog each post one task; their
        // relative order follows posting order.
        handler.post(new OrderPayResetTask(this));
    }

    @Override
    public void buildScheduleDialog() {
        handler.post(new OrderPayRefreshTask(this));
    }

    @Override
    public void hideScheduleDialog() {
        handler.post(new OrderPayRetryTask(this));
    }


    /**
     * Intent builder for OrderPayActivity_, holding at most one of the two fragment kinds.
     */
    public static class OrderPayIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderPayIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderPayIntentBuilder(Context context) {
            super(context, OrderPayActivity_.class);
        }

        public OrderPayIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context; a null fragment throws
            // NullPointerException.
            super(fragment.getActivity(), OrderPayActivity_.class);
            this.fragment = fragment;
        }

        public OrderPayIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderPayActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, framework fragment, Activity context, then a
            // plain Context, whose startActivity call has no place for requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // Only JELLY_BEAN (API 16) and later offer the overloads with an options Bundle,
                // so earlier versions omit lastOptions.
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
        // Direct superclass call; the override of the same name would only schedule another task.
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

    private void superShowScheduleDialog() {
        // Each of these three runs the superclass method on the calling thread.
        super.showScheduleDialog();
    }

    private void superBuildScheduleDialog() {
        super.buildScheduleDialog();
    }

    private void superHideScheduleDialog() {
        super.hideScheduleDialog();
    }

}
