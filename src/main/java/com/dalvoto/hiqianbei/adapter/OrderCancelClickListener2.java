/*
 * Click listener for an order row that hands its order and row position to
 * OrderListAdapter.showEndCallDialog, which builds and handles the dialog.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderCancelClickListener2 implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Order order;
    final int position;

    OrderCancelClickListener2(OrderListAdapter a, Order o, int i) {
        adapter = a;
        order = o;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.showEndCallDialog(order, position);
    }
}
