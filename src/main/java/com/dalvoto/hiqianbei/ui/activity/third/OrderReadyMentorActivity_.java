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
 * Subclass that routes UI calls through a main-thread Handler and background calls through a_3
 * tasks. Each route ends in the superclass implementation.
 */
public final class OrderReadyMentorActivity_ extends OrderReadyMentorActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 injector = new org.a.b.g.c_2();
    private Handler handler;

    public OrderReadyMentorActivity_()
    {
        // The handler is bound to the main looper, so every posted runnable runs on the UI thread,
        // whichever thread called the posting method.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each builder overload records a different launch target, and IntentBuilder.a chooses between
     * them.
     */
    public static IntentBuilder newBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder newBuilder(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder newSupportBuilder(android.support.v4.c.ae aec)
    {
        return new IntentBuilder(aec);
    }

    private void registerInjector(Bundle bundle)
    {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void a(org.a.b.g.a_2 viewfinder)
    {
        // Both views must already be in the layout, so this can only follow setContentView.
        // afterViews runs only after both fields are assigned.
        orderList = (UltimateRecyclerView)viewfinder.findViewById(R.id.recyclerView);
        toolbar = (Toolbar)viewfinder.findViewById(R.id.toolbar);
        afterViews();
    }

    @Override
    public void loadOrderAsk()
    {
        // The empty strings and zero go unchanged to the a_3 constructor. The actual work is the
        // superclass loadOrderAsk, run by MentorBackgroundTask.
        org.a.b.a_2.a(new MentorBackgroundTask("", 0, ""));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. Only a first, non-repeated press calls onBackPressed, and
        // only while d_2.a() is below 5. super.onKeyDown still runs afterwards in every case.
        if(org.a.b.d_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The value returned here is handed back to c_2.a after super.onCreate. registerInjector
        // and super.onCreate must therefore stay between these two calls.
        org.a.b.g.c_2 annotationhelper = org.a.b.g.c_2.a(injector);
        registerInjector(bundle);
        super.onCreate(bundle);
        org.a.b.g.c_2.a(annotationhelper);
        // This goes through the overridden setContentView below, so injector.a runs as part of it.
        setContentView(R.layout.activity_order_ready_mentor);
    }

    @Override
    public void onOrderUpdated(int i, Order order)
    {
        handler.post(new MentorStateRunnable(i, order));
    }

    @Override
    public void rejectOrder(String s)
    {
        org.a.b.a_2.a(new MentorMessageBackgroundTask("", 0, "", s));
    }

    @Override
    public void setContentView(int i)
    {
        // Every setContentView overload calls injector.a only after the superclass has installed
        // the content.
        super.setContentView(i);
        injector.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.a((org.a.b.g.a_2) this);
    }

    @Override
    public void showDialog(String s, String s1, boolean flag, boolean flag1)
    {
        handler.post(new MentorDialogRunnable(s, s1, flag, flag1));
    }

    @Override
    public void showMessage(String s)
    {
        handler.post(new MentorMessageRunnable(s));
    }

    @Override
    public void showOrderAsk(OrderAsk orderask)
    {
        handler.post(new MentorAskRunnable(orderask));
    }

    @Override
    public void startTask()
    {
        handler.post(new MentorTaskRunnable());
    }

    @Override
    public void updateOrderState(int i)
    {
        org.a.b.a_2.a(new MentorStateBackgroundTask("", 0, "", i));
    }

    @Override
    public void delayViewSlideInUp(final View v)
    {
        // The superclass slide-in runs on the main thread 500 ms after this call.
        handler.postDelayed(new MentorViewRunnable(v), 500L);
    }



    /**
     * The runnables call the superclass through OrderReadyMentorActivity_.super. Calling the plain
     * method would reach the override again and post forever.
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
            OrderReadyMentorActivity_.super.showDialog(title, message, cancelable, canceledOnTouchOutside);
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
            OrderReadyMentorActivity_.super.showMessage(message);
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
            OrderReadyMentorActivity_.super.startTask();
        }

        MentorTaskRunnable()
        {
        }
    }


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
     * Background tasks also call through OrderReadyMentorActivity_.super, so the overrides are not
     * re-entered.
     */
    private class MentorStateBackgroundTask extends org.a.b.a_2.a_3
    {

        private int state;

        @Override
        public void a()
        {
            // Any Throwable goes to the default uncaught-exception handler for the current thread
            // instead of leaving a().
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


    private class MentorMessageBackgroundTask extends org.a.b.a_2.a_3
    {

        private String message;

        @Override
        public void a()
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


    private class MentorBackgroundTask extends org.a.b.a_2.a_3
    {

        @Override
        public void a()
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


    public static class IntentBuilder extends org.a.b.a.a_2<OrderReadyMentorActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.c.ae supportFragment;

        @Override
        public void a(int i)
        {
            // Launch order is support fragment first, then platform fragment, then an Activity
            // context, then any other context. Only the first match is used.
            if(supportFragment != null)
                supportFragment.a(c, i);
            else
            if(fragment != null)
            {
                // The overloads with the extra argument exist only from API 16, so older releases
                // drop that argument.
                if(android.os.Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(c, i, a);
                else
                    fragment.startActivityForResult(c, i);
            } else
            if(b instanceof Activity)
            {
                android.support.v4.c.d_2.a((Activity)b, c, i, a);
            } else
            {
                if(android.os.Build.VERSION.SDK_INT >= 16)
                    b.startActivity(c, a);
                else
                    b.startActivity(c);
            }
        }

        public IntentBuilder(Context context)
        {
            super(context, OrderReadyMentorActivity_.class);
        }

        public IntentBuilder(Fragment fragment1)
        {
            // The fragment's activity becomes the builder's context; getActivity() returns null
            // while the fragment is detached.
            super(fragment1.getActivity(), OrderReadyMentorActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.c.ae aec)
        {
            super(aec.r(), OrderReadyMentorActivity_.class);
            supportFragment = aec;
        }
    }

}
