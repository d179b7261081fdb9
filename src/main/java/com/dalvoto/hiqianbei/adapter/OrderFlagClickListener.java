/*
 * When the attached view is tapped, calls the adapter's openMenteeReadyPage with the order, the
 * row position fixed at construction, and true.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderFlagClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    final Order order;

    OrderFlagClickListener(OrderListAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openMenteeReadyPage(order, position, true);
    }
}
