/*
 * Shows a list of orders fetched from LeanCloudRepository with argument 2, in an
 * UltimateRecyclerView with swipe refresh and an empty-view layout, set up when onLazyLoad runs.
 * loadOrders runs on a background thread, filters the fetched list and hands screen changes to
 * @UiThread methods in order. Between onCreate and onDestroy the fragment is registered with
 * EventBus, and PostEvents of types 17 to 19 redraw the list. Unlike TabThirdFirst and
 * TabThirdSecond, it adds no sticky headers, and its showOrders triggers no order-state or count
 * refresh.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.OrderListAdapter;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Iterator;
import java.util.List;

@EFragment(R.layout.tab_recyclerview)
public class TabThirdThird extends LazyLoadFragment {

    @ViewById
    UltimateRecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    /**
     * Private and null until onLazyLoad; loadOrders and onEvent test it before use.
     */
    private OrderListAdapter adapter;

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

        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshListener(this));
        loadOrders();
    }

    public void onEvent(PostEvent postEvent) {
        if (postEvent != null) {
            if (postEvent.getType() >= 17 && postEvent.getType() <= 19) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Background
    void loadOrders() {
        setRefreshing(true);
        pauseBriefly();
        if (adapter != null) {
            adapter.clearStateCounts();
            List<Order> orders = LeanCloudRepository.getInstance().getMyOrders(2);
            if (orders != null) {
                // drop finished orders that are not paid
                for (Iterator<Order> ite = orders.iterator(); ite.hasNext(); ) {
                    Order order = ite.next();
                    if (LeanCloudRepository.getInstance().canHandleOrder(order) && order.getState() == 310) {
                        if (order.get("isPaid") == null) {
                            ite.remove();
                        } else if (!(Boolean) (order.get("isPaid"))) {
                            ite.remove();
                        }
                    }
                }

            }
            // A null result, for which the filter was skipped, shows a toast and keeps earlier
            // rows unless the adapter is empty.
            if (orders == null) {
                showToast("加载预约信息失败了...");
                if (adapter != null && adapter.getItemCount() == 0) {
                    showEmptyView(true);
                }
            } else if (orders.size() == 0) {
                // An empty list, including one emptied by the filter, still clears old rows
                // through showOrders.
                showEmptyView(true);
                showOrders(orders, true);
            } else {
                showEmptyView(false);
                showOrders(orders, true);
            }
            // Queued after the screen changes, so the spinner stops once the rows are replaced.
            setRefreshing(false);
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
            // The same adapter is attached again after the data change, before the list scrolls to
            // the top.
            recyclerView.setAdapter(adapter);
            recyclerView.scrollVerticallyTo(0);
        }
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
