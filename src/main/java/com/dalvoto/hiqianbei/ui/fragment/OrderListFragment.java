/*
 * Subclass of TabThirdThird that moves its view updates onto the main thread and its order loading
 * onto a background executor. The toast, orders, refreshing and empty-view methods each post a
 * small runnable to a main-looper Handler. That runnable calls a static callSuper bridge, which
 * calls a private wrapper, which reaches the TabThirdThird implementation. loadOrders instead
 * submits a RefreshTask to BackgroundExecutor, which follows the same bridge path to
 * super.loadOrders off the UI thread. View binding uses the notifier: onCreate registers this
 * fragment, onViewCreated fires it, and onViewChanged looks up the recycler view.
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

import java.util.List;

public final class OrderListFragment extends TabThirdThird implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier;
    private View contentView;
    private Handler mainHandler;

    // Let the posted runnables reach the superclass implementations
    static void callSuperLoadOrders(OrderListFragment fragment) {
        // Reached from RefreshTask on an executor thread, not from a posted runnable, so
        // super.loadOrders runs off the UI thread.
        fragment.superLoadOrders();
    }

    /**
     * Used by ShowErrorRunnable once it runs on the main thread.
     */
    static void callSuperShowToast(OrderListFragment fragment, String message) {
        fragment.superShowToast(message);
    }

    /**
     * Used by ShowOrdersRunnable; the raw List passes through to TabThirdThird.showOrders without
     * a type check.
     */
    static void callSuperShowOrders(OrderListFragment fragment, List results, boolean clear) {
        fragment.superShowOrders(results, clear);
    }

    /**
     * Used by SetRefreshingRunnable2 on the main thread.
     */
    static void callSuperSetRefreshing(OrderListFragment fragment, boolean refreshing) {
        fragment.superSetRefreshing(refreshing);
    }

    /**
     * Used by SetLoadMoreRunnable; the flag arrives at TabThirdThird.showEmptyView unchanged.
     */
    static void callSuperSetEmptyState(OrderListFragment fragment, boolean loadingMore) {
        fragment.superSetEmptyState(loadingMore);
    }

    /**
     * Each build() or newFragment() call creates a new OrderListFragment and gives it this
     * builder's args bundle.
     */
    public static class OrderListFactory extends org.androidannotations.api.builder.FragmentBuilder {
        @Override
        public Object build() {
            return newFragment();
        }

        public TabThirdThird newFragment() {
            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Handler on the main looper, so runnables posted from any thread run on the UI thread.
     */
    public OrderListFragment() {
        this.notifier = new org.androidannotations.api.view.OnViewChangedNotifier();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back after super.onCreate, so the previous notifier is
        // restored once creation is done.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Runs after replaceNotifier, so the static registration lands on this instance's notifier
        // rather than on the one that was current before.
        registerLifecycle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after onDestroyView() has cleared it.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            // Fallback when TabThirdThird returns no view; attachToRoot false leaves adding the
            // view to the container to the fragment manager.
            this.contentView = inflater.inflate(R.layout.tab_recyclerview, container, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so findViewById returns null once the view is torn down.
        this.contentView = null;
        super.onDestroyView();
    }

    private void registerLifecycle(Bundle savedInstanceState) {
        // This fragment becomes the listener whose onViewChanged runs when onViewCreated fires the
        // notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now onCreateView has stored contentView, so the findViewById call inside
        // onViewChanged can find the recycler view.
        this.notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static OrderListFactory createFactory() {
        return new OrderListFactory();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // recyclerView is inherited from TabThirdThird. The lookup goes through the findViewById
        // override, so the field is null if contentView is unset or the layout lacks
        // R.id.recyclerView.
        this.recyclerView = (UltimateRecyclerView) views.findViewById(R.id.recyclerView);
    }

    @Override
    public void showToast(String message) {
        // Always posts, even from the main thread, so the superclass toast shows on a later loop
        // turn.
        this.mainHandler.post(new ShowErrorRunnable(this, message));
    }

    @Override
    public void showOrders(List<Order> results, boolean clear) {
        // The list is stored by reference and read later on the main thread, so callers should not
        // change it until the runnable has run.
        this.mainHandler.post(new ShowOrdersRunnable(this, results, clear));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.mainHandler.post(new SetRefreshingRunnable2(this, refreshing));
    }

    @Override
    public void showEmptyView(boolean loadingMore) {
        this.mainHandler.post(new SetLoadMoreRunnable(this, loadingMore));
    }

    @Override
    public void loadOrders() {
        // Returns at once; super.loadOrders runs later on an executor thread, and any Throwable it
        // raises is passed to the default uncaught-exception handler.
        org.androidannotations.api.BackgroundExecutor.execute(new RefreshTask(this, "", 0, ""));
    }

    /**
     * Only code inside this class can call super, so these private wrappers exist for the static
     * bridges used by the runnables and the task.
     */
    private void superLoadOrders() {
        super.loadOrders();
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superShowOrders(List results, boolean clear) {
        super.showOrders(results, clear);
    }

    private void superSetRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
    }

    private void superSetEmptyState(boolean loadingMore) {
        super.showEmptyView(loadingMore);
    }
}
