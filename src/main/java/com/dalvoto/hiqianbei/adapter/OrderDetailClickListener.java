/*
 * Opens the order's detail through the adapter's openOrderDetail when the attached view is tapped;
 * unlike its sibling listeners it keeps no row position.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final Order order;

    OrderDetailClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        adapter.openOrderDetail(order);
    }
}
