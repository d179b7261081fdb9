package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

/**
 * Opens the progress comment page for the order, with the row position fixed at construction.
 */
class OrderRefreshClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    final Order order;

    OrderRefreshClickListener(OrderListAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openProgressCommentPage(order, position);
    }
}
