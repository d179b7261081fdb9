package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.c.ae;
import android.support.v4.c.d_2;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

/**
 * Final subclass of OrderPayFailActivity that binds views, posts UI calls to the main thread and
 * builds launch intents.
 */
public final class OrderPayFailActivity_ extends OrderPayFailActivity
        implements org.a.b.g.a_2, org.a.b.g.b_2 {
    private final org.a.b.g.c_2 activityHelper =
            new org.a.b.g.c_2();
    /**
     * Main-looper handler, so posted calls always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperShowProgress(OrderPayFailActivity_ activity) {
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
        // Kept and handed back after super.onCreate, so this activity's helper is current only for
        // the base class's onCreate.
        org.a.b.g.c_2 previousHelper = org.a.b.g.c_2.a(this.activityHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousHelper);
        // Set after the restore; the override below makes the helper call.
        setContentView(R.layout.activity_order_pay_fail);
    }

    private void registerHelper(Bundle state) {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload sets the layout before the helper call.
        super.setContentView(layoutResID);
        this.activityHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.a((org.a.b.g.a_2) this);
    }

    public static OrderPayFailIntentBuilder intentBuilder(Context context) {
        return new OrderPayFailIntentBuilder(context);
    }

    public static OrderPayFailIntentBuilder intentBuilder(Fragment fragment) {
        return new OrderPayFailIntentBuilder(fragment);
    }

    public static OrderPayFailIntentBuilder intentBuilder(ae fragment) {
        return new OrderPayFailIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first event of a held back key goes to onBackPressed only when the d_2 check is
        // below 5; super.onKeyDown runs in every case.
        if ((org.a.b.d_2.a() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.g.a_2 views) {
        this.topicText = ((TextView) views.findViewById(R.id.textTopic));
        this.mentorText = ((TextView) views.findViewById(R.id.textMentor));
        this.amountText = ((TextView) views.findViewById(R.id.textAmount));
        this.toolbar = ((Toolbar) views.findViewById(R.id.toolbar));
        View localView1 = views.findViewById(R.id.btnCancel);
        if (localView1 != null) {
            localView1.setOnClickListener(new OrderPayFailCloseClickListener(this));
        }
        View localView2 = views.findViewById(R.id.btnRePay);
        if (localView2 != null) {
            localView2.setOnClickListener(new OrderPayFailRetryClickListener(this));
        }
        // Runs after binding so init can use the fields.
        init();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // The base slide-in starts 500 ms after this call.
        handler.postDelayed(new OrderPayFailViewTask(this, view), 500L);
    }

    @Override
    public void showToast(final String msg) {
        handler.post(new OrderPayFailStringTask(this, msg));
    }

    @Override
    public void showProgress() {
        handler.post(new OrderPayFailResetTask(this));
    }

    @Override
    public void showMessage(final String title, final String message, final boolean cancelOnTouchOutside, final boolean reLogin) {
        handler.post(new OrderPayFailDialogTask(this, title, message, cancelOnTouchOutside, reLogin));
    }


    public static class OrderPayFailIntentBuilder extends org.a.b.a.a_2<OrderPayFailIntentBuilder> {

        private Fragment fragment;
        private ae supportFragment;

        public OrderPayFailIntentBuilder(Context context) {
            super(context, OrderPayFailActivity_.class);
        }

        public OrderPayFailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderPayFailActivity_.class);
            this.fragment = fragment;
        }

        public OrderPayFailIntentBuilder(ae fragment) {
            super(fragment.r(), OrderPayFailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.a(c, requestCode);
            } else if (fragment != null) {
                // Options-bundle overloads exist only from API 16 (JELLY_BEAN).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else if (b instanceof Activity) {
                d_2.a((Activity) b, c, requestCode, a);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    b.startActivity(c, a);
                } else {
                    b.startActivity(c);
                }
            }
        }
    }

    /**
     * Bridges that let posted tasks run the base logic without going through the posting overrides
     * again.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowMessage(String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        super.showMessage(title, message, cancelOnTouchOutside, reLogin);
    }
}
