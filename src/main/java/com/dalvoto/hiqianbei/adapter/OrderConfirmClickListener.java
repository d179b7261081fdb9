/*
 * Click listener for an order row that passes the order and its row position to
 * OrderListAdapter.openMentorReadyPage.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderConfirmClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Order order;
    final int position;

    OrderConfirmClickListener(OrderListAdapter a, Order o, int i) {
        adapter = a;
        order = o;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.openMentorReadyPage(order, position);
    }
}
