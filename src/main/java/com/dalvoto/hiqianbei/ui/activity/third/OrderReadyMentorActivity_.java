/*
 * Binds the order screen's views and defers its work to the right thread. onCreate puts injector
 * in place as the current notifier, registers this activity with it, and restores the old
 * notifier. setContentView then fires injector, which calls onViewChanged to bind orderList and
 * toolbar before afterViews. Each other override packs its arguments into an inner Runnable,
 * posted to the main Looper, or a BackgroundExecutor Task, which later calls the superclass method
 * with the same arguments. IntentBuilder starts this activity from a context, a framework fragment
 * or a support fragment.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;

/**
 * Subclass that routes UI calls through a main-thread Handler and background calls through
 * BackgroundExecutor.Task tasks. Each route ends in the superclass implementation.
 */
public final class OrderReadyMentorActivity_ extends OrderReadyMentorActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * One notifier per activity instance. It collects the listeners registered during onCreate and
     * is told to notify them by each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler;

    public OrderReadyMentorActivity_()
    {
        // The handler is bound to the main Looper in the constructor, before onCreate, so every
        // posted Runnable runs on the UI thread whatever thread called the override.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each builder overload records a different launch target, and IntentBuilder.startForResult
     * chooses between them.
     */
    public static IntentBuilder newBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder newBuilder(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder newSupportBuilder(android.support.v4.app.Fragment aec)
    {
        return new IntentBuilder(aec);
    }

    private void registerInjector(Bundle bundle)
    {
        // The bundle is not used. The listener goes to whichever notifier is current, and onCreate
        // has just made that injector.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder)
    {
        // The found views are cast without checks, so a view of another type under these ids
        // throws ClassCastException. afterViews runs only once both fields are assigned.
        orderList = (UltimateRecyclerView)viewfinder.findViewById(R.id.recyclerView);
        toolbar = (Toolbar)viewfinder.findViewById(R.id.toolbar);
        afterViews();
    }

    @Override
    public void loadOrderAsk()
    {
        // The empty strings and zero go unchanged to the BackgroundExecutor.Task constructor. The
        // actual work is the superclass loadOrderAsk, run by MentorBackgroundTask.
        org.androidannotations.api.BackgroundExecutor.execute(new MentorBackgroundTask("", 0, ""));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. Only a first, non-repeated press calls onBackPressed, and
        // only while SdkVersionHelper.getSdkInt() is below 5. super.onKeyDown still runs afterwards
        // in every case.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The value returned here is handed back to replaceNotifier after super.onCreate.
        // registerInjector and super.onCreate must therefore stay between these two calls.
        org.androidannotations.api.view.OnViewChangedNotifier annotationhelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationhelper);
        // This goes through the overridden setContentView below, so injector.notifyViewChanged runs
        // as part of it.
        setContentView(R.layout.activity_order_ready_mentor);
    }

    @Override
    public void onOrderUpdated(int i, Order order)
    {
        // Returns at once. The superclass onOrderUpdated runs later on the main thread with the
        // same state and order.
        handler.post(new MentorStateRunnable(i, order));
    }

    @Override
    public void rejectOrder(String s)
    {
        // The superclass rejectOrder runs off the main thread in MentorMessageBackgroundTask, with
        // the string s carried unchanged.
        org.androidannotations.api.BackgroundExecutor.execute(new MentorMessageBackgroundTask("", 0, "", s));
    }

    @Override
    public void setContentView(int i)
    {
        // Every setContentView overload calls injector.notifyViewChanged only after the superclass
        // has installed the content.
        super.setContentView(i);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void showLoading(String s, String s1, boolean flag, boolean flag1)
    {
        // Queues the superclass showLoading with the same title, message and two flags, kept in
        // their original order.
        handler.post(new MentorDialogRunnable(s, s1, flag, flag1));
    }

    @Override
    public void showToast(String s)
    {
        // The superclass showToast runs later on the main thread with the same text.
        handler.post(new MentorMessageRunnable(s));
    }

    @Override
    public void showOrderAsk(OrderAsk orderask)
    {
        // The superclass showOrderAsk runs later on the main thread with the same OrderAsk object.
        handler.post(new MentorAskRunnable(orderask));
    }

    @Override
    public void hideLoading()
    {
        // Even a hide is queued, so it runs after any showLoading posted earlier from the same
        // thread.
        handler.post(new MentorTaskRunnable());
    }

    @Override
    public void updateOrderState(int i)
    {
        // The superclass updateOrderState runs off the main thread with the given state.
        org.androidannotations.api.BackgroundExecutor.execute(new MentorStateBackgroundTask("", 0, "", i));
    }

    @Override
    public void delayViewSlideInUp(final View v)
    {
        // The superclass delayViewSlideInUp runs on the main thread 500 ms later. Until then the
        // Runnable holds the view.
        handler.postDelayed(new MentorViewRunnable(v), 500L);
    }



    /**
     * Carries the showLoading arguments to the main thread. The constructor maps s, s1, flag and
     * flag1 to title, message, cancelable and canceledOnTouchOutside, and run passes them back in
     * that same order.
     */
    private class MentorDialogRunnable
        implements Runnable
    {

        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private String message;
        private String title;

        public void run()
        {
            // The qualified super call reaches the parent method. Calling showLoading plainly
            // would hit this class's override and post again without end. Every inner runnable and
            // task uses the same form.
            OrderReadyMentorActivity_.super.showLoading(title, message, cancelable, canceledOnTouchOutside);
        }

        MentorDialogRunnable( String s, String s1, boolean flag, boolean flag1 )
        {
            title = s;
            message = s1;
            cancelable = flag;
            canceledOnTouchOutside = flag1;
        }
    }


    private class MentorMessageRunnable
        implements Runnable
    {

        private String message;

        public void run()
        {
            OrderReadyMentorActivity_.super.showToast(message);
        }

        MentorMessageRunnable( String s )
        {
            message = s;
        }
    }


    private class MentorTaskRunnable
        implements Runnable
    {

        public void run()
        {
            OrderReadyMentorActivity_.super.hideLoading();
        }

        MentorTaskRunnable()
        {
        }
    }


    /**
     * The view is stored when the Runnable is built, not looked up when it runs.
     */
    private class MentorViewRunnable
        implements Runnable
    {

        private View v;

        public void run()
        {
            OrderReadyMentorActivity_.super.delayViewSlideInUp(v);
        }

        MentorViewRunnable( View view )
        {
            v = view;
        }
    }


    private class MentorAskRunnable
        implements Runnable
    {

        private OrderAsk orderAsk;

        public void run()
        {
            OrderReadyMentorActivity_.super.showOrderAsk(orderAsk);
        }

        MentorAskRunnable( OrderAsk orderask )
        {
            orderAsk = orderask;
        }
    }


    /**
     * Keeps the state number and order together, so the superclass gets the pair exactly as
     * onOrderUpdated received it.
     */
    private class MentorStateRunnable
        implements Runnable
    {

        private int state;
        private Order target;

        public void run()
        {
            OrderReadyMentorActivity_.super.onOrderUpdated(state, target);
        }

        MentorStateRunnable( int i, Order order )
        {
            state = i;
            target = order;
        }
    }


    /**
     * Background task that calls the superclass updateOrderState with the state given to its
     * constructor. The other three constructor values go unchanged to the Task superclass.
     */
    private class MentorStateBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task
    {

        private int state;

        @Override
        public void execute()
        {
            // Any Throwable goes to the default uncaught-exception handler for the current thread
            // instead of leaving execute().
            try {
                OrderReadyMentorActivity_.super.updateOrderState(state);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

        MentorStateBackgroundTask( String s, int i, String s1, int j )
        {
            super(s, i, s1);
            state = j;
        }
    }


    /**
     * Background task that carries the string from rejectOrder into the superclass rejectOrder.
     */
    private class MentorMessageBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task
    {

        private String message;

        @Override
        public void execute()
        {
            try {
                OrderReadyMentorActivity_.super.rejectOrder(message);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

        MentorMessageBackgroundTask( String s, int i, String s1, String s2 )
        {
            super(s, i, s1);
            message = s2;
        }
    }


    /**
     * Background task with no extra data. It calls the superclass loadOrderAsk when the executor
     * runs it.
     */
    private class MentorBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task
    {

        @Override
        public void execute()
        {
            try {
                OrderReadyMentorActivity_.super.loadOrderAsk();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

        MentorBackgroundTask( String s, int i, String s1 )
        {
            super(s, i, s1);
        }
    }


    /**
     * Intent builder aimed at this class. Which constructor was used decides where startForResult
     * launches from.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderReadyMentorActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // A support fragment comes first, then a framework fragment, then the context. On API
            // 16 and above, the framework fragment and plain-context paths pass lastOptions; below
            // that they drop it.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(fragment != null)
            {
                if(android.os.Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, i, lastOptions);
                else
                    fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                // An Activity context goes through ActivityCompat, so the result is delivered back
                // to that Activity with lastOptions.
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A context that is not an Activity cannot receive a result, so the activity is
                // started normally and the request code i is not used.
                if(android.os.Build.VERSION.SDK_INT >= 16)
                    context.startActivity(intent, lastOptions);
                else
                    context.startActivity(intent);
            }
        }

        public IntentBuilder(Context context)
        {
            super(context, OrderReadyMentorActivity_.class);
        }

        public IntentBuilder(Fragment fragment1)
        {
            // The fragment's Activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment1.getActivity(), OrderReadyMentorActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.app.Fragment aec)
        {
            super(aec.getActivity(), OrderReadyMentorActivity_.class);
            supportFragment = aec;
        }
    }

}
