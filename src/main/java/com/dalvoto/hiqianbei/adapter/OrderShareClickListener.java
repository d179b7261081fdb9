/*
 * Click listener for an order row that calls OrderListAdapter.openMenteeReadyPage with the order,
 * its row position and false.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderShareClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Order order;
    final int position;

    OrderShareClickListener(OrderListAdapter a, Order o, int i) {
        adapter = a;
        order = o;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.openMenteeReadyPage(order, position, false);
    }
}
