package com.dalvoto.hiqianbei.adapter;

import com.afollestad.materialdialogs.m;
import com.dalvoto.hiqianbei.model.lean.Order;

class OrderConfirmDialogCallback extends m.b_2 {

    final OrderListAdapter adapter;
    final Order order;
    final int position;

    OrderConfirmDialogCallback(OrderListAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    /**
     * Only dismisses the dialog; the order is left unchanged.
     */
    @Override
    public void b(m dialog) {
        super.b(dialog);
        dialog.dismiss();
    }

    @Override
    public void c(m dialog) {
        // The dialog closes first. Then a new UpdateOrderTask bound to this adapter runs with the
        // order, 210 and the row position.
        super.c(dialog);
        dialog.dismiss();
        adapter.new UpdateOrderTask().execute(order, 210, position);
    }
}
