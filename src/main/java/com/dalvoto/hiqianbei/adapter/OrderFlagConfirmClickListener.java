/*
 * On tap, calls the adapter's openMenteeReadyPage with the order, the row position fixed at
 * construction, and true as the third argument.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderFlagConfirmClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    final Order order;

    OrderFlagConfirmClickListener(OrderListAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openMenteeReadyPage(order, position, true);
    }
}
