/*
 * Subclasses OrderFinishReasonActivity to bind its views and move UI calls onto the main thread.
 * onCreate registers the activity with its own notifier, then inflates
 * activity_order_finish_reason. That inflation fires onViewChanged, which binds ten view fields,
 * attaches the submit listener and calls init(). The four UI overrides post tasks to a main-looper
 * Handler, and the private super* methods reach the superclass bodies.
 * OrderFinishReasonIntentBuilder chooses how the activity is launched.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class OrderFinishReasonActivity_ extends OrderFinishReasonActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Notifier owned by this activity; every setContentView overload fires it so the fields are
     * bound again.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper =
            new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler, so the posted tasks run on the UI thread even when the overrides are
     * called from elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperShowProgress(OrderFinishReasonActivity_ activity) {
        // Reaches the superclass hideLoading through superShowProgress, skipping the posting
        // override.
        activity.superShowProgress();
    }

    static void invokeSuperDelayViewSlideInUp(OrderFinishReasonActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void invokeSuperShowToast(OrderFinishReasonActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperShowMessage(OrderFinishReasonActivity_ activity, String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        activity.superShowMessage(title, message, cancelOnTouchOutside, reLogin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps activityHelper in as the current notifier and keeps the old one, so the listener
        // registered next attaches to this activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring after super.onCreate keeps this helper from receiving registrations meant for
        // other components.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflates the layout and, through the override, triggers onViewChanged before onCreate
        // ends.
        setContentView(R.layout.activity_order_finish_reason);
    }

    /**
     * The state argument is unused; the listener joins whichever notifier is current.
     */
    private void registerHelper(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the view tree is in place, so lookups find the new views; calling this again
        // rebinds and runs init() once more.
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
     * Each overload feeds a different builder constructor; the kind of origin affects
     * startForResult.
     */
    public static OrderFinishReasonIntentBuilder intentBuilder(Context context) {
        return new OrderFinishReasonIntentBuilder(context);
    }

    public static OrderFinishReasonIntentBuilder intentBuilder(Fragment fragment) {
        return new OrderFinishReasonIntentBuilder(fragment);
    }

    public static OrderFinishReasonIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new OrderFinishReasonIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key, and only when the SdkVersionHelper.getSdkInt()
        // check is below 5, calls onBackPressed. super.onKeyDown runs either way.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Ids absent from the layout leave their field null, and init() has to cope with that.
        this.headerText = ((TextView) views.findViewById(R.id.textHeader));
        this.fourthOptionButton = ((RadioButton) views.findViewById(R.id.btnFour));
        this.toolbar = ((Toolbar) views.findViewById(R.id.toolbar));
        this.reasonRadioGroup = ((RadioGroup) views.findViewById(R.id.radioGroup));
        this.scrollView = ((ScrollView) views.findViewById(R.id.scrollView));
        this.thirdOptionButton = ((RadioButton) views.findViewById(R.id.btnThree));
        this.firstOptionButton = ((RadioButton) views.findViewById(R.id.btnOne));
        this.rootLayout = ((LinearLayout) views.findViewById(R.id.layoutRoot));
        this.secondOptionButton = ((RadioButton) views.findViewById(R.id.btnTwo));
        this.otherReasonText = ((EditText) views.findViewById(R.id.editTextOther));
        // The submit button is found only to attach its listener and is not kept in a field.
        View localView = views.findViewById(R.id.btnSubmit);
        if (localView != null) {
            localView.setOnClickListener(new OrderFinishReasonClickListener(this));
        }
        // Called after all bindings, so init() can use every field set above.
        init();
    }

    @Override
    public void hideLoading() {
        // Posting means the caller returns before the superclass hideLoading runs, even on the UI
        // thread.
        handler.post(new OrderFinishReasonUpdateTask(this));
    }

    @Override
    public void showLoading(final String title, final String message, final boolean cancelOnTouchOutside, final boolean reLogin) {
        handler.post(new OrderFinishReasonShowDialogTask(this, title, message, cancelOnTouchOutside, reLogin));
    }

    @Override
    public void showToast(final String msg) {
        handler.post(new OrderFinishReasonStringTask(this, msg));
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // The task runs no sooner than 500 ms later; other posted tasks may run before it.
        handler.postDelayed(new OrderFinishReasonViewTask(this, view), 500L);
    }


    /**
     * Launches OrderFinishReasonActivity_ from a context, a framework fragment or a support
     * fragment.
     */
    public static class OrderFinishReasonIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderFinishReasonIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderFinishReasonIntentBuilder(Context context) {
            super(context, OrderFinishReasonActivity_.class);
        }

        public OrderFinishReasonIntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the context; passing null throws
            // NullPointerException.
            super(fragment.getActivity(), OrderFinishReasonActivity_.class);
            this.fragment = fragment;
        }

        public OrderFinishReasonIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderFinishReasonActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment wins, then the framework fragment, then an Activity context. A
            // plain Context falls through to startActivity, where requestCode is not used.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // Options-taking overloads need JELLY_BEAN (API 16); below it lastOptions is left
                // out.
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
        // Calls the superclass directly; calling this object's hideLoading would just post again.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowMessage(String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        // Forwards all four arguments in the same order to the superclass showLoading.
        super.showLoading(title, message, cancelOnTouchOutside, reLogin);
    }

}
