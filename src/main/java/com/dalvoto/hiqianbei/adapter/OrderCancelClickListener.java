/*
 * When the view it is attached to is tapped, opens the adapter's finish-comment page for the
 * order, using the row position fixed at construction.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Order;

class OrderCancelClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    final Order order;

    OrderCancelClickListener(OrderListAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openFinishCommentPage(order, position);
    }
}
