package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

/**
 * Holds an order and its row position. A click opens the pay-success page for that order and
 * position.
 */
class OrderReviewClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Order order;
    final int position;

    OrderReviewClickListener(OrderListAdapter a, Order o, int i) {
        adapter = a;
        order = o;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.openPaySuccessPage(order, position);
    }
}
