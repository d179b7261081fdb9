/*
 * Subclass that gives TabThirdFirst its views and threading. Once the view is created it binds
 * recyclerView from R.id.recyclerView and runs initViews. showToast, showEmptyView, setRefreshing,
 * flushOrderCache and showOrders are overridden to post the parent's body to a main-looper
 * Handler. loadOrders and refreshOrderCache run the parent's body as BackgroundExecutor tasks.
 * onCreate installs its own view-change notifier only while the parent's onCreate runs, and
 * Builder creates instances that carry the collected arguments.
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
 * Binds the views of {@link TabThirdFirst} and dispatches its UI-thread and background calls.
 */
public final class TabThirdFirstImpl
    extends TabThirdFirst
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread whichever thread
     * made the call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs lifecycleHelper so that registerEvents registers this fragment with it, and
        // puts the previous notifier back after the parent's onCreate.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no view exists, that is before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating tab_recyclerview when the parent's onCreateView returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_recyclerview, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so lookups afterwards return null instead of the
        // old view.
        rootView = null;
        super.onDestroyView();
    }

    
    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's setup and triggers onViewChanged with this fragment as the view
        // finder.
        lifecycleHelper.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((UltimateRecyclerView) finder.findViewById(R.id.recyclerView));
        // initViews runs after binding, so it can use recyclerView; it runs again on each new view.
        initViews();
    }

    @Override
    public void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdFirstImpl.super.showToast(msg);
            }
        });
    }

    @Override
    public void showEmptyView(final boolean visibility) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdFirstImpl.super.showEmptyView(visibility);
            }
        });
    }

    @Override
    public void setRefreshing(final boolean refresh) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posts from one background load share the main looper's queue and run in the
                // order they were posted. A setRefreshing(false) posted after showOrders therefore
                // runs after it.
                TabThirdFirstImpl.super.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void flushOrderCache() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TabThirdFirstImpl.super.flushOrderCache();
            }
        });
    }

    @Override
    public void showOrders(final List<Order> orders, final boolean nextPage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // orders is captured by reference, so the parent sees the list as it is when the
                // post runs, not as it was at call time.
                TabThirdFirstImpl.super.showOrders(orders, nextPage);
            }
        });
    }

    @Override
    public void loadOrders() {
        // A call through a TabThirdFirst reference, such as the one TabRefreshListener makes,
        // still lands here. The parent's fetch therefore runs on the executor thread and not on
        // the UI thread that fired the swipe.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TabThirdFirstImpl.super.loadOrders();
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
                    // Like loadOrders, the parent's cache refresh runs off the UI thread, and any
                    // UI work it does returns through the posting overrides.
                    TabThirdFirstImpl.super.refreshOrderCache();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }

        }
        );
    }    

    /**
     * The Builder for the {@link TabThirdFirst}.
     */
    public static class Builder
        extends FragmentBuilder
    {

        @Override
        public TabThirdFirst build() {
            // Builds the subclass so that binding and dispatch take effect; args carries the
            // arguments collected by FragmentBuilder.
            TabThirdFirstImpl fragment_ = new TabThirdFirstImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
