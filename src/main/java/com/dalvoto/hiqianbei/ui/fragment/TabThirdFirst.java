/*
 * Shows a list of orders fetched from LeanCloudRepository with argument 0, in an
 * UltimateRecyclerView with sticky headers, swipe refresh and an empty-view layout.
 * AndroidAnnotations calls initViews once the views are injected; it wires the adapter and
 * listeners and starts loadOrders. loadOrders runs on a background thread and passes each screen
 * change to @UiThread methods, which run in the order they were queued. showOrders then refreshes
 * order states in the background and counts back on the main thread. From onCreate to onDestroy
 * the fragment is registered with EventBus for PostEvents.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.OrderListAdapter;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.tab_recyclerview)
public class TabThirdFirst extends LazyLoadFragment {

    @ViewById
    UltimateRecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    /**
     * Null until initViews, so loadOrders and onEvent test it before use.
     */
    OrderListAdapter adapter;

    StickyRecyclerHeadersDecoration stickyDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @AfterViews
    public void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new OrderListAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_order_empty);
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);
        // The state-count listener is in place before the first load begins.
        adapter.setStateCountListener(new TabTitleUpdater(this));
        recyclerView.setDefaultOnRefreshListener(new TabRefreshListener(this));
        loadOrders();
    }

    @Background
    void loadOrders() {
        // Queued to the main thread; this thread then waits in pauseBriefly and fetches
        // synchronously.
        setRefreshing(true);
        pauseBriefly();
        if (adapter != null) {
            adapter.clearStateCounts();
            List<Order> orders = LeanCloudRepository.getInstance().getMyOrders(0);
            if (orders == null) {
                showToast("加载预约信息失败了...");
                // On failure, rows from an earlier load stay; the empty view appears only when
                // there are none.
                if (adapter.getItemCount() == 0) {
                    showEmptyView(true);
                }
            } else if (orders.size() == 0) {
                // An empty result still goes through showOrders with clear set, so stale rows are
                // removed.
                showEmptyView(true);
                showOrders(orders, true);
            } else {
                showEmptyView(false);
                showOrders(orders, true);
            }
            // Queued after showOrders, so the spinner stops once the new rows are in place.
            setRefreshing(false);

        }
    }

    public void onEvent(PostEvent postEvent) {
        if (postEvent != null) {
            // Only types 17 to 19 redraw the list; before initViews the adapter is null and the
            // event is dropped.
            if (postEvent.getType() >= 17 && postEvent.getType() <= 19) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * mSwipeRefreshLayout is disabled while a refresh runs and enabled again after; both steps are skipped until
     * recyclerView is bound.
     */
    @UiThread
    public void setRefreshing(final boolean refreshing) {
        if (recyclerView != null) {
            if (recyclerView.mSwipeRefreshLayout != null) {
                recyclerView.mSwipeRefreshLayout.setEnabled(!refreshing);
            }
            recyclerView.setRefreshing(refreshing);
        }
    }

    @UiThread
    public void showOrders(List<Order> orders, boolean clear) {
        if (adapter != null) {
            if (clear) {
                adapter.clearOrders();
            }
            adapter.addOrders(orders);
            adapter.notifyDataSetChanged();
            recyclerView.scrollVerticallyTo(0);
            // Returns at once because refreshOrderCache is @Background; refreshCounts runs on the
            // main thread after refreshOrderStates finishes.
            refreshOrderCache();
        }
    }

    @Background
    public void refreshOrderCache() {
        PushOrderManager.getInstance().refreshOrderStates();
        flushOrderCache();
    }

    @UiThread
    public void flushOrderCache() {
        PushOrderManager.getInstance().refreshCounts();
    }

    @UiThread
    public void showEmptyView(boolean show) {
        if (show) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.hideEmptyView();
        }
    }

}
