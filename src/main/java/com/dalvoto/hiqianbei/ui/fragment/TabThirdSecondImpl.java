/*
 * Subclass that gives TabThirdSecond its views and threading. Once the view is created it only
 * binds recyclerView from R.id.recyclerView and calls none of the parent's setup methods.
 * showToast, removeOrder, showOrders, showEmptyView, flushOrderCache, setOrders and setRefreshing
 * post the parent's body to a main-looper Handler. updateOrder, loadOrders and refreshOrderCache
 * run the parent's body as BackgroundExecutor tasks. The package-level static callSuper helpers
 * reach the parent's bodies through private forwarders and run them directly on the caller's
 * thread, bypassing both kinds of dispatch.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * Binds the views of {@link TabThirdSecond} and dispatches its UI-thread and background calls.
 */
public final class TabThirdSecondImpl
    extends TabThirdSecond
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
     * calls the override.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the helper runnables and tasks reach the superclass implementations
    static void callSuperLoadOrders(TabThirdSecondImpl fragment) {
        // Runs the parent's loadOrders on the calling thread. The loadOrders override would queue
        // it on the executor instead.
        fragment.superLoadOrders();
    }

    static void callSuperRefreshOrderCache(TabThirdSecondImpl fragment) {
        // Runs the parent's cache refresh immediately on the calling thread, with no background
        // task.
        fragment.superRefreshOrderCache();
    }

    static void callSuperSetEmptyState(TabThirdSecondImpl fragment, boolean show) {
        // The parent's showEmptyView runs at once on the calling thread instead of being posted to
        // the Handler.
        fragment.superShowEmptyView(show);
    }

    static void callSuperSetOrders(TabThirdSecondImpl fragment, List orders) {
        // The raw List passes straight to the parent's setOrders on the calling thread, with no
        // posting.
        fragment.superSetOrders(orders);
    }

    static void callSuperSetRefreshing(TabThirdSecondImpl fragment, boolean refreshing) {
        // Sets the refresh state synchronously, whereas the setRefreshing override would post it.
        fragment.superSetRefreshing(refreshing);
    }

    static void callSuperUpdateOrder(TabThirdSecondImpl fragment, String orderId) {
        // Runs the parent's updateOrder on the calling thread rather than as an executor task.
        fragment.superUpdateOrder(orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs lifecycleHelper so that registerEvents registers this fragment with it, and
        // restores the previous notifier after the parent's onCreate.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating tab_recyclerview when the parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_recyclerview, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so later lookups cannot reach the old view.
        rootView = null;
        super.onDestroyView();
    }

    
    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's setup and calls onViewChanged with this fragment as the view
        // finder.
        lifecycleHelper.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    
    public void onViewChanged(HasViews finder) {
        // Only the field is bound; creating the view triggers no setup and no first load here.
        this.recyclerView = ((UltimateRecyclerView) finder.findViewById(R.id.recyclerView));
    }

    @Override
    public void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdSecondImpl.super.showToast(msg);
            }
        });
    }

    @Override
    public void removeOrder(final Object orderId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // orderId may be any Object and reaches the parent unchanged on the UI thread.
                TabThirdSecondImpl.super.removeOrder(orderId);
            }
        });
    }

    @Override
    public void showOrders(final List<Order> orders, final boolean nextPage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdSecondImpl.super.showOrders(orders, nextPage);
            }
        });
    }

    @Override
    public void showEmptyView(final boolean visibility) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdSecondImpl.super.showEmptyView(visibility);
            }
        });
    }

    @Override
    public void flushOrderCache() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdSecondImpl.super.flushOrderCache();
            }
        });
    }

    @Override
    public void setOrders(final List<Order> orders) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The list is captured by reference and handed to the parent when the post runs on
                // the UI thread.
                TabThirdSecondImpl.super.setOrders(orders);
            }
        });
    }

    @Override
    public void setRefreshing(final boolean refresh) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queued behind any earlier posts from the same load, since all posts share the
                // main looper's FIFO queue.
                TabThirdSecondImpl.super.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void updateOrder(final String orderId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // The parent's updateOrder runs on the executor thread, and its UI calls come
                    // back through the posting overrides.
                    TabThirdSecondImpl.super.updateOrder(orderId);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }

        });
    }

    @Override
    public void loadOrders() {
        // SecondTabRefreshListener and SecondTabRetryListener both call loadOrders through a
        // TabThirdSecond reference, which lands here. Each swipe or retry therefore queues one
        // background load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TabThirdSecondImpl.super.loadOrders();
                } catch (Throwable t) {
                    // A failure goes to the default uncaught-exception handler instead of ending
                    // silently with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }

        });
    }

    @Override
    public void refreshOrderCache() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // The parent's cache refresh runs off the UI thread, like the other two
                    // background methods.
                    TabThirdSecondImpl.super.refreshOrderCache();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }

        }
        );
    }    

    /**
     * A static method cannot call super on an instance, so each callSuper helper goes through one
     * of these private forwarders.
     */
    private void superLoadOrders() {
        super.loadOrders();
    }

    private void superRefreshOrderCache() {
        super.refreshOrderCache();
    }

    private void superShowEmptyView(boolean show) {
        super.showEmptyView(show);
    }

    private void superSetOrders(List orders) {
        // The raw List reaches the parent's setOrders as an unchecked conversion.
        super.setOrders(orders);
    }

    private void superSetRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
    }

    private void superUpdateOrder(String orderId) {
        super.updateOrder(orderId);
    }

    /**
     * The Builder for the {@link TabThirdSecond}.
     */
    public static class Builder
        extends FragmentBuilder
    {

        @Override
        public TabThirdSecond build() {
            // Builds the subclass rather than TabThirdSecond, so binding and dispatch apply; args
            // carries the arguments collected by FragmentBuilder.
            TabThirdSecondImpl fragment_ = new TabThirdSecondImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
