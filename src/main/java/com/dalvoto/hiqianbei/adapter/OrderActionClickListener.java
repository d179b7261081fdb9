/*
 * When the view it is set on is tapped, starts a chat for the order through the adapter's
 * startChat, passing the row position fixed at construction.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderActionClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    final Order order;

    OrderActionClickListener(OrderListAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.startChat(order, position);
    }
}
