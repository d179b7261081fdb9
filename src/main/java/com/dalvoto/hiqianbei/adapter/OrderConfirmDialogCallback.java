package com.dalvoto.hiqianbei.adapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvoto.hiqianbei.model.lean.Order;

class OrderConfirmDialogCallback extends MaterialDialog.ButtonCallback {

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
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // The dialog closes first. Then a new FinishOrderTask bound to this adapter runs with the
        // order, 210 and the row position.
        super.onNegative(dialog);
        dialog.dismiss();
        adapter.new FinishOrderTask().execute(order, 210, position);
    }
}
