/*
 * Shows a list of orders fetched from LeanCloudRepository with argument 1, in an
 * UltimateRecyclerView with sticky headers, swipe refresh and an empty-view layout, all set up
 * when onLazyLoad runs. loadOrders runs on a background thread and passes screen changes to
 * @UiThread methods in the order they were queued. It then hands on the pending count through
 * updateBadge. From onCreate to onDestroy the fragment is registered with EventBus, and a re-sort
 * runs through updateOrder off the main thread and setOrders on it. showOrders sets the empty view
 * itself, then refreshes order states in the background and counts on the main thread.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.OrderListAdapter;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.List;

@EFragment(R.layout.tab_recyclerview)
public class TabThirdSecond extends LazyLoadFragment {

    @ViewById
    UltimateRecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    /**
     * Null until onLazyLoad, so loadOrders and every event path check it first.
     */
    OrderListAdapter adapter;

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

    @Override
    public void onLazyLoad() {
        adapter = new OrderListAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_order_empty);

        StickyRecyclerHeadersDecoration stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);

        recyclerView.setDefaultOnRefreshListener(new SecondTabRefreshListener(this));
        // loadOrders is @Background and returns at once, so this call does not wait for the fetch.
        loadOrders();
        adapter.setRefreshListener(new SecondTabRetryListener(this));
    }

    @Background
    void loadOrders() {
        setRefreshing(true);
        pauseBriefly();
        if (adapter != null) {
            adapter.clearStateCounts();
            List<Order> orders = LeanCloudRepository.getInstance().getMyOrders(1);
            if (orders == null) {
                showToast("加载预约信息失败了...");
                // A failed fetch keeps existing rows and shows the empty view only if none are
                // there.
                if (adapter.getItemCount() == 0) {
                    showEmptyView(true);
                }
            } else if (orders.size() == 0) {
                // showOrders makes the same empty-view choice again, so both calls agree for any
                // non-null list.
                showEmptyView(true);
                showOrders(orders, true);
            } else {
                showEmptyView(false);
                showOrders(orders, true);
            }
            setRefreshing(false);
            // Runs on this background thread after the refresh-off call is queued, so any type 20
            // PostEvent is posted from here.
            updateBadge();
        }
    }

    // posts the pending count (if any) and stores it
    private void updateBadge() {
        // A count of -1 posts no event, but -1 is still written back through setPending.
        int count = PendingStateManager.getInstance().takePending();
        if (count != -1) {
            // E.g. if takePending returns 3, this posts PostEvent(20, 3) and then stores 3 again.
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(20, count));
        }
        PendingStateManager.getInstance().setPending(count);
    }

    /**
     * Types 17 to 19 and 28 redraw the rows, 15 redraws the row of the order in the data, 35
     * re-sorts after touching one order; others are ignored.
     */
    public void onEvent(PostEvent postEvent) {
        if (postEvent != null) {
            if (postEvent.getType() >= 17 && postEvent.getType() <= 19) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (postEvent.getType() == 15) {
                removeOrder(postEvent.getData());
            } else if (postEvent.getType() == 28) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (postEvent.getType() == 35) {
                updateOrder((String) postEvent.getData());
            }
        }
    }

    @Background
    public void updateOrder(String orderId) {
        if (!TextUtils.isEmpty(orderId) && adapter != null) {
            List<Order> orders = adapter.getOrders();
            // Only the first order with this objectId is stamped; with no match the list is still
            // re-sorted and shown again.
            for (Order order : orders) {
                if (order.getObjectId().equals(orderId)) {
                    order.setUpdatedAt(new Date());
                    break;
                }
            }
            // The sort runs here on the background thread; setOrders then replaces the adapter's
            // rows on the main thread and ignores a null result.
            setOrders(LeanCloudRepository.getInstance().sortOrdersTab1(orders));
        }
    }

    @UiThread
    public void setOrders(List<Order> orders) {
        if (orders != null && adapter != null) {
            adapter.clearOrders();
            adapter.addOrders(orders);
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread
    public void removeOrder(Object data) {
        if (adapter != null && data instanceof String) {
            int pos = adapter.getOrderPosition((String) data);
            // A position of -1 is skipped; otherwise only that one row is redrawn.
            if (pos != -1) {
                adapter.notifyItemChanged(pos);
            }
        }
    }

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
            // A null list hides the empty view; only a non-null empty list shows it.
            if (orders != null && orders.size() == 0) {
                recyclerView.showEmptyView();
            } else {
                recyclerView.hideEmptyView();
            }
            recyclerView.scrollVerticallyTo(0);
            // Returns at once; order states refresh in the background, then counts on the main
            // thread.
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
